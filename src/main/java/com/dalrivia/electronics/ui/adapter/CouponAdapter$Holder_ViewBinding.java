/*
 * Connects a CouponAdapter.Holder to the views of one inflated coupon row. The constructor finds
 * five text views and the get button by id and stores them in the holder's fields. It also sends
 * clicks on the button, debounced so rapid repeats are dropped, to the holder's onViewClicked.
 * unbind reverses this by nulling the fields and the listener, and it may be called only once.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class CouponAdapter$Holder_ViewBinding implements Unbinder {
  private CouponAdapter.Holder holder;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewTvGet;

  @UiThread
  public CouponAdapter$Holder_ViewBinding(final CouponAdapter.Holder holder, View source) {
    this.holder = holder;

    View view;
    holder.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The button is looked up as a plain View first because that one reference is both cast into
    // the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    holder.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    viewTvGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        holder.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvCost = null;
    holder.tvName = null;
    holder.tvDetail = null;
    holder.tvDate = null;
    holder.tvTips = null;
    holder.tvGet = null;

    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
  }
}
