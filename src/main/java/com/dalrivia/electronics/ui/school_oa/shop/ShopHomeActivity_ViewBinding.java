/*
 * Binds ShopHomeActivity's view fields and click handling to a given root view, and undoes both in
 * unbind. The constructor looks up each required view by id, stores it on the target, and gives
 * every clickable view a debouncing listener that forwards to onViewClicked. It keeps its own
 * references to the clickable views so that unbind can detach their listeners after it has cleared
 * the target's fields.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ShopHomeActivity target;

  /**
   * References to each clickable view are held only so unbind can remove their listeners.
   */
  private View tvShopView;
  private View wdddView;
  private View wytxView;
  private View dyglView;
  private View yjddView;
  private View qrcodeView;
  private View ivQrcodeView;

  @UiThread
  public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has the wrong type.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_btn_content, "field 'llContent'", LinearLayout.class);
    target.llManagerView = Utils.findRequiredViewAsType(source, R.id.ll_manager_view, "field 'llManagerView'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_shop is both a field and a click target, so it is found once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, on top of the isRepeatClick check
    // inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewBar is typed as a plain View, so no cast is needed.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    // The remaining rows are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_wddd, "method 'onViewClicked'");
    wdddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wytx, "method 'onViewClicked'");
    wytxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dygl, "method 'onViewClicked'");
    dyglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yjdd, "method 'onViewClicked'");
    yjddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'onViewClicked'");
    qrcodeView = view;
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
    ShopHomeActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the check above.
    this.target = null;

    target.llContent = null;
    target.llManagerView = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvShop = null;
    target.viewBar = null;

    // Detaching each listener stops the views from calling back into an unbound activity; dropping
    // the references releases the views.
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    wdddView.setOnClickListener(null);
    wdddView = null;
    wytxView.setOnClickListener(null);
    wytxView = null;
    dyglView.setOnClickListener(null);
    dyglView = null;
    yjddView.setOnClickListener(null);
    yjddView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
  }
}
