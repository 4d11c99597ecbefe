/*
 * Connects CompanyOrdersFragment to its layout by finding the recycler view, status view and
 * refresh layout by id and storing them in the fragment's fields. unbind sets all three fields
 * back to null, and a second unbind throws because the first one clears the stored target.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.StatusView;

import org.song.refreshlayout.QSRefreshLayout;

public class CompanyOrdersFragment_ViewBinding implements Unbinder {
  private CompanyOrdersFragment target;

  @UiThread
  public CompanyOrdersFragment_ViewBinding(CompanyOrdersFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view there is of another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
    target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.statusview = null;
    target.qsRefreshLayout = null;
  }
}
