/*
 * Butter Knife binding for HomeBlockHolder. It finds the three image views, stores them in the
 * holder's fields and points each one's click at the same onViewClicked, which tells them apart by
 * view id. unbind clears the fields and removes all three listeners.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class HomeBlockHolder_ViewBinding implements Unbinder {
  private HomeBlockHolder target;

  private View imageview1View;

  private View imageview2View;

  private View imageview3View;

  @UiThread
  public HomeBlockHolder_ViewBinding(final HomeBlockHolder target, View source) {
    this.target = target;

    View view;
    // Each view is found once and then cast for the field. The same view object is kept in its own
    // field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'onViewClicked'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", ImageView.class);
    imageview1View = view;
    // Each listener forwards the clicked view itself, which gives onViewClicked the id it switches
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview2, "field 'imageview2' and method 'onViewClicked'");
    target.imageview2 = Utils.castView(view, R.id.imageview2, "field 'imageview2'", ImageView.class);
    imageview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview3, "field 'imageview3' and method 'onViewClicked'");
    target.imageview3 = Utils.castView(view, R.id.imageview3, "field 'imageview3'", ImageView.class);
    imageview3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBlockHolder target = this.target;
    // A second unbind throws. The local copy keeps the holder reachable for nulling after
    // this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;

    // Clearing each listener removes the captured holder from the views, so views that outlive the
    // binding no longer keep the holder alive.
    imageview1View.setOnClickListener(null);
    imageview1View = null;
    imageview2View.setOnClickListener(null);
    imageview2View = null;
    imageview3View.setOnClickListener(null);
    imageview3View = null;
  }
}
