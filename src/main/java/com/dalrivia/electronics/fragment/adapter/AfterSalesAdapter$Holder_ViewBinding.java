/*
 * Connects the after-sales list row's views to AfterSalesAdapter.Holder. The constructor looks up
 * each required view in the inflated row and stores it in the holder's field. It also wires the
 * two buttons to the holder's onViewClicked, and unbind reverses all of this. Between those calls
 * the binding holds the holder and the two clickable views, and unbind can succeed only once.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class AfterSalesAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AfterSalesAdapter.Holder target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewTvCancel;

  private View viewTvAgain;

  @UiThread
  public AfterSalesAdapter$Holder_ViewBinding(final AfterSalesAdapter.Holder target, View source) {
    this.target = target;

    View view;
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    // Looked up as a plain View first because the same reference both fills the field and receives
    // the listener. findRequiredView throws if the row layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesAdapter.Holder target = this.target;
    // Checked before clearing so a repeated unbind fails loudly instead of working on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.ivOrderCover = null;
    target.tvOrderTitle = null;
    target.tvOrderDetail = null;
    target.tvCancel = null;
    target.tvAgain = null;
    target.tvOrderTime = null;

    // Listeners are removed so the row views stop holding the anonymous classes, which capture the
    // holder.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
  }
}
