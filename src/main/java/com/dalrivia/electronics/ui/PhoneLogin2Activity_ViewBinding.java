/*
 * Looks up PhoneLogin2Activity's five view fields in a given root view and routes taps: the resend
 * view to getMsgCode, the login button to clickLogin, and the back view, which has no field, to
 * onViewClicked. unbind nulls those fields, detaches all three listeners and throws if called a
 * second time.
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

public class PhoneLogin2Activity_ViewBinding implements Unbinder {
  private PhoneLogin2Activity target;

  private View tvGetmsgcodeView;

  private View btnLoginView;

  private View ivBackView;

  @UiThread
  public PhoneLogin2Activity_ViewBinding(final PhoneLogin2Activity target, View source) {
    this.target = target;

    View view;
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
    // The description names both the field and the method because this one view serves both, and
    // it is the text reported if the view is missing or has another type.
    view = Utils.findRequiredView(source, R.id.tv_getmsgcode, "field 'tvGetmsgcode' and method 'getMsgCode'");
    target.tvGetmsgcode = Utils.castView(view, R.id.tv_getmsgcode, "field 'tvGetmsgcode'", TextView.class);
    tvGetmsgcodeView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-arms on the main
    // thread, so a double tap does not start two captcha requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMsgCode();
      }
    });
    target.edMsgcode = Utils.findRequiredViewAsType(source, R.id.ed_msgcode, "field 'edMsgcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", DiyStyleTextView.class);
    // The back view is needed only for its click listener, so it is kept in ivBackView but
    // assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    PhoneLogin2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edNumber = null;
    target.tvGetmsgcode = null;
    target.edMsgcode = null;
    target.btnLogin = null;
    target.tvXieyi = null;

    // Listeners are detached through the views kept here, because the activity's fields were
    // nulled just above.
    tvGetmsgcodeView.setOnClickListener(null);
    tvGetmsgcodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
