/*
 * Wires PayAuthPosActivity's five view fields to views found by id in the source view and routes
 * clicks on tv_get to onViewClicked. Each lookup fails with the field name in the message if the
 * id is absent or has the wrong type. The clicked view is kept in tvGetView so that unbind can
 * remove its listener after clearing the target and every field. A second unbind throws
 * IllegalStateException.
 */
package com.dalrivia.electronics.ui.order;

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

public class PayAuthPosActivity_ViewBinding implements Unbinder {
  private PayAuthPosActivity target;

  /**
   * Held only so that unbind can detach the click listener from the same view.
   */
  private View tvGetView;

  @UiThread
  public PayAuthPosActivity_ViewBinding(final PayAuthPosActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edIdcard = Utils.findRequiredViewAsType(source, R.id.ed_idcard, "field 'edIdcard'", EditText.class);
    target.edBankcard = Utils.findRequiredViewAsType(source, R.id.ed_bankcard, "field 'edBankcard'", EditText.class);
    // tv_get is looked up once as a plain View and then cast for the field, because the same
    // instance also gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap submits the form only once.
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
    PayAuthPosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edName = null;
    target.edIdcard = null;
    target.edBankcard = null;
    target.tvGet = null;

    // Removing the listener stops a late tap from calling onViewClicked on an activity whose
    // fields are now null.
    tvGetView.setOnClickListener(null);
    tvGetView = null;
  }
}
