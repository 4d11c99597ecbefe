/*
 * Binds the ShopCityListAdapter row holder. The constructor fills tvCity and tvTotal from the row
 * view by ID and throws if either is missing or has another type. unbind nulls both fields once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class ShopCityListAdapter$Holder_ViewBinding implements Unbinder {
  private ShopCityListAdapter.Holder target;

  @UiThread
  public ShopCityListAdapter$Holder_ViewBinding(ShopCityListAdapter.Holder target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCityListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.tvTotal = null;
  }
}
