/*
 * Binds the views of one order row to the fields of EmployeeOrdersAdapter.Holder and releases them
 * again later. The constructor looks up each required view in the row by id and stores it on the
 * holder. The cancel and again views also get debounced click listeners, and both of these call
 * the holder's onViewClicked. Those two views are kept here so that unbind can detach their
 * listeners, and unbind may be called at most once per instance.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class EmployeeOrdersAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EmployeeOrdersAdapter.Holder target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View tvCancelView;

  private View tvAgainView;

  @UiThread
  public EmployeeOrdersAdapter$Holder_ViewBinding(final EmployeeOrdersAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    // Looked up as a plain View first because the same reference is needed both for the typed
    // field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores a click that follows another before the main thread has
    // processed the first, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPriceJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_price_jiesuan, "field 'tvPriceJiesuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeOrdersAdapter.Holder target = this.target;
    // Fails fast on a second unbind; otherwise the nulled listener views below would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.ivOrderCover = null;
    target.tvOrderTitle = null;
    target.tvOrderDetail = null;
    target.tvCancel = null;
    target.tvAgain = null;
    target.tvDate = null;
    target.tvPriceJiesuan = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
  }
}
