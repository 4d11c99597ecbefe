/*
 * Connects the OrderCancerActivity view fields to their layout views by id, and wires the reason
 * row and the submit button to onType and onPost through debounced click listeners. The
 * constructor needs the activity's content view to exist in source. unbind reverses the binding by
 * clearing every bound field and both listeners, and it works only once, because a second call
 * throws.
 */
package com.dalrivia.electronics.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Keeps the target and both clickable views, so unbind can detach their listeners later.
 */
public class OrderCancerActivity_ViewBinding implements Unbinder {
  private OrderCancerActivity target;

  private View llTypeView;

  private View tvGetNowView;

  @UiThread
  public OrderCancerActivity_ViewBinding(final OrderCancerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted text names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", ImageView.class);
    // Bound in two steps because the same view is both a field and a click source. It is also kept
    // in llTypeView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onType'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    // The debouncing listener suppresses a second click that arrives immediately after the first,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onType();
      }
    });
    target.edEx = Utils.findRequiredViewAsType(source, R.id.ed_ex, "field 'edEx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_now, "field 'tvGetNow' and method 'onPost'");
    target.tvGetNow = Utils.castView(view, R.id.tv_get_now, "field 'tvGetNow'", TextView.class);
    tvGetNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancerActivity target = this.target;
    // Clearing target first makes unbind one-shot, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivOrderCover = null;
    target.tvOrderTitle = null;
    target.tvOrderDetail = null;
    target.tvType = null;
    target.tvTag = null;
    target.llType = null;
    target.edEx = null;
    target.tvGetNow = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    tvGetNowView.setOnClickListener(null);
    tvGetNowView = null;
  }
}
