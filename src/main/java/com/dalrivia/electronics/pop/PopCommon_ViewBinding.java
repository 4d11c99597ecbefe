/*
 * Connects a PopCommon to its inflated layout. The constructor finds the title, cancel, OK and
 * back views by id, assigns them to the fragment and wires their clicks. Cancel and OK both go to
 * onViewClicked(View), which tells them apart by id, while the back icon goes to the no-argument
 * onViewClicked, which only dismisses. unbind detaches all three listeners, nulls the fields and
 * throws if called twice.
 */
package com.dalrivia.electronics.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class PopCommon_ViewBinding implements Unbinder {
  private PopCommon target;

  private View cancelClickView;
  private View okClickView;
  /**
   * The three click views are held here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View backClickView;

  @UiThread
  public PopCommon_ViewBinding(final PopCommon target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The same local is reused for each clickable id, so each view is saved in its own field
    // before it is overwritten.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // Back is wired to the overload without a view argument, so it never reaches the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCommon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.tvTitle = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.ivBack = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
