/*
 * Wires the activity's title bar and upload view from its layout and routes clicks on the upload
 * view and the next button to onViewClicked. The constructor keeps both clickable views so unbind
 * can remove their listeners and drop every reference, after which a second unbind throws
 * IllegalStateException.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class UpUserImgActivity_ViewBinding implements Unbinder {
  private UpUserImgActivity target;

  private View viewIvUpload;

  private View viewTvNext;

  @UiThread
  public UpUserImgActivity_ViewBinding(final UpUserImgActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // One lookup serves both the field and the click listener, so the description names both in
    // case the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", UploadImageView.class);
    viewIvUpload = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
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
    UpUserImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivUpload = null;

    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
