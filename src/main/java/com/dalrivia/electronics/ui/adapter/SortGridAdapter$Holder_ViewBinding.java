/*
 * Generated ButterKnife binder for SortGridAdapter.Holder: the constructor looks up six views in
 * the inflated card by id and stores them in the holder's fields, and unbind drops those
 * references. It must be constructed before the holder's fields are read, and unbind may run only
 * once.
 */
package com.dalrivia.electronics.ui.adapter;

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

public class SortGridAdapter$Holder_ViewBinding implements Unbinder {
  private SortGridAdapter.Holder target;

  @UiThread public SortGridAdapter$Holder_ViewBinding(SortGridAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name appears in that error message.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MarqueeTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", MarqueeTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llCardcontent =
        Utils.findRequiredViewAsType(source, R.id.ll_cardcontent, "field 'llCardcontent'", LinearLayout.class);
  }

  @CallSuper @Override public void unbind() {
    SortGridAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvMoney = null;
    target.llCardcontent = null;
  }
}
