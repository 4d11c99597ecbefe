/*
 * Connects a ShopListAdapter.Holder to the views of one inflated row for ButterKnife. The
 * constructor looks up each annotated view by id and assigns it into the holder. It also attaches
 * a click listener to the edit icon that calls the holder's onViewClicked. unbind undoes all of
 * this and may run only once per binding.
 */
package com.dalrivia.electronics.ui.school_oa.adapter;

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
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private ShopListAdapter.Holder target;

  private View viewIvEdit;

  @UiThread
  public ShopListAdapter$Holder_ViewBinding(final ShopListAdapter.Holder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the row or the view has another type,
    // so item_shop_manage must contain all six views.
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", DiyStyleTextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", DiyStyleTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The edit icon is looked up as a plain View first, so the same reference can take the
    // listener and be kept in viewIvEdit for unbind.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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

    // Removing the listener drops the listener's reference to the holder.
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
  }
}
