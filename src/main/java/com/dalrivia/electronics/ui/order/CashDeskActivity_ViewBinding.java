/*
 * Connects a CashDeskActivity to its inflated layout. The constructor looks up every required view
 * in the source hierarchy, assigns it to the activity's fields, and attaches debounced click
 * listeners; unbind reverses all of it. The four clickable views are also kept in this binding's
 * own fields, so unbind can still reach them to detach listeners after the activity fields are
 * cleared. Construction runs on the UI thread once the layout exists, and unbind may be called
 * only once per binding.
 */
package com.dalrivia.electronics.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class CashDeskActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private CashDeskActivity target;

  /**
   * Click-wired views are held apart from the activity fields so their listeners can be removed in
   * unbind. Each is non-null from construction until unbind.
   */
  private View viewFlBankCardInfo;

  private View viewLlWechatPay;

  private View viewLlAlipay;

  private View viewTvNext;

  @UiThread
  public CashDeskActivity_ViewBinding(final CashDeskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, naming the field through the
    // description string. The AsType variants also fail when the view is not of the given class.
    // ivGuarantee is assigned as a plain View with no class check.
    target.ivGuarantee = Utils.findRequiredView(source, R.id.iv_guarantee, "field 'ivGuarantee'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvGuarantee = Utils.findRequiredViewAsType(source, R.id.tv_guarantee, "field 'tvGuarantee'", TextView.class);
    target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    target.tvLabelDeposit = Utils.findRequiredViewAsType(source, R.id.tv_label_deposit, "field 'tvLabelDeposit'", TextView.class);
    target.tvValueDeposit = Utils.findRequiredViewAsType(source, R.id.tv_value_deposit, "field 'tvValueDeposit'", TextView.class);
    // Ids and field names differ here (ll_huabei_cost goes to llAllCost, and so on), so searching
    // by field name will not find the layout id.
    target.llAllCost = Utils.findRequiredViewAsType(source, R.id.ll_huabei_cost, "field 'llAllCost'", LinearLayout.class);
    target.tvAllInfo = Utils.findRequiredViewAsType(source, R.id.tv_huabei_info, "field 'tvAllInfo'", TextView.class);
    target.tvAllCost = Utils.findRequiredViewAsType(source, R.id.tv_huabei_cost, "field 'tvAllCost'", TextView.class);
    target.llReduceMax = Utils.findRequiredViewAsType(source, R.id.ll_reduce_max, "field 'llReduceMax'", LinearLayout.class);
    target.tvReduceMax = Utils.findRequiredViewAsType(source, R.id.tv_reduce_max, "field 'tvReduceMax'", TextView.class);
    target.llDdDeposit = Utils.findRequiredViewAsType(source, R.id.ll_dd_deposit, "field 'llDdDeposit'", LinearLayout.class);
    target.tvDdDeposit = Utils.findRequiredViewAsType(source, R.id.tv_dd_deposit, "field 'tvDdDeposit'", TextView.class);
    target.llCostFrist = Utils.findRequiredViewAsType(source, R.id.ll_cost_frist, "field 'llCostFrist'", LinearLayout.class);
    target.tvLabelCostFrist = Utils.findRequiredViewAsType(source, R.id.tv_label_cost_frist, "field 'tvLabelCostFrist'", TextView.class);
    target.tvCostFrist = Utils.findRequiredViewAsType(source, R.id.tv_cost_frist, "field 'tvCostFrist'", TextView.class);
    target.llDd1 = Utils.findRequiredViewAsType(source, R.id.ll_dd1, "field 'llDd1'", LinearLayout.class);
    // Clickable views are first found as plain Views, so the same reference can be cast into the
    // activity field and also kept in viewFlBankCardInfo for listener removal.
    view = Utils.findRequiredView(source, R.id.fl_bank_card_info, "field 'flBankCardInfo' and method 'onViewClicked'");
    target.flBankCardInfo = Utils.castView(view, R.id.fl_bank_card_info, "field 'flBankCardInfo'", FrameLayout.class);
    viewFlBankCardInfo = view;
    // The debouncing listener drops rapid repeat taps. The handler must switch on v's id, because
    // three views share onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    target.llDd2 = Utils.findRequiredViewAsType(source, R.id.ll_dd2, "field 'llDd2'", LinearLayout.class);
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay' and method 'onViewClicked'");
    target.llWechatPay = Utils.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    viewLlWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the three payment rows, the next button calls pay() rather than onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'pay'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDeskActivity target = this.target;
    // Guarding on the field makes a second unbind throw instead of silently clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the guard trips on a later call even if a step
    // below throws.
    this.target = null;

    target.ivGuarantee = null;
    target.titlebar = null;
    target.tvGuarantee = null;
    target.llDeposit = null;
    target.tvLabelDeposit = null;
    target.tvValueDeposit = null;
    target.llAllCost = null;
    target.tvAllInfo = null;
    target.tvAllCost = null;
    target.llReduceMax = null;
    target.tvReduceMax = null;
    target.llDdDeposit = null;
    target.tvDdDeposit = null;
    target.llCostFrist = null;
    target.tvLabelCostFrist = null;
    target.tvCostFrist = null;
    target.llDd1 = null;
    target.flBankCardInfo = null;
    target.tvBankName = null;
    target.tvBankNo = null;
    target.llDd2 = null;
    target.ivWechatPay = null;
    target.ivAlipay = null;
    target.llWechatPay = null;
    target.llAlipay = null;
    target.tvNext = null;

    // Each anonymous listener captures target. Detaching them stops the views from keeping the
    // activity reachable after unbind.
    viewFlBankCardInfo.setOnClickListener(null);
    viewFlBankCardInfo = null;
    viewLlWechatPay.setOnClickListener(null);
    viewLlWechatPay = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
