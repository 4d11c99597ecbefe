/*
 * Connects StoreHomeActivity's bound fields to the views in a layout and routes clicks on four of
 * them to onViewClicked. The constructor looks up each id in source and assigns the field. For
 * each clickable view it also keeps the view in a private field so that unbind can remove the
 * listener later. unbind undoes this once: it drops the target, clears every field and listener,
 * and a second call throws.
 */
package com.dalrivia.electronics.ui.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class StoreHomeActivity_ViewBinding implements Unbinder {
  private StoreHomeActivity target;

  private View hhddView;
  private View wddView;
  private View wytxView;
  private View jlmxView;

  @UiThread
  public StoreHomeActivity_ViewBinding(final StoreHomeActivity target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a layout change fails at bind time instead of leaving a null field.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // The type check expects an ImageView at ll_qrcode, so changing that view's class in the
    // layout makes this cast fail.
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_hhdd, "field 'llHhdd' and method 'onViewClicked'");
    target.llHhdd = Utils.castView(view, R.id.ll_hhdd, "field 'llHhdd'", LinearLayout.class);
    // Kept so that unbind can detach the listener, because the local view is reused for each of
    // the four clickable ids.
    hhddView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wddd, "field 'llWddd' and method 'onViewClicked'");
    target.llWddd = Utils.castView(view, R.id.ll_wddd, "field 'llWddd'", LinearLayout.class);
    wddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wytx, "field 'llWytx' and method 'onViewClicked'");
    target.llWytx = Utils.castView(view, R.id.ll_wytx, "field 'llWytx'", LinearLayout.class);
    wytxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jlmx, "field 'llJlmx' and method 'onViewClicked'");
    target.llJlmx = Utils.castView(view, R.id.ll_jlmx, "field 'llJlmx'", LinearLayout.class);
    jlmxView = view;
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
    StoreHomeActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.tv1 = null;
    target.tvMoney = null;
    target.ll1 = null;
    target.tvName = null;
    target.imageView = null;
    target.tvStore = null;
    target.llQrcode = null;
    target.llHhdd = null;
    target.llWddd = null;
    target.llWytx = null;
    target.llJlmx = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    hhddView.setOnClickListener(null);
    hhddView = null;
    wddView.setOnClickListener(null);
    wddView = null;
    wytxView.setOnClickListener(null);
    wytxView = null;
    jlmxView.setOnClickListener(null);
    jlmxView = null;
  }
}
