/*
 * Connects the customer-service activity to its layout. The constructor fills the title bar, tab
 * indicator and pager fields by id and sends taps on the phone and online rows to onViewClicked;
 * unbind reverses both steps. Both click targets share one handler, so the activity must tell them
 * apart by view id.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MeCustomerServiceActivity_ViewBinding implements Unbinder {
  private MeCustomerServiceActivity target;

  private View phoneView;

  private View onlineView;

  @UiThread
  public MeCustomerServiceActivity_ViewBinding(final MeCustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source or the view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online, "method 'onViewClicked'");
    onlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCustomerServiceActivity target = this.target;
    // Unbinding twice throws. Otherwise the fields and both click listeners are dropped, so the
    // views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.magicIndicator = null;
    target.viewpager = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
    onlineView.setOnClickListener(null);
    onlineView = null;
  }
}
