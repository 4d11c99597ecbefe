/*
 * Binds ShopManagerChangeAct's title bar, four input fields and submit text view from the layout.
 * It also routes clicks on the submit view to onViewClicked through a debouncing listener. unbind
 * nulls every bound field, detaches that listener, and throws if called a second time.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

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

public class ShopManagerChangeAct_ViewBinding implements Unbinder {
  private ShopManagerChangeAct target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View clickedView;

  @UiThread
  public ShopManagerChangeAct_ViewBinding(final ShopManagerChangeAct target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);
    target.edIdcard = Utils.findRequiredViewAsType(source, R.id.ed_idcard, "field 'edIdcard'", EditText.class);
    target.edStaffno = Utils.findRequiredViewAsType(source, R.id.ed_staffid, "field 'edStaffno'", EditText.class);
    // The view is looked up once and then shared by the tvGet field and the click binding.
    View view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    clickedView = view;
    // The debouncing listener ignores repeated taps in quick succession, which keeps one press
    // from submitting the form twice.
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
    ShopManagerChangeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edName = null;
    target.edPhonenum = null;
    target.edIdcard = null;
    target.edStaffno = null;
    target.tvGet = null;

    // Removing the listener drops its reference to the activity, so the view no longer calls into
    // an unbound target.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
