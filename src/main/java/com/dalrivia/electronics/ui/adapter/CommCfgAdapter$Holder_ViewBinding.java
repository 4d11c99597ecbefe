/*
 * Binds a CommCfgAdapter.Holder's tvTitle and tvCfginfo fields to the tv_title and tv_cfginfo
 * views in its row. The constructor must run before bindData reads them, and unbind sets both back
 * to null.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class CommCfgAdapter$Holder_ViewBinding implements Unbinder {
  private CommCfgAdapter.Holder target;

  @UiThread
  public CommCfgAdapter$Holder_ViewBinding(CommCfgAdapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCfginfo = Utils.findRequiredViewAsType(source, R.id.tv_cfginfo, "field 'tvCfginfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommCfgAdapter.Holder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCfginfo = null;
  }
}
