/*
 * Binds the title bar of an AutoLeaseActivity. The constructor finds the view by id in the source
 * view and stores it in the activity's field, and unbind clears that field again.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class AutoLeaseActivity_ViewBinding implements Unbinder {
  private AutoLeaseActivity target;

  @UiThread
  public AutoLeaseActivity_ViewBinding(AutoLeaseActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoLeaseActivity target = this.target;
    // Because target is set to null below, a second unbind call lands here and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
