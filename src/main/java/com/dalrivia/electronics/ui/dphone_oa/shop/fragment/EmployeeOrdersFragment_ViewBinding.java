/*
 * Connects EmployeeOrdersFragment to its inflated layout. The constructor finds the list, the
 * status view and the refresh layout by id and assigns them to the fragment's fields, throwing if
 * any is missing. unbind nulls those fields and throws if it is called a second time.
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

public class EmployeeOrdersFragment_ViewBinding implements Unbinder {
  private EmployeeOrdersFragment target;

  @UiThread
  public EmployeeOrdersFragment_ViewBinding(EmployeeOrdersFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
    target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeOrdersFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.statusview = null;
    target.qsRefreshLayout = null;
  }
}
