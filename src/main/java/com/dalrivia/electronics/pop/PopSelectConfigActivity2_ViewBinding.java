/*
 * Binds the views of PopSelectConfigActivity2 for ButterKnife. The constructor looks up each view
 * by id in source, casts it, and stores it in the matching target field. Six clickable views get a
 * debouncing listener that forwards to target.onViewClicked, and those views are also kept in
 * local fields. unbind can then null the target's fields and detach the listeners exactly once.
 */
package com.dalrivia.electronics.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class PopSelectConfigActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private PopSelectConfigActivity2 target;

  /**
   * This and the following view fields exist only so unbind can remove the click listeners it set.
   */
  private View ivCloseView;

  private View tvGetNowView;

  private View ivBackView;

  private View tvAssessNowView;

  private View tvNoAssessView;

  private View whyView;

  /**
   * Must run on the UI thread; source is the root view that every id is searched under.
   */
  @UiThread
  public PopSelectConfigActivity2_ViewBinding(final PopSelectConfigActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // or the view has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    // Clickable views are found and cast in two steps because the untyped view is also kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // A debouncing listener ignores repeated taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view goes to the same handler, which must tell them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_now, "field 'tvGetNow' and method 'onViewClicked'");
    target.tvGetNow = Utils.castView(view, R.id.tv_get_now, "field 'tvGetNow'", TextView.class);
    tvGetNowView = view;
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
    // Views with no click handling are simply looked up and assigned.
    target.zengzhi_rel = Utils.findRequiredViewAsType(source, R.id.zengzhi_rel, "field 'zengzhi_rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_assess_now, "field 'tvAssessNow' and method 'onViewClicked'");
    target.tvAssessNow = Utils.castView(view, R.id.tv_assess_now, "field 'tvAssessNow'", LinearLayout.class);
    tvAssessNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_assess, "field 'tvNoAssess' and method 'onViewClicked'");
    target.tvNoAssess = Utils.castView(view, R.id.tv_no_assess, "field 'tvNoAssess'", TextView.class);
    tvNoAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netscollviwe = Utils.findRequiredViewAsType(source, R.id.netscollviwe, "field 'netscollviwe'", NestedScrollView.class);
    target.llPinggu = Utils.findRequiredViewAsType(source, R.id.ll_pinggu, "field 'llPinggu'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.zengzhi = Utils.findRequiredViewAsType(source, R.id.zengzhi, "field 'zengzhi'", TextView.class);
    target.markup_text = Utils.findRequiredViewAsType(source, R.id.markup_text, "field 'markup_text'", TextView.class);
    // why is the sixth view wired to onViewClicked, alongside the five other clickable ones.
    view = Utils.findRequiredView(source, R.id.why, "field 'why' and method 'onViewClicked'");
    target.why = Utils.castView(view, R.id.why, "field 'why'", ImageView.class);
    whyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    PopSelectConfigActivity2 target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the bound views.
    target.recyclerview = null;
    target.recyclerview1 = null;
    target.ivClose = null;
    target.tvMoney = null;
    target.tvAll = null;
    target.tvBuy = null;
    target.tvGetNow = null;
    target.ivBack = null;
    target.zengzhi_rel = null;
    target.tvAssessNow = null;
    target.tvNoAssess = null;
    target.netscollviwe = null;
    target.llPinggu = null;
    target.llContent = null;
    target.zengzhi = null;
    target.markup_text = null;
    target.why = null;

    // The listeners reference target, so detaching them keeps the views from holding on to it
    // after unbinding.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvGetNowView.setOnClickListener(null);
    tvGetNowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAssessNowView.setOnClickListener(null);
    tvAssessNowView = null;
    tvNoAssessView.setOnClickListener(null);
    tvNoAssessView = null;
    whyView.setOnClickListener(null);
    whyView = null;
  }
}
