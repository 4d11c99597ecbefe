/*
 * Binds the ShopListAdapter row holder to its views. The constructor looks up six views by ID into
 * the holder's fields and hooks the edit icon to the holder's onViewClicked. unbind undoes both:
 * it nulls the fields and removes the listener from the edit view, which is kept here only for
 * that purpose. unbind may run once; a second call throws because target is already null.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.DiyStyleTextView;

public class ShopListAdapter$Holder_ViewBinding implements Unbinder {
  private ShopListAdapter.Holder target;

  private View viewIvEdit;

  @UiThread
  public ShopListAdapter$Holder_ViewBinding(final ShopListAdapter.Holder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the ID is absent or the view is not of the named class; for example,
    // tv_name must be a DiyStyleTextView.
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", DiyStyleTextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", DiyStyleTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    // Rapid repeated taps are debounced, so one tap opens the edit screen once. The clicked view
    // is not passed on, because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAddress = null;
    target.tvName = null;
    target.tvPhonenum = null;
    target.tvAddress = null;
    target.ivEdit = null;
    target.tvStatus = null;

    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
  }
}
