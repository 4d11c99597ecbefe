/*
 * Connects a PosInfoFragment to its inflated layout. The constructor looks up eight EditText
 * fields and one ImageView by id and stores them in the fragment. It also wires a debounced click
 * on that image to the fragment's onViewClicked. unbind reverses this by nulling each field and
 * detaching the click listener, and a second call on the same binding throws.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class PosInfoFragment_ViewBinding implements Unbinder {
  private PosInfoFragment target;

  /**
   * Kept apart from target.ivUpload because unbind nulls the target's fields and still needs this
   * reference to remove the click listener.
   */
  private View viewIvUpload;

  @UiThread
  public PosInfoFragment_ViewBinding(final PosInfoFragment target, View source) {
    this.target = target;

    View view;
    target.edMerchantNo = Utils.findRequiredViewAsType(source, R.id.ed_merchant_no, "field 'edMerchantNo'", EditText.class);
    target.edBatchNo = Utils.findRequiredViewAsType(source, R.id.ed_batch_no, "field 'edBatchNo'", EditText.class);
    target.edVoucherNo = Utils.findRequiredViewAsType(source, R.id.ed_voucher_no, "field 'edVoucherNo'", EditText.class);
    target.edAuthNo = Utils.findRequiredViewAsType(source, R.id.ed_auth_no, "field 'edAuthNo'", EditText.class);
    target.edRefNo = Utils.findRequiredViewAsType(source, R.id.ed_ref_no, "field 'edRefNo'", EditText.class);
    // Found as a plain View first so that one reference serves both the typed field and the click
    // listener. A missing id makes the lookup throw, and the quoted text names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    viewIvUpload = view;
    // The debouncing listener routes only the click that passes its debounce check to
    // onViewClicked, so a rapid double tap does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edIdcard = Utils.findRequiredViewAsType(source, R.id.ed_idcard, "field 'edIdcard'", EditText.class);
    target.edBankcard = Utils.findRequiredViewAsType(source, R.id.ed_bankcard, "field 'edBankcard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosInfoFragment target = this.target;
    // Clearing target before the fields are reset makes any repeated unbind fail here instead of
    // touching a fragment whose views are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edMerchantNo = null;
    target.edBatchNo = null;
    target.edVoucherNo = null;
    target.edAuthNo = null;
    target.edRefNo = null;
    target.ivUpload = null;
    target.edName = null;
    target.edIdcard = null;
    target.edBankcard = null;

    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
  }
}
