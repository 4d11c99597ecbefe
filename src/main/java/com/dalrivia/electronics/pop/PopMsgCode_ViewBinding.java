/*
 * Binds the back button, code field and captcha image of a PopMsgCode dialog to its fields and
 * sends clicks on the back button and the image to the dialog's onViewClicked method. The
 * constructor keeps both clickable views so that unbind can remove their listeners, and unbind
 * also nulls the target's fields.
 */
package com.dalrivia.electronics.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class PopMsgCode_ViewBinding implements Unbinder {
  private PopMsgCode target;

  private View viewIvBack;

  private View viewIvImgcode;

  @UiThread
  public PopMsgCode_ViewBinding(final PopMsgCode target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so one tap on
    // the image starts one captcha request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etCode gets no listener here; its text watcher is added by the dialog in setupViews.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_imgcode, "field 'ivImgcode' and method 'onViewClicked'");
    target.ivImgcode = Utils.castView(view, R.id.iv_imgcode, "field 'ivImgcode'", ImageView.class);
    viewIvImgcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopMsgCode target = this.target;
    // The first unbind nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etCode = null;
    target.ivImgcode = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvImgcode.setOnClickListener(null);
    viewIvImgcode = null;
  }
}
