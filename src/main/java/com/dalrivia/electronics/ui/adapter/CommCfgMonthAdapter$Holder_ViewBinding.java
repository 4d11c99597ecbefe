/*
 * Binds a CommCfgMonthAdapter.Holder's tvTitle and tvCfginfo fields to the tv_title and tv_cfginfo
 * views in the shared item_commcfg row. The constructor must run before bindData uses them, and
 * unbind nulls both fields.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class CommCfgMonthAdapter$Holder_ViewBinding implements Unbinder {
  private CommCfgMonthAdapter.Holder target;

  @UiThread
  public CommCfgMonthAdapter$Holder_ViewBinding(CommCfgMonthAdapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCfginfo = Utils.findRequiredViewAsType(source, R.id.tv_cfginfo, "field 'tvCfginfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommCfgMonthAdapter.Holder target = this.target;
    // Throws if unbind was already called, because target was cleared at that time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCfginfo = null;
  }
}
