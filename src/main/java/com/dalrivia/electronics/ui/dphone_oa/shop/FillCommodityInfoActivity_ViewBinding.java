/*
 * Wires the views of a commodity-information screen into a FillCommodityInfoActivity, routes their
 * clicks to it, and later undoes that wiring. The constructor looks up each view by id inside the
 * given source view and stores most of them in the activity's fields. It also attaches click
 * listeners and keeps the seven clickable views here, so that unbind can detach those listeners
 * again. The constructor must run once after the layout is inflated, and unbind may run only once
 * after that.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class FillCommodityInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; it is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private FillCommodityInfoActivity target;

  /**
   * The clickable views are held only so unbind can clear their listeners; for the three scan
   * icons that have no activity field, these are the only references.
   */
  private View qrcodeView;

  private View uploadView;

  private View dateView;

  private View nextView;

  private View qrcodeMeidView;

  private View qrcodeImei1View;

  private View qrcodeImei2View;

  @UiThread
  public FillCommodityInfoActivity_ViewBinding(final FillCommodityInfoActivity target,
      View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener, or a listener alone.
    View view;
    // Required lookups throw if the id is absent from source or the view has another type, so a
    // layout missing any of these views fails at bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked2'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    qrcodeView = view;
    // Every scan icon (this one and the three at the end) goes to onViewClicked2, while upload,
    // date and next go to onViewClicked; both get the clicked view, so the activity must tell them
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", UploadImageView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edEx = Utils.findRequiredViewAsType(source, R.id.ed_ex, "field 'edEx'", EditText.class);
    target.edMeid = Utils.findRequiredViewAsType(source, R.id.ed_meid, "field 'edMeid'", EditText.class);
    target.edImei1 = Utils.findRequiredViewAsType(source, R.id.ed_imei1, "field 'edImei1'", EditText.class);
    target.edImei2 = Utils.findRequiredViewAsType(source, R.id.ed_imei2, "field 'edImei2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_date, "field 'edDate' and method 'onViewClicked'");
    target.edDate = Utils.castView(view, R.id.ed_date, "field 'edDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // Bound for clicks only: the activity gets no field for this icon.
    view = Utils.findRequiredView(source, R.id.iv_qrcode_meid, "method 'onViewClicked2'");
    qrcodeMeidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode_imei1, "method 'onViewClicked2'");
    qrcodeImei1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode_imei2, "method 'onViewClicked2'");
    qrcodeImei2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillCommodityInfoActivity target = this.target;
    // Target is cleared before anything else, so a repeated call throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.titlebar = null;
    target.edCode = null;
    target.ivQrcode = null;
    target.ivUpload = null;
    target.edEx = null;
    target.edMeid = null;
    target.edImei1 = null;
    target.edImei2 = null;
    target.edDate = null;
    target.tvNext = null;
    target.spinner = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable.
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    qrcodeMeidView.setOnClickListener(null);
    qrcodeMeidView = null;
    qrcodeImei1View.setOnClickListener(null);
    qrcodeImei1View = null;
    qrcodeImei2View.setOnClickListener(null);
    qrcodeImei2View = null;
  }
}
