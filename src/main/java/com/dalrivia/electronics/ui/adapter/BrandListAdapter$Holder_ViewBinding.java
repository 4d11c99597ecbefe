/*
 * Binds a BrandListAdapter.Holder's tvTitle and views fields to the views with ids tv_title and
 * view inside the row. The constructor must run before the holder's bindData uses those fields,
 * and unbind clears them again.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class BrandListAdapter$Holder_ViewBinding implements Unbinder {
  private BrandListAdapter.Holder target;

  @UiThread
  public BrandListAdapter$Holder_ViewBinding(BrandListAdapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.views = Utils.findRequiredView(source, R.id.view, "field 'views'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.views = null;
  }
}
