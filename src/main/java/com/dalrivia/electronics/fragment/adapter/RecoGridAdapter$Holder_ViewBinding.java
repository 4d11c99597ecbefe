/*
 * Binds the cover, name and price views of one recommendation card to RecoGridAdapter.Holder by
 * id. unbind clears those three fields and may run only once per binding.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class RecoGridAdapter$Holder_ViewBinding implements Unbinder {
  private RecoGridAdapter.Holder target;

  @UiThread
  public RecoGridAdapter$Holder_ViewBinding(RecoGridAdapter.Holder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted field name appears in that
    // error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoGridAdapter.Holder target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvMoney = null;
  }
}
