/*
 * Binds CreditCertActivity's title bar, list and next button from the inflated layout and routes
 * next-button clicks to onNext through a debouncing listener. unbind clears those fields and
 * removes the listener.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class CreditCertActivity_ViewBinding implements Unbinder {
  private CreditCertActivity target;

  /**
   * Kept separately so unbind can detach the click listener after the activity's tvNext field has
   * been nulled.
   */
  private View tvNextView;

  @UiThread
  public CreditCertActivity_ViewBinding(CreditCertActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // The lookup fails if tv_next is missing from the layout. The message names both the field and
    // the onNext method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNext'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, which adds to the activity's own repeat-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
