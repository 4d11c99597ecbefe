/*
 * Connects a PlaceRecyAdapter.Holder to one inflated place row by finding its title text and check
 * view by id and storing them in the holder. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class PlaceRecyAdapter$Holder_ViewBinding implements Unbinder {
  private PlaceRecyAdapter.Holder holder;

  @UiThread
  public PlaceRecyAdapter$Holder_ViewBinding(PlaceRecyAdapter.Holder holder, View source) {
    this.holder = holder;

    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.viewGou = Utils.findRequiredView(source, R.id.view_gou, "field 'viewGou'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceRecyAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.viewGou = null;
  }
}
