/*
 * Generated ButterKnife binder for HomeAreaGridAdapter.Holder: the constructor resolves five views
 * of the card by id into the holder's fields, and unbind clears them, so those fields are null
 * after unbinding.
 */
package com.dalrivia.electronics.ui.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.MarqueeTextView;

public class HomeAreaGridAdapter$Holder_ViewBinding implements Unbinder {
  private HomeAreaGridAdapter.Holder target;

  @UiThread public HomeAreaGridAdapter$Holder_ViewBinding(HomeAreaGridAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and the
    // error message names the field.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MarqueeTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llCardcontent =
        Utils.findRequiredViewAsType(source, R.id.ll_cardcontent, "field 'llCardcontent'", LinearLayout.class);
  }

  @CallSuper @Override public void unbind() {
    HomeAreaGridAdapter.Holder target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvMoney = null;
    target.llCardcontent = null;
  }
}
