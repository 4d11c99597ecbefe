/*
 * Binds PhoneLoginActivity's views by id into its fields and wires the get-code, login and back
 * clicks to its methods. unbind reverses all of this. The findRequired calls throw if a view is
 * missing from the layout, so a layout change that drops one of these ids fails at bind time.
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
import com.dalrivia.electronics.view.DiyStyleTextView;
import com.dalrivia.electronics.view.StateButton;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View getMsgCodeView;

  private View loginView;

  private View backView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getmsgcode, "field 'tvGetmsgcode' and method 'getMsgCode'");
    target.tvGetmsgcode = Utils.castView(view, R.id.tv_getmsgcode, "field 'tvGetmsgcode'", TextView.class);
    getMsgCodeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not open two
    // image-code dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMsgCode();
      }
    });
    target.edMsgcode = Utils.findRequiredViewAsType(source, R.id.ed_msgcode, "field 'edMsgcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", DiyStyleTextView.class);
    // The back view gets only a click binding; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edNumber = null;
    target.tvGetmsgcode = null;
    target.edMsgcode = null;
    target.btnLogin = null;
    target.tvXieyi = null;

    getMsgCodeView.setOnClickListener(null);
    getMsgCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
