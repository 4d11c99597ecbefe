/*
 * Connects DeliveryInfoFragment to its inflated layout. The constructor finds each annotated view
 * in the given root, casts it to the field's type and assigns it. It also attaches click listeners
 * on the two image views that forward to onViewClicked. unbind reverses all of this and can run
 * only once per binding.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class DeliveryInfoFragment_ViewBinding implements Unbinder {
  private DeliveryInfoFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view after the fragment's fields
   * are cleared.
   */
  private View viewIvUpload;

  private View viewIvUpload2;

  @UiThread
  public DeliveryInfoFragment_ViewBinding(final DeliveryInfoFragment target, View source) {
    this.target = target;

    View view;
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", TextView.class);
    target.edEx = Utils.findRequiredViewAsType(source, R.id.ed_ex, "field 'edEx'", TextView.class);
    // A missing id makes the lookup throw, and the quoted text names both the field and the method
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    viewIvUpload = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables, then calls the
    // fragment's onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload2, "field 'ivUpload2' and method 'onViewClicked'");
    target.ivUpload2 = Utils.castView(view, R.id.iv_upload2, "field 'ivUpload2'", ImageView.class);
    viewIvUpload2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edMeid = Utils.findRequiredViewAsType(source, R.id.ed_meid, "field 'edMeid'", TextView.class);
    target.edImei1 = Utils.findRequiredViewAsType(source, R.id.ed_imei1, "field 'edImei1'", TextView.class);
    target.edImei2 = Utils.findRequiredViewAsType(source, R.id.ed_imei2, "field 'edImei2'", TextView.class);
    target.edDate = Utils.findRequiredViewAsType(source, R.id.ed_date, "field 'edDate'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryInfoFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edCode = null;
    target.edEx = null;
    target.ivUpload = null;
    target.ivUpload2 = null;
    target.edMeid = null;
    target.edImei1 = null;
    target.edImei2 = null;
    target.edDate = null;
    target.tvColor = null;

    // Listeners are removed through the saved views, because the fragment's own fields were nulled
    // just above.
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
    viewIvUpload2.setOnClickListener(null);
    viewIvUpload2 = null;
  }
}
