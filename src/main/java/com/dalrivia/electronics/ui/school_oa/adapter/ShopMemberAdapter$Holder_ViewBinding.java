/*
 * Binds the five text views of one member row into a ShopMemberAdapter.Holder for ButterKnife, and
 * unbind clears them again. Each lookup throws if the id is missing or the view is not a TextView,
 * so item_employee must contain all five.
 */
package com.dalrivia.electronics.ui.school_oa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class ShopMemberAdapter$Holder_ViewBinding implements Unbinder {
  private ShopMemberAdapter.Holder target;

  @UiThread
  public ShopMemberAdapter$Holder_ViewBinding(ShopMemberAdapter.Holder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of quietly doing nothing.
    ShopMemberAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive the row's views without keeping them.
    target.tvName = null;
    target.tvOrdernum = null;
    target.tvStatus = null;
    target.tvPhonenum = null;
    target.tvMoney = null;
  }
}
