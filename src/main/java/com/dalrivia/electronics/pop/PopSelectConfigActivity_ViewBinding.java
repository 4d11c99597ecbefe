/*
 * Attaches the views of PopSelectConfigActivity's layout to its fields and sends clicks on five of
 * them to its onViewClicked method, following Butter Knife's Unbinder contract. The constructor
 * does every lookup right away against the given source view, so each listed id must exist in the
 * inflated layout with a compatible type. The five clickable views are also kept in this object's
 * own fields, because unbind needs them to detach listeners after it has already nulled the
 * activity's fields. Each instance can be unbound once.
 */
package com.dalrivia.electronics.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class PopSelectConfigActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private PopSelectConfigActivity target;

  /**
   * Kept apart from target.ivClose so its listener can still be removed after the activity field
   * is nulled; the other four view fields below serve the same purpose.
   */
  private View viewIvClose;

  private View viewTvGetNow;

  private View viewIvBack;

  private View viewTvAssessNow;

  private View viewTvNoAssess;

  @UiThread
  public PopSelectConfigActivity_ViewBinding(final PopSelectConfigActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes Butter Knife throw an IllegalStateException naming the quoted field, so a
    // layout mismatch fails at bind time rather than as a later NullPointerException.
    target.recyZhuqi = Utils.findRequiredViewAsType(source, R.id.recy_zhuqi, "field 'recyZhuqi'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Lookup and cast are separate here because the same view both fills a field and receives a
    // click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener drops clicks that arrive while it is disabled after a previous
    // click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_now, "field 'tvGetNow' and method 'onViewClicked'");
    target.tvGetNow = Utils.castView(view, R.id.tv_get_now, "field 'tvGetNow'", TextView.class);
    viewTvGetNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assess_now, "field 'tvAssessNow' and method 'onViewClicked'");
    // tvAssessNow is cast to LinearLayout despite its prefix, so the view under tv_assess_now must
    // be a LinearLayout or binding throws.
    target.tvAssessNow = Utils.castView(view, R.id.tv_assess_now, "field 'tvAssessNow'", LinearLayout.class);
    viewTvAssessNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_assess, "field 'tvNoAssess' and method 'onViewClicked'");
    target.tvNoAssess = Utils.castView(view, R.id.tv_no_assess, "field 'tvNoAssess'", TextView.class);
    viewTvNoAssess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPinggu = Utils.findRequiredViewAsType(source, R.id.ll_pinggu, "field 'llPinggu'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the method null this.target before clearing fields, so a second call
    // hits the check and throws instead of touching the activity again.
    PopSelectConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyZhuqi = null;
    target.recyclerview = null;
    target.ivClose = null;
    target.tvMoney = null;
    target.tvAll = null;
    target.tvBuy = null;
    target.tvGetNow = null;
    target.ivBack = null;
    target.tvAssessNow = null;
    target.tvNoAssess = null;
    target.llPinggu = null;
    target.llContent = null;

    // Removing the listeners drops the anonymous classes that capture target, so the detached
    // views no longer keep the activity reachable.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvGetNow.setOnClickListener(null);
    viewTvGetNow = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAssessNow.setOnClickListener(null);
    viewTvAssessNow = null;
    viewTvNoAssess.setOnClickListener(null);
    viewTvNoAssess = null;
  }
}
