/*
 * Fills the five view fields of a CommManageAdapter list-item holder from its item view, and nulls
 * them again on unbind. No click listeners are attached, so the fields are all that unbind has to
 * clear. A second unbind throws IllegalStateException, because target is cleared on the first.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.DiyStyleTextView;

public class CommManageAdapter$Holder_ViewBinding implements Unbinder {
  private CommManageAdapter.Holder target;

  @UiThread
  public CommManageAdapter$Holder_ViewBinding(CommManageAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view is not of the stated type;
    // tv_name must be a DiyStyleTextView.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", DiyStyleTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llCardcontent = Utils.findRequiredViewAsType(source, R.id.ll_cardcontent, "field 'llCardcontent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommManageAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvMoney = null;
    target.llCardcontent = null;
  }
}
