/*
 * Assigns the three text views of a bonus list row from its item view and clears them again on
 * unbind. Each lookup fails with the quoted field name if the layout lacks that id.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class BounsListAdapter$Holder_ViewBinding implements Unbinder {
  private BounsListAdapter.Holder target;

  @UiThread
  public BounsListAdapter$Holder_ViewBinding(BounsListAdapter.Holder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BounsListAdapter.Holder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvCost = null;
    target.tvStatus = null;
  }
}
