/*
 * Wires an order-detail fragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the type its field needs, stores it straight into the fragment's fields
 * and hooks two debounced click handlers. It keeps the fragment and the two clickable views so
 * that unbind can later null every field and detach those listeners. The constructor must run
 * after the layout exists, and unbind must follow it exactly once.
 */
package com.dalrivia.electronics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

/**
 * Binds OrderInfoFragment's views and clicks from its layout; unbind clears them and may run once.
 */
public class OrderInfoFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. The constructor sets it and unbind clears it first, so a null here marks
     * the binding as already undone.
     */
    private OrderInfoFragment target;

    /**
     * The clickable views are kept apart from the fragment's fields so that unbind can still reach
     * them, and remove their listeners, after those fields are nulled.
     */
    private View llContractView;
    private View llSecondView;

    /**
     * Writes directly into the fragment's fields, so those fields must be non-private and of a
     * type the casts below accept. Every id is searched for under source.
     */
    @UiThread
    public OrderInfoFragment_ViewBinding(final OrderInfoFragment target, View source) {
        // Stored before any lookup. If a lookup throws, the constructor never returns this object,
        // so unbind can't be reached for it.
        this.target = target;

        // Reused for the two views that need both a field and a click listener.
        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is
        // missing from the layout, and the AsType variant also throws when the view found is not
        // of the given class. Any layout change must therefore keep every id below present with a
        // matching type, or the binding fails before the later fields are set.
        target.llGuarantee = Utils.findRequiredViewAsType(source, R.id.ll_guarantee, "field 'llGuarantee'", LinearLayout.class);
        target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        target.tvGfzdj = Utils.findRequiredViewAsType(source, R.id.tv_gfzdj, "field 'tvGfzdj'", TextView.class);
        target.tvLenTime = Utils.findRequiredViewAsType(source, R.id.tv_len_time, "field 'tvLenTime'", TextView.class);
        // Plain findRequiredView returns the view as View without a cast, so this field can only
        // be declared as View or a supertype of it.
        target.vZhankai = Utils.findRequiredView(source, R.id.v_zhankai, "field 'vZhankai'");
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvGetChannel = Utils.findRequiredViewAsType(source, R.id.tv_get_channel, "field 'tvGetChannel'", TextView.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
        // Cast to ImageView, unlike its TextView neighbours, so the layout element with this id
        // must be an ImageView or a subclass of it.
        target.tvExpressEdit = Utils.findRequiredViewAsType(source, R.id.tv_express_edit, "field 'tvExpressEdit'", ImageView.class);
        target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        // The field and id names differ here (summoney against sum_money). The description string
        // carries the field name, so an error message points to the Java field, not the layout id.
        target.summoney = Utils.findRequiredViewAsType(source, R.id.sum_money, "field 'summoney'", TextView.class);
        target.xinyonjianmian = Utils.findRequiredViewAsType(source, R.id.xinyonjianmian, "field 'xinyonjianmian'", TextView.class);
        target.baozhiservice = Utils.findRequiredViewAsType(source, R.id.baozhiservice, "field 'baozhiservice'", RelativeLayout.class);
        target.dongjieyajin = Utils.findRequiredViewAsType(source, R.id.dongjieyajin, "field 'dongjieyajin'", TextView.class);
        target.baoxin = Utils.findRequiredViewAsType(source, R.id.baoxin, "field 'baoxin'", TextView.class);
        target.isservice = Utils.findRequiredViewAsType(source, R.id.is_service, "field 'isservice'", TextView.class);
        target.textconfirm2price = Utils.findRequiredViewAsType(source, R.id.text_confirm2_price, "field 'textconfirm2price'", TextView.class);
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llPaySelect = Utils.findRequiredViewAsType(source, R.id.ll_pay_select, "field 'llPaySelect'", LinearLayout.class);
        target.vGuaranteeLogo = Utils.findRequiredView(source, R.id.v_guarantee_logo, "field 'vGuaranteeLogo'");
        target.tvGuarantee = Utils.findRequiredViewAsType(source, R.id.tv_guarantee, "field 'tvGuarantee'", TextView.class);
        target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
        target.tvReduceedTips = Utils.findRequiredViewAsType(source, R.id.tv_reduceed_tips, "field 'tvReduceedTips'", TextView.class);
        target.tvReduceed = Utils.findRequiredViewAsType(source, R.id.tv_reduceed, "field 'tvReduceed'", TextView.class);
        // Kept as a plain View, so the layout may use any element type for this id.
        target.ll_reduce = Utils.findRequiredView(source, R.id.ll_reduce, "field 'll_reduce'");
        // Cast only to ViewGroup, so the layout may use any container class for this id without
        // breaking the binding.
        target.rlDeposit = Utils.findRequiredViewAsType(source, R.id.rl_deposit, "field 'rlDeposit'", ViewGroup.class);
        target.ret_money = Utils.findRequiredViewAsType(source, R.id.ret_money, "field 'ret_money'", TextView.class);
        target.line_zfbpre = Utils.findRequiredViewAsType(source, R.id.line_zfbpre, "field 'line_zfbpre'", LinearLayout.class);
        target.llTotalCost = Utils.findRequiredViewAsType(source, R.id.ll_total_cost, "field 'llTotalCost'", LinearLayout.class);
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
        target.tvAllMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_all_money2, "field 'tvAllMoney2'", TextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        target.tvAllMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_all_money_tips, "field 'tvAllMoneyTips'", TextView.class);
        target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
        target.tvFenqi = Utils.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
        target.tvFenqiTips = Utils.findRequiredViewAsType(source, R.id.tv_fenqi_tips, "field 'tvFenqiTips'", TextView.class);
        // The field llSecondContet is bound from the id ll_second_content. Renaming either side
        // means editing this line and its match in unbind.
        target.llSecondContet = Utils.findRequiredViewAsType(source, R.id.ll_second_content, "field 'llSecondContet'", LinearLayout.class);
        target.vLogo = Utils.findRequiredView(source, R.id.v_logo, "field 'vLogo'");
        // The view found is kept in a local because it serves three uses: the cast into the
        // fragment field, the saved reference for unbind, and the listener.
        view = Utils.findRequiredView(source, R.id.ll_contract, "field 'llContract' and method 'onContract'");
        // castView throws with the field description if the element is not a LinearLayout, before
        // any listener is attached.
        target.llContract = Utils.castView(view, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
        // Saved so that unbind can remove the listener even after target.llContract is nulled.
        llContractView = view;
        // ButterKnife's debouncing listener passes one click through and drops further clicks
        // until its reset has been posted to the main thread, so a quick double tap calls
        // onContract once. The view argument is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This uses the final constructor parameter, not the field, so the click would
                // still reach the fragment after unbind nulls this.target. Unbind prevents such
                // calls by removing the listener instead.
                target.onContract();
            }
        });
        target.subsidy_lineat = Utils.findRequiredViewAsType(source, R.id.subsidy_lineat, "field 'subsidy_lineat'", LinearLayout.class);
        target.znegzhi_lin = Utils.findRequiredViewAsType(source, R.id.znegzhi_lin, "field 'znegzhi_lin'", LinearLayout.class);
        target.zujinrelative = Utils.findRequiredViewAsType(source, R.id.zujin_relative, "field 'zujinrelative'", RelativeLayout.class);
        target.zengzhi_text = Utils.findRequiredViewAsType(source, R.id.zengzhi_text, "field 'zengzhi_text'", TextView.class);
        target.stosubsidy_money = Utils.findRequiredViewAsType(source, R.id.stosubsidy_money, "field 'stosubsidy_money'", TextView.class);
        target.storediscount_money1 = Utils.findRequiredViewAsType(source, R.id.storediscount_money1, "field 'storediscount_money1'", TextView.class);
        // tv_repay_frist and ll_repay_frist are separate ids: this one binds a TextView, and
        // llRepayFrist below binds the container as a ViewGroup.
        target.tv_repay_frist = Utils.findRequiredViewAsType(source, R.id.tv_repay_frist, "field 'tv_repay_frist'", TextView.class);
        target.zongyajin = Utils.findRequiredViewAsType(source, R.id.zongyajin, "field 'zongyajin'", TextView.class);
        // tv1, tv13, tv12 and tv11 are bound in this order, not in numeric order. The order only
        // decides which missing id is reported first.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        target.tvOrderon = Utils.findRequiredViewAsType(source, R.id.tv_orderon, "field 'tvOrderon'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.llCash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
        target.llReserve = Utils.findRequiredViewAsType(source, R.id.ll_reserve, "field 'llReserve'", ViewGroup.class);
        target.llCashDeposit = Utils.findRequiredViewAsType(source, R.id.ll_cash_deposit, "field 'llCashDeposit'", LinearLayout.class);
        target.llYijia = Utils.findRequiredViewAsType(source, R.id.ll_yijia, "field 'llYijia'", LinearLayout.class);
        target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
        target.llActivitySecond = Utils.findRequiredViewAsType(source, R.id.ll_activity_second, "field 'llActivitySecond'", LinearLayout.class);
        // Same pattern as the contract row: one lookup feeds the field, the saved view for unbind,
        // and a debounced click that calls onSecondBar.
        view = Utils.findRequiredView(source, R.id.ll_second, "field 'llSecond' and method 'onSecondBar'");
        target.llSecond = Utils.castView(view, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
        llSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSecondBar();
            }
        });
        target.llCostPrice = Utils.findRequiredViewAsType(source, R.id.ll_cost_price, "field 'llCostPrice'", LinearLayout.class);
        target.llDiscountSecond = Utils.findRequiredViewAsType(source, R.id.ll_discount_second, "field 'llDiscountSecond'", LinearLayout.class);
        target.llProfit = Utils.findRequiredViewAsType(source, R.id.ll_profit, "field 'llProfit'", ViewGroup.class);
        target.llProfitSecond = Utils.findRequiredViewAsType(source, R.id.ll_profit_second, "field 'llProfitSecond'", ViewGroup.class);
        target.tvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponInfo'", TextView.class);
        target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_discount_value, "field 'tvDiscountValue'", TextView.class);
        // The Second fields pair with the discount, profit and activity views above. Each pair
        // uses distinct ids, so the layout must contain both copies.
        target.tvDiscountValueSecond = Utils.findRequiredViewAsType(source, R.id.tv_discount_value_second, "field 'tvDiscountValueSecond'", TextView.class);
        target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
        target.tvProfitValue = Utils.findRequiredViewAsType(source, R.id.tv_profit_value, "field 'tvProfitValue'", TextView.class);
        target.tvProfitValueSecond = Utils.findRequiredViewAsType(source, R.id.tv_profit_value_second, "field 'tvProfitValueSecond'", TextView.class);
        target.tvYijia = Utils.findRequiredViewAsType(source, R.id.tv_yijia, "field 'tvYijia'", TextView.class);
        target.tvCashValue = Utils.findRequiredViewAsType(source, R.id.tv_cash_value, "field 'tvCashValue'", TextView.class);
        target.tvCashValueDeposit = Utils.findRequiredViewAsType(source, R.id.tv_cash_value_deposit, "field 'tvCashValueDeposit'", TextView.class);
        // The field and id names differ: tvReserveValue is bound from tv_cash_reserve, so
        // searching for the field name will not find the layout id.
        target.tvReserveValue = Utils.findRequiredViewAsType(source, R.id.tv_cash_reserve, "field 'tvReserveValue'", TextView.class);
        target.tvActInfo = Utils.findRequiredViewAsType(source, R.id.tv_act_info, "field 'tvActInfo'", TextView.class);
        target.tvActValue = Utils.findRequiredViewAsType(source, R.id.tv_act_value, "field 'tvActValue'", TextView.class);
        target.tvActInfoSecond = Utils.findRequiredViewAsType(source, R.id.tv_act_info_second, "field 'tvActInfoSecond'", TextView.class);
        target.tvActValueSecond = Utils.findRequiredViewAsType(source, R.id.tv_act_value_second, "field 'tvActValueSecond'", TextView.class);
        target.tvPriceJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_price_jiesuan, "field 'tvPriceJiesuan'", TextView.class);
        target.tvPriceChushou = Utils.findRequiredViewAsType(source, R.id.tv_price_chushou, "field 'tvPriceChushou'", TextView.class);
        target.tvBuyCost = Utils.findRequiredViewAsType(source, R.id.tv_buy_cost, "field 'tvBuyCost'", TextView.class);
        target.tvBuyCost2 = Utils.findRequiredViewAsType(source, R.id.tv_buy_cost2, "field 'tvBuyCost2'", TextView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.tvFenqi2 = Utils.findRequiredViewAsType(source, R.id.tv_fenqi2, "field 'tvFenqi2'", TextView.class);
        target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.tv_shouqi, "field 'tvShouqi'", TextView.class);
        // Like llReserve, llProfit, llProfitSecond and llBaoxian, this is bound only as a
        // ViewGroup, so code reading the field gets only ViewGroup methods without a further cast.
        target.llRepayFrist = Utils.findRequiredViewAsType(source, R.id.ll_repay_frist, "field 'llRepayFrist'", ViewGroup.class);
        target.baoxianrel = Utils.findRequiredViewAsType(source, R.id.baoxianrel, "field 'baoxianrel'", RelativeLayout.class);
        target.llBaoxian = Utils.findRequiredViewAsType(source, R.id.ll_baoxian, "field 'llBaoxian'", ViewGroup.class);
        target.tvBaoxianInfo = Utils.findRequiredViewAsType(source, R.id.tv_baoxian_info, "field 'tvBaoxianInfo'", TextView.class);
        target.tvBaoxianValue = Utils.findRequiredViewAsType(source, R.id.tv_baoxian_value, "field 'tvBaoxianValue'", TextView.class);
        target.tvBaoxianValueOff = Utils.findRequiredViewAsType(source, R.id.tv_baoxian_value_off, "field 'tvBaoxianValueOff'", TextView.class);
        target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
        target.markup_text = Utils.findRequiredViewAsType(source, R.id.markup_text, "field 'markup_text'", TextView.class);
        target.markup_rel = Utils.findRequiredViewAsType(source, R.id.markup_rel, "field 'markup_rel'", RelativeLayout.class);
        // The last lookup. By the time it runs, every earlier field and both listeners are set, so
        // a failure here leaves the fragment partly bound.
        target.mark_up_text = Utils.findRequiredViewAsType(source, R.id.mark_up_text, "field 'mark_up_text'", TextView.class);
    }

    /**
     * CallSuper makes any overriding subclass call this version, which holds the only cleanup of
     * fields and listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be cleared at once while the fragment is still
        // reachable for the resets below.
        OrderInfoFragment target = this.target;
        // After a first call, this.target is null, so a second call throws here before touching
        // any field or listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here so the fragment keeps no view
        // references. A field added to the constructor must be added here too, or its view will
        // outlive the binding.
        target.llGuarantee = null;
        target.ivOrderCover = null;
        target.tvOrderTitle = null;
        target.tvOrderDetail = null;
        target.tvGfzdj = null;
        target.tvLenTime = null;
        target.vZhankai = null;
        target.tvOrderStatus = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvGetChannel = null;
        target.vLine = null;
        target.tvExpress = null;
        target.tvExpressEdit = null;
        target.llExpress = null;
        target.rlAddress = null;
        target.summoney = null;
        target.xinyonjianmian = null;
        target.baozhiservice = null;
        target.dongjieyajin = null;
        target.baoxin = null;
        target.isservice = null;
        target.textconfirm2price = null;
        target.tvPhonenum = null;
        target.tvName = null;
        target.tvAddress = null;
        target.llPaySelect = null;
        target.vGuaranteeLogo = null;
        target.tvGuarantee = null;
        target.tvPaytype = null;
        target.tvReduceedTips = null;
        target.tvReduceed = null;
        target.ll_reduce = null;
        target.rlDeposit = null;
        target.ret_money = null;
        target.line_zfbpre = null;
        target.llTotalCost = null;
        target.tvAllMoney = null;
        target.tvAllMoney2 = null;
        target.tvTotalCost = null;
        target.tvAllMoneyTips = null;
        target.tvReduce = null;
        target.tvFenqi = null;
        target.tvFenqiTips = null;
        target.llSecondContet = null;
        target.vLogo = null;
        target.llContract = null;
        target.subsidy_lineat = null;
        target.znegzhi_lin = null;
        target.zujinrelative = null;
        target.zengzhi_text = null;
        target.stosubsidy_money = null;
        target.storediscount_money1 = null;
        target.tv_repay_frist = null;
        target.zongyajin = null;
        target.tv1 = null;
        target.tv13 = null;
        target.tv12 = null;
        target.tv11 = null;
        target.tvOrderon = null;
        target.tvCreateTime = null;
        target.llDiscount = null;
        target.llCoupon = null;
        target.llCash = null;
        target.llReserve = null;
        target.llCashDeposit = null;
        target.llYijia = null;
        target.llActivity = null;
        target.llActivitySecond = null;
        target.llSecond = null;
        target.llCostPrice = null;
        target.llDiscountSecond = null;
        target.llProfit = null;
        target.llProfitSecond = null;
        target.tvCouponInfo = null;
        target.tvDiscountValue = null;
        target.tvDiscountValueSecond = null;
        target.tvCouponValue = null;
        target.tvProfitValue = null;
        target.tvProfitValueSecond = null;
        target.tvYijia = null;
        target.tvCashValue = null;
        target.tvCashValueDeposit = null;
        target.tvReserveValue = null;
        target.tvActInfo = null;
        target.tvActValue = null;
        target.tvActInfoSecond = null;
        target.tvActValueSecond = null;
        target.tvPriceJiesuan = null;
        target.tvPriceChushou = null;
        target.tvBuyCost = null;
        target.tvBuyCost2 = null;
        target.tvDeposit = null;
        target.tvFenqi2 = null;
        target.tvShouqi = null;
        target.llRepayFrist = null;
        target.baoxianrel = null;
        target.llBaoxian = null;
        target.tvBaoxianInfo = null;
        target.tvBaoxianValue = null;
        target.tvBaoxianValueOff = null;
        target.tv_call = null;
        target.markup_text = null;
        target.markup_rel = null;
        target.mark_up_text = null;

        // The listeners are detached through the saved views, because target.llContract and
        // target.llSecond are already null. This also stops the anonymous click handlers from
        // calling the fragment after unbind.
        llContractView.setOnClickListener(null);
        // Nulling the saved views drops this binding's last references to the layout.
        llContractView = null;
        llSecondView.setOnClickListener(null);
        llSecondView = null;
    }
}
