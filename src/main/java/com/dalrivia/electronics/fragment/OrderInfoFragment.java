/*
 * Shows the full detail screen for one rental order. showOrder keeps the order and, once the view
 * exists, reads the pickup type, guarantee (payment) type and status. It then fills the header,
 * the lease term and the payment rows, calls loadTypeInfo for the delivery or pickup contact, and
 * calls showCostInfo for the price breakdown. The helpers read the shared fields order, orderType,
 * guarantee and status, so showOrder must set these first. For self-pickup on a non-merchant
 * order, the shop details come from an HTTP request and are drawn in its callback. Tapping the
 * contract row opens a browser viewer, and tapping the second-period bar expands or collapses that
 * section.
 */
package com.dalrivia.electronics.fragment;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.ActivityBean;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.AgentDiscount;
import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.bean.CostInfo;
import com.dalrivia.electronics.bean.CouponBean;
import com.dalrivia.electronics.bean.Discount;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.bean.InsuranceBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.URL;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.ShopNetM;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.order.LogisticsActivity;
import com.dalrivia.electronics.util.AnimeUtil;
import com.dalrivia.electronics.util.IntentUtil;
import com.dalrivia.electronics.util.ParamConfig;
import com.dalrivia.electronics.util.PhoneUtil;
import com.dalrivia.electronics.util.StringUtil;

import org.song.http.framework.ResponseParams;

public class OrderInfoFragment extends BaseFragment {
    /**
     * Set by showOrder even before the view exists, so that initView can render it later.
     */
    OrderBean order;        // 订单
    /**
     * Read from the fragment extra "inType" in initView. It chooses which status text source
     * showOrder uses and turns on the merchant-only rows.
     */
    int orderType;    // 0:用户订单，1：商家订单，2：门店订单
    /**
     * Parsed from the order's string fields with StringUtil.toInt on every showOrder call. The
     * helpers below read these instead of the order.
     */
    int picktype;     // 领取方式
    int guarantee;    // 付款方式
    int status;       // 订单状态
    /**
     * Computed only for guarantee 7: the total deposit minus the insurance free value, or minus 0
     * when there is no insurance.
     */
    private int depositAfterInsurance; //扣除保险后的押金

    private ShopBean shop;
    private EmployeeBean employee;
    private AddressBean address; // 收货地址
    @BindView(R.id.ll_guarantee)
    LinearLayout llGuarantee;

