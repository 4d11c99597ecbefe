/*
 * Butter Knife binding for HomeAreaHolder. It finds the title, the "all" link and the grid in the
 * item view, and routes taps on the link to onViewClicked. On unbind it clears those fields and
 * removes the listener.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class HomeAreaHolder_ViewBinding implements Unbinder {
  private HomeAreaHolder target;

  private View tvAllView;

  @UiThread
  public HomeAreaHolder_ViewBinding(final HomeAreaHolder target, View source) {
    this.target = target;

    View view;
    target.itemHomeTitle = Utils.findRequiredViewAsType(source, R.id.item_home_title, "field 'itemHomeTitle'", TextView.class);
    // tv_all is both a field and a click target. It is found once as a plain View and then cast,
    // and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // Debouncing means a quick double tap calls onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemHomeGridview = Utils.findRequiredViewAsType(source, R.id.item_home_gridview, "field 'itemHomeGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAreaHolder target = this.target;
    // Unbinding twice throws. The local copy lets the holder's fields be cleared after this.target
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHomeTitle = null;
    target.tvAll = null;
    target.itemHomeGridview = null;

    // Removing the listener drops the holder reference captured by the anonymous class.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
