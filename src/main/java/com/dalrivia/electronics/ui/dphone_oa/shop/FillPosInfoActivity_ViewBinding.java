/*
 * Binds the views of the POS info layout onto FillPosInfoActivity's fields and sends clicks to its
 * onViewClicked(View). The constructor looks up each required view by id and casts it to the
 * field's type. For the three clickable views it also keeps its own reference and attaches a
 * debouncing listener. unbind() can run once; it undoes both the field assignments and the
 * listeners.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class FillPosInfoActivity_ViewBinding implements Unbinder {
  private FillPosInfoActivity target;

  /**
   * These references are kept so unbind() can detach the listeners even after the target's fields
   * are nulled; iv_qrcode has no target field, so ivQrcodeView is its only reference.
   */
  private View ivUploadView;

  private View tvNextView;

  private View ivQrcodeView;

  @UiThread
  public FillPosInfoActivity_ViewBinding(FillPosInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edMerchantNo = Utils.findRequiredViewAsType(source, R.id.ed_merchant_no, "field 'edMerchantNo'", EditText.class);
    target.edBatchNo = Utils.findRequiredViewAsType(source, R.id.ed_batch_no, "field 'edBatchNo'", EditText.class);
    target.edVoucherNo = Utils.findRequiredViewAsType(source, R.id.ed_voucher_no, "field 'edVoucherNo'", EditText.class);
    target.edAuthNo = Utils.findRequiredViewAsType(source, R.id.ed_auth_no, "field 'edAuthNo'", EditText.class);
    target.edRefNo = Utils.findRequiredViewAsType(source, R.id.ed_ref_no, "field 'edRefNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    // A single handler on the target serves all three views and receives the clicked view, which
    // is what tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onViewClicked'");
    ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillPosInfoActivity target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edMerchantNo = null;
    target.edBatchNo = null;
    target.edVoucherNo = null;
    target.edAuthNo = null;
    target.edRefNo = null;
    target.ivUpload = null;
    target.tvNext = null;

    // Each anonymous listener captured the target, so removing the listeners drops that hold on
    // the activity; the view references are nulled for the same reason.
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
  }
}
