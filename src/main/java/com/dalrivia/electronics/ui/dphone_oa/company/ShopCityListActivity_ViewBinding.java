/*
 * Links ShopCityListActivity's four view fields to views found by id under a given root view, and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * with the quoted field name if a view is missing or has the wrong type. unbind nulls both the
 * stored target and the fields. A second call throws IllegalStateException, because the target is
 * already gone.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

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

public class ShopCityListActivity_ViewBinding implements Unbinder {
  private ShopCityListActivity target;

  @UiThread
  public ShopCityListActivity_ViewBinding(ShopCityListActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
    target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.statusview = null;
    target.qsRefreshLayout = null;
  }
}
