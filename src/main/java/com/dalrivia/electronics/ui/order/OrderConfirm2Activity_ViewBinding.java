/*
 * Binds the views of an order confirmation screen to fields of an OrderConfirm2Activity and sends
 * clicks on thirteen of those views to that activity's single onViewClicked method. The
 * constructor looks up each view by resource id inside the given source view. Where a field needs
 * a type, it casts the view, then stores it on the target. Each view that gets a click listener is
 * also kept in this class's own fields. unbind uses those kept references to detach every
 * listener, then sets every bound field on the activity back to null. The constructor must
 * complete before unbind is called, and unbind succeeds only once per instance.
 */
package com.dalrivia.electronics.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Implements ButterKnife's Unbinder so whoever created the binding can release it through unbind.
 * Each instance serves exactly one target activity and one source view tree.
 */
public class OrderConfirm2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind runs; unbind uses its null value to recognise a
     * second call and reject it.
     */
    private OrderConfirm2Activity target;

    /**
     * These thirteen fields hold every view that received a click listener in the constructor.
     * Three of those views (ll_guarantee, ll_get_channel, ll_pay_select) have no field on the
     * target, so this class is the only place unbind can reach them to clear their listeners.
     */
    private View flAddInfoClickView;
    private View ivEditClickView;
    private View flAgentInfoClickView;
    private View tvPassClickView;
    private View llFundBannerBoxClickView;
    private View llCouponClickView;
    private View lldetailbarClickView;
    private View tvCashValueSetClickView;
    private View tvXieyiClickView;
    private View tvGetClickView;
    private View llGuaranteeClickView;
    private View llGetChannelClickView;
    private View llPaySelectClickView;

    /**
     * Must run on the main thread because it reads views and sets listeners. The target parameter
     * is final so the anonymous listeners below can capture it. Every id is searched for inside
     * source.
     */
    @UiThread
    public OrderConfirm2Activity_ViewBinding(final OrderConfirm2Activity target, View source) {
        // Stored before any lookup, so if a later lookup throws, the activity already holds the
        // views bound before the failing line.
        this.target = target;

        // A single holder reused for each view that needs both a field and a listener. Each value
        // is copied to its matching ClickView field before the next findRequiredView call
        // overwrites it.
        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field from the
        // description string, when the id is missing from source or the view is of another type. A
        // layout change that drops or retypes a view therefore fails here rather than leaving a
        // null field. Earlier lines in this constructor will already have set their fields by
        // then.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvGetChannel = Utils.findRequiredViewAsType(source, R.id.tv_get_channel, "field 'tvGetChannel'", TextView.class);
        // A view that is both a field and a click source is looked up once as a plain View. It is
        // then cast with castView, so the field and the listener share the same reference. The
        // description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.fl_add_info, "field 'flAddInfo' and method 'onViewClicked'");
        target.flAddInfo = Utils.castView(view, R.id.fl_add_info, "field 'flAddInfo'", ViewGroup.class);
        // Without this copy, unbind would have no reference through which to remove this view's
        // listener once view is reassigned below.
        flAddInfoClickView = view;
        // DebouncingOnClickListener ignores a click on any debounced view until a posted re-enable
        // runs on the main thread, so rapid taps on one or several of these views reach
        // onViewClicked once. The listener captures the constructor's target parameter, not
        // this.target, so it keeps calling the activity until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All thirteen listeners forward to this same method and pass the clicked view, so
                // the activity has to tell the sources apart from that view, for example by its
                // id.
                target.onViewClicked(clicked);
            }
        });
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        target.llAddInfo = Utils.findRequiredViewAsType(source, R.id.ll_add_info, "field 'llAddInfo'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // Same field-plus-listener pattern as fl_add_info, except that the cast here requires an
        // ImageView; a different widget type at iv_edit makes castView throw.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        ivEditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvAddinfo = Utils.findRequiredViewAsType(source, R.id.tv_addinfo, "field 'tvAddinfo'", TextView.class);
        target.ivAddinfo = Utils.findRequiredViewAsType(source, R.id.iv_addinfo, "field 'ivAddinfo'", ImageView.class);
        // The cast requires a FrameLayout specifically, unlike fl_add_info, which accepts any
        // ViewGroup, so this container's type in the layout cannot change freely.
        view = Utils.findRequiredView(source, R.id.fl_agent_info, "field 'flAgentInfo' and method 'onViewClicked'");
        target.flAgentInfo = Utils.castView(view, R.id.fl_agent_info, "field 'flAgentInfo'", FrameLayout.class);
        flAgentInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Plain field bindings like these run in the order written here. A missing id stops
        // binding at its own line, so every field after it stays unset.
        target.llAddAgent = Utils.findRequiredViewAsType(source, R.id.ll_add_agent, "field 'llAddAgent'", LinearLayout.class);
        target.subsidy_lineat = Utils.findRequiredViewAsType(source, R.id.subsidy_lineat, "field 'subsidy_lineat'", LinearLayout.class);
        target.baozhiservice = Utils.findRequiredViewAsType(source, R.id.baozhiservice, "field 'baozhiservice'", LinearLayout.class);
        target.brokenlinear = Utils.findRequiredViewAsType(source, R.id.broken_linear, "field 'brokenlinear'", LinearLayout.class);
        target.llAgentInfo = Utils.findRequiredViewAsType(source, R.id.ll_agent_info, "field 'llAgentInfo'", LinearLayout.class);
        target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
        target.tvAgentPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_agent_phonenum, "field 'tvAgentPhonenum'", TextView.class);
        target.tvAgentRate = Utils.findRequiredViewAsType(source, R.id.tv_agent_rate, "field 'tvAgentRate'", TextView.class);
        target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        target.tvGfzdj = Utils.findRequiredViewAsType(source, R.id.tv_gfzdj, "field 'tvGfzdj'", TextView.class);
        // Bound with findRequiredView and no type, so any View subclass at this id is accepted and
        // no cast check is made; the same holds for vZhankai and lldetailbarline.
        target.vGuaranteeLogo = Utils.findRequiredView(source, R.id.v_guarantee_logo, "field 'vGuaranteeLogo'");
        target.tvGuarantee = Utils.findRequiredViewAsType(source, R.id.tv_guarantee, "field 'tvGuarantee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
        target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
        tvPassClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fund_banner_box, "field 'llFundBannerBox' and method 'onViewClicked'");
        // Cast to ViewGroup rather than a concrete layout class, so the layout may use any
        // container type for this id and binding still succeeds.
        target.llFundBannerBox = Utils.castView(view, R.id.ll_fund_banner_box, "field 'llFundBannerBox'", ViewGroup.class);
        llFundBannerBoxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llFundBannerImage = Utils.findRequiredViewAsType(source, R.id.ll_fund_banner_image, "field 'llFundBannerImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", ViewGroup.class);
        llCouponClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", ViewGroup.class);
        target.tvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponInfo'", TextView.class);
        target.tvActInfo = Utils.findRequiredViewAsType(source, R.id.tv_act_info, "field 'tvActInfo'", TextView.class);
        target.textbaoxianmoney = Utils.findRequiredViewAsType(source, R.id.text_baoxianmoney, "field 'textbaoxianmoney'", TextView.class);
        target.textbaozhimoney = Utils.findRequiredViewAsType(source, R.id.text_baozhimoney, "field 'textbaozhimoney'", TextView.class);
        target.llRepayFrist = Utils.findRequiredViewAsType(source, R.id.ll_repay_frist, "field 'llRepayFrist'", ViewGroup.class);
        target.tvfenqilinear = Utils.findRequiredViewAsType(source, R.id.tv_fenqi_linear, "field 'tvfenqilinear'", ViewGroup.class);
        target.linearconfirm2 = Utils.findRequiredViewAsType(source, R.id.linear_confirm2, "field 'linearconfirm2'", ViewGroup.class);
        target.oneyeaymoneylineat = Utils.findRequiredViewAsType(source, R.id.oneyeay_moneylineat, "field 'oneyeaymoneylineat'", ViewGroup.class);
        target.returnmoneylinear = Utils.findRequiredViewAsType(source, R.id.return_moneylinear, "field 'returnmoneylinear'", ViewGroup.class);
        // The id is tv_frist_tpis while the field is tvFristTips; renaming either side must keep
        // this pairing, or the lookup fails with this field's name in the message.
        target.tvFristTips = Utils.findRequiredViewAsType(source, R.id.tv_frist_tpis, "field 'tvFristTips'", TextView.class);
        target.oneyeaymoney = Utils.findRequiredViewAsType(source, R.id.oneyeay_money, "field 'oneyeaymoney'", TextView.class);
        target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
        target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.tv_shouqi, "field 'tvShouqi'", TextView.class);
        target.tv_fenqi1 = Utils.findRequiredViewAsType(source, R.id.tv_fenqi1, "field 'tv_fenqi1'", TextView.class);
        target.storediscount_money1 = Utils.findRequiredViewAsType(source, R.id.storediscount_money1, "field 'storediscount_money1'", TextView.class);
        target.tvFenqiTips = Utils.findRequiredViewAsType(source, R.id.tv_fenqi_tpis, "field 'tvFenqiTips'", TextView.class);
        target.tvFenqi = Utils.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
        target.ll_online = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
        // The id ll_detail_content feeds the field llDetailContet; the two spellings differ, so a
        // search by one name will not find the other.
        target.llDetailContet = Utils.findRequiredViewAsType(source, R.id.ll_detail_content, "field 'llDetailContet'", LinearLayout.class);
        target.tv_store_money = Utils.findRequiredViewAsType(source, R.id.tv_store_money, "field 'tv_store_money'", TextView.class);
        target.tv_online_money = Utils.findRequiredViewAsType(source, R.id.tv_online_money, "field 'tv_online_money'", TextView.class);
        // This detail bar is both a field and a click source; its clicks reach onViewClicked like
        // the others, and the view itself is kept in lldetailbarClickView for unbinding.
        view = Utils.findRequiredView(source, R.id.ll_detail_bar, "field 'lldetailbar' and method 'onViewClicked'");
        target.lldetailbar = Utils.castView(view, R.id.ll_detail_bar, "field 'lldetailbar'", LinearLayout.class);
        lldetailbarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vZhankai = Utils.findRequiredView(source, R.id.v_zhankai, "field 'vZhankai'");
        target.tvFenqiOneInfo = Utils.findRequiredViewAsType(source, R.id.tv_fenqi_one_info, "field 'tvFenqiOneInfo'", TextView.class);
        target.tvFenqi_one = Utils.findRequiredViewAsType(source, R.id.tv_fenqi_one, "field 'tvFenqi_one'", TextView.class);
        target.llCostSecond = Utils.findRequiredViewAsType(source, R.id.ll_cost_second, "field 'llCostSecond'", LinearLayout.class);
        target.tvFenqiSecondInfo = Utils.findRequiredViewAsType(source, R.id.tv_fenqi_second_info, "field 'tvFenqiSecondInfo'", TextView.class);
        target.tvFenqi_second = Utils.findRequiredViewAsType(source, R.id.tv_fenqi_second, "field 'tvFenqi_second'", TextView.class);
        target.llBuyout1 = Utils.findRequiredViewAsType(source, R.id.ll_buyout1, "field 'llBuyout1'", LinearLayout.class);
        target.lldiscount_second = Utils.findRequiredViewAsType(source, R.id.ll_discount_second, "field 'lldiscount_second'", LinearLayout.class);
        target.storediscountlineat = Utils.findRequiredViewAsType(source, R.id.store_discountlineat, "field 'storediscountlineat'", LinearLayout.class);
        target.tvLabelBuyout1 = Utils.findRequiredViewAsType(source, R.id.tv_label_buyout1, "field 'tvLabelBuyout1'", TextView.class);
        target.tvValueBuyout1 = Utils.findRequiredViewAsType(source, R.id.tv_value_buyout1, "field 'tvValueBuyout1'", TextView.class);
        target.llReserve = Utils.findRequiredViewAsType(source, R.id.ll_reserve, "field 'llReserve'", ViewGroup.class);
        target.tvReserveInfo = Utils.findRequiredViewAsType(source, R.id.tv_reserve_info, "field 'tvReserveInfo'", TextView.class);
        // tvReserveValue is filled from tv_cash_reserve, not from an id named after reserve value,
        // while the nearby cash fields use tv_cash_value and tv_cash_info.
        target.tvReserveValue = Utils.findRequiredViewAsType(source, R.id.tv_cash_reserve, "field 'tvReserveValue'", TextView.class);
        target.llProfit = Utils.findRequiredViewAsType(source, R.id.ll_profit, "field 'llProfit'", ViewGroup.class);
        target.tvProfitValue = Utils.findRequiredViewAsType(source, R.id.tv_profit_value, "field 'tvProfitValue'", TextView.class);
        target.llCash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'llCash'", ViewGroup.class);
        target.tvCashValue = Utils.findRequiredViewAsType(source, R.id.tv_cash_value, "field 'tvCashValue'", TextView.class);
        target.tvCashInfo = Utils.findRequiredViewAsType(source, R.id.tv_cash_info, "field 'tvCashInfo'", TextView.class);
        target.llCoupon2 = Utils.findRequiredViewAsType(source, R.id.ll_coupon2, "field 'llCoupon2'", ViewGroup.class);
        // The id tv_coupon2_info feeds the field tv_coupon_2info; the digit sits in a different
        // place in each name.
        target.tv_coupon_2info = Utils.findRequiredViewAsType(source, R.id.tv_coupon2_info, "field 'tv_coupon_2info'", TextView.class);
        target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
        target.llActivity2 = Utils.findRequiredViewAsType(source, R.id.ll_activity2, "field 'llActivity2'", ViewGroup.class);
        target.tvAct2Info = Utils.findRequiredViewAsType(source, R.id.tv_act2_info, "field 'tvAct2Info'", TextView.class);
        target.tvActValue = Utils.findRequiredViewAsType(source, R.id.tv_act_value, "field 'tvActValue'", TextView.class);
        target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_discount_value, "field 'tvDiscountValue'", TextView.class);
        target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", ViewGroup.class);
        target.tvBaoxianInfo = Utils.findRequiredViewAsType(source, R.id.tv_baoxian_info, "field 'tvBaoxianInfo'", TextView.class);
        target.tvBaoxianValue = Utils.findRequiredViewAsType(source, R.id.tv_baoxian_value, "field 'tvBaoxianValue'", TextView.class);
        target.tvBaoxianValueOff = Utils.findRequiredViewAsType(source, R.id.tv_baoxian_value_off, "field 'tvBaoxianValueOff'", TextView.class);
        target.llBaoxian = Utils.findRequiredViewAsType(source, R.id.ll_baoxian, "field 'llBaoxian'", ViewGroup.class);
        // Untyped like vGuaranteeLogo, so the layout element at ll_detail_bar_line may be any
        // View.
        target.lldetailbarline = Utils.findRequiredView(source, R.id.ll_detail_bar_line, "field 'lldetailbarline'");
        target.tvYijia = Utils.findRequiredViewAsType(source, R.id.tv_yijia, "field 'tvYijia'", TextView.class);
        target.tvoneyeaymoney = Utils.findRequiredViewAsType(source, R.id.tv_oneyeay_money, "field 'tvoneyeaymoney'", TextView.class);
        target.tvrerurnmoney = Utils.findRequiredViewAsType(source, R.id.tv_rerurn_money, "field 'tvrerurnmoney'", TextView.class);
        target.llYijia = Utils.findRequiredViewAsType(source, R.id.ll_yijia, "field 'llYijia'", ViewGroup.class);
        target.lin_discount = Utils.findRequiredViewAsType(source, R.id.lin_discount, "field 'lin_discount'", ViewGroup.class);
        target.llTotalCost = Utils.findRequiredViewAsType(source, R.id.ll_total_cost, "field 'llTotalCost'", LinearLayout.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        target.storediscountmoney = Utils.findRequiredViewAsType(source, R.id.storediscount_money, "field 'storediscountmoney'", TextView.class);
        target.tvTotalCostInfo = Utils.findRequiredViewAsType(source, R.id.tv_total_cost_info, "field 'tvTotalCostInfo'", TextView.class);
        // Field-plus-listener binding; castView requires a TextView at tv_cash_value_set, and the
        // uncast view goes into tvCashValueSetClickView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cash_value_set, "field 'tvCashValueSet' and method 'onViewClicked'");
        target.tvCashValueSet = Utils.castView(view, R.id.tv_cash_value_set, "field 'tvCashValueSet'", TextView.class);
        tvCashValueSetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.confirm2price2 = Utils.findRequiredViewAsType(source, R.id.confirm2_price2, "field 'confirm2price2'", TextView.class);
        target.confirm2price = Utils.findRequiredViewAsType(source, R.id.confirm2_price, "field 'confirm2price'", TextView.class);
        target.stosubsidy_money = Utils.findRequiredViewAsType(source, R.id.stosubsidy_money, "field 'stosubsidy_money'", TextView.class);
        target.youhuipricetext = Utils.findRequiredViewAsType(source, R.id.youhuiprice_text, "field 'youhuipricetext'", TextView.class);
        target.textconfirm2price = Utils.findRequiredViewAsType(source, R.id.text_confirm2_price, "field 'textconfirm2price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
        target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
        tvXieyiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The last of the ten views that are both target fields and click sources; the three after
        // the CheckBoxes are click sources only.
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
        tvGetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ret_money = Utils.findRequiredViewAsType(source, R.id.ret_money, "field 'ret_money'", TextView.class);
        target.markup_text = Utils.findRequiredViewAsType(source, R.id.markup_text, "field 'markup_text'", TextView.class);
        target.tv_fenqi2 = Utils.findRequiredViewAsType(source, R.id.tv_fenqi2, "field 'tv_fenqi2'", TextView.class);
        // The four CheckBoxes bound from here on get no listener in this class, and unbind only
        // nulls their fields, so any check-change handling is set up elsewhere.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.cbBaoxian = Utils.findRequiredViewAsType(source, R.id.cb_baoxian, "field 'cbBaoxian'", CheckBox.class);
        target.line_zfbpre = Utils.findRequiredViewAsType(source, R.id.line_zfbpre, "field 'line_zfbpre'", LinearLayout.class);
        target.tvbaozhichecbox = Utils.findRequiredViewAsType(source, R.id.tv_baozhi_checbox, "field 'tvbaozhichecbox'", CheckBox.class);
        target.tvbaoxianchecbox = Utils.findRequiredViewAsType(source, R.id.tv_baoxian_checbox, "field 'tvbaoxianchecbox'", CheckBox.class);
        // This view has no field on the target, which is why the description string names only the
        // method. The view is held only in llGuaranteeClickView so that unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_guarantee, "method 'onViewClicked'");
        llGuaranteeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Listener-only binding like ll_guarantee; if ll_get_channel is missing from source,
        // binding fails here after every field above has been set.
        view = Utils.findRequiredView(source, R.id.ll_get_channel, "method 'onViewClicked'");
        llGetChannelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Final binding step; once it returns, every ClickView field is non-null, which the
        // listener removal in unbind relies on.
        view = Utils.findRequiredView(source, R.id.ll_pay_select, "method 'onViewClicked'");
        llPaySelectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null just below.
        OrderConfirm2Activity target = this.target;
        // Rejects a second call: after the first unbind this.target is null, so calling again
        // throws instead of clearing already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping this reference means the binding object no longer keeps the activity reachable.
        this.target = null;

        // Every field the constructor set on the target is nulled, including the ten views that
        // also carry listeners, so the activity no longer holds the view tree; code that reads
        // these fields after unbind sees null.
        target.titlebar = null;
        target.tvGetChannel = null;
        target.flAddInfo = null;
        target.rlAddress = null;
        target.llAddInfo = null;
        target.tvName = null;
        target.tvPhonenum = null;
        target.tvAddress = null;
        target.ivEdit = null;
        target.tvAddinfo = null;
        target.ivAddinfo = null;
        target.flAgentInfo = null;
        target.llAddAgent = null;
        target.subsidy_lineat = null;
        target.baozhiservice = null;
        target.brokenlinear = null;
        target.llAgentInfo = null;
        target.tvAgentName = null;
        target.tvAgentPhonenum = null;
        target.tvAgentRate = null;
        target.ivOrderCover = null;
        target.tvOrderTitle = null;
        target.tvOrderDetail = null;
        target.tvGfzdj = null;
        target.vGuaranteeLogo = null;
        target.tvGuarantee = null;
        target.tvPass = null;
        target.llFundBannerBox = null;
        target.llFundBannerImage = null;
        target.llCoupon = null;
        target.llActivity = null;
        target.tvCouponInfo = null;
        target.tvActInfo = null;
        target.textbaoxianmoney = null;
        target.textbaozhimoney = null;
        target.llRepayFrist = null;
        target.tvfenqilinear = null;
        target.linearconfirm2 = null;
        target.oneyeaymoneylineat = null;
        target.returnmoneylinear = null;
        target.tvFristTips = null;
        target.oneyeaymoney = null;
        target.tv10 = null;
        target.tvShouqi = null;
        target.tv_fenqi1 = null;
        target.storediscount_money1 = null;
        target.tvFenqiTips = null;
        target.tvFenqi = null;
        target.llDetail = null;
        target.ll_store = null;
        target.ll_online = null;
        target.llDetailContet = null;
        target.tv_store_money = null;
        target.tv_online_money = null;
        target.lldetailbar = null;
        target.vZhankai = null;
        target.tvFenqiOneInfo = null;
        target.tvFenqi_one = null;
        target.llCostSecond = null;
        target.tvFenqiSecondInfo = null;
        target.tvFenqi_second = null;
        target.llBuyout1 = null;
        target.lldiscount_second = null;
        target.storediscountlineat = null;
        target.tvLabelBuyout1 = null;
        target.tvValueBuyout1 = null;
        target.llReserve = null;
        target.tvReserveInfo = null;
        target.tvReserveValue = null;
        target.llProfit = null;
        target.tvProfitValue = null;
        target.llCash = null;
        target.tvCashValue = null;
        target.tvCashInfo = null;
        target.llCoupon2 = null;
        target.tv_coupon_2info = null;
        target.tvCouponValue = null;
        target.llActivity2 = null;
        target.tvAct2Info = null;
        target.tvActValue = null;
        target.tvDiscountValue = null;
        target.llDiscount = null;
        target.tvBaoxianInfo = null;
        target.tvBaoxianValue = null;
        target.tvBaoxianValueOff = null;
        target.llBaoxian = null;
        target.lldetailbarline = null;
        target.tvYijia = null;
        target.tvoneyeaymoney = null;
        target.tvrerurnmoney = null;
        target.llYijia = null;
        target.lin_discount = null;
        target.llTotalCost = null;
        target.tvTotalCost = null;
        target.storediscountmoney = null;
        target.tvTotalCostInfo = null;
        target.tvCashValueSet = null;
        target.confirm2price2 = null;
        target.confirm2price = null;
        target.stosubsidy_money = null;
        target.youhuipricetext = null;
        target.textconfirm2price = null;
        target.tvXieyi = null;
        target.tvGet = null;
        target.ret_money = null;
        target.markup_text = null;
        target.tv_fenqi2 = null;
        target.checkbox = null;
        target.cbBaoxian = null;
        target.line_zfbpre = null;
        target.tvbaozhichecbox = null;
        target.tvbaoxianchecbox = null;

        // Listeners are removed because each one captured the activity; if they stayed, the views
        // would keep the activity reachable and a late click could call onViewClicked after
        // unbind. These fields cannot be null here, because a constructor that failed produced no
        // instance.
        flAddInfoClickView.setOnClickListener(null);
        flAddInfoClickView = null;
        ivEditClickView.setOnClickListener(null);
        ivEditClickView = null;
        flAgentInfoClickView.setOnClickListener(null);
        flAgentInfoClickView = null;
        tvPassClickView.setOnClickListener(null);
        tvPassClickView = null;
        llFundBannerBoxClickView.setOnClickListener(null);
        llFundBannerBoxClickView = null;
        llCouponClickView.setOnClickListener(null);
        llCouponClickView = null;
        lldetailbarClickView.setOnClickListener(null);
        lldetailbarClickView = null;
        tvCashValueSetClickView.setOnClickListener(null);
        tvCashValueSetClickView = null;
        tvXieyiClickView.setOnClickListener(null);
        tvXieyiClickView = null;
        tvGetClickView.setOnClickListener(null);
        tvGetClickView = null;
        // The three listener-only views are released the same way; this class holds their only
        // references, so skipping these lines would leave listeners that nothing else could
        // remove.
        llGuaranteeClickView.setOnClickListener(null);
        llGuaranteeClickView = null;
        llGetChannelClickView.setOnClickListener(null);
        llGetChannelClickView = null;
        // Last step; after it this instance holds no views and no target, and a further unbind
        // throws at the null check.
        llPaySelectClickView.setOnClickListener(null);
        llPaySelectClickView = null;
    }
}
