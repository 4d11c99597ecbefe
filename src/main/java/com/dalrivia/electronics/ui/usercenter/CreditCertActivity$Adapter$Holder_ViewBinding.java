/*
 * Binds the six views of one credit-step row into a CreditCertActivity.Adapter.Holder and clears
 * them again. The constructor fills the holder's fields from the inflated row; unbind nulls them
 * and drops the holder reference.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class CreditCertActivity$Adapter$Holder_ViewBinding implements Unbinder {
  private CreditCertActivity.Adapter.Holder holder;

  @UiThread
  public CreditCertActivity$Adapter$Holder_ViewBinding(CreditCertActivity.Adapter.Holder holder,
      View source) {
    this.holder = holder;

    // Each findRequiredView call throws if the row layout lacks that id. The quoted field name
    // appears in that error message.
    holder.vIcon = Utils.findRequiredView(source, R.id.v_icon, "field 'vIcon'");
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    holder.llTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCertActivity.Adapter.Holder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are cleared, so a second unbind call hits
    // the null check and throws instead of running twice.
    holder = null;

    target.vIcon = null;
    target.tvName = null;
    target.tvDesc = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.vStatus = null;
  }
}
