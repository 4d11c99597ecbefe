/*
 * Looks up the login screen's views in a layout and stores them in fields of a BindLoginActivity,
 * then routes taps on three of those views to its getMsgCode, clickLogin and onViewClicked
 * methods. The constructor does all the wiring in one pass on the UI thread. unbind undoes it: it
 * clears the activity's fields and removes the click listeners, and it may run only once.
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
import com.dalrivia.electronics.widget.bar.TitleBar;

public class BindLoginActivity_ViewBinding implements Unbinder {
  private BindLoginActivity target;

  /**
   * The three viewSource fields keep the tappable views so unbind can remove their listeners after
   * the target's fields are cleared. The back view has no field on the activity, so viewSource3 is
   * its only reference.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  @UiThread
  public BindLoginActivity_ViewBinding(final BindLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted description names the field in that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
    // Here findRequiredView and castView are separate calls because the same view is both stored
    // as a field and given a listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_getmsgcode, "field 'tvGetmsgcode' and method 'getMsgCode'");
    target.tvGetmsgcode = Utils.castView(view, R.id.tv_getmsgcode, "field 'tvGetmsgcode'", TextView.class);
    viewSource = view;
    // DebouncingOnClickListener drops a second tap that comes in right after the first, so one tap
    // requests one message code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMsgCode();
      }
    });
    target.edMsgcode = Utils.findRequiredViewAsType(source, R.id.ed_msgcode, "field 'edMsgcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", DiyStyleTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewSource3 = view;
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
    BindLoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as used, which is what the check
    // above relies on.
    this.target = null;

    target.titlebar = null;
    target.edNumber = null;
    target.tvGetmsgcode = null;
    target.edMsgcode = null;
    target.btnLogin = null;
    target.tvXieyi = null;

    // Removing each listener drops the anonymous class, which captures the activity, so the views
    // no longer hold the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
