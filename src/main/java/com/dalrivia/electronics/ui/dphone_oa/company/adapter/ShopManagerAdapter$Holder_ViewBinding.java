/*
 * Wires a ShopManagerAdapter.Holder to its row view. The constructor looks up four TextViews by
 * id, stores them in the holder's fields, and puts a debounced click listener on the edit icon
 * that forwards to the holder's onViewClicked. unbind reverses this by nulling the fields and
 * detaching the listener. It may run only once, because a second call finds target already null
 * and throws.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class ShopManagerAdapter$Holder_ViewBinding implements Unbinder {
  private ShopManagerAdapter.Holder target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View viewIvEdit;

  @UiThread public ShopManagerAdapter$Holder_ViewBinding(final ShopManagerAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    // The string names the member that needs this id, for the error raised when the layout lacks
    // it.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ShopManagerAdapter.Holder target = this.target;
    // Clearing target first is what makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvOrdernum = null;
    target.tvStatus = null;
    target.tvPhonenum = null;

    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
  }
}
