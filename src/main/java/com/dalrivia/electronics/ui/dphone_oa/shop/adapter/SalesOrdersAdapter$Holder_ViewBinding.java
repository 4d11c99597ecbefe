/*
 * Connects a SalesOrdersAdapter.Holder to its row layout. The constructor looks up eight views by
 * id, stores them in the holder's fields, and routes clicks on the cancel and again views to the
 * holder's onViewClicked through a debouncing listener. unbind reverses this once: it clears the
 * fields and detaches both listeners, and a second call throws.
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

public class SalesOrdersAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it, so a null value marks the binding as already
   * released.
   */
  private SalesOrdersAdapter.Holder target;

  /**
   * This is kept apart from the holder's field so that unbind can still reach the view to detach
   * its listener after target.tvCancel has been nulled.
   */
  private View viewTvCancel;

  private View viewTvAgain;

  @UiThread
  public SalesOrdersAdapter$Holder_ViewBinding(final SalesOrdersAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    // The lookup fails if the layout lacks this id. The message names both the field and the click
    // method that depend on the view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // Both clickable views share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesOrdersAdapter.Holder target = this.target;
    // This guard stops a second call, which would otherwise dereference the null view references
    // below.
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

    // Removing the listener drops the anonymous listener's reference to the holder.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
  }
}
