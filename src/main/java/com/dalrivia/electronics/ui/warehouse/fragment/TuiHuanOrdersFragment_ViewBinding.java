/*
 * Binds TuiHuanOrdersFragment's list, status view and refresh layout by id when its view is
 * created, failing if any required view is missing or of the wrong type. unbind clears those
 * fields again.
 */
package com.dalrivia.electronics.ui.warehouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.StatusView;

import org.song.refreshlayout.QSRefreshLayout;

public class TuiHuanOrdersFragment_ViewBinding implements Unbinder {
  private TuiHuanOrdersFragment target;

  @UiThread
  public TuiHuanOrdersFragment_ViewBinding(TuiHuanOrdersFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
    target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiHuanOrdersFragment target = this.target;
    // target is nulled just after this check, so calling unbind a second time throws here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.statusview = null;
    target.qsRefreshLayout = null;
  }
}
