/*
 * Binds the views of one pre-order list row to the fields of PreOrderAdapter.Holder and routes
 * clicks on the cancel and action buttons to the holder's onViewClicked. The constructor looks up
 * each view by id inside the row's root view and assigns it to the holder. unbind reverses this by
 * clearing every field and detaching both click listeners, and it may run only once per binding.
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

public class PreOrderAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PreOrderAdapter.Holder target;

  /**
   * Kept so that unbind can detach the click listener from this view; againView is kept for the
   * same reason.
   */
  private View cancelView;

  private View againView;

  @UiThread
  public PreOrderAdapter$Holder_ViewBinding(final PreOrderAdapter.Holder target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted description names the field
    // in that error.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    // The view is looked up once and then cast separately, so the same object becomes both the
    // tvCancel field and the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked, which
    // then tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llXz = Utils.findRequiredViewAsType(source, R.id.ll_xz, "field 'llXz'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreOrderAdapter.Holder target = this.target;
    // A second call to unbind fails here instead of silently clearing an already cleared holder.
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

    // Detaching the listeners drops the anonymous listeners' references to the holder, so a
    // recycled row no longer dispatches clicks to it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    againView.setOnClickListener(null);
    againView = null;
  }
}
