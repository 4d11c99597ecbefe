/*
 * Connects ReturnInfoFragment to its inflated layout. The constructor looks up the two text fields
 * and the upload image by id, failing if any is missing or of the wrong type, and routes clicks on
 * the image to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.dalrivia.electronics.ui.warehouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class ReturnInfoFragment_ViewBinding implements Unbinder {
  private ReturnInfoFragment target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View viewIvUpload;

  @UiThread
  public ReturnInfoFragment_ViewBinding(final ReturnInfoFragment target, View source) {
    this.target = target;

    View view;
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.edEx = Utils.findRequiredViewAsType(source, R.id.ed_ex, "field 'edEx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    viewIvUpload = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession before
    // forwarding to the fragment.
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
    ReturnInfoFragment target = this.target;
    // Because target is cleared right after this check, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edCode = null;
    target.edEx = null;
    target.ivUpload = null;

    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
  }
}
