/*
 * Binds a CommCfgAdapter2.Holder's tvTitle and recyclerview fields to the tv_title and
 * recyclerview views in its row. The Holder constructor uses recyclerview right after super, so
 * this binding must already be in place at that point.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class CommCfgAdapter2$Holder_ViewBinding implements Unbinder {
  private CommCfgAdapter2.Holder target;

  @UiThread
  public CommCfgAdapter2$Holder_ViewBinding(CommCfgAdapter2.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommCfgAdapter2.Holder target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;
  }
}
