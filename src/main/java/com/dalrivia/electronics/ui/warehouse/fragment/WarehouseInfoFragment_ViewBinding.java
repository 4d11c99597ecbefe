/*
 * Binds WarehouseInfoFragment to its layout. The constructor looks up eight text views and the
 * upload image by id, failing if any is missing or not of the expected type, and forwards clicks
 * on the image to onViewClicked. unbind clears every bound field and the click listener, and may
 * be called only once.
 */
package com.dalrivia.electronics.ui.warehouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class WarehouseInfoFragment_ViewBinding implements Unbinder {
  private WarehouseInfoFragment target;

  /**
   * Held only so unbind can remove the click listener attached to this view.
   */
  private View viewIvUpload;

  @UiThread
  public WarehouseInfoFragment_ViewBinding(final WarehouseInfoFragment target, View source) {
    this.target = target;

    View view;
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", TextView.class);
    target.edEx = Utils.findRequiredViewAsType(source, R.id.ed_ex, "field 'edEx'", TextView.class);
    target.edItemid = Utils.findRequiredViewAsType(source, R.id.ed_itemid, "field 'edItemid'", TextView.class);
    target.edMeid = Utils.findRequiredViewAsType(source, R.id.ed_meid, "field 'edMeid'", TextView.class);
    target.edImei1 = Utils.findRequiredViewAsType(source, R.id.ed_imei1, "field 'edImei1'", TextView.class);
    target.edImei2 = Utils.findRequiredViewAsType(source, R.id.ed_imei2, "field 'edImei2'", TextView.class);
    target.edDate = Utils.findRequiredViewAsType(source, R.id.ed_date, "field 'edDate'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    // The image is fetched as a plain View first because the same view both fills ivUpload and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    viewIvUpload = view;
    // The debouncing listener ignores a click that arrives right after another before calling the
    // fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseInfoFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edCode = null;
    target.edEx = null;
    target.edItemid = null;
    target.edMeid = null;
    target.edImei1 = null;
    target.edImei2 = null;
    target.edDate = null;
    target.tvColor = null;
    target.ivUpload = null;

    // Removing the listener stops the view from calling back into a fragment whose bindings have
    // been cleared.
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
  }
}
