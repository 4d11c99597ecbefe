/*
 * Connects CommListFrag to its layout: the constructor finds the recycler view by id and stores it
 * in the fragment's field, and unbind clears that field again.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class CommListFrag_ViewBinding implements Unbinder {
  private CommListFrag target;

  @UiThread
  public CommListFrag_ViewBinding(CommListFrag target, View source) {
    this.target = target;

    // Fails at once if the layout has no view with this id or the view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommListFrag target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
