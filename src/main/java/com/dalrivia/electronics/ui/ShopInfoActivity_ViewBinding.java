/*
 * Binds ShopInfoActivity's views from the given root view and wires up two click handlers, then
 * undoes all of it in unbind. The phone label calls the no-argument onViewClicked, and the edit
 * label calls the TextView overload. Both go through a DebouncingOnClickListener, so a rapid
 * repeated click is dropped. The two clickable views are kept in fields so that unbind can remove
 * their listeners after nulling the activity's fields.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.CustomScrollView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import lib.zdd.amap.ShopMapView;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  private ShopInfoActivity target;

  /**
   * Kept only so that unbind can detach the phone label's listener.
   */
  private View viewPhonenum;

  private View viewEdit;

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Looked up as a plain View first, because the same view serves both as the field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_phonenum, "field 'tvPhonenum' and method 'onViewClicked'");
    target.tvPhonenum = Utils.castView(view, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    viewPhonenum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.shopMapview = Utils.findRequiredViewAsType(source, R.id.shop_mapview, "field 'shopMapview'", ShopMapView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.tvLatlng = Utils.findRequiredViewAsType(source, R.id.tv_latlng, "field 'tvLatlng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView to select the onViewClicked(TextView) overload,
        // which updates the label it is given.
        target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoActivity target = this.target;
    // A second unbind finds target null and throws, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvShopName = null;
    target.tvTime = null;
    target.tvPhonenum = null;
    target.tvAddress = null;
    target.ivCover = null;
    target.shopMapview = null;
    target.scrollView = null;
    target.tvLatlng = null;
    target.tvEdit = null;

    // The listeners are removed so the views no longer reference the binding's listeners or,
    // through their captured target, the activity.
    viewPhonenum.setOnClickListener(null);
    viewPhonenum = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
