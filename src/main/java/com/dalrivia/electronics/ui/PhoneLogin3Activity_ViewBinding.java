/*
 * Connects the layout's views to the activity's fields and sends their clicks to its handler
 * methods; unbind clears both in reverse. The constructor must run before the activity uses any
 * bound field.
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

public class PhoneLogin3Activity_ViewBinding implements Unbinder {
  private PhoneLogin3Activity target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View edNumberView;
  private View tvGetmsgcodeView;
  private View edMsgcodeView;
  private View btnLoginView;
  private View backView;

  @UiThread
  public PhoneLogin3Activity_ViewBinding(final PhoneLogin3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing; the description names the field and method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ed_number, "field 'edNumber' and method 'onViewClicked'");
    target.edNumber = Utils.castView(view, R.id.ed_number, "field 'edNumber'", EditText.class);
    edNumberView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly; both input fields
    // route to onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getmsgcode, "field 'tvGetmsgcode' and method 'getMsgCode'");
    target.tvGetmsgcode = Utils.castView(view, R.id.tv_getmsgcode, "field 'tvGetmsgcode'", TextView.class);
    tvGetmsgcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMsgCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_msgcode, "field 'edMsgcode' and method 'onViewClicked'");
    target.edMsgcode = Utils.castView(view, R.id.ed_msgcode, "field 'edMsgcode'", EditText.class);
    edMsgcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    // The agreement text is only cast and assigned, with no click binding.
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", DiyStyleTextView.class);
    // The back view gets a click handler but no field.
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
    PhoneLogin3Activity target = this.target;
    // A second call to unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edNumber = null;
    target.tvGetmsgcode = null;
    target.edMsgcode = null;
    target.btnLogin = null;
    target.tvXieyi = null;

    // Removes each listener so the views no longer hold references back to the activity.
    edNumberView.setOnClickListener(null);
    edNumberView = null;
    tvGetmsgcodeView.setOnClickListener(null);
    tvGetmsgcodeView = null;
    edMsgcodeView.setOnClickListener(null);
    edMsgcodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