    @BindView(R.id.iv_order_cover) ImageView ivOrderCover;
    @BindView(R.id.tv_order_title) TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail) TextView tvOrderDetail;
    @BindView(R.id.tv_gfzdj) TextView tvGfzdj;
    @BindView(R.id.tv_len_time) TextView tvLenTime;
    @BindView(R.id.v_zhankai) View vZhankai;

    @BindView(R.id.tv_order_status) TextView tvOrderStatus;
    @BindView(R.id.tv_start_time) TextView tvStartTime;
    @BindView(R.id.tv_end_time) TextView tvEndTime;
    @BindView(R.id.tv_get_channel) TextView tvGetChannel;

    @BindView(R.id.v_line) View vLine;
    @BindView(R.id.tv_express) TextView tvExpress;
    @BindView(R.id.tv_express_edit) ImageView tvExpressEdit;
    @BindView(R.id.ll_express) LinearLayout llExpress;
    @BindView(R.id.rl_address)RelativeLayout rlAddress;
    @BindView(R.id.sum_money)TextView summoney;

    //信用减免
    @BindView(R.id.xinyonjianmian)TextView xinyonjianmian;
    //保值服务
    @BindView(R.id.baozhiservice)RelativeLayout baozhiservice;
    //动结押金
    @BindView(R.id.dongjieyajin)TextView dongjieyajin;
    @BindView(R.id.baoxin) TextView baoxin;
    @BindView(R.id.is_service) TextView isservice;
    @BindView(R.id.text_confirm2_price) TextView textconfirm2price;
    @BindView(R.id.tv_phonenum) TextView tvPhonenum;
    @BindView(R.id.tv_name)TextView tvName;
    @BindView(R.id.tv_address)TextView tvAddress;

    @BindView(R.id.ll_pay_select) LinearLayout llPaySelect;// 支付方式
    @BindView(R.id.v_guarantee_logo) View vGuaranteeLogo; // 担保方式
    @BindView(R.id.tv_guarantee) TextView tvGuarantee;
    @BindView(R.id.tv_paytype) TextView tvPaytype;
    @BindView(R.id.tv_reduceed_tips) TextView tvReduceedTips;//减免
    @BindView(R.id.tv_reduceed)TextView tvReduceed;
    @BindView(R.id.ll_reduce) View ll_reduce;
    @BindView(R.id.rl_deposit) ViewGroup rlDeposit;//e押金
    @BindView(R.id.ret_money) TextView ret_money; //归还退款
    @BindView(R.id.line_zfbpre) LinearLayout line_zfbpre;
    @BindView(R.id.ll_total_cost)LinearLayout llTotalCost;// 总租金
    @BindView(R.id.tv_all_money)TextView tvAllMoney;
    @BindView(R.id.tv_all_money2) TextView tvAllMoney2;
    @BindView(R.id.tv_total_cost) TextView tvTotalCost;
    @BindView(R.id.tv_all_money_tips) TextView tvAllMoneyTips;
    @BindView(R.id.tv_reduce) TextView tvReduce;
    @BindView(R.id.tv_fenqi) TextView tvFenqi;
    @BindView(R.id.tv_fenqi_tips) TextView tvFenqiTips;
    @BindView(R.id.ll_second_content) LinearLayout llSecondContet;
    @BindView(R.id.v_logo) View vLogo;
    @BindView(R.id.ll_contract) LinearLayout llContract;   // 电子合同
    @BindView(R.id.subsidy_lineat) LinearLayout subsidy_lineat;
    @BindView(R.id.znegzhi_lin) LinearLayout znegzhi_lin;
    //增值服务包
    @BindView(R.id.zujin_relative) RelativeLayout zujinrelative;
    @BindView(R.id.zengzhi_text) TextView zengzhi_text;
    //门店优惠
    @BindView(R.id.stosubsidy_money) TextView stosubsidy_money;
    @BindView(R.id.storediscount_money1) TextView storediscount_money1;
    @BindView(R.id.tv_repay_frist) TextView tv_repay_frist;
    @BindView(R.id.zongyajin)TextView zongyajin;
    @BindView(R.id.tv1)TextView tv1;
    @BindView(R.id.tv13) TextView tv13;
    @BindView(R.id.tv12)TextView tv12;
    @BindView(R.id.tv11)TextView tv11;
    @BindView(R.id.tv_orderon)TextView tvOrderon;
    @BindView(R.id.tv_create_time)TextView tvCreateTime;
    @BindView(R.id.ll_discount)LinearLayout llDiscount; //折扣活动
    @BindView(R.id.ll_coupon)       LinearLayout llCoupon; //优惠券
    @BindView(R.id.ll_cash)         LinearLayout llCash; //现金红包
    @BindView(R.id.ll_reserve)      ViewGroup llReserve; //保留金优惠券
    @BindView(R.id.ll_cash_deposit) LinearLayout llCashDeposit; //押金优惠券
    @BindView(R.id.ll_yijia)        LinearLayout llYijia; //高保溢价
    @BindView(R.id.ll_activity)     LinearLayout llActivity; //活动
    @BindView(R.id.ll_activity_second) LinearLayout llActivitySecond;
    @BindView(R.id.ll_second) LinearLayout llSecond; //期数信息
    @BindView(R.id.ll_cost_price)   LinearLayout llCostPrice; //成本出售价
    @BindView(R.id.ll_discount_second) LinearLayout llDiscountSecond; //折扣活动
    @BindView(R.id.ll_profit)       ViewGroup llProfit;
    @BindView(R.id.ll_profit_second) ViewGroup llProfitSecond;
    @BindView(R.id.tv_coupon_info)  TextView tvCouponInfo;
    @BindView(R.id.tv_discount_value) TextView tvDiscountValue;
    @BindView(R.id.tv_discount_value_second) TextView tvDiscountValueSecond;
    @BindView(R.id.tv_coupon_value) TextView tvCouponValue;
    @BindView(R.id.tv_profit_value) TextView tvProfitValue; //租赁利润
    @BindView(R.id.tv_profit_value_second) TextView tvProfitValueSecond; //租赁利润
    @BindView(R.id.tv_yijia)        TextView tvYijia; //高保溢价
    @BindView(R.id.tv_cash_value)   TextView tvCashValue;
    @BindView(R.id.tv_cash_value_deposit) TextView tvCashValueDeposit;  //抵押金额补贴
    @BindView(R.id.tv_cash_reserve) TextView tvReserveValue; //保留金优惠券
    @BindView(R.id.tv_act_info)     TextView tvActInfo;
    @BindView(R.id.tv_act_value)    TextView tvActValue;
    @BindView(R.id.tv_act_info_second)     TextView tvActInfoSecond;
    @BindView(R.id.tv_act_value_second)    TextView tvActValueSecond;
    @BindView(R.id.tv_price_jiesuan)TextView tvPriceJiesuan; //结算价
    @BindView(R.id.tv_price_chushou)TextView tvPriceChushou; //出售价
    @BindView(R.id.tv_buy_cost)     TextView tvBuyCost;
    @BindView(R.id.tv_buy_cost2)    TextView tvBuyCost2;
    @BindView(R.id.tv_deposit)      TextView tvDeposit;
    @BindView(R.id.tv_fenqi2)       TextView tvFenqi2;
    @BindView(R.id.tv_shouqi)       TextView tvShouqi;
    @BindView(R.id.ll_repay_frist)  ViewGroup llRepayFrist;

    @BindView(R.id.baoxianrel)      RelativeLayout baoxianrel; // 保险信息
    @BindView(R.id.ll_baoxian)      ViewGroup llBaoxian;    // 保险信息
    @BindView(R.id.tv_baoxian_info) TextView tvBaoxianInfo; // 保险信息
    @BindView(R.id.tv_baoxian_value)TextView tvBaoxianValue;// 保险信息
    @BindView(R.id.tv_baoxian_value_off)TextView tvBaoxianValueOff;// 保险信息（原价）

    private CommConfigBean priceInfo;
    private Discount discount;
    private InsuranceBean insurance; // 保险信息
    /**
     * Computed only for guarantee 7: the market price minus the discount price. For example,
     * 300000 - 250000 = 50000.
     */
    private int marketDiff; // 价格差
    /**
     * Computed only for guarantee 7: the total deposit minus the order's store value, after that
     * store value has been zeroed unless store_status is 1.
     */
    private int storeRemain; //门店剩余 押金
    @Override
    public Object getContentView2() {
        return R.layout.fragment_order_info;
    }

    @Override
    public void initView() {
        // Defaults to 0 (user order) when the extra is absent. showOrder is then called with any
        // order that was handed in before the view was created; a null order makes it return at
        // once.
        orderType= (int) getExtra("inType", 0);
        showOrder(order);
    }
    /**
     * Can be called before or after the view is created. Before, it only remembers the order and
     * initView renders it later. After, it fills every row, and the order of steps matters:
     * guarantee, picktype and status must be parsed before loadTypeInfo and showCostInfo run.
     */
    public void showOrder(OrderBean ord) {
        if (ord == null) {
            return;
        }
        order = ord;
        CostInfo costInfo = ord.getCost_info();
        // 视图尚未创建时只保存订单
        if (rootView == null) {
            return;
        }
        picktype = StringUtil.toInt(ord.getPicktype());
        guarantee = StringUtil.toInt(ord.getGuarantee());
        status = StringUtil.toInt(ord.getStatus());
        // The row behind line_zfbpre appears only for guarantee 8 and is hidden for all other
        // types.
        if (guarantee == 8) {
            line_zfbpre.setVisibility(View.VISIBLE);
        } else {
            line_zfbpre.setVisibility(View.GONE);
        }
        // setFlags replaces the paint flags with strike-through plus anti-alias. This view later
        // receives the insurance price when insurance is given free.
        tvBaoxianValueOff.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOrderon.setText(ord.getOrderid());
        tvCreateTime.setText(ord.getYmdhms0());
        // Each order type takes its status text from a different bean: the order, the shop info or
        // the store info. Any other orderType leaves the layout's text unchanged.
        if (orderType == 0) {
            tvOrderStatus.setText(ord.getStatusF());
        }
        if (orderType == 1) {
            tvOrderStatus.setText(ord.getShop_order_info().getStatusShop());
        }
        if (orderType == 2) {
            tvOrderStatus.setText(ord.getStore_order_info().getStatusStore());
        }
        ZddImageLoad.getInstance().displayImage(ord.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(ord.getProduct_info().getName());
        tvOrderDetail.setText(ord.getPrice_info().getFormatInfoF()); // 颜色信息、版本信息
        tvGfzdj.setText(formatString(R.string.text_gfzdj2, ord.getPrice_info().getMarketF()));
        // The term defaults to 12 months. Guarantee 6 uses the cost info's period count; otherwise
        // lease 2 gives 24. For example, guarantee 1 with lease 2 shows "24个月".
        int months = 12;
        if (guarantee == 6) {
            months = costInfo.getPeriods();
        } else {
            if (ord.getLease()==2){
                months=  24;
            }
        }

        tvLenTime.setText(String.format("%s%s", months, "个月"));
        // An empty start or end date shows a placeholder saying it is computed after receipt.
        tvStartTime.setText(TextUtils.isEmpty(ord.getStartdate()) ? "收货后计算" : ord.getStartdate());
        tvEndTime.setText(TextUtils.isEmpty(ord.getEnddate()) ? "收货后计算" : ord.getEnddate());
        // ParamConfig.pickTypes maps the pickup type code to its label. loadTypeInfo then fills
        // the contact row for the same code.
        tvGetChannel.setText(ParamConfig.pickTypes.get(picktype));
        loadTypeInfo(picktype); // 加载订单收件信息（包括快递、上门自提、到店租赁）
        // 设置付款方式
        int gIndex = guarantee - 1;
        int[] guaranteeArray = new int[] {
                R.mipmap.ico_zmxy_p,
                R.mipmap.ico_yinlian,
                R.mipmap.ico_myhb,
                R.mipmap.ico_myhb,
                R.mipmap.logo,
                R.mipmap.logo,
                R.mipmap.offline,
                R.mipmap.credit_img,
                R.mipmap.zfb,
                R.mipmap.wx,
        };
        int[] payLogoArray = new int[] {
                R.mipmap.ico_zmxy_p,
                R.mipmap.ico_yinlian,
                R.mipmap.ico_myhb,
                R.mipmap.ico_myhb,
                R.mipmap.logo,
                R.mipmap.offline,
                R.mipmap.offline,
                R.mipmap.credit_img,
                R.mipmap.zfb,
                R.mipmap.wx,
        };

        // Only guarantees 1 and 2 get a real hint text; every other index maps to text_null.
        int[] popups = new int[] {
                R.string.text_hjsf,
                R.string.text_eddyj,
                R.string.text_null,
                R.string.text_null,
                R.string.text_null,
                R.string.text_null,
                R.string.text_null,
                R.string.text_null,
                R.string.text_null,
                R.string.text_null,
        };
        if (gIndex < 0 || gIndex > guaranteeArray.length-1) {
            gIndex = 0;
        }
        vGuaranteeLogo.setBackgroundResource(guaranteeArray[gIndex]);
        tvGuarantee.setText(ParamConfig.guaranteeTypes.get(guarantee)); // 设置担保方式
        // For guarantee 6 the payment row follows the order's cash_type (1 is Alipay, 2 is WeChat,
        // anything else is the app's own logo) instead of the guarantee tables.
        if (guarantee == 6) {
            int cash_type = ord.getCash_type();
            if (cash_type == 1) {
                vLogo.setBackgroundResource(R.mipmap.ico_zfb);
                tvPaytype.setText(R.string.text_paytype_alipay);
            } else if (cash_type == 2) {
                vLogo.setBackgroundResource(R.mipmap.icon_wx);
                tvPaytype.setText(R.string.text_paytype_weixin);
            } else {
                vLogo.setBackgroundResource(R.mipmap.logo);
                tvPaytype.setText(R.string.text_paytype_dd);
            }
        } else {
            vLogo.setBackgroundResource(payLogoArray[gIndex]);
            tvPaytype.setText(ParamConfig.payTypes.get(guarantee));
        }
        tvReduceedTips.setText(formatString(popups[gIndex]));
        // These visibilities depend only on the guarantee code. showCostInfo may change some of
        // them again, for example hiding ll_reduce for guarantee 7.
        ll_reduce.setVisibility(guarantee==1?View.VISIBLE:View.GONE);
        rlDeposit.setVisibility(guarantee==5||guarantee==1?View.VISIBLE:View.GONE);
        ret_money.setVisibility(guarantee==9||guarantee==10||guarantee==4||guarantee==7?View.VISIBLE:View.GONE);
        markup_text.setVisibility(guarantee==9||guarantee==10||guarantee==4||guarantee==7?View.VISIBLE:View.GONE);
        llTotalCost.setVisibility(guarantee==2?View.VISIBLE:View.GONE);

        // Must run after guarantee, status and orderType are set, since nearly every branch in
        // showCostInfo tests them.
        showCostInfo(costInfo);
        // The non-short-circuit & gives the same result here. The contract row appears only for
        // user orders (orderType 0) in status 4.
        boolean showOperate = (orderType == 0 & status == 4); // 查看合同电子合同
        llContract.setVisibility(showOperate ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the cost breakdown from the cost info plus the order's own price fields. Every amount
     * goes through StringUtil.formatCents. It also stores insurance, discount and priceInfo in
     * fields. The later blocks rely on discount being replaced by an empty Discount when null, so
     * they run in a fixed order.
     */
    private void showCostInfo(CostInfo cinfo) {
        // Guarantees 1 and 5 show an instalment layout: the first payment, then the period cost
        // with the remaining periods. The insurance row appears only when its free value is
        // positive. All other guarantees show the daily rent and the market price instead.
        if (guarantee == 5||guarantee==1) {
            InsuranceBean insurance = cinfo.getInsurance_infoF();
            if (insurance != null && insurance.getFree_value() > 0) {
                llBaoxian.setVisibility(View.VISIBLE);
                tvBaoxianInfo.setText(insurance.getTitleF());
                tvBaoxianValue.setText(String.format("%s%s", "¥", StringUtil.formatCents(insurance.getFree_value())));
            }
            tv_repay_frist.setText("首期还款");
            tvShouqi.setText(formatString(R.string.text_shouqi, StringUtil.formatCents(cinfo.getFirst_cost())));
            tvAllMoney.setText(formatString(R.string.text_fenqi, StringUtil.formatCents(cinfo.getPeriod_cost()), cinfo.getLeft_periods()));
            tvAllMoneyTips.setText("剩余分期");
            znegzhi_lin.setVisibility(View.GONE);
        } else {
            llBaoxian.setVisibility(View.GONE);
            tv_repay_frist.setText("日均费用");
            tvShouqi.setText(formatString(R.string.text_shouqi, StringUtil.formatCents(order.getDay_rent())));
            tvAllMoneyTips.setText("商品价格");
            tvAllMoney.setText("¥" + StringUtil.formatCentsString(order.getPrice_info().getMarket()));
            znegzhi_lin.setVisibility(View.VISIBLE);
        }
        // This assignment sets the field, while the same-named local inside the branch above
        // shadows it only within that block.
        insurance = cinfo.getInsurance_infoF();//保险
        discount = cinfo.getDiscount_infoF(); //折扣
        priceInfo = order.getPrice_info();
        ret_money.setText("归还退款：¥" + StringUtil.formatCents(cinfo.getBuyout_cost()));
        tvDeposit.setText(formatString(R.string.text_rmb, StringUtil.formatCents(cinfo.getTotal_deposit())));
        //增值服务
        zengzhi_text.setText("¥" + StringUtil.formatCents(cinfo.getInsurancepro_cost()));
        //门店优惠
        stosubsidy_money.setText("-¥" + StringUtil.formatCents(cinfo.getSubsidy_discount()));
        tvFenqi.setText(formatString(R.string.text_fenqi, StringUtil.formatCents(cinfo.getDeposit())));
        //保值外一次性折扣
        int free_valu = cinfo.getDiscount_free_value();
        // The one-off subsidy row appears only for a positive discount free value; zero or a
        // negative value hides it.
        if (free_valu<=0){
            subsidy_lineat.setVisibility(View.GONE);
        }else{
            subsidy_lineat.setVisibility(View.VISIBLE);
        }
        storediscount_money1.setText("-¥"+ StringUtil.formatCents(free_valu));
        if (cinfo.getAdd_value()<=0){
            markup_rel.setVisibility(View.GONE);
        }else{
            mark_up_text.setVisibility(View.VISIBLE);
            mark_up_text.setText("¥"+ StringUtil.formatCents(cinfo.getAdd_value()));
        }
        // A user order in status 1 with guarantee 1 has no credit reduction result yet, so it
        // shows a pending label and "?" instead of amounts.
        if (orderType == 0 && status == 1 && guarantee == 1) {
            tvReduce.setText("待评估");
            tvReduceed.setText(formatString(R.string.text_rmb, "?"));
        } else {
            tvReduce.setText(formatString(R.string.text_rmb, "-" + StringUtil.formatCents(cinfo.getCredit_cost())));
            tvReduceed.setText(formatString(R.string.text_rmb, StringUtil.formatCents(cinfo.getOffset_cost())));
        }

        // Integer.parseInt throws NumberFormatException if the market price string is not numeric.
        // At this point the discount may still be null, hence the inline check; the empty-Discount
        // replacement comes further down.
        if (guarantee == 7) {
            marketDiff = (Integer.parseInt(order.getPrice_info().getMarket())) - (discount != null ? discount.getDiscount_price() : 0);
            tv13.setVisibility(View.GONE);
            tvOrderon.setVisibility(View.GONE);
            tv12.setVisibility(View.GONE);
            tvCreateTime.setVisibility(View.GONE);
            // For guarantee 7 the same views are relabelled as a store sale breakdown (goods
            // amount, store discount, service fee), and the order number and creation time are
            // hidden.
            tv1.setText("费用明细");
            zongyajin.setText("商品金额");
            tv11.setText("订单状态");
            xinyonjianmian.setText("门店优惠");
            dongjieyajin.setText("服务费用");
            tvReduceedTips.setVisibility(View.GONE);

            //服务包的开启
            if (order.getStore_status()==1){
                storeRemain = order.getCost_info().getTotal_deposit() - order.getStore_value();
            }else{
                order.setStore_value(0);
                storeRemain = order.getCost_info().getTotal_deposit() - order.getStore_value();
            }
            //服务包的情况
            if (StringUtil.formatCents(order.getStore_value()).equals("0.00")&&storeRemain!=0){
                //门店扣款为0  并且剩余 !=0
                baoxianrel.setVisibility(View.GONE);
                baoxin.setText("1.保修：一年内意外坠落、挤压导致碎屏免费换屏一次");
            }else if (storeRemain==0&&!StringUtil.formatCents(order.getStore_value()).equals("0.00")){
                //门店扣款不为0并且 剩余 ==0
                baozhiservice.setVisibility(View.GONE);
            } else if (storeRemain!=0&&!StringUtil.formatCents(order.getStore_value()).equals("0.00")){
                //门店扣款不为0并且 剩余 !=0
                baozhiservice.setVisibility(View.GONE);
                baoxianrel.setVisibility(View.GONE);
            }else if (storeRemain==0&&StringUtil.formatCents(order.getStore_value()).equals("0.00")){
                baozhiservice.setVisibility(View.GONE);
                baoxianrel.setVisibility(View.GONE);
                isservice.setVisibility(View.GONE);
            }

            if (marketDiff == 0) {
                ll_reduce.setVisibility(View.GONE); // 减免
            }else {
                ll_reduce.setVisibility(View.GONE); // 减免
            }
            tvDeposit.setText(StringUtil.formatCentsString(order.getPrice_info().getMarket()));
            // For example, a total deposit of 20000 with an insurance free value of 3000 gives
            // 17000.
            depositAfterInsurance = order.getCost_info().getTotal_deposit() - (insurance != null ? insurance.getFree_value() : 0);
            int dAI = depositAfterInsurance;
            order.getStore_value();
            tvReduceed.setText(StringUtil.formatCents(order.getCost_info().getTotal_deposit()));
            textconfirm2price.setText("1.保值：可享一年后归还机器按保值价" + StringUtil.formatCents(order.getHedge_price()) + "退款");

            // Because marketDiff is market minus discount price, this sum equals the discount
            // price plus the total deposit. For example, 300000 + 20000 - 50000 = 270000.
            int sum = (Integer.parseInt(order.getPrice_info().getMarket())) + order.getCost_info().getTotal_deposit() - marketDiff;
            summoney.setText(StringUtil.formatCents(sum));
            tvReduce.setText(StringUtil.formatCents(marketDiff));
        }

        // For guarantee 6, the total-money row shows the total deposit instead of the market price
        // set earlier.
        if (guarantee == 6) {
            tvAllMoney.setText(formatString(R.string.text_rmb, StringUtil.formatCents(cinfo.getTotal_deposit())));
        }
        // 设置买断价格
        int buycost = order.getPrice_info().getBuyout_costI();
        if (buycost == 0 || buycost == cinfo.getBuyout_cost()) {
            tvBuyCost.setText(formatString(R.string.text_dqmd, StringUtil.formatCents(cinfo.getBuyout_cost())));
        } else {
            tvBuyCost.setText(formatString(R.string.text_dqmd2, StringUtil.formatCents(cinfo.getBuyout_cost()), StringUtil.formatCents(buycost)));
        }
        // 设置第2期信息
        if (cinfo.getPeriods2() > 0 && !clearRootView()) {
            llSecond.setVisibility(View.VISIBLE);
            tvFenqi2.setText(formatString(R.string.text_fenqi, StringUtil.formatCents(cinfo.getPeriod_cost2()), cinfo.getPeriods2()));
            tvAllMoney2.setText(formatString(R.string.text_rmb, StringUtil.formatCents(cinfo.getTotal_cost2())));
            tvBuyCost2.setText(formatString(R.string.text_dqmd, StringUtil.formatCents(cinfo.getBuyout_cost2())));
        } else {
            llSecond.setVisibility(View.GONE);
        }
        // Guarantees 3, 4 and 6 switch the buyout line to the text_dqgh wording. All other
        // guarantees show the first-repayment row instead.
        if (clearRootView()) {
            tvBuyCost.setText(formatString(R.string.text_dqgh, StringUtil.formatCents(cinfo.getBuyout_cost())));
        } else if (guarantee == 6) {
            tvBuyCost.setText(formatString(R.string.text_dqgh, StringUtil.formatCents(cinfo.getBuyout_cost())));
        } else {
            llRepayFrist.setVisibility(View.VISIBLE);
        }
        tvTotalCost.setText(String.format("¥%s", StringUtil.formatCents(cinfo.getTotal_deposit())));
        // 高保溢价
        if (cinfo.getPremiumD() > 0) {
            llYijia.setVisibility(View.VISIBLE);
            tvYijia.setText(order.getPrice_info().getPremiumF());
        }
        if (cinfo.getEarnest() > 0) {
            llReserve.setVisibility(View.GONE);
            tvReserveValue.setText(cinfo.getEarnestF());
        } else {
            tvReserveValue.setVisibility(View.GONE);
        }
        // A missing activity or discount is replaced by an empty instance, so the comparisons
        // below need no null checks. The replacement discount is kept in the field.
        ActivityBean activity = cinfo.getActivity_infoF();
        if (activity == null) {
            activity = new ActivityBean();
        }
        if (discount == null) {
            discount = new Discount();
        }
        // The activity row is shown only when its free value is positive and not smaller than the
        // discount's. For example, an activity value of 5000 against a discount of 3000 shows it.
        // Guarantees 3 and 4 show the full free value; others show the first-period part, with the
        // second-period part on its own row.
        if (activity.getFree_value() > 0 && activity.getFree_value() >= discount.getFree_value()) {
            llActivity.setVisibility(View.VISIBLE);
            tvActInfo.setText(String.format("%s%s", "活动-", activity.getTitle()));
            tvActValue.setText(String.format("%s%s", "-¥", StringUtil.formatCents(clearRootView() ? activity.getFree_value() : activity.getFree_value1())));
            llActivitySecond.setVisibility(View.VISIBLE);
            tvActValueSecond.setText(String.format("%s%s", "-¥", StringUtil.formatCents(activity.getFree_value2())));
        }
        // 折扣优惠
        if (discount.getFree_value() > 0) {
            llDiscount.setVisibility(View.GONE);
            // Guarantees 3, 4 and 6 use the single free_value. Other guarantees split it into
            // free_value1 and free_value2 for the two periods.
            if (guarantee == 6 || clearRootView()) {
                tvDiscountValue.setText(String.format("%s%s", "-¥", StringUtil.formatCents(discount.getFree_value())));
            } else {
                tvDiscountValue.setText(String.format("%s%s", "-¥", StringUtil.formatCents(discount.getFree_value1())));
                llDiscountSecond.setVisibility(View.GONE);
                tvDiscountValueSecond.setText(String.format("%s%s", "-¥", StringUtil.formatCents(discount.getFree_value2())));
            }
        }
        if (discount.getProfit_free_value() > 0) {
            String discText = String.format("%s%s", "-¥", (StringUtil.formatCents(discount.getProfit_free_value())));
            llProfit.setVisibility(View.VISIBLE);
            tvProfitValue.setText(discText);
        } else {
            llProfit.setVisibility(View.GONE);
        }
        // This check runs after the discount profit check and sets llProfit's visibility and text
        // again, so the agent discount decides what the profit row finally shows.
        AgentDiscount agent_discount = cinfo.getAgent_discountF();
        if (agent_discount != null && agent_discount.getDiscount_value() > 0) {
            llProfit.setVisibility(View.VISIBLE);
            tvProfitValue.setText(String.format("%s%s", "-¥", StringUtil.formatCents(agent_discount.getDiscount_value())));
        } else {
            llProfit.setVisibility(View.GONE);
        }
        // For a free insurance the title gets a "given free" suffix. The current price text moves
        // to the struck-through view and the price shows ¥0. tvBaoxianValue only holds an amount
        // if the guarantee 1/5 branch above set it.
        if (discount.getInsurance_free() == 1) {
            tvBaoxianInfo.append("(赠送)");
            tvBaoxianValueOff.setText(tvBaoxianValue.getText());
            tvBaoxianValue.setText("¥0");
        }else{
            tvBaoxianValueOff.setText("");
        }
        // 优惠券
        CouponBean couponbean = cinfo.getCoupon_infoF();
        // The coupon row is shown only for a positive coupon value.
        if (couponbean != null && couponbean.getFree_value() > 0) {
            llCoupon.setVisibility(View.VISIBLE);
            tvCouponValue.setText(couponbean.getFree_valueF2());
            tvCouponInfo.setText(String.format("%s%s", "优惠券-", couponbean.getName()));
        }
        // 优惠金额（现金）
        if (guarantee != 6&&guarantee!=7 && order.getCash_value() > 0) {
            int cashtype = order.getCash_type();
            if (cashtype == 1) { // 抵扣金额
                llCashDeposit.setVisibility(View.VISIBLE);
                tvCashValueDeposit.setText(String.format("%s%s", "¥", StringUtil.formatCents(order.getCash_value())));
            } else if (cashtype == 2) { // 现金红包
                llCash.setVisibility(View.VISIBLE);
                tvCashValue.setText(String.format("%s%s", "¥", StringUtil.formatCents(order.getCash_value())));
            }
        }
        // Merchant orders see the sale and settlement prices. With a positive discount price they
        // come from the discount; otherwise both show the market price, parsed with
        // StringUtil.toInt.
        if (orderType == 1) { // 商家订单
            llCostPrice.setVisibility(View.VISIBLE);
            if (discount != null && discount.getDiscount_price() > 0) {
                tvPriceChushou.setText(formatString(R.string.text_rmb, StringUtil.formatCents(discount.getDiscount_price())));
                tvPriceJiesuan.setText(formatString(R.string.text_rmb, StringUtil.formatCents(discount.getCost_price())));
            } else {
                tvPriceChushou.setText(formatString(R.string.text_rmb, StringUtil.formatCents(StringUtil.toInt(order.getPrice_info().getMarket()))));
                tvPriceJiesuan.setText(tvPriceChushou.getText());
            }
        }
    }

    /**
     * Fills the delivery or pickup contact row for pickup types 1 to 3; any other type leaves the
     * rows as laid out. Express delivery reads the order's address first. Self-pickup on a
     * merchant order shows the customer directly; for other order types it first fetches the shop
     * by shopid and renders from the callback, so that row stays hidden until the response
     * arrives.
     */
    private void loadTypeInfo(final int ptype) {

        if (ptype == 1) { // 快递
            address = order.getAddressF();
            showExpress(ptype);

        }
        if (ptype == 2) { // 上门自提
            if (orderType == 1) {
                showExpress(ptype);

            } else {
                ZddHttp.get("/shop/info").param("shopid", order.getShopid()).parseClass(ShopNetM.class).request(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // The parsed shop is kept in a field, because showExpress reads it rather
                        // than taking it as a parameter. Only this success path calls showExpress
                        // for a non-merchant pickup order.
                        shop = ((ShopNetM) params.parserObject()).getData();
                        showExpress(ptype);

                    }
                });
            }

        }
        if (ptype == 3) { // 到店租赁
            showExpress(ptype);

        }
    }

    /**
     * Both rows are hidden first, so each call starts from a known state, and the branch for the
     * pickup type shows only what it has data for.
     */
    private void showExpress(final int ptype) {
        llExpress.setVisibility(View.GONE);
        rlAddress.setVisibility(View.GONE);
        // An express id of at least two characters is drawn as an underlined, highlighted link
        // that opens LogisticsActivity with the order. Anything shorter shows a "shown after
        // shipping" placeholder.
        if (!TextUtils.isEmpty(order.getExpressid()) && order.getExpressid().length()>=2) {
            tvExpress.setTextColor(getContext().getResources().getColor(R.color.colorMain));
            tvExpress.setText(order.getExpressid());
            tvExpress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvExpress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(LogisticsActivity.class, createBundle(OrderBean.KEY, order));
                }
            });
        } else {
            tvExpress.setText("发货后显示");
        }
        if (ptype == 1) {
            llExpress.setVisibility(View.VISIBLE);
            // AddressDictManage writes the region text first, then the street place is appended
            // after a space.
            if (address != null) {
                rlAddress.setVisibility(View.VISIBLE);
                AddressDictManage.showAddressText(tvAddress, address);
                tvAddress.append(" " + address.getPlace());
                tvPhonenum.setText(address.getTel());
                tvName.setText(address.getRealname());
            }
        }
        if (ptype == 2) { // 上门自提
            // A merchant sees the customer's phone and nickname, with the address line hidden. The
            // call button dials whatever number the phone view currently shows.
            if (orderType == 1) {
                rlAddress.setVisibility(View.VISIBLE);
                tvPhonenum.setText(order.getUser_info().getTel());
                tvName.setText(order.getUser_info().getNickname());
                tvAddress.setVisibility(View.GONE);
                tv_call.setVisibility(View.VISIBLE);
                tv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtil.dialNumber(getActivity(), tvPhonenum.getText().toString());
                    }
                });
            } else {
                // If the shop request has not succeeded, shop is still null and the address row
                // stays hidden.
                if (shop != null) {
                    rlAddress.setVisibility(View.VISIBLE);
                    shop.getFormat(tvAddress);
                    tvPhonenum.setText(shop.getTel()); // 店家电话
                    tvName.setText(shop.getName());
                }
            }
        }
        if (ptype == 3) { // 到店租赁
            // The address row is shown only when an employee is set, and the address line then
            // holds the employee's number.
            if (employee != null) {
                rlAddress.setVisibility(View.VISIBLE);
                tvPhonenum.setText(employee.getTel());
                tvName.setText(employee.getRealname());
                tvAddress.setText("编号:" + employee.getOrderno());
            }
        }
    }

    /**
     * Bound like the fields above even though it is declared after the methods. It is the dial
     * button, made visible only for merchant self-pickup orders.
     */
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.markup_text)TextView markup_text;
    @BindView(R.id.markup_rel)RelativeLayout markup_rel;
    @BindView(R.id.mark_up_text)TextView mark_up_text;

    /**
     * True only for guarantees 3 and 4. It decides whether the whole free values and the text_dqgh
     * buyout wording are used instead of the two-period split, and it also hides the second-period
     * section.
     */
    private boolean clearRootView() {
        return guarantee == 3 | guarantee == 4;
    }

    @OnClick(R.id.ll_contract)
    public void onContract() {
        String contractNo = order.getContract_no();
        // The order id goes through URL.downloadUrl and is URL-encoded, so it can travel safely as
        // the viewer's pdf query parameter.
        String url = "https://contract.leasing.example/web/viewer.html?pdf=" + StringUtil.urlEncode(URL.downloadUrl(order.getOrderid()));
        IntentUtil.openBrowser(getActivity(), url);
    }

    @OnClick(R.id.ll_second)
    public void onSecondBar() {
        // The next state is read from the current visibility, so each tap flips the content. The
        // arrow view is rotated to match.
        boolean show = (llSecondContet.getVisibility() == View.GONE);
        llSecondContet.setVisibility(show ? View.VISIBLE : View.GONE);
        AnimeUtil.rotateView(vZhankai, show);
    }

    /**
     * Left empty; the fragment releases nothing of its own when its view is destroyed.
     */
    @Override
    protected void destroyView() {

    }

}
