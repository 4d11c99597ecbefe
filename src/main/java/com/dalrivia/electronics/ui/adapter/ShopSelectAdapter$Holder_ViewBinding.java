/*
 * Connects a ShopSelectAdapter.Holder to one inflated shop row. It finds the name, phone and
 * address texts, the edit image and the address layout by id, casts each to its field's type and
 * stores it in the holder. unbind nulls all five fields and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class ShopSelectAdapter$Holder_ViewBinding implements Unbinder {
  private ShopSelectAdapter.Holder holder;

  @UiThread
  public ShopSelectAdapter$Holder_ViewBinding(ShopSelectAdapter.Holder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class, and the message names the field.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    holder.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    holder.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSelectAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvPhonenum = null;
    holder.tvAddress = null;
    holder.ivEdit = null;
    holder.rlAddress = null;
  }
}
