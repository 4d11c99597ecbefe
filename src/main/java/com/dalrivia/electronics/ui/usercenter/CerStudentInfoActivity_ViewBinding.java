/*
 * Connects CerStudentInfoActivity's view fields to the views under source and wires click
 * handlers, then undoes both in unbind. The constructor looks up each view by id, casts it and
 * stores it on the activity. For clickable views it also keeps the view in a private field here,
 * so unbind can detach the listener later. Every listener captures the activity and forwards the
 * click to one of its methods. unbind may run only once after the constructor, because a second
 * call throws.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class CerStudentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were already cleared.
   */
  private CerStudentInfoActivity target;

  /**
   * Each of these seven views holds a click listener that captures the activity; they are kept
   * only so unbind can remove those listeners.
   */
  private View viewEdSchool;

  private View viewTvYear;

  private View viewEdAddress;

  private View viewTvPost;

  private View viewSelectSchool;

  private View viewLlXueli;

  private View viewLlYear;

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is absent from source, and
   * castView throws when the view has another class. A layout missing any of these ids therefore
   * fails here instead of leaving a null field. The quoted description is used only in those error
   * messages.
   */
  @UiThread
  public CerStudentInfoActivity_ViewBinding(final CerStudentInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.ed_school, "field 'edSchool' and method 'onViewClicked'");
    target.edSchool = Utils.castView(view, R.id.ed_school, "field 'edSchool'", EditText.class);
    viewEdSchool = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'edYear' and method 'onYearClicked'");
    target.edYear = Utils.castView(view, R.id.tv_year, "field 'edYear'", TextView.class);
    viewTvYear = view;
    // tv_year and the ll_year row both call onYearClicked with the clicked view, so the handler
    // gets whichever one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYearClicked(v);
      }
    });
    target.edDiscipline = Utils.findRequiredViewAsType(source, R.id.ed_discipline, "field 'edDiscipline'", EditText.class);
    target.edClass = Utils.findRequiredViewAsType(source, R.id.ed_class, "field 'edClass'", EditText.class);
    target.edClassno = Utils.findRequiredViewAsType(source, R.id.ed_classno, "field 'edClassno'", EditText.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_address, "field 'edAddress' and method 'addressClicked'");
    target.edAddress = Utils.castView(view, R.id.ed_address, "field 'edAddress'", TextView.class);
    viewEdAddress = view;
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postClicked();
      }
    });
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.llPopSelect = Utils.findRequiredViewAsType(source, R.id.ll_pop_select, "field 'llPopSelect'", LinearLayout.class);
    target.llAddressDetail = Utils.findRequiredViewAsType(source, R.id.ll_address_detail, "field 'llAddressDetail'", LinearLayout.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    // v_select_school and ed_school share onViewClicked; the view passed in is the only thing that
    // tells the two calls apart.
    view = Utils.findRequiredView(source, R.id.v_select_school, "field 'vSelectSchool' and method 'onViewClicked'");
    target.vSelectSchool = view;
    viewSelectSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDiscipline = Utils.findRequiredViewAsType(source, R.id.ll_discipline, "field 'llDiscipline'", LinearLayout.class);
    // ll_xueli and ll_year are bound only for clicks and set no activity field, so viewLlXueli and
    // viewLlYear are the only references unbind has to reach them.
    view = Utils.findRequiredView(source, R.id.ll_xueli, "method 'xueliClicked'");
    viewLlXueli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xueliClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_year, "method 'onYearClicked'");
    viewLlYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYearClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before anything else, so a repeat call hits the
    // null check and throws instead of clearing twice.
    CerStudentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference on the activity, including the views that have no listener.
    target.titlebar = null;
    target.edSchool = null;
    target.edYear = null;
    target.edDiscipline = null;
    target.edClass = null;
    target.edClassno = null;
    target.tvAddressTitle = null;
    target.edAddress = null;
    target.edPlace = null;
    target.edEmail = null;
    target.edQq = null;
    target.edWeibo = null;
    target.tvPost = null;
    target.ivMap = null;
    target.llPopSelect = null;
    target.llAddressDetail = null;
    target.tvXueli = null;
    target.vSelectSchool = null;
    target.llDiscipline = null;

    // Removing the listeners stops the views from holding the captured activity. The constructor
    // set all of these fields, so none is null on the first call.
    viewEdSchool.setOnClickListener(null);
    viewEdSchool = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewEdAddress.setOnClickListener(null);
    viewEdAddress = null;
    viewTvPost.setOnClickListener(null);
    viewTvPost = null;
    viewSelectSchool.setOnClickListener(null);
    viewSelectSchool = null;
    viewLlXueli.setOnClickListener(null);
    viewLlXueli = null;
    viewLlYear.setOnClickListener(null);
    viewLlYear = null;
  }
}
