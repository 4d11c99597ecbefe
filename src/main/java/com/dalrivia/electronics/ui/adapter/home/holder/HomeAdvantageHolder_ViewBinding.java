/*
 * Links the tv_detail view of HomeAdvantageHolder's layout to its onViewClicked and removes that
 * link on unbind. The holder gets no view fields.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class HomeAdvantageHolder_ViewBinding implements Unbinder {
  private HomeAdvantageHolder target;

  private View detailView;

  @UiThread
  public HomeAdvantageHolder_ViewBinding(final HomeAdvantageHolder target, View source) {
    this.target = target;

    View view;
    // Throws when the holder is built if the layout has no tv_detail.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    detailView = view;
    // The debouncing listener filters rapid repeat taps before calling the holder.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the holder reference its anonymous class captured.
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
