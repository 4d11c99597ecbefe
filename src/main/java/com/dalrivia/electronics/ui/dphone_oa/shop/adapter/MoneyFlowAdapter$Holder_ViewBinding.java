/*
 * Binds the four text views of a money-flow row to the fields of MoneyFlowAdapter.Holder and
 * clears them again in unbind, which throws if it is called a second time.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class MoneyFlowAdapter$Holder_ViewBinding implements Unbinder {
  private MoneyFlowAdapter.Holder target;

  @UiThread
  public MoneyFlowAdapter$Holder_ViewBinding(MoneyFlowAdapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The remark field is bound to the view with id tv_order, not to a view named after the field.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvRemark'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyFlowAdapter.Holder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvRemark = null;
    target.tvMoney = null;
  }
}
