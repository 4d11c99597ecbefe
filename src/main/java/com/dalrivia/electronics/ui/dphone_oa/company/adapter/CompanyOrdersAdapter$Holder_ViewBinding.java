/*
 * Attaches the CompanyOrdersAdapter row holder to its layout views. The constructor looks up each
 * required view by ID and writes it into the holder's fields. The cancel and again views also get
 * click listeners that forward to the holder's onViewClicked. Those two views are kept in this
 * object so unbind can detach the listeners and null every field. The constructor runs once per
 * holder, and unbind may run only once after it.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class CompanyOrdersAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private CompanyOrdersAdapter.Holder target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the same goes for
   * viewTvAgain.
   */
  private View viewTvCancel;

  private View viewTvAgain;

  @UiThread
  public CompanyOrdersAdapter$Holder_ViewBinding(final CompanyOrdersAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the ID or the view has a different type, so a layout
    // change fails when the row is created rather than when data is bound.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap leads to a
    // single onViewClicked call with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPriceJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_price_jiesuan, "field 'tvPriceJiesuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyOrdersAdapter.Holder target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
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

    // Both listeners are cleared so the views stop referring to the holder after unbind.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
  }
}
