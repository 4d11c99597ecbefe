/*
 * Binds ShopList2Activity's annotated view fields to the views with matching ids, and clears those
 * fields again when unbound.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.CustomEditText;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.refreshlayout.QSRefreshLayout;

/**
 * Keeps a reference to the activity only until unbind, which turns a second unbind into an error.
 */
public class ShopList2Activity_ViewBinding implements Unbinder {
  private ShopList2Activity target;

  @UiThread
  public ShopList2Activity_ViewBinding(ShopList2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change surfaces at bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
    target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", CustomEditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the views can still be
    // cleared through it.
    ShopList2Activity target = this.target;
    // A null target means unbind has already run once, and a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the views.
    target.titlebar = null;
    target.recyclerview = null;
    target.statusview = null;
    target.qsRefreshLayout = null;
    target.etSearchInput = null;
    target.rlSearch = null;
  }
}
