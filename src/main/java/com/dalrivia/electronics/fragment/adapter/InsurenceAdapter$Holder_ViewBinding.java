/*
 * Connects the insurance list row's views to InsurenceAdapter.Holder. The constructor finds each
 * required view, fills the holder's fields and routes clicks on tv_cancel and tv_again to the
 * holder's onViewClicked. unbind nulls those fields, detaches both listeners and succeeds only
 * once.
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

public class InsurenceAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private InsurenceAdapter.Holder target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View viewTvCancel;

  private View viewTvAgain;

  @UiThread
  public InsurenceAdapter$Holder_ViewBinding(final InsurenceAdapter.Holder target, View source) {
    this.target = target;

    View view;
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    // The same view reference fills the field and gets the listener; findRequiredView throws if
    // the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // Debounced, so a rapid double tap does not run onViewClicked twice and open two screens.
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
    InsurenceAdapter.Holder target = this.target;
    // Throws on the second call rather than touching already cleared fields.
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

    // Dropping the listeners releases the anonymous classes that hold the holder.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
  }
}
