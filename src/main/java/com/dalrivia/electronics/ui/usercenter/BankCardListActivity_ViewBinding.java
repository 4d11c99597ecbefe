/*
 * Binds BankCardListActivity's title bar, list, empty view and add button from its layout with
 * Butter Knife, and sends taps on the add button to onPost through a debouncing listener. unbind
 * clears those fields and removes that listener. It can run only once, since a second call finds
 * target null and throws.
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

public class BankCardListActivity_ViewBinding implements Unbinder {
  private BankCardListActivity target;

  private View tvPostView;

  @UiThread
  public BankCardListActivity_ViewBinding(final BankCardListActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    // The view is also stored in tvPostView so that unbind can still detach its click listener
    // after the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onPost'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.tvEmpty = null;
    target.tvPost = null;

    // Removing the listener drops the reference it holds to the activity through target.
    tvPostView.setOnClickListener(null);
    tvPostView = null;
  }
}
