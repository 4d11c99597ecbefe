/*
 * Assigns the five text views of an employee row from its item view, and on unbind drops them
 * along with the holder reference. Each lookup fails naming the quoted field if the layout lacks
 * that id, and because unbind nulls target first, a second call throws IllegalStateException.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class EmployeeAdapter$Holder_ViewBinding implements Unbinder {
  private EmployeeAdapter.Holder target;

  @UiThread
  public EmployeeAdapter$Holder_ViewBinding(EmployeeAdapter.Holder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The tv_ordernum view becomes tvOrdernum, which bindData fills with the ID card number.
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvOrdernum = null;
    target.tvStatus = null;
    target.tvPhonenum = null;
    target.tvMoney = null;
  }
}
