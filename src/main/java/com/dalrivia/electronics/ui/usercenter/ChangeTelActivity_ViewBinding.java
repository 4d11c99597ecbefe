/*
 * Connects ChangeTelActivity's view fields and click handlers to the inflated layout. The
 * constructor looks up each required view by id and casts it where the field has a type. It
 * attaches debouncing click listeners that call getMsgCode, clickLogin and onViewClicked. The
 * clicked views are kept so that unbind can detach their listeners and clear the target's fields;
 * unbind works only once.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.StateButton;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class ChangeTelActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and checked there to reject a second call.
   */
  private ChangeTelActivity target;

  /**
   * These three views are held only so unbind can remove their listeners.
   */
  private View viewGetMsgCode;

  private View viewLogin;

  private View viewBack;

  @UiThread
  public ChangeTelActivity_ViewBinding(final ChangeTelActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.vLogo = Utils.findRequiredView(source, R.id.iv_logo, "field 'vLogo'");
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
    // One lookup serves both as the tvGetmsgcode field and as the getMsgCode click target.
    view = Utils.findRequiredView(source, R.id.tv_getmsgcode, "field 'tvGetmsgcode' and method 'getMsgCode'");
    target.tvGetmsgcode = Utils.castView(view, R.id.tv_getmsgcode, "field 'tvGetmsgcode'", TextView.class);
    viewGetMsgCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMsgCode();
      }
    });
    target.edMsgcode = Utils.findRequiredViewAsType(source, R.id.ed_msgcode, "field 'edMsgcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    // iv_back has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    ChangeTelActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.vLogo = null;
    target.edNumber = null;
    target.tvGetmsgcode = null;
    target.edMsgcode = null;
    target.btnLogin = null;

    viewGetMsgCode.setOnClickListener(null);
    viewGetMsgCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
