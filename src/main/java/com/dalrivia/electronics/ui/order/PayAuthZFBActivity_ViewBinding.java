/*
 * Binds the titlebar and tv_get views found in the source view into PayAuthZFBActivity's fields,
 * failing with the field name in the message if either id is absent or has the wrong type. unbind
 * nulls both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.dalrivia.electronics.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class PayAuthZFBActivity_ViewBinding implements Unbinder {
  private PayAuthZFBActivity target;

  @UiThread
  public PayAuthZFBActivity_ViewBinding(PayAuthZFBActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAuthZFBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvGet = null;
  }
}
