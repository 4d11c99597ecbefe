/*
 * Binds a CommCfgItemAdapter2.Holder's tvCfginfo field to the tv_cfginfo view in its cell. This
 * must happen before bindData sets its text or state, and unbind releases the field.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class CommCfgItemAdapter2$Holder_ViewBinding implements Unbinder {
  private CommCfgItemAdapter2.Holder target;

  @UiThread
  public CommCfgItemAdapter2$Holder_ViewBinding(CommCfgItemAdapter2.Holder target, View source) {
    this.target = target;

    target.tvCfginfo = Utils.findRequiredViewAsType(source, R.id.tv_cfginfo, "field 'tvCfginfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommCfgItemAdapter2.Holder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCfginfo = null;
  }
}
