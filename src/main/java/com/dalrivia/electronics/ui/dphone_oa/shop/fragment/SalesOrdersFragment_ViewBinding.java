/*
 * Binds the three views that SalesOrdersFragment uses (the list, the status view and the refresh
 * layout) by id, and throws if any is missing or has the wrong type. unbind nulls them again and
 * throws if it is called a second time.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.StatusView;

import org.song.refreshlayout.QSRefreshLayout;

public class SalesOrdersFragment_ViewBinding implements Unbinder {
  private SalesOrdersFragment target;

  @UiThread
  public SalesOrdersFragment_ViewBinding(SalesOrdersFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
    target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesOrdersFragment target = this.target;
    // Nulling target first means a repeated unbind fails here instead of clearing the fragment
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.statusview = null;
    target.qsRefreshLayout = null;
  }
}
