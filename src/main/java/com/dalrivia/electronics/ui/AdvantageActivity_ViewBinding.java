/*
 * Binds AdvantageActivity's title bar, image and button fields by id and routes button clicks to
 * onViewClicked. unbind nulls those fields and detaches the listener, and it can succeed only
 * once.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class AdvantageActivity_ViewBinding implements Unbinder {
  private AdvantageActivity target;

  private View viewTvGetNow;

  @UiThread
  public AdvantageActivity_ViewBinding(final AdvantageActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The message names the field and method for the error raised when the id is missing. The view
    // is then kept in viewTvGetNow so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_get_now, "field 'tvGetNow' and method 'onViewClicked'");
    target.tvGetNow = Utils.castView(view, R.id.tv_get_now, "field 'tvGetNow'", TextView.class);
    viewTvGetNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvantageActivity target = this.target;
    // Target is cleared before the fields are, so a repeat unbind throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.image = null;
    target.tvGetNow = null;

    // Detaching the listener stops later clicks from reaching the activity.
    viewTvGetNow.setOnClickListener(null);
    viewTvGetNow = null;
  }
}
