/*
 * Binds the four views that ShopListActivity reads from its layout into that activity's fields,
 * and clears them again. The constructor looks up each view by id in the source view and casts it.
 * A missing view or a view of the wrong type makes the lookup throw. unbind nulls the same fields
 * and works only once: a second call finds the stored activity already cleared and throws.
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

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity activity;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    this.activity = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
    target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.statusview = null;
    target.qsRefreshLayout = null;
  }
}
