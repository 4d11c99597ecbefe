/*
 * Binds H5Activity's annotated fields to views found under a source view, and wires the iv_more
 * view's clicks to moreClick through a debouncing listener. The iv_more view is kept so unbind can
 * detach that listener, and unbind nulls every field it set; calling unbind a second time throws.
 */
package com.dalrivia.electronics.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  private View moreView;

  @UiThread
  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    target.view_head = Utils.findRequiredView(source, R.id.view_head, "field 'view_head'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'progressBar'", ProgressBar.class);
    target.titleview = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleview'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // One lookup serves both the ivMore field and the click binding, so the message names both.
    View view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'moreClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards to moreClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    // target doubles as the already-unbound flag, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_head = null;
    target.progressBar = null;
    target.titleview = null;
    target.ivBack = null;
    target.ivMore = null;
    target.webView = null;

    // Detaches the listener so the view no longer holds a reference back to the activity.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
