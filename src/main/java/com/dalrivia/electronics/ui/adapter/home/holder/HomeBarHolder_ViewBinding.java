/*
 * Links HomeBarHolder's imageview field to the layout's imageview and sends taps on it to
 * onViewClicked. unbind undoes both.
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

public class HomeBarHolder_ViewBinding implements Unbinder {
  private HomeBarHolder target;

  private View imageviewView;

  @UiThread
  public HomeBarHolder_ViewBinding(final HomeBarHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click. A missing id throws here, and a wrong type
    // throws in castView.
    view = Utils.findRequiredView(source, R.id.imageview, "field 'imageview' and method 'onViewClicked'");
    target.imageview = Utils.castView(view, R.id.imageview, "field 'imageview'", ImageView.class);
    imageviewView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap starts one jump.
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
    HomeBarHolder target = this.target;
    // A second unbind throws. The target is copied first so its field can still be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;

    imageviewView.setOnClickListener(null);
    imageviewView = null;
  }
}
