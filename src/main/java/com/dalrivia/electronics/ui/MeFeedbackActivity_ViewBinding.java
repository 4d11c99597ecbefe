/*
 * Binds the feedback screen's views into fields of a MeFeedbackActivity and sends clicks on the
 * tv_get view to its onViewClicked method, then undoes both in unbind, which may be called only
 * once per binding.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;
import com.dalrivia.electronics.widget.flow.TagFlowLayout;

public class MeFeedbackActivity_ViewBinding implements Unbinder {
  private MeFeedbackActivity target;

  /**
   * Held apart from target.tvGet so unbind can still detach the click listener after the target's
   * fields are cleared.
   */
  private View viewTvGet;

  @UiThread
  public MeFeedbackActivity_ViewBinding(final MeFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edMsg = Utils.findRequiredViewAsType(source, R.id.ed_msg, "field 'edMsg'", EditText.class);
    // Looked up untyped first because this one view both fills tvGet and receives the click
    // listener; if the view is missing, this description goes into the thrown error.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    viewTvGet = view;
    // The debouncing listener stops rapid repeat taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFeedbackActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edMsg = null;
    target.tvGet = null;
    target.tvCount = null;
    target.flowLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
  }
}
