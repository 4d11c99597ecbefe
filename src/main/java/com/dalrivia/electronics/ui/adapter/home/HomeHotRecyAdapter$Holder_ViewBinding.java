/*
 * Butter Knife binding for HomeHotRecyAdapter.Holder. The constructor finds the five card views
 * inside the inflated item view and stores them in the holder's fields, and unbind releases them
 * again. Construction must come first, and unbind may run only once.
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

public class HomeHotRecyAdapter$Holder_ViewBinding implements Unbinder {
  private HomeHotRecyAdapter.Holder target;

  @UiThread
  public HomeHotRecyAdapter$Holder_ViewBinding(HomeHotRecyAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, citing the quoted field text, if the id is missing from the layout or
    // the view has another type, so a layout mismatch fails when the holder is created.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MarqueeTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llCardcontent = Utils.findRequiredViewAsType(source, R.id.ll_cardcontent, "field 'llCardcontent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotRecyAdapter.Holder target = this.target;
    // A second unbind throws. The target is copied to a local first so its fields can still be
    // nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvMoney = null;
    target.llCardcontent = null;
  }
}
