/*
 * Links the activity's indicator, list and progress bar to the views in its layout, and sends taps
 * on the close view to onViewClicked through a debouncing listener.
 */
package com.dalrivia.electronics.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PopSelectAddressActivity_ViewBinding implements Unbinder {
  private PopSelectAddressActivity target;

  private View view2131231652;

  @UiThread
  public PopSelectAddressActivity_ViewBinding(final PopSelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if its id is absent or has another type, rather than leaving
    // the field null.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onViewClicked'");
    view2131231652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Can run only once. It clears the target first, so a second call finds null and throws. It also
   * nulls the bound fields and detaches the close listener, so the view no longer calls back into
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PopSelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.recyclerview = null;
    target.progressbar = null;

    view2131231652.setOnClickListener(null);
    view2131231652 = null;
  }
}
