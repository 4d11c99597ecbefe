/*
 * Binds the five text views of a repayment-plan row to RepaymentPlanAdapter.Holder by id: period,
 * amount, date, status and repayment type. unbind nulls all five fields and throws if it is called
 * a second time.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class RepaymentPlanAdapter$Holder_ViewBinding implements Unbinder {
  private RepaymentPlanAdapter.Holder target;

  @UiThread
  public RepaymentPlanAdapter$Holder_ViewBinding(RepaymentPlanAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted field
    // name appears in the message.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentPlanAdapter.Holder target = this.target;
    // The target is cleared before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.tvType = null;
  }
}
