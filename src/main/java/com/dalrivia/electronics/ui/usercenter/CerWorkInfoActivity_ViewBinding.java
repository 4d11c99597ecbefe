/*
 * Binds CerWorkInfoActivity's eleven view fields from source and routes clicks on the address row
 * and the post button to addressClicked and postClicked; unbind reverses this once.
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
import com.dalrivia.electronics.widget.bar.TitleBar;

public class CerWorkInfoActivity_ViewBinding implements Unbinder {
  private CerWorkInfoActivity target;

  /**
   * Only the two clickable views are kept, so unbind can detach their listeners, which capture the
   * activity.
   */
  private View viewEdAddress;

  private View viewTvPost;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the activity has no
   * null field after binding. The quoted text only names the field in that error.
   */
  @UiThread
  public CerWorkInfoActivity_ViewBinding(final CerWorkInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edCompany = Utils.findRequiredViewAsType(source, R.id.ed_company, "field 'edCompany'", EditText.class);
    target.edPosition = Utils.findRequiredViewAsType(source, R.id.ed_position, "field 'edPosition'", EditText.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditText.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_address, "field 'edAddress' and method 'addressClicked'");
    target.edAddress = Utils.castView(view, R.id.ed_address, "field 'edAddress'", TextView.class);
    viewEdAddress = view;
    // Debounced, so a second rapid tap does not open the address picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressClicked();
      }
    });
    target.edPlace = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'edPlace'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
    target.edQq = Utils.findRequiredViewAsType(source, R.id.ed_qq, "field 'edQq'", EditText.class);
    target.edWeibo = Utils.findRequiredViewAsType(source, R.id.ed_weibo, "field 'edWeibo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'postClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    viewTvPost = view;
    // A quick double tap calls postClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CerWorkInfoActivity target = this.target;
    // The target field doubles as the bound flag. It is cleared before anything else, so calling
    // unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edCompany = null;
    target.edPosition = null;
    target.edTel = null;
    target.tvAddressTitle = null;
    target.edAddress = null;
    target.edPlace = null;
    target.edEmail = null;
    target.edQq = null;
    target.edWeibo = null;
    target.tvPost = null;

    // Removing the listeners drops the references these views hold to the activity through the
    // captured target.
    viewEdAddress.setOnClickListener(null);
    viewEdAddress = null;
    viewTvPost.setOnClickListener(null);
    viewTvPost = null;
  }
}
