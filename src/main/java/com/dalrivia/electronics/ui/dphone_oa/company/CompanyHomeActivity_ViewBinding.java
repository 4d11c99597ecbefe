/*
 * Binds seven view fields of `CompanyHomeActivity` and routes clicks on six views to its
 * `onViewClicked`, each through a debouncing listener. `tv_shop` is both a bound field and a click
 * target. The five `ll_*` click views have no activity field and are held only here. The binding
 * keeps a reference to every clicked view so that `unbind` can detach its listener. `unbind` may
 * run only once, and it nulls the activity fields before removing the listeners.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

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

public class CompanyHomeActivity_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and nulled in `unbind`; a null value means the bindings are
   * already cleared.
   */
  private CompanyHomeActivity target;

  /**
   * These six references exist only so that `unbind` can remove the click listeners it installed.
   */
  private View tvShopView;

  private View tixianView;

  private View shopEntryView;

  private View jianliView;

  private View manageView;

  private View ddglView;

  @UiThread
  public CompanyHomeActivity_ViewBinding(final CompanyHomeActivity target, View source) {
    this.target = target;

    View view;
    // `viewBar` is looked up without a type cast because the activity field is a plain `View`.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The description names both the field and the method, so a missing view reports both uses of
    // the id.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    // `castView` checks that the view already found is a `TextView` before assigning it to the
    // field.
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    // ButterKnife's `DebouncingOnClickListener` drops a click that arrives before the previous one
    // has been handled, so rapid taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The `ll_*` views are bound for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_tixian, "method 'onViewClicked'");
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `ll_shop`, `ll_jianli`, `ll_manage` and `ll_ddgl` are wired the same way.
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
    shopEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jianli, "method 'onViewClicked'");
    jianliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manage, "method 'onViewClicked'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ddgl, "method 'onViewClicked'");
    ddglView = view;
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
    CompanyHomeActivity target = this.target;
    // This guard makes `unbind` one-shot: the second call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity view field is nulled, so the activity no longer holds these views after
    // unbind.
    target.viewBar = null;
    target.tv1 = null;
    target.tvMoney = null;
    target.ll1 = null;
    target.tvName = null;
    target.imageView = null;
    target.tvShop = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls back into the activity.
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    shopEntryView.setOnClickListener(null);
    shopEntryView = null;
    jianliView.setOnClickListener(null);
    jianliView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    ddglView.setOnClickListener(null);
    ddglView = null;
  }
}
