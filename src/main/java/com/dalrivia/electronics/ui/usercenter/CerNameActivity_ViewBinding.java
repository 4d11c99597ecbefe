/*
 * Binds CerNameActivity's fields from its layout with Butter Knife: the title bar, name, number
 * and place inputs, the phone, error, link and address text views, and the front and back images.
 * Five views send their taps to the single onViewClicked(View) method, which must tell them apart
 * by the clicked view: the front image, the back image, the submit button, the pop-select row and
 * the link row. unbind nulls every bound field, detaches those five listeners, and throws if
 * called a second time.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class CerNameActivity_ViewBinding implements Unbinder {
  private CerNameActivity target;

  /**
   * These fields hold the clickable views only so that unbind can remove their listeners; the last
   * two have no matching field in the activity.
   */
  private View ivFrontView;

  private View ivBackView;

  private View tvPostView;

  private View llPopSelectView;

  private View llLinkView;

  @UiThread
  public CerNameActivity_ViewBinding(final CerNameActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvFrontError = Utils.findRequiredViewAsType(source, R.id.tv_front_error, "field 'tvFrontError'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
    ivFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // edAddress is bound as a TextView, unlike the EditText inputs around it.
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", TextView.class);
    target.edPlace = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'edPlace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is bound here and for ll_link; the activity keeps no field for either
    // view.
    view = Utils.findRequiredView(source, R.id.ll_pop_select, "method 'onViewClicked'");
    llPopSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "method 'onViewClicked'");
    llLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CerNameActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edName = null;
    target.edNumber = null;
    target.tvTel = null;
    target.tvFrontError = null;
    target.tvLink = null;
    target.ivFront = null;
    target.ivBack = null;
    target.edAddress = null;
    target.edPlace = null;
    target.tvPost = null;

    // Detaching each listener cuts the path from these views back to the activity through target.
    ivFrontView.setOnClickListener(null);
    ivFrontView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    llPopSelectView.setOnClickListener(null);
    llPopSelectView = null;
    llLinkView.setOnClickListener(null);
    llLinkView = null;
  }
}
