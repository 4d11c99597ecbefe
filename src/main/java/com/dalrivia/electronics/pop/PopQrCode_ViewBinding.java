/*
 * Binds the QR image, progress bar and tips text of a PopQrCode dialog to its fields, with no
 * click listeners. unbind nulls those fields and can run only once per binding.
 */
package com.dalrivia.electronics.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class PopQrCode_ViewBinding implements Unbinder {
  private PopQrCode target;

  @UiThread
  public PopQrCode_ViewBinding(PopQrCode target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, with the quoted field name in the
    // error message.
    target.ivImgcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivImgcode'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopQrCode target = this.target;
    // The first unbind nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImgcode = null;
    target.pbLoading = null;
    target.tv_code = null;
  }
}
