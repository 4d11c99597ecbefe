/*
 * Order confirmation screen where the user picks a pickup channel, a payment (guarantee) mode, a
 * coupon, an address, shop or scanned salesman/agent QR code and an optional cash top-up, and then
 * submits the order. Every change that can affect the price ends in refreshCost, which posts the
 * current selections to /order/cost_calc2 and passes the reply to showPriceData. showPriceData
 * redraws the cost panels and refreshes static certification flags on CreditCertNameActivity and
 * CreditCertInfoActivity. submitOrder checks those flags and the selections, then posts them with
 * the last successful price reply to /order/submit2. Sub-screens return through onActivityResult
 * with request codes 1 (QR scan), 2 (address), 3 (shop), 4 (coupon) and 5 (payment mode).
 */
package com.dalrivia.electronics.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.ActivityBean;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.AgentDiscount;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.CouponBean;
import com.dalrivia.electronics.bean.Discount;
import com.dalrivia.electronics.bean.InsuranceBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.ZddHttpCallback2;
import com.dalrivia.electronics.http.model.AddressListNetM;
import com.dalrivia.electronics.http.model.OrderNetM;
import com.dalrivia.electronics.http.model.PriceNetM;
import com.dalrivia.electronics.http.model.data.PriceData;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.QrcodeManage;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopCommon2;
import com.dalrivia.electronics.pop.PopInput;
import com.dalrivia.electronics.pop.PopSelectPayModeActivity;
import com.dalrivia.electronics.ui.AddShopActivity;
import com.dalrivia.electronics.ui.ContractActivity;
import com.dalrivia.electronics.ui.SelectCouponActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;
import com.dalrivia.electronics.ui.usercenter.CreditCertActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertInfoActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertNameActivity;
import com.dalrivia.electronics.util.ParamConfig;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.lib.qrcode.CaptureActivity;

/**
 * Built on BaseActivity's hooks getContentView, initArguments, initView and initData; the view
 * fields below are bound by ButterKnife from the layout that getContentView returns.
 */
