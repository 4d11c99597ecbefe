/*
 * Binds ShopManagerChangeAct's form views by ID and routes clicks on the tv_get view to
 * onViewClicked; unbind clears the fields and removes the listener.
 */
package com.dalrivia.electronics.ui.school_oa.region;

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
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View clickSource;

  @UiThread
  public ShopManagerChangeAct_ViewBinding(final ShopManagerChangeAct target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);
    target.edIdcard = Utils.findRequiredViewAsType(source, R.id.ed_idcard, "field 'edIdcard'", EditText.class);
    target.edStaffno = Utils.findRequiredViewAsType(source, R.id.ed_staffid, "field 'edStaffno'", EditText.class);
    // The tv_get view is looked up once and serves both as the tvGet field and as the click
    // source.
    clickSource = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(clickSource, R.id.tv_get, "field 'tvGet'", TextView.class);
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not call onViewClicked twice.
    clickSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManagerChangeAct target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edName = null;
    target.edPhonenum = null;
    target.edIdcard = null;
    target.edStaffno = null;
    target.tvGet = null;

    // Removing the listener keeps the view from calling back into the activity after unbinding.
    clickSource.setOnClickListener(null);
    clickSource = null;
  }
}
