/*
 * Binds the four required views of the money-flow layout onto MoneyFlowActivity's fields by id and
 * type, and clears them again in unbind().
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.refreshlayout.QSRefreshLayout;

public class MoneyFlowActivity_ViewBinding implements Unbinder {
  private MoneyFlowActivity target;

  @UiThread
  public MoneyFlowActivity_ViewBinding(MoneyFlowActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyFlowActivity target = this.target;
    // unbind() works once: it takes the target and clears the reference, so a second call throws.
    // It then nulls every bound field so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.qsRefreshLayout = null;
    target.statusview = null;
  }
}
