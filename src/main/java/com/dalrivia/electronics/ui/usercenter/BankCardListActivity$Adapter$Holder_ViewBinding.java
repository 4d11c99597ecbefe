/*
 * Connects a bank card row holder to its item layout with Butter Knife. The constructor looks up
 * the name and number text views and the logo view in the row and stores them in the holder's
 * fields, and unbind clears them again. The holder must be bound this way before bindData reads
 * those fields.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class BankCardListActivity$Adapter$Holder_ViewBinding implements Unbinder {
  private BankCardListActivity.Adapter.Holder target;

  @UiThread
  public BankCardListActivity$Adapter$Holder_ViewBinding(BankCardListActivity.Adapter.Holder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.vLogo = Utils.findRequiredView(source, R.id.v_logo, "field 'vLogo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListActivity.Adapter.Holder target = this.target;
    // Clearing this.target first means a second unbind call fails here instead of quietly clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
    target.vLogo = null;
  }
}
