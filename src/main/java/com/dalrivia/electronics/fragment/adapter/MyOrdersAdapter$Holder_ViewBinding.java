/*
 * Binds the views of one order-list row into a MyOrdersAdapter.Holder and sends clicks on three of
 * them to its onViewClicked. The constructor looks up each view by resource id and assigns it to a
 * holder field. The cancel, again and llXz views also get click listeners, and this object keeps
 * its own references to them. unbind reverses all of this exactly once: it clears the holder's
 * fields, detaches the three listeners and drops those references.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class MyOrdersAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call uses that null to detect that the bindings are
   * already gone.
   */
  private MyOrdersAdapter.Holder target;

  /**
   * Kept apart from the holder's fields so unbind can still detach each listener after those
   * fields have been nulled.
   */
  private View tvCancelView;
  private View tvAgainView;
  private View llXzView;

  @UiThread
  public MyOrdersAdapter$Holder_ViewBinding(final MyOrdersAdapter.Holder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // inflated row, so the layout must contain every id bound here.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not run
    // onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.ll_xz, "field 'llXz' and method 'onViewClicked'");
    target.llXz = Utils.castView(view, R.id.ll_xz, "field 'llXz'", LinearLayout.class);
    llXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersAdapter.Holder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.ivOrderCover = null;
    target.tvOrderTitle = null;
    target.tvOrderDetail = null;
    target.tvCancel = null;
    target.tvAgain = null;
    target.llXz = null;
    target.tvOrderTime = null;

    // Listeners are detached through the references this object kept, because the holder fields
    // were already cleared above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    llXzView.setOnClickListener(null);
    llXzView = null;
  }
}
