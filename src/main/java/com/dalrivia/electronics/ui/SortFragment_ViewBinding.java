/*
 * Butter Knife binding for SortFragment. The constructor looks up four views by id in source and
 * assigns them onto the fragment's fields, failing if any required view is missing. unbind nulls
 * those fields and drops the target.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 分类页ViewBinder
 */
public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  @UiThread
  public SortFragment_ViewBinding(SortFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.listSort = Utils.findRequiredViewAsType(source, R.id.list_sort, "field 'listSort'", ListView.class);
    target.gridSort = Utils.findRequiredViewAsType(source, R.id.grid_sort, "field 'gridSort'", GridView.class);
    target.view_head = Utils.findRequiredView(source, R.id.view_head, "field 'view_head'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SortFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.listSort = null;
    target.gridSort = null;
    target.view_head = null;
  }
}