public class OrderConfirm2Activity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_get_channel)
    TextView tvGetChannel;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ll_coupon2)
    ViewGroup llCoupon2;
    @BindView(R.id.tv_coupon2_info)
    TextView tv_coupon_2info;
    @BindView(R.id.tv_coupon_info)
    TextView tvCouponInfo;
    @BindView(R.id.tv_coupon_value)
    TextView tvCouponValue;
    @BindView(R.id.tv_profit_value)
    TextView tvProfitValue;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_frist_tpis)
    TextView tvFristTips;
    @BindView(R.id.tv_guarantee)
    TextView tvGuarantee;
    @BindView(R.id.v_guarantee_logo)
    View vGuaranteeLogo;
    @BindView(R.id.tv_gfzdj)
    TextView tvGfzdj;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.v_zhankai)
    View vZhankai;
    @BindView(R.id.tv_fenqi_one)
    TextView tvFenqi_one;
    @BindView(R.id.tv_fenqi_second)
    TextView tvFenqi_second;
    @BindView(R.id.ll_cost_second)
    LinearLayout llCostSecond;
    @BindView(R.id.tv_shouqi)
    TextView tvShouqi;
    @BindView(R.id.tv_fenqi)
    TextView tvFenqi;
    @BindView(R.id.tv_fenqi_tpis)
    TextView tvFenqiTips;
    @BindView(R.id.ll_repay_frist)
    ViewGroup llRepayFrist;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.linear_confirm2)
    ViewGroup linearconfirm2;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.confirm2_price)
    TextView confirm2price;
    @BindView(R.id.tv_yijia)
    TextView tvYijia;
    @BindView(R.id.ll_yijia)
    ViewGroup llYijia;
    @BindView(R.id.ll_reserve)
    ViewGroup llReserve;
    @BindView(R.id.tv_cash_reserve)
    TextView tvReserveValue;
    @BindView(R.id.ll_discount)
    ViewGroup llDiscount;
    @BindView(R.id.tv_discount_value)
    TextView tvDiscountValue;
    @BindView(R.id.ll_profit)
    ViewGroup llProfit;
    @BindView(R.id.ll_coupon)
    ViewGroup llCoupon;
    @BindView(R.id.ll_cash)
    ViewGroup llCash;
    @BindView(R.id.tv_cash_value)
    TextView tvCashValue;
    @BindView(R.id.tv_cash_info)
    TextView tvCashInfo;
    @BindView(R.id.tv_total_cost_info)
    TextView tvTotalCostInfo;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.ll_detail_content)
    LinearLayout llDetailContet;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.ll_add_info)
    LinearLayout llAddInfo;
    @BindView(R.id.iv_addinfo)
    ImageView ivAddinfo;
    @BindView(R.id.tv_addinfo)
    TextView tvAddinfo;
    @BindView(R.id.tv_cash_value_set)
    TextView tvCashValueSet;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_agent_name)
    TextView tvAgentName;
    @BindView(R.id.tv_agent_phonenum)
    TextView tvAgentPhonenum;
    @BindView(R.id.tv_agent_rate)
    TextView tvAgentRate;
    @BindView(R.id.ll_add_agent)
    LinearLayout llAddAgent;
    @BindView(R.id.ll_agent_info)
    LinearLayout llAgentInfo;
    @BindView(R.id.fl_agent_info)
    FrameLayout flAgentInfo;
    @BindView(R.id.fl_add_info)
    ViewGroup flAddInfo;

    @BindView(R.id.tv_act_info)
    TextView tvActInfo;
    @BindView(R.id.tv_act_value)
    TextView tvActValue;
    @BindView(R.id.tv_act2_info)
    TextView tvAct2Info;

    @BindView(R.id.tv_baoxian_info)
    TextView tvBaoxianInfo;
    @BindView(R.id.tv_baoxian_value)
    TextView tvBaoxianValue;
    @BindView(R.id.tv_baoxian_value_off)
    TextView tvBaoxianValueOff;
    @BindView(R.id.ll_activity)
    ViewGroup llActivity;
    @BindView(R.id.ll_activity2)
    ViewGroup llActivity2;
    @BindView(R.id.cb_baoxian)
    CheckBox cbBaoxian;
    @BindView(R.id.ll_baoxian)
    ViewGroup llBaoxian;
    @BindView(R.id.lin_discount)
    ViewGroup lin_discount;//线下优惠券
    @BindView(R.id.tv_fenqi_one_info)
    TextView tvFenqiOneInfo;
    @BindView(R.id.tv_fenqi_second_info)
    TextView tvFenqiSecondInfo;

    @BindView(R.id.baozhiservice)
    LinearLayout baozhiservice;
    @BindView(R.id.broken_linear)
    LinearLayout brokenlinear;
    @BindView(R.id.confirm2_price2)
    TextView confirm2price2;
    @BindView(R.id.line_zfbpre)
    LinearLayout line_zfbpre;
    @BindView(R.id.ll_buyout1)
    LinearLayout llBuyout1;
    @BindView(R.id.ll_fund_banner_box)
    ViewGroup llFundBannerBox;
    @BindView(R.id.ll_fund_banner_image)
    ImageView llFundBannerImage;
    @BindView(R.id.ll_total_cost)
    LinearLayout llTotalCost;
    @BindView(R.id.ll_online)
    LinearLayout ll_online;
    @BindView(R.id.ll_store)
    LinearLayout ll_store;
    @BindView(R.id.ll_detail_bar)
    LinearLayout lldetailbar;
    @BindView(R.id.ll_detail_bar_line)
    View lldetailbarline;
    @BindView(R.id.ll_discount_second)
    LinearLayout lldiscount_second;
    @BindView(R.id.markup_text)
    TextView markup_text;
    @BindView(R.id.oneyeay_money)
    TextView oneyeaymoney;
    @BindView(R.id.oneyeay_moneylineat)
    ViewGroup oneyeaymoneylineat;
    @BindView(R.id.ret_money)
    TextView ret_money;
    @BindView(R.id.return_moneylinear)
    ViewGroup returnmoneylinear;
    @BindView(R.id.storediscount_money1)
    TextView storediscount_money1;
    @BindView(R.id.store_discountlineat)
    LinearLayout storediscountlineat;
    @BindView(R.id.storediscount_money)
    TextView storediscountmoney;
    @BindView(R.id.stosubsidy_money)
    TextView stosubsidy_money;
    @BindView(R.id.subsidy_lineat)
    LinearLayout subsidy_lineat;
    @BindView(R.id.text_baoxianmoney)
    TextView textbaoxianmoney;
    @BindView(R.id.text_baozhimoney)
    TextView textbaozhimoney;
    @BindView(R.id.text_confirm2_price)
    TextView textconfirm2price;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv_label_buyout1)
    TextView tvLabelBuyout1;
    @BindView(R.id.tv_reserve_info)
    TextView tvReserveInfo;
    @BindView(R.id.tv_value_buyout1)
    TextView tvValueBuyout1;
    @BindView(R.id.tv_fenqi1)
    TextView tv_fenqi1;
    @BindView(R.id.tv_fenqi2)
    TextView tv_fenqi2;
    @BindView(R.id.tv_online_money)
    TextView tv_online_money;
    @BindView(R.id.tv_store_money)
    TextView tv_store_money;
    @BindView(R.id.tv_baoxian_checbox)
    CheckBox tvbaoxianchecbox;
    @BindView(R.id.tv_baozhi_checbox)
    CheckBox tvbaozhichecbox;
    @BindView(R.id.tv_fenqi_linear)
    ViewGroup tvfenqilinear;
    @BindView(R.id.tv_oneyeay_money)
    TextView tvoneyeaymoney;
    @BindView(R.id.tv_rerurn_money)
    TextView tvrerurnmoney;
    @BindView(R.id.youhuiprice_text)
    TextView youhuipricetext;

    /**
     * repayment is kept equal to guarantee by setGuarantee. A guarantee of 0 means no mode is
     * chosen: submitOrder rejects it and refreshCost sends it as 1.
     */
    int repayment;
    //担保方式
    int guarantee;
    //优惠券id
    String couponId;
    //优惠活动
    String activityMark;
    String channelComeFrom;
    //保险信息
    private String insureId;
    /**
     * Sum of all regular installments (period_cost times periods) and the total deposit, both in
     * cents. showPriceData captures them only when the reply carries no cash top-up, and
     * inputCashValue derives the top-up limit from them.
     */
    int totalPeriodCost;
    int totalDeposit;

    /**
     * Pickup channel key taken from ParamConfig, 0 until one is chosen. Key 1 relies on
     * addressBean/addressId, 2 on shopBean/shopId and 3 on the scanned salesmanQrcode/salesmanId,
     * matching the checks in submitOrder.
     */
    int pickType;
    /**
     * discountId and salesmanId come from a biztype 1 QR code in applyQrcode; shopId comes from
     * the shop picker result (request 3).
     */
    String shopId, discountId;
    String salesmanId;
    String addressId;
    /**
     * Parsed from the insureId extra in initArguments and sent unchanged with both the cost and
     * the submit requests.
     */
    private int insuranceProId;
    /**
     * agentId and agentDiscountRatio are set from a biztype 10 QR code on channel 1. They become
     * null when the code is cleared or when the channel switches to 3.
     */
    String agentId;
    Integer agentDiscountRatio;//代理商折扣

    int cashType;//现金补款类型：1苹果,2安卓
    /**
     * Stored in cents. Both requests send cash_type and cash_value only while cashType > 0, so
     * resetting cashType alone withdraws the top-up even if this value keeps its old amount.
     */
    int cashValue;//现金补款金额
    private AddressBean addressBean;
    /**
     * Currently chosen coupon; updateCouponView mirrors its id into couponId, which is what the
     * requests actually send.
     */
    private CouponBean coupon;
    private CommodityBean commodity;
    /**
     * QR record read from preferences in initData. When its biztype is 10, selectChannel applies
     * it as the agent code on switching to channel 1.
     */
    private QrcodeBean channelQrcode;
    /**
     * Last scanned code that was accepted; applyQrcode sets it back to null when the code does not
     * fit the current channel.
     */
    private QrcodeBean salesmanQrcode;
    private ShopBean shopBean;
    /**
     * priceData is whatever showPriceData last drew, which is an empty PriceData after a failed
     * calculation. priceResult below changes only on a successful reply and supplies the amounts
     * submitOrder posts.
     */
    private PriceData priceData;

    /**
     * Copied from total_cost in showPriceData. submitOrder sends it and, when it formats as 0.00,
     * skips the cashier screen.
     */
    private int totalOnline;

    private final int typeOne = 1, typeTwo = 2, typeThree = 3, typeFour = 4, typeFive = 5;
    /**
     * Set to 1 or 0 by the insurance checkbox listener; it is sent as insurance_buy only while
     * insuranceChecked is true.
     */
    Integer insuranceBuyValue = 1;
    /**
     * Dialog labels; selectChannel maps the chosen label back to a pickType key, so the dialog
     * index refers to a position in this array.
     */
    private String[] channelNames = ParamConfig.getPickTypeNames();
    private PriceData priceResult;
    private String[] guaranteeTips;
    private boolean insuranceChecked = false;
    /**
     * Filled from fund_url when mode 6 is drawn, and opened by the fund banner click.
     */
    String fundUrl;


    @Override
    protected Object getContentView() {
        return R.layout.activity_order_confirm2;
    }

    /**
     * Reads the insurance product id extra, which defaults to "0" and must be a decimal integer
     * string for parseInt, and the commodity. It then reads the channel and activity marks from
     * preferences. The activity mark is removed from preferences right after reading, so it
     * applies to one opening of this screen only. Empty values become null so those request
     * parameters carry null rather than an empty string.
     */
    @Override
    protected void initArguments(Bundle extras) {
        insureId = (String) getExtra("insureId", "0");
        insuranceProId = Integer.parseInt(insureId);
        commodity = (CommodityBean) getExtra("KEY_COMMODITY", new CommodityBean());
        channelComeFrom = (String) SPManager.get("SPKEY_CHANNEL_COME_FROM", "");
        activityMark = (String) SPManager.get("SPKEY_ACTIVITY_MARK", "");
        SPManager.remove2("SPKEY_ACTIVITY_MARK");
        if (TextUtils.isEmpty(channelComeFrom)) {
            channelComeFrom = null;
        }
        if (TextUtils.isEmpty(activityMark)) {
            activityMark = null;
        }


    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_qrdd));
        // pickType is still 0 at this point, so this call returns without touching the pickup
        // section.
        updateAddressView();
        initHook();
    }

    /**
     * Builds the starting state: guarantee 4 is applied before refreshCost so the first price
     * query uses it. The default address request runs separately and does not trigger a
     * recalculation.
     */
    @Override
    protected void initData() {
        // These two checkboxes only mirror the QR code settings applied in applyQrcode, so the
        // user cannot toggle them.
        tvbaozhichecbox.setClickable(false);
        tvbaoxianchecbox.setClickable(false);
        // An activity mark carried over from preferences preselects the first entry of
        // channelNames.
        if (!TextUtils.isEmpty(activityMark)) {
            selectChannel(0);
        }
        refreshInsuranceState();
        setGuarantee(4);
        refreshCost();
        loadDefaultAddress();

        // This is parsed after the selectChannel call above, so only channel selections made later
        // through the dialog can apply it as an agent code. Any parse exception is swallowed and
        // leaves the field as it was.
        try {
            channelQrcode = JSON.parseObject((String) SPManager.get("SPKEY_CHANNEL_COME_FROM_JSON", "null"), QrcodeBean.class);
        } catch (Exception e) {
        }

    }

    /**
     * Fills the product header from the selected configuration. The strike-through flag set here
     * stays on tvBaoxianValueOff, which showPriceData fills with the insurance price before a
     * gift.
     */
    private void initHook() {
        tvBaoxianValueOff.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOrderTitle.setText(commodity.getName());
        tvOrderDetail.setText("已选规格：" + commodity.getNowSelectCfg().getFormatInfoF());
        tvGfzdj.setText(formatString(R.string.text_gfzdj2, commodity.getNowSelectCfg().getMarketF()));
        ret_money.setText("归还退款：¥" + StringUtil.formatCentsString(commodity.getNowSelectCfg().getBuyout_cost()));
        ZddImageLoad.getInstance().displayImage(commodity.getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
    }

    /**
     * Validates in a fixed order and stops with a toast at the first failure: real-name
     * certification, basic info (checked only for guarantee 1), pickup channel, the data that
     * channel needs, the agreement checkbox and the guarantee. The certification flags are statics
     * that showPriceData set from the last price reply, so they reflect the server's state at that
     * time. Only when every check passes is the order posted.
     */
    private void submitOrder() {
        // Tells the info screen whether the online credit card path (guarantee 5) is in use,
        // before any redirect happens.
        CreditCertInfoActivity.onlineCreditCard = guarantee == 5;
        if (!CreditCertNameActivity.certified) {
            // For guarantees 2, 4, 6 and 7 the name screen is told not to continue on to the info
            // screen afterwards.
            if (guarantee == 2 || guarantee == 4 || guarantee == 6 || guarantee == 7) {
                CreditCertNameActivity.navigateToInfo = false;
            }
            ToastUtil.show("请先完成实名认证和基本信息");
            openActivity(CreditCertNameActivity.class);
            return;
        } else if (!CreditCertInfoActivity.infoCompleted && guarantee == 1) {
            ToastUtil.show("请先完善基本信息");
            openActivity(CreditCertInfoActivity.class);
            return;
        }

        if (pickType == 0) {
            ToastUtil.show("请选择取货方式");
            return;
        }
        if (pickType == 1 && addressBean == null) {
            ToastUtil.show("请完善地址信息");
            return;
        }
        if (pickType == 2 && shopBean == null) {
            ToastUtil.show("请选择店家信息");
            return;
        }
        // Channel 3 needs an accepted QR code; applyQrcode sets salesmanQrcode to null for
        // rejected codes, so a rejected scan also stops here.
        if (pickType == 3 && salesmanQrcode == null) {
            ToastUtil.show("请扫描店员二维码");
            return;
        }
        if (!checkbox.isChecked()) {
            ToastUtil.show("需要同意服务协议");
            return;
        }
        if (guarantee == 0) {
            ToastUtil.show("请选择担保方式");
            return;
        }

        // Amounts come from priceResult, the last successful cost reply, and are not recomputed
        // here. Pickup ids are sent only for the matching pickType; the other two go as null.
        ZddHttp.post("/order/submit2")
                .param("productid", commodity.getProductid())
                .param("priceid", commodity.getNowSelectCfg().getPriceid())
                .param("reserveid", commodity.getReserveid())
                .param("discount_storevalue", priceResult.getDiscount_storevalue())
                .param("hedge_price", priceResult.getHedge_price())
                .param("insurance_value", priceResult.getInsurance_value())
                .param("totle_online", totalOnline)
                .param("picktype", pickType)
                .param("addressid", pickType == 1 ? addressId : null)
                .param("shopid", pickType == 2 ? shopId : null)
                .param("salesmanid", pickType == 3 ? salesmanId : null)
                .param("repayment", repayment)
                .param("guarantee", guarantee)
                .param("couponid", couponId)
                .param("activityid", activityMark)
                .param("insurance_buy", insuranceChecked ? insuranceBuyValue : null)
                .param("discountid", discountId)
                //发送保险id
                .param("insuranceproid", insuranceProId)

                .param("total_cost", priceResult.getTotal_cost())
                .param("deposit", priceResult.getDeposit())
                .param("market", priceResult.getMarket())
                .param("insurancepro_cost", priceResult.getInsurancepro_cost())
                .param("subsidy_discount", priceResult.getSubsidy_discount())
                .param("discount_free_value", priceResult.getDiscount_free_value())
                //代理商下单提交字段
                .param("agentid", agentId)
                .param("agent_discount_ratio", agentDiscountRatio)
                //现金补款
                .param("cash_type", cashType > 0 ? cashType : null)//有附加类型才上传现金补款
                .param("cash_value", cashType > 0 ? cashValue : null)
                .model(OrderNetM.class)
                .execute(new ZddHttpCallback() {

                    @Override
                    public void onSuccess(ResponseParams params) {
                        // The activity mark is cleared from preferences again once an order
                        // succeeds.
                        SPManager.remove2("SPKEY_ACTIVITY_MARK");
                        OrderNetM netM = (OrderNetM) params.parserObject();
                        final OrderBean order = netM.getData();
                        ToastUtil.show("下单成功");
                        // A zero total, which formatCents renders as "0.00", goes straight to the
                        // success status screen; otherwise the cashier opens. For guarantee 3 the
                        // pre-authorization screen is opened as well, after either of them.
                        if (StringUtil.formatCents(totalOnline).equals("0.00"))
                            openActivity(PayStatusActivity.class, createBundle(OrderBean.KEY, order, "KEY_STATUS", 1, "KEY_MSG", "支付成功"));
                        else
                            openActivity(CashDeskActivity.class, createBundle(OrderBean.KEY, order));//去支付
                        if (guarantee == 3)
                            openActivity(PayAuthCydActivity.class, createBundle(OrderBean.KEY, order));//预授权
                    }

                    @Override
                    public void onError(HttpException e) {
                        // getErrinfo gives the server's error code. Four codes send the user to a
                        // certification screen, and any other error is shown as is. The first two
                        // codes also clear the matching static flag, so the next submitOrder stops
                        // locally until a price reply sets the flag again.
                        String code = getErrinfo();
                        CreditCertInfoActivity.onlineCreditCard = guarantee == 5;
                        if ("UNAUTHORIZED".equals(code)) {
                            CreditCertNameActivity.certified = false;
                            if (guarantee == 2 || guarantee == 4 || guarantee == 6) {
                                CreditCertNameActivity.navigateToInfo = false;
                            }
                            ToastUtil.show("请先完成实名认证和基本信息");
                            openActivity(CreditCertNameActivity.class);
                        } else if ("UNAUTHORIZED2".equals(code)) {
                            CreditCertInfoActivity.infoCompleted = false;
                            ToastUtil.show("请先完善基本信息");
                            openActivity(CreditCertInfoActivity.class);
                        } else if ("RISK_UNAUTHORIZED".equals(code)) {
                            ToastUtil.show("使用优享信用,请先完成信用评估");
                            openActivity(CreditCertActivity.class);
                        } else if ("THIRD_PATRY_OVERDUE".equals(code)) {
                            ToastUtil.show("优享信用过期,请重新评估");
                            openActivity(CreditCertActivity.class);
                        } else {
                            e.show();
                        }
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Routes every clickable control. The agent area and the channel 3 pickup area both start a QR
     * scan by requesting the camera permission with code 1; onSucceed turns that into
     * CaptureActivity with the same code.
     */
    @OnClick({R.id.tv_get, R.id.tv_pass, R.id.tv_xieyi, R.id.ll_pay_select,
            R.id.tv_cash_value_set, R.id.iv_edit,
            R.id.fl_agent_info, R.id.ll_coupon, R.id.ll_guarantee, R.id.fl_add_info, R.id.ll_fund_banner_box, R.id.ll_get_channel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_agent_info://扫码
                askPermissions(1, Manifest.permission.CAMERA);
                break;
            // iv_edit shares the fl_add_info handling, and what opens depends on pickType. Channel
            // 1 opens the address editor (request 2, with an empty AddressBean when none exists),
            // channel 2 the shop picker (request 3) and channel 3 a QR scan.
            case R.id.iv_edit:
            case R.id.fl_add_info: {
                int type = pickType;
                if (type == 1) {
                    openActivityForResult(AddressActivity.class, 2,
                            createBundle("KEY_ADDRESS", addressBean == null ? new AddressBean() : addressBean));
                }
                if (type == 2) {//添加店铺
                    openActivityForResult(AddShopActivity.class, 3);
                }
                if (type == 3) {//扫码
                    askPermissions(1, Manifest.permission.CAMERA);
                }
            }

            break;

            // Coupons are filtered by channel, so a pickType must be chosen first; the chosen
            // coupon returns with request code 4.
            case R.id.ll_coupon: {
                if (pickType == 0) {
                    ToastUtil.show("请先选择取货方式");
                    return;
                }
                openActivityForResult(SelectCouponActivity.class, 4,
                        createBundle("KEY_COMMODITY", commodity, "picktype", pickType));
            }
            break;
            case R.id.ll_guarantee://支付方式选择
            case R.id.ll_pay_select:
                openPayModeSelect();
                break;
            case R.id.tv_get://下单
                submitOrder();
                break;
            case R.id.tv_xieyi:

                // Without a scanned code the contract receives 0 for the store-value and insurance
                // types; otherwise it receives the code's own types.
                if (salesmanQrcode == null || salesmanQrcode.equals("")) {
                    ContractActivity.openContract(this, commodity, priceData, addressBean, guarantee, 0, 0, insuranceProId);
                } else {
                    ContractActivity.openContract(this, commodity, priceData, addressBean,
                            guarantee, salesmanQrcode.getStorevalue_type(), salesmanQrcode.getInsurance_type(), insuranceProId);
                }
                break;
            // Help dialog titled with the current tip text; guarantee 1 gets a different body text
            // from every other mode.
            case R.id.tv_pass:
                PopCommon2.newInstance(tvPass.getText().toString(),
                        formatString(guarantee == 1 ? R.string.text_zfb_tips : R.string.text_auth_info),
                        "",
                        "我知道了",
                        null
                ).show(getFragmentManager(), "");
                break;
            case R.id.tv_cash_value_set://现金补款
                inputCashValue();
                break;
            case R.id.ll_get_channel:
                showChannelDialog();
                break;
            // Only guarantee 6 reacts to this click. fundUrl falls back to a fixed page when it is
            // null, empty or does not start with http. Users who are not certified are sent to the
            // name screen instead, which is told not to continue to the info screen.
            case R.id.ll_fund_banner_box:
                if (guarantee == 6) {
                    if (CreditCertNameActivity.certified) {
                        if (fundUrl == null || fundUrl.isEmpty() || !fundUrl.startsWith("http")) {
                            fundUrl = "https://act.rental.example/fundlist/";
                        }
                        openActivity(ZddH5Activity.class, createBundle("url", fundUrl));
                    } else {
                        CreditCertNameActivity.navigateToInfo = false;
                        if (fundUrl == null || fundUrl.isEmpty() || !fundUrl.startsWith("http")) {
                            fundUrl = "https://act.rental.example/fundlist/";
                        }
                        ToastUtil.show("请先完成实名认证和基本信息");
                        openActivity(CreditCertNameActivity.class);
                    }
                }

                break;
        }
    }

    /**
     * After a choice, both the insurance state and the price are refreshed, so the price reflects
     * the new pickType and any ids selectChannel cleared.
     */
    private void showChannelDialog() {
        new AlertDialog.Builder(this).setItems(channelNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectChannel(which);
                refreshInsuranceState();
                refreshCost();
            }
        }).show();

    }

    /**
     * Applies a channel and the mode tied to it: channel 1 forces guarantee 4 and channel 3 forces
     * guarantee 7, while other channels keep the current mode. The pickup block and the coupon are
     * then rechecked against the new channel.
     */
    private void selectChannel(int index) {
        this.pickType = ParamConfig.getPickTypeKey(channelNames[index]);
        tvGetChannel.setText(channelNames[index]);
        if (pickType == 1) {
            setGuarantee(4);
            // Salesman state left from a channel 3 selection is dropped when switching to channel
            // 1. A stored channel QR code of biztype 10 is then applied as the agent code.
            if (discountId != null) {
                discountId = null;
                salesmanQrcode = null;
            }
            if (channelQrcode != null) {
                if (channelQrcode.getBiztype() == 10) {
                    salesmanQrcode = channelQrcode;
                    applyQrcode();
                }
            }
        }

        if (pickType == 3) {

            setGuarantee(7);


            // In the same way, agent state is dropped when switching to channel 3.
            if (agentId != null) {
                agentId = null;
                agentDiscountRatio = null;
                salesmanQrcode = null;
            }
        }
        updateAddressView();

        //切换取货方式后校验优惠券
        if (coupon != null) {
            // A coupon with picktype 0 fits any channel. One bound to another channel is cleared,
            // and couponId with it through updateCouponView; for example, a picktype 2 coupon is
            // dropped when switching to channel 1.
            if ((coupon.getPicktype() != 0 & coupon.getPicktype() != pickType)) {
                coupon = null;
                ToastUtil.show("优惠券不适用该收货方式,已取消");
                updateCouponView();
            }
        }
    }

    /**
     * Passes the last shown price data and the current selections; the chosen mode comes back as
     * the int extra "type" with request code 5.
     */
    private void openPayModeSelect() {
        openActivityForResult(PopSelectPayModeActivity.class, 5, createBundle(
                "price_data", priceData,
                "guarantee", guarantee,
                "picktype", pickType));
    }

    /**
     * Applies a payment mode. Values below 1 are ignored. The logo and tip arrays have ten entries
     * indexed by guarantee2 - 1, so accepted values run from 1 to 10; for example, 7 picks the
     * eighth logo. Any mode other than 2 drops the cash top-up. Callers refresh the price
     * themselves, except for mode 5, which first asks /credit/order_check and recalculates only on
     * success.
     */
    private void setGuarantee(int guarantee2) {
        if (guarantee2 < 1)
            return;


        // Only modes 1 and 2 have a help tip; every other mode shows empty text.
        guaranteeTips = new String[]{"担保流程?", "什么是预授权?", "", "", "", "", "", "", "", ""};
        repayment = guarantee2;
        guarantee = guarantee2;

        vGuaranteeLogo.setBackgroundResource(new int[]{R.mipmap.logo, R.mipmap.ico_yinlian, R.mipmap.ico_myhb, R.mipmap.ico_myhb,
                R.mipmap.logo, R.mipmap.logo, R.mipmap.offline, R.mipmap.credit_img, R.mipmap.zfb, R.mipmap.wx
        }[guarantee2 - 1]);
        tvGuarantee.setText(ParamConfig.guaranteeTypes.get(guarantee2));

        tvPass.setText(guaranteeTips[guarantee2 - 1]);
        if (guarantee2 != 2) {
            cashType = 0;
            cashValue = 0;
        }
        if (guarantee2 == 5) {
            ZddHttp.get("/credit/order_check")
                    .executeJson(new ZddHttpCallback2<JSONObject>() {

                        @Override
                        public void onSuccess(JSONObject t) {
                            refreshCost();
                        }

                        @Override
                        public void onError(HttpException e) {
                            String code = getErrinfo();
                            // These two codes route the user to credit assessment, the same
                            // handling submitOrder uses for them.
                            if ("RISK_UNAUTHORIZED".equals(code)) {
                                ToastUtil.show("使用优享信用,请先完成信用评估");
                                openActivity(CreditCertActivity.class);
                            } else if ("THIRD_PATRY_OVERDUE".equals(code)) {
                                ToastUtil.show("优享信用过期,请重新评估");
                                openActivity(CreditCertActivity.class);
                            } else {
                                e.show();
                            }
                        }
                    });
        }

    }

    /**
     * Posts the current selections and shows the reply. An unset guarantee (0) is sent as 1. On
     * success the reply becomes both priceResult and the shown data. On error the panels are
     * redrawn from an empty PriceData, while priceResult keeps the previous successful reply.
     */
    private void refreshCost() {
        ZddHttp.post("/order/cost_calc2")
                .param("productid", commodity.getProductid())
                .param("reserveid", commodity.getReserveid())
                .param("months", commodity.getNowSelectCfg().getMonths())
                .param("priceid", commodity.getNowSelectCfg().getPriceid())
                .param("guarantee", guarantee == 0 ? 1 : guarantee)

                .param("insuranceproid", insuranceProId)
                .param("picktype", pickType)
                .param("couponid", couponId)
                .param("salesmanid", salesmanId)
                .param("discountid", discountId)
                .param("activityid", activityMark)
                .param("insurance_buy", insuranceChecked ? insuranceBuyValue : null)
                //代理商下单提交字段
                .param("agentid", agentId)
                .param("agent_discount_ratio", agentDiscountRatio)
                //现金补款
                .param("cash_type", cashType > 0 ? cashType : null)//有附加类型才上传现金补款
                .param("cash_value", cashType > 0 ? cashValue : null)
                .model(PriceNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        PriceNetM m = (PriceNetM) params.parserObject();
                        priceResult = m.getData();
                        showPriceData(m.getData());
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("计算价格中", 300);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(HttpException e) {
                        e.show();
                        showPriceData(new PriceData());
                    }
                });
    }

    /**
     * Redraws every cost panel from one price reply and, as a side effect, sets the static
     * certification flags that submitOrder checks. It first handles insurance, markup and the base
     * texts, then branches on the mode: credit plan (3/4), fund plan (6) and store split (7).
     * Coupon validity, activity, discounts, agent discount, gifted insurance, cash top-up,
     * premium, deposit and totals follow in that order. It ends by recomputing the insurance
     * state, which reads the row visibility set here.
     */
    private void showPriceData(PriceData data) {
        priceData = data;
        storediscountlineat.setVisibility(View.GONE);
        CreditCertNameActivity.certified = data.getAuthorized() == 1;
        CreditCertInfoActivity.infoCompleted = data.getAuthorized2() == 1;

        //保险
        InsuranceBean insuranceBean = data.getInsurance_info();
        // The insurance row appears only when the reply offers a positive free_value; the gift
        // block further down may move this price into the struck-out view.
        if (insuranceBean != null && insuranceBean.getFree_value() > 0) {
            llBaoxian.setVisibility(View.VISIBLE);
            tvBaoxianInfo.setText(insuranceBean.getTitleF());
            tvBaoxianValue.setText(String.format("%s%s", "¥", StringUtil.formatCents(insuranceBean.getFree_value())));
        } else
            llBaoxian.setVisibility(View.GONE);
        //加价部分
        int addPrice = data.getAdd_value();
        if (addPrice <= 0) {
            markup_text.setVisibility(View.GONE);
        } else {
            markup_text.setVisibility(View.VISIBLE);
            markup_text.setText(" + 加价：¥" + StringUtil.formatCents(addPrice));
        }
        // The buyout row is hidden on every redraw and shown again only for mode 6 below.
        llBuyout1.setVisibility(View.GONE);

        // tvShouqi and tvFenqi get default formatted texts here, which modes 7 and 8 overwrite
        // further down.
        tvShouqi.setText(formatString(R.string.text_shouqi, StringUtil.formatCents(data.getDay_rent())));
        tvFenqi.setText(formatString(R.string.text_fenqi, StringUtil.formatCents(data.getDeposit())));
        tv_fenqi1.setText("¥" + StringUtil.formatCents(data.getMarket()));
        tv_fenqi2.setText("¥" + StringUtil.formatCents(data.getInsurancepro_cost()));
        //现金优惠券面板显示
        if (data.getDiscount_free_value() > 0) {
            subsidy_lineat.setVisibility(View.VISIBLE);
            storediscount_money1.setText("-¥" + StringUtil.formatCents(data.getDiscount_free_value()));
        } else if (data.getShop_discount_value() <= 0) {
            subsidy_lineat.setVisibility(View.GONE);
        }
        llFundBannerBox.setVisibility(View.GONE);
        // Credit plans (3 or 4) and mode 6 hide the value-protection rows. Mode 6 also exposes the
        // fund banner data and the buyout/return row, and every other mode shows the
        // first-repayment row.
        if (isCreditPlan()) {
            baozhiservice.setVisibility(View.GONE);
            brokenlinear.setVisibility(View.GONE);
            linearconfirm2.setVisibility(View.GONE);
            storediscountlineat.setVisibility(View.GONE);
            stosubsidy_money.setText("-¥" + StringUtil.formatCents(data.getSubsidy_discount()));
        } else if (guarantee == 6) {
            baozhiservice.setVisibility(View.GONE);
            storediscountlineat.setVisibility(View.GONE);
            brokenlinear.setVisibility(View.GONE);
            linearconfirm2.setVisibility(View.GONE);//保障服务
            fundUrl = data.getFund_url();
            ZddImageLoad.getInstance().displayImage(data.getFund_banner(), llFundBannerImage);
            llBuyout1.setVisibility(View.VISIBLE);
            tvLabelBuyout1.setText("买断款(归还退款)");
            tvValueBuyout1.setText("¥" + StringUtil.formatCents(data.getBuyout_cost()));
        } else {
            llRepayFrist.setVisibility(View.VISIBLE);
        }

        // Mode 7 splits the total into online and in-store amounts and shows the hedge-price
        // details. It hides the insurance, discount, coupon, activity and detail bars; every other
        // mode hides these split rows instead.
        if (isGuarantee7()) {
            llBaoxian.setVisibility(View.GONE);
            llDiscount.setVisibility(View.GONE);
            //门店优惠总金额 shop_discount_value
            if (data.getShop_discount_value() > 0) {
                storediscountlineat.setVisibility(View.GONE);
                storediscountmoney.setText("-¥" + StringUtil.formatCents(data.getShop_discount_value()));
            } else if (data.getShop_discount_value() <= 0) {
                storediscountlineat.setVisibility(View.GONE);
            }
            ll_store.setVisibility(View.VISIBLE);
            ll_online.setVisibility(View.VISIBLE);
            tv_online_money.setText("¥" + StringUtil.formatCents(data.getTotal_cost_online()));
            tv_store_money.setText("¥" + StringUtil.formatCents(data.getShop_discount_price()));

            stosubsidy_money.setText("-¥" + StringUtil.formatCents(data.getSubsidy_discount()));
            tv10.setText(R.string.text_moneydetail);
            tvShouqi.setText("¥" + StringUtil.formatCents(data.getDay_rent()));
            tvoneyeaymoney.setText("¥" + StringUtil.formatCents(data.getOne_year_cost()));
            tvrerurnmoney.setText("¥" + StringUtil.formatCents(data.getHedge_price()));
            // 打八折前的原价
            double doubleMoney = data.getDiscount_storevalue();
            // Recovers the price before a 20% reduction by dividing by 0.8 and truncating: 8000
            // cents becomes 10000, and 7999 gives 9998.75, which becomes 9998.
            doubleMoney = doubleMoney / 0.8;
            int realMoney = (int) doubleMoney;

            confirm2price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            String strMoney = StringUtil.formatCents(realMoney);
            confirm2price.setText(strMoney);

            youhuipricetext.setText("¥" + StringUtil.formatCents(data.getDiscount_storevalue()));
            textbaoxianmoney.setText("¥" + StringUtil.formatCents(data.getInsurance_value()));
            textbaozhimoney.setText("¥" + StringUtil.formatCents(data.getDiscount_storevalue()));

            confirm2price2.setText("¥" + StringUtil.formatCents(data.getInsurance_value()));
            textconfirm2price.setText("保值：可享一年后归还机器按保值价¥" + StringUtil.formatCents(data.getHedge_price()) + "退款");


            tvfenqilinear.setVisibility(View.GONE);
            llActivity.setVisibility(View.GONE);

            llCoupon.setVisibility(View.GONE);
            lldetailbar.setVisibility(View.GONE);//明细
            lldetailbarline.setVisibility(View.GONE);//线

        } else {
            storediscountlineat.setVisibility(View.GONE);
            baozhiservice.setVisibility(View.GONE);
            brokenlinear.setVisibility(View.GONE);
            linearconfirm2.setVisibility(View.GONE);//保障服务
            oneyeaymoneylineat.setVisibility(View.GONE);
            ll_store.setVisibility(View.GONE);
            ll_online.setVisibility(View.GONE);
            returnmoneylinear.setVisibility(View.GONE);
        }
        // Mode 8 shows its own prepay line and replaces the formatted tvFenqi text from above with
        // the bare deposit amount.
        if (isZfbPrepay()) {
            line_zfbpre.setVisibility(View.VISIBLE);
            tvFenqi.setText(StringUtil.formatCents(data.getDeposit()));
        } else {
            line_zfbpre.setVisibility(View.GONE);
        }

        // Period labels follow a 15 + 15 split for mode 2 and a 12 + 12 split for every other
        // mode.
        tvFenqiOneInfo.setText(guarantee == 2 ? "01期-15期租金" : "01期-12期租金");
        tvFenqiSecondInfo.setText(guarantee == 2 ? "16期-30期租金" : "13期-24期租金");
        tvFenqi_one.setText(formatString(R.string.text_fenqi, StringUtil.formatCents(data.getPeriod_cost()), data.getPeriods()));
        if (data.getPeriods2() > 0 && !isCreditPlan()) {//信用计划没有第二期
            llCostSecond.setVisibility(View.VISIBLE);
            tvFenqi_second.setText(formatString(R.string.text_fenqi,
                    StringUtil.formatCents(data.getPeriod_cost2()), data.getPeriods2()));
        } else {
            llCostSecond.setVisibility(View.GONE);
        }
        //校验优惠券是否可以使用
        if (coupon != null) {
            // The server signals that the selected coupon was not applied by returning no
            // coupon_info or a zero free_value. The coupon is then dropped locally, so later
            // requests stop sending it.
            if (data.getCoupon_info() == null || data.getCoupon_info().getFree_value() == 0) {
                coupon = null;
                updateCouponView();
                ToastUtil.show("该优惠券不能叠加");
            }
        }
        //活动
        final ActivityBean activityInfo = data.getActivity_info();
        // The third child of llActivity serves as the link indicator. It is shown, and the click
        // listener attached, only when the activity has a url.
        if (activityInfo != null && activityInfo.getFree_value() > 0) {
            tvActInfo.setTextColor(getResources().getColor(R.color.text48));
            tvActInfo.setText(activityInfo.getTitle());
            if (!TextUtils.isEmpty(activityInfo.getUrl())) {
                llActivity.getChildAt(2).setVisibility(View.VISIBLE);
                tvActInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(ZddH5Activity.class, createBundle("url", activityInfo.getUrl()));
                    }
                });
            }
            //详细信息
            llActivity2.setVisibility(View.VISIBLE);
            tvAct2Info.setText(activityInfo.getActtypeF());
            tvActValue.setText(String.format("%s%s", "-¥", StringUtil.formatCents(activityInfo.getFree_value())));
        } else {
            llActivity2.setVisibility(View.GONE);
            llActivity.getChildAt(2).setVisibility(View.GONE);
            tvActInfo.setText("无");
            tvActInfo.setTextColor(getResources().getColor(R.color.text96));
        }
        //小折扣
        Discount discount = data.getDiscount_info();
        // Showing the small discount also forces the subsidy row visible, and its absence hides
        // that row, so this overrides the store-subsidy decision made above.
        if (discount != null && discount.getFree_value() > 0) {
            subsidy_lineat.setVisibility(View.VISIBLE);
            llDiscount.setVisibility(View.VISIBLE);
            tvDiscountValue.setText(String.format("%s%s", "-¥", StringUtil.formatCents(discount.getFree_value())));
        } else {
            llDiscount.setVisibility(View.GONE);
            subsidy_lineat.setVisibility(View.GONE);
        }
        //返利
        if (discount != null && discount.getProfit_free_value() > 0) {
            String tvProfitValueStr = String.format("%s%s", "-¥", StringUtil.formatCents(discount.getProfit_free_value()));
            llProfit.setVisibility(View.VISIBLE);
            tvProfitValue.setText(tvProfitValueStr);
        } else {
            llProfit.setVisibility(View.GONE);
        }
        //代理商优惠
        AgentDiscount agentDiscount = data.getAgent_discount();
        // This runs after the rebate block and sets llProfit in both branches, so the agent
        // discount decides the row's final visibility and text.
        if (agentDiscount != null && agentDiscount.getDiscount_value() > 0) {
            llProfit.setVisibility(View.VISIBLE);
            tvProfitValue.setText(String.format("%s%s", "-¥", StringUtil.formatCents(agentDiscount.getDiscount_value())));
            tvAgentRate.setText(String.format("优惠¥%s", StringUtil.formatCents(agentDiscount.getDiscount_value())));
        } else {
            llProfit.setVisibility(View.GONE);
            tvAgentRate.setText("");
        }
        //赠送保险
        if (discount != null && discount.getInsurance_free() == 1) {
            tvBaoxianInfo.append("(赠送)");
            tvBaoxianValueOff.setText(tvBaoxianValue.getText());
            tvBaoxianValue.setText("¥0");
        } else {
            tvBaoxianValueOff.setText("");
        }
        //现金补款
        if (data.getCash_value() > 0) {
            llCash.setVisibility(View.VISIBLE);
            tvCashValue.setText(String.format("%s%s", "¥", StringUtil.formatCents(data.getCash_value())));
            tvCashInfo.setText(String.format("%s%s", "现金补款-补", cashType == 1 ? "押金" : "租金"));
        } else {
            llCash.setVisibility(View.GONE);
            totalDeposit = data.getTotal_deposit();
            totalPeriodCost = data.getPeriod_cost() * data.getPeriods();
        }

        //溢价
        if (data.getPremium() > 0) {
            llYijia.setVisibility(View.VISIBLE);
            tvYijia.setText(data.getPremiumF());
        } else {
            llYijia.setVisibility(View.GONE);
        }
        //预租定金
        if (data.getEarnest() > 0) {
            // The preorder deposit label differs for credit plans. When there is no earnest, only
            // the value view is hidden.
            tvReserveInfo.setText(isCreditPlan() ? "预租定金" : "预租定金(抵押金)");
            llReserve.setVisibility(View.VISIBLE);
            tvReserveValue.setText(data.getEarnestF());
        } else {
            tvReserveValue.setVisibility(View.GONE);
        }
        tvTotalCostInfo.setText(String.format("¥%s", StringUtil.formatCents(data.getTotal_deposit())));
        llTotalCost.setVisibility(guarantee == 2 ? View.VISIBLE : View.GONE);

        // The totals row ends up visible for every mode, and totalOnline is taken from total_cost,
        // which submitOrder sends as totle_online.
        llTotalCost.setVisibility(View.VISIBLE);
        totalOnline = 0;
        tvCashValueSet.setVisibility(View.GONE);
        totalOnline = data.getTotal_cost();
        tvTotalCost.setText(String.format("¥%s", StringUtil.formatCents(data.getTotal_cost())));
        tvTotalCostInfo.setText("总费用");
        // This runs last so it sees the insurance row visibility and the priceData from this
        // reply.
        refreshInsuranceState();
    }

    /**
     * Offers a cash top-up whose kind comes from the brand check: type 1 tops up the deposit and
     * type 2 the rent. The limit in cents uses the totals captured by showPriceData. Type 1 allows
     * totalDeposit minus 30/70 of totalPeriodCost, and type 2 allows totalPeriodCost minus 45/55
     * of totalDeposit. For example, type 2 with totalDeposit 55000 and totalPeriodCost 60000 gives
     * 60000 - 45000 = 15000 cents, shown in the hint as 150 yuan.
     */
    private void inputCashValue() {
        cashType = "apple".equals(commodity.getBrand()) ? 1 : 2;
        //现金补款上限(分)
        int cashCostMax = 0;
        if (cashType == 1) {
            // Integer division truncates at each step. For example, type 1 with totalPeriodCost
            // 70000 and totalDeposit 50000 gives 70000 * 30 / 70 = 30000, so the limit is 20000
            // cents.
            cashCostMax = totalPeriodCost * 30 / 70;
            cashCostMax = totalDeposit - cashCostMax;
        } else {
            cashCostMax = totalDeposit * 45 / 55;
            cashCostMax = totalPeriodCost - cashCostMax;
        }
        final int cashMax = cashCostMax;

        Bundle args = new Bundle();
        args.putString("title", ("请输入现金补款金额\n该金额在信用卡授权后支付,用于抵扣"
                + (cashType == 1 ? "押金,订单结束后归还" : "租金,取消订单/退货归还")));
        // The hint shows whole yuan, truncated; for example, a limit of 15099 cents reads as 150.
        args.putString("hint", "最多可补款" + cashCostMax / 100 + "元");
        args.putInt("input_type", 2);
        args.putString("cancel", "不使用");
        PopInput popInput = PopInput.newInstance(args, new PopInput.DialogListener() {
            @Override
            public void onResult(boolean confirm, String value) {
                // Cancelling, or entering an amount that is zero or below, clears cashType, which
                // withdraws the top-up from both requests. Input is read as whole yuan and must
                // not exceed cashMax / 100, so a zero or negative limit rejects every positive
                // entry. The price is recalculated in every case.
                if (!confirm) {
                    cashType = 0;
                    cashValue = 0;
                } else {
                    int value2 = StringUtil.toInt(value);
                    if (value2 <= 0) {
                        cashType = 0;
                    } else if (value2 > cashMax / 100) {
                        cashType = 0;
                        ToastUtil.show("超过最大补款金额");
                    } else {
                        // cashValue is stored in cents, converted from the yuan typed, and is
                        // sent to both cost_calc2 and submit2 that way.
                        cashValue = value2 * 100;
                    }
                }
                refreshCost();
            }
        });
        popInput.show(getFragmentManager(), "cash_value");
    }

    /**
     * Preselects the first saved address, if any; an empty or null list leaves addressBean unset.
     * No price recalculation follows.
     */
    private void loadDefaultAddress() {
        ZddHttp.get("/user/address_list")
                .model(AddressListNetM.class)
                .execute(new ZddHttpCallback() {

                    @Override
                    public void onSuccess(ResponseParams params) {
                        AddressListNetM netM = (AddressListNetM) params.parserObject();
                        List<AddressBean> list = netM.getData();
                        if (list != null && list.size() > 0) {
                            addressBean = list.get(0);
                            addressId = addressBean.getAddressid();
                            updateAddressView();
                        }

                    }
                });
    }


    /**
     * Redraws the pickup block for the current pickType and returns unchanged for any value
     * outside 1 to 3. The add prompt shows when the channel's data is missing and the filled card
     * when it is present. The prompt text comes from a three-entry array indexed by pickType - 1.
     * Only channel 1 shows the agent area, which switches from the add button to the agent's name
     * and phone once salesmanQrcode holds an agent code.
     */
    private void updateAddressView() {
        int type = pickType;
        boolean hasData = false;
        if (type == 1)
            hasData = addressBean != null;
        else if (type == 2)
            hasData = shopBean != null;
        else if (type == 3)
            hasData = salesmanQrcode != null;
        else
            return;
        flAddInfo.setVisibility(View.VISIBLE);
        llAddInfo.setVisibility(hasData ? View.GONE : View.VISIBLE);
        ivAddinfo.setImageResource(R.mipmap.ico_add);
        String addText = new String[]{formatString(R.string.text_add), formatString(R.string.text_add_shop),
                formatString(R.string.text_add_man)}[type - 1];
        tvAddinfo.setText(addText);

        rlAddress.setVisibility(hasData ? View.VISIBLE : View.GONE);
        flAgentInfo.setVisibility(View.GONE);
        if (type == 1) {
            baozhiservice.setVisibility(View.GONE);
            brokenlinear.setVisibility(View.GONE);
            linearconfirm2.setVisibility(View.GONE);//保障服务
            if (addressBean != null) {
                AddressDictManage.showAddressText(tvAddress, addressBean);
                tvAddress.append(" " + addressBean.getPlace());
                tvPhonenum.setText(addressBean.getTel());
                tvName.setText(addressBean.getRealname());
            }
            flAgentInfo.setVisibility(View.VISIBLE);
            llAddAgent.setVisibility(View.VISIBLE);
            llAgentInfo.setVisibility(View.GONE);
            if (salesmanQrcode != null) {
                tvAgentName.setText(salesmanQrcode.getRealname());
                tvAgentPhonenum.setText(salesmanQrcode.getTel());
                llAddAgent.setVisibility(View.GONE);
                llAgentInfo.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            if (shopBean != null) {
                shopBean.getFormat(tvAddress);
                tvPhonenum.setText(shopBean.getTel());
                tvName.setText(shopBean.getName());
            }
        } else {
            // Channel 3 reuses the card: the salesman's phone goes in the address line and the
            // phone line is cleared.
            ivAddinfo.setImageResource(R.mipmap.ico_qrcode_logo);
            if (salesmanQrcode != null) {
                tvPhonenum.setText("");
                tvName.setText(salesmanQrcode.getRealname());
                tvAddress.setText(salesmanQrcode.getTel());
            }
        }
    }

    /**
     * Acts only on RESULT_OK with data. Address and shop results just redraw the pickup block and
     * do not recalculate. A scanned QR code, a coupon and a new payment mode each trigger a price
     * recalculation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 2) {// 添加地址
                addressBean = (AddressBean) data.getSerializableExtra("KEY_ADDRESS");
                addressId = addressBean.getAddressid();
                updateAddressView();
            }
            if (requestCode == 3) {//添加店铺
                shopBean = (ShopBean) data.getSerializableExtra("ShopBean");
                shopId = shopBean.getShopid();
                updateAddressView();
            }

            if (requestCode == 1) {// 扫描二维码
                // QrcodeManage parses the scanned text, and applyQrcode then accepts or rejects it
                // for the current channel before the price is requested.
                QrcodeManage qrcodeManage = new QrcodeManage(this, data.getStringExtra("KEY_QRCODE_TEXT"));
                salesmanQrcode = qrcodeManage.parseQrcode();
                applyQrcode();
                refreshCost();
            }
            if (requestCode == 4) {
                coupon = (CouponBean) data.getSerializableExtra("CouponBean");
                updateCouponView();
                refreshCost();
            }

            if (requestCode == 5) {//修改支付方式
                // A result without the "type" extra falls back to mode 1.
                setGuarantee(data.getIntExtra("type", 1));
                refreshCost();
            }
        }
    }

    /**
     * Keeps couponId in step with coupon, so it must run after every change to coupon; refreshCost
     * sends only couponId.
     */
    private void updateCouponView() {
        if (coupon == null) {
            couponId = null;
            tvCouponInfo.setText("");
            llCoupon2.setVisibility(View.GONE);
        } else {
            couponId = coupon.getCouponid();
            tvCouponInfo.setText(coupon.getName());
            llCoupon2.setVisibility(View.VISIBLE);
            tv_coupon_2info.setText(coupon.getCoupon_typeF());
            tvCouponValue.setText(coupon.getFree_valueF2()

            );

        }


    }

    /**
     * Interprets salesmanQrcode for the current channel. A null code clears the salesman, discount
     * and agent ids. Biztype 1 is accepted only on channel 3 and sets the salesman and discount
     * ids plus the service rows from the code's store-value and insurance types. Biztype 10 is
     * accepted only on channel 1 and sets the agent id and ratio. Any other combination discards
     * the code with an invalid-code toast.
     */
    private void applyQrcode() {
        if (salesmanQrcode == null) {
            discountId = null;
            salesmanId = null;

            agentId = null;
            agentDiscountRatio = null;
            return;
        }
        if (salesmanQrcode.getBiztype() == 1 && pickType == 3) {
            salesmanId = salesmanQrcode.getSalesmanid();
            discountId = salesmanQrcode.getDiscountid();
            ll_store.setVisibility(View.VISIBLE);
            ll_online.setVisibility(View.VISIBLE);
            // A type flag equal to 1 shows the related service row and ticks its read-only
            // checkbox.
            if (salesmanQrcode.getStorevalue_type() == 1) {
                baozhiservice.setVisibility(View.VISIBLE);//保障服务
                brokenlinear.setVisibility(View.VISIBLE);
                tvbaozhichecbox.setChecked(true);
            } else {
                baozhiservice.setVisibility(View.GONE);//保障服务
                tvbaozhichecbox.setChecked(false);
            }
            if (salesmanQrcode.getInsurance_type() == 1) {
                brokenlinear.setVisibility(View.VISIBLE);
                tvbaoxianchecbox.setChecked(true);
            } else {
                brokenlinear.setVisibility(View.GONE);
                tvbaoxianchecbox.setChecked(false);
            }
            linearconfirm2.setVisibility(View.GONE);//保障服务
            lin_discount.setVisibility(View.VISIBLE);
            updateAddressView();
        } else if (salesmanQrcode.getBiztype() == 10 && pickType == 1) {
            agentId = salesmanQrcode.getAgentid();
            agentDiscountRatio = salesmanQrcode.getAgent_discount_ratio();
            updateAddressView();
        } else {
            salesmanQrcode = null;
            baozhiservice.setVisibility(View.GONE);
            brokenlinear.setVisibility(View.GONE);
            linearconfirm2.setVisibility(View.GONE);
            ToastUtil.show("该二维码无效!");
        }
    }


    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // Request 1 is the camera permission asked for by both scan entry points; once it is
        // granted, the scanner opens with the same code.
        if (requestCode == 1) {
            openActivityForResult(CaptureActivity.class, 1);
        }
    }

    /**
     * Recomputes whether an insurance purchase is sent. The flag starts false and becomes true
     * only when the insurance row is visible, the mode is a credit plan (3 or 4) and pickup is by
     * address. Only then is the checkbox listener attached, which sets insuranceBuyValue to 1 or 0
     * and recalculates.
     */
    private void refreshInsuranceState() {
        insuranceChecked = false;

        if (llBaoxian.getVisibility() == View.VISIBLE && isCreditPlan()) {
            if (isAddressPick()) {
                insuranceChecked = true;//邮寄勾选
            } else if (isSalesmanPick() && priceData != null && priceData.getDiscount_info() != null) {
                Discount discount = priceData.getDiscount_info();
                if (discount.getInsurance_free() != 1 && discount.getInsurance_type() != null) {
                    insuranceChecked = false;
                }
            }
        }

        if (insuranceChecked)
            cbBaoxian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    insuranceBuyValue = isChecked ? 1 : 0;
                    refreshCost();
                }
            });
    }


    /**
     * 是否为信用计划
     */
    private boolean isCreditPlan() {
        return guarantee == 3 | guarantee == 4;
    }

    /**
     * Mode 7 is the one selectChannel pairs with channel 3; showPriceData uses this check to draw
     * the online and in-store split.
     */
    private boolean isGuarantee7() {
        return guarantee == 7;
    }

    /**
     * Mode 8 is the only one that shows the prepay line in showPriceData.
     */
    private boolean isZfbPrepay() {
        return guarantee == 8;
    }

    private boolean isSalesmanPick() {
        return pickType == 3;
    }

    private boolean isAddressPick() {
        return pickType == 1;
    }

}
