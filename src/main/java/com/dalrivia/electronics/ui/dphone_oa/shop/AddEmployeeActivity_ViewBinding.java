/*
 * Wires AddEmployeeActivity's view fields to the views of a layout and routes tv_get clicks to
 * onViewClicked. The constructor looks up each required view and assigns it into the activity. It
 * keeps tv_get in view2131231519 so that unbind can later detach its listener. unbind then nulls
 * every bound field and can run only once.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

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

public class AddEmployeeActivity_ViewBinding implements Unbinder {
  private AddEmployeeActivity target;

  private View view2131231519;

  @UiThread
  public AddEmployeeActivity_ViewBinding(final AddEmployeeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and checks the view's type. The description string
    // names the field in the error raised when the view is missing or has the wrong type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);
    target.edIdcard = Utils.findRequiredViewAsType(source, R.id.ed_idcard, "field 'edIdcard'", EditText.class);
    target.edStaffno = Utils.findRequiredViewAsType(source, R.id.ed_staffid, "field 'edStaffno'", EditText.class);
    // tv_get is looked up once and serves both the tvGet field and the click handler, so its
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    view2131231519 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not submit twice.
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
    AddEmployeeActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edName = null;
    target.edPhonenum = null;
    target.edIdcard = null;
    target.edStaffno = null;
    target.tvGet = null;

    // Removing the listener drops the view's reference to the old target through the click
    // handler.
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
  }
}
