/*
 * Wires a ShopOrdersAdapter.Holder to its order row. The constructor fills nine view fields by id.
 * Two of them, the cancel and again TextViews, also get debounced click listeners. Both listeners
 * pass the clicked view to the holder's single onViewClicked(View), which tells them apart by id.
 * unbind clears every field and both listeners and may run only once; a second call throws
 * IllegalStateException because target is already null.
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

public class ShopOrdersAdapter$Holder_ViewBinding implements Unbinder {
  private ShopOrdersAdapter.Holder target;

  /**
   * Held apart from target.tvCancel because unbind nulls the holder's fields before it removes the
   * listeners.
   */
  private View viewTvCancel;

  private View viewTvAgain;

  @UiThread public ShopOrdersAdapter$Holder_ViewBinding(final ShopOrdersAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed through so the holder can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPriceJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_price_jiesuan, "field 'tvPriceJiesuan'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    ShopOrdersAdapter.Holder target = this.target;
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

    // Listeners are removed before the references are dropped, so the row views stop calling into
    // a holder whose fields are now null.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
  }
}
