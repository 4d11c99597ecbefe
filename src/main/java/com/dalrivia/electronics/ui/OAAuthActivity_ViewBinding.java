/*
 * Connects OAAuthActivity's fields to views found in a given root view and routes taps on the
 * confirm view to onViewClicked. unbind reverses this and works only once.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class OAAuthActivity_ViewBinding implements Unbinder {
  private OAAuthActivity target;

  private View tvOkView;

  @UiThread
  public OAAuthActivity_ViewBinding(final OAAuthActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // One looked-up view serves both the tvOk field and the click listener, and it is kept in
    // tvOkView so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OAAuthActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of reaching the
    // already-nulled tvOkView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
