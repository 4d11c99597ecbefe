/*
 * Connects PayStatusActivity's annotated fields and click handler to the inflated layout and later
 * undoes that connection. The constructor looks up each view by id and checks its type, then
 * assigns it to the activity. Both buttons are wired to onViewClicked through debouncing
 * listeners. unbind clears the fields and detaches those listeners, and it can run only once per
 * binding.
 */
package com.dalrivia.electronics.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class PayStatusActivity_ViewBinding implements Unbinder {
  private PayStatusActivity target;

  /**
   * References to the two clickable views are kept separately so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View btnStrollView;
  private View btnLookView;

  @UiThread
  public PayStatusActivity_ViewBinding(final PayStatusActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivPaystatus = Utils.findRequiredViewAsType(source, R.id.iv_paystatus, "field 'ivPaystatus'", ImageView.class);
    target.tvPaystatus = Utils.findRequiredViewAsType(source, R.id.tv_paystatus, "field 'tvPaystatus'", TextView.class);
    // The button is looked up as a plain View first, so the same reference can be cast for the
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_stroll, "field 'btnStroll' and method 'onViewClicked'");
    target.btnStroll = Utils.castView(view, R.id.btn_stroll, "field 'btnStroll'", TextView.class);
    btnStrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
    target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", TextView.class);
    btnLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStatusActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails fast.
    this.target = null;

    target.titlebar = null;
    target.ivPaystatus = null;
    target.tvPaystatus = null;
    target.btnStroll = null;
    target.btnLook = null;
    target.ivQrcode = null;
    target.llQrcode = null;

    btnStrollView.setOnClickListener(null);
    btnStrollView = null;
    btnLookView.setOnClickListener(null);
    btnLookView = null;
  }
}
