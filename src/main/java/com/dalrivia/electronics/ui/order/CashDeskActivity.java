/*
 * Shows the checkout screen for one order and starts payment in a way chosen by the order's
 * guarantee type, an integer from 1 to 10. initArguments reads the order and checks the type.
 * initData either calls pay() at once (type 2) or fetches the full order, after which fillCostInfo
 * fills the amounts and calls updateVisibility to show the rows for that type. pay() then opens a
 * per-type authorization screen, or requests payment parameters from the server and passes them to
 * PayAPI. The shared fields guaranteeType, orderBean, payType, bankCard and payAmount carry state
 * between these steps, so fillCostInfo must run before updateVisibility.
 */
package com.dalrivia.electronics.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.BankCardBean;
import com.dalrivia.electronics.bean.CostInfo;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.BankCardListNetM;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.http.model.OrderNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.order.aftersale.PayAuthPreActivity;
import com.dalrivia.electronics.ui.usercenter.BankCardListActivity;
import com.dalrivia.electronics.util.ParamConfig;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.List;

import lib.zdd.pay.PAY_TYPE;
import lib.zdd.pay.PayAPI;
import lib.zdd.pay.PayCallback;
import lib.zdd.pay.ali.AliOrderInfo;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class CashDeskActivity extends BaseActivity {

    @BindView(R.id.ll_dd_deposit)
    LinearLayout llDdDeposit;
    @BindView(R.id.ll_huabei_cost)
    LinearLayout llAllCost;

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_guarantee)
    TextView tvGuarantee;
    @BindView(R.id.ll_reduce_max)
    LinearLayout llReduceMax;
    @BindView(R.id.tv_reduce_max)
    TextView tvReduceMax;
    @BindView(R.id.fl_bank_card_info)
    FrameLayout flBankCardInfo;
    @BindView(R.id.iv_guarantee)
    View ivGuarantee;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Stays null until requestBankData picks the first card or the card picker returns one; pay()
     * refuses type 5 while it is null, because requestPreauthPay reads its id.
     */
    BankCardBean bankCard;

    @Override
    protected Object getContentView() {
        return R.layout.activity_cash_desk;
    }

    /**
     * Guarantee type from 1 to 10; every branch in this screen switches on it.
     */
    int guaranteeType;
    /**
     * Starts as the order passed in, then is replaced by the server copy in initData.
     */
    OrderBean orderBean;

    @Override
    protected void initArguments(Bundle bundle) {
        // Falls back to an empty OrderBean when no extra is passed, so the guarantee text parses
        // through StringUtil.toInt rather than being read from null.
        orderBean = (OrderBean) getExtra(OrderBean.KEY, new OrderBean());
        guaranteeType = StringUtil.toInt(orderBean.getGuarantee());
        // Rejects 0 and anything above the ten entries of guaranteeIcons, so "11" fails here while
        // "10" passes. Resetting to 1 keeps guaranteeIcons[guaranteeType - 1] in range if further
        // setup still runs after finish().
        if (guaranteeType == 0 || guaranteeType > guaranteeIcons.length) {
            guaranteeType = 1;
            ToastUtil.showToast("担保方式出错");
            finish();
        }
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_syt));
    }

    @Override
    protected void initData() {
        // Type 2 needs no cost display: pay() opens PayAuthBankActivity and closes this screen, so
        // fillCostInfo and updateVisibility never run on this path.
        if (guaranteeType == 2) {
            pay();
        } else {
            ZddHttp.get("/order/info")
                    .addParam("orderid", orderBean.getOrderid())
                    .setModel(OrderNetM.class)
                    .execute(new ZddHttpCallback() {
                        @Override
                        public void onSuccess(ResponseParams params) {
                            // The passed-in order may lack cost_info, so the server copy replaces
                            // it before fillCostInfo reads the amounts.
                            orderBean = ((OrderNetM) params.getModel()).getData();
                            fillCostInfo();
                        }

                        @Override
                        public void onStart() {
                            showLoading(300);
                        }

                        @Override
                        public void onFinish() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(HttpException e) {
                            // Without the order data there is nothing to show or pay, so the
                            // screen closes after reporting the error.
                            e.show();
                            finish();
                        }
                    });
        }
    }

    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.tv_value_deposit)
    TextView tvValueDeposit;

    @BindView(R.id.tv_huabei_cost)
    TextView tvAllCost;
    @BindView(R.id.tv_huabei_info)
    TextView tvAllInfo;

    @BindView(R.id.tv_dd_deposit)
    TextView tvDdDeposit;

    @BindView(R.id.tv_cost_frist)
    TextView tvCostFrist;
    @BindView(R.id.ll_cost_frist)
    LinearLayout llCostFrist;

    @BindView(R.id.ll_dd1)
    LinearLayout llDd1;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;

    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;
    @BindView(R.id.ll_dd2)
    LinearLayout llDd2;

    @BindView(R.id.tv_label_deposit)
    TextView tvLabelDeposit;
    @BindView(R.id.tv_label_cost_frist)
    TextView tvLabelCostFrist;

    /**
     * Hides the shared rows first and then shows only those this type needs, so running it twice
     * gives the same layout. llDd2 and the two payment-method rows are not reset here.
     * fillCostInfo sets them first, and some cases then override them. It reads payAmount, so it
     * must run after fillCostInfo has set it.
     */
    private void updateVisibility() {
        llDeposit.setVisibility(View.GONE);
        llReduceMax.setVisibility(View.GONE);
        llAllCost.setVisibility(View.GONE);

        llDdDeposit.setVisibility(View.GONE);
        llCostFrist.setVisibility(View.GONE);

        llDd1.setVisibility(View.GONE);

        switch (guaranteeType) {
            case 1:
                llDeposit.setVisibility(View.VISIBLE);
                llReduceMax.setVisibility(View.VISIBLE);
                break;

            case 2:
                break;
            case 3:
            case 4:
                llDd2.setVisibility(View.GONE);
                llAllCost.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Starts the bank card fetch in the background; the card name and number fill in
                // later when the response arrives.
                requestBankData();
                llDeposit.setVisibility(View.VISIBLE);

                llDdDeposit.setVisibility(View.VISIBLE);
                llCostFrist.setVisibility(View.VISIBLE);

                llDd1.setVisibility(View.VISIBLE);
                llDd2.setVisibility(View.VISIBLE);

                // payAmount here is the first_cost plus offset_cost sum computed in fillCostInfo.
                tvNext.setText("支付押金及首期租金" + payAmount + "元");
                break;
            case 6:
                llDeposit.setVisibility(View.VISIBLE);
                llAllCost.setVisibility(View.VISIBLE);
                llCostFrist.setVisibility(View.VISIBLE);
                llDd2.setVisibility(View.VISIBLE);

                tvNext.setText("支付总押金" + payAmount + "元");
                break;
            case 7:
                llDeposit.setVisibility(View.VISIBLE);

                llAllCost.setVisibility(View.GONE);
                llCostFrist.setVisibility(View.GONE);

                llDd2.setVisibility(View.VISIBLE);
                llWechatPay.setVisibility(View.VISIBLE);
                llAlipay.setVisibility(View.VISIBLE);

                tvNext.setText("支付总费用" + payAmount + "元");

                break;
            case 8:
                llDeposit.setVisibility(View.VISIBLE);

                llAllCost.setVisibility(View.GONE);
                llCostFrist.setVisibility(View.GONE);
                break;
            case 9:
                llDeposit.setVisibility(View.VISIBLE);

                llAllCost.setVisibility(View.GONE);
                llCostFrist.setVisibility(View.GONE);

                tvNext.setText("支付总费用" + payAmount + "元");
                break;
            case 10:
                llDeposit.setVisibility(View.VISIBLE);

                llAllCost.setVisibility(View.GONE);
                llCostFrist.setVisibility(View.GONE);

                tvNext.setText("支付总费用" + payAmount + "元");
                break;
        }
    }

    /**
     * Formatted amount shown on the next button; it is null until fillCostInfo assigns it.
     */
    String payAmount;

    /**
     * Fills every cost label from orderBean.getCost_info(), picks the amount to pay for this type,
     * then refreshes visibility.
     */
    private void fillCostInfo() {
        CostInfo cost_info = orderBean.getCost_info();
        tvGuarantee.setText(ParamConfig.guaranteeTypes.get(guaranteeType));
        // Maps type 1..10 onto indices 0..9. For example, type 9 uses guaranteeIcons[8].
        ivGuarantee.setBackgroundResource(guaranteeIcons[guaranteeType - 1]);

        // Types 9 and 10 are tied to one payment method, so it is preselected and payType is set
        // to match. requestDepositPay then sends the right cash_type without the user tapping
        // anything.
        if (guaranteeType == 10) {//微信
            llDd2.setVisibility(View.VISIBLE);
            llWechatPay.setVisibility(View.VISIBLE);
            ivWechatPay.setImageResource(R.mipmap.icon_xuanzhong);
            payType = 2;
        } else if (guaranteeType == 9) {//支付宝
            llDd2.setVisibility(View.VISIBLE);
            llAlipay.setVisibility(View.VISIBLE);
            ivAlipay.setImageResource(R.mipmap.icon_xuanzhong);
            payType = 1;
        } else {
            llDd2.setVisibility(View.GONE);
            llAlipay.setVisibility(View.GONE);
            llWechatPay.setVisibility(View.GONE);
        }

        tvValueDeposit.setText(formatString(R.string.text_rmb, StringUtil.formatCents(cost_info.getTotal_deposit())));

        tvReduceMax.setText(String.format("-¥%s", StringUtil.formatCents(cost_info.getTotal_deposit())));

        tvAllInfo.setText(String.format("应付金额", StringUtil.formatCents(cost_info.getBuyout_cost())));
        tvAllCost.setText(String.format("¥%s", StringUtil.formatCents(cost_info.getTotal_deposit())));

        tvDdDeposit.setText(String.format("-¥%s", StringUtil.formatCents(cost_info.getCredit_cost())));

        tvCostFrist.setText(formatString(R.string.text_rmb, StringUtil.formatCents(cost_info.getFirst_cost())));

        // Default amount, used by type 5: with first_cost 10000 and offset_cost 5000 this is
        // formatCents(15000).
        payAmount = StringUtil.formatCents(cost_info.getFirst_cost() + cost_info.getOffset_cost());

        // Types 6, 7, 9 and 10 pay total_deposit, and type 8 pays total_cost. Each of these also
        // relabels the deposit row.
        if (guaranteeType == 6) {
            tvLabelDeposit.setText("应付金额");
            payAmount = StringUtil.formatCents(cost_info.getTotal_deposit());
        }

        if (guaranteeType == 7) {
            tvLabelDeposit.setText("应付金额");
            payAmount = StringUtil.formatCents(cost_info.getTotal_deposit());
        }

        if (guaranteeType == 8) {
            tvLabelDeposit.setText("应付金额");
            payAmount = StringUtil.formatCents(cost_info.getTotal_cost());
        }

        if (guaranteeType == 9) {//支付宝
            tvLabelDeposit.setText("应付金额");
            payAmount = StringUtil.formatCents(cost_info.getTotal_deposit());
        }

        if (guaranteeType == 10) {//微信
            tvLabelDeposit.setText("应付金额");
            payAmount = StringUtil.formatCents(cost_info.getTotal_deposit());
        }

        // The first-cost row finally shows total_cost, replacing the first_cost text set a few
        // lines above.
        tvCostFrist.setText(String.format("¥%s", StringUtil.formatCents(cost_info.getTotal_cost())));
        // Must come last: the button texts set in updateVisibility use the payAmount just chosen.
        updateVisibility();
    }


    /**
     * The position encodes the type: entry n-1 belongs to guarantee type n, so reordering changes
     * which icon each type shows.
     */
    int[] guaranteeIcons = new int[]{
            R.mipmap.logo,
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

    /**
     * Bound to the next button and also called directly from initData for type 2. Types 1 to 4 and
     * 8 hand the order to a separate authorization screen and close this one. Type 5 pays a
     * pre-authorization with a card. Types 6, 7, 9 and 10 pay a deposit through requestDepositPay.
     * Any other type closes the screen.
     */
    @OnClick(R.id.tv_next)
    public void pay() {
        if (guaranteeType == 4) {
            openActivity(PayAuthPcreditActivity.class, createBundle(OrderBean.KEY, orderBean));
            finish();
        } else if (guaranteeType == 3) {
            openActivity(PayAuthCydActivity.class, createBundle(OrderBean.KEY, orderBean));
            finish();
        } else if (guaranteeType == 2) {
            openActivity(PayAuthBankActivity.class, createBundle(OrderBean.KEY, orderBean));
            finish();
        } else if (guaranteeType == 1) {
            openActivity(PayAuthZFBActivity.class, createBundle(OrderBean.KEY, orderBean));
            finish();
        } else if (guaranteeType == 5) {//需先选择银行卡
            // The pre-authorization request needs a card id, so the user must pick one or wait for
            // the default card to load.
            if (bankCard == null) {
                ToastUtil.showToast("请选择一张银行卡");
                return;
            }
            requestPreauthPay();
        } else if (guaranteeType == 6) {
            requestDepositPay();
        } else if (guaranteeType == 7) {
            requestDepositPay();
        } else if (guaranteeType == 8) {
            openActivity(PayAuthPreActivity.class, createBundle(OrderBean.KEY, orderBean));
            finish();
        } else if (guaranteeType == 10) {//微信
            requestDepositPay();
        } else if (guaranteeType == 9) {//支付宝
            requestDepositPay();
        } else {
            ToastUtil.showToast("担保方式参数有误");
            finish();
        }
    }

    /**
     * Loads the user's cards and preselects the first one; an empty or null list leaves bankCard
     * null, which pay() then blocks.
     */
    private void requestBankData() {
        ZddHttp.get("/bankcard/list")
                .setModel(BankCardListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // getData() is cast to a card list, matching the BankCardListNetM model
                        // set on this request.
                        List<BankCardBean> data = (List<BankCardBean>) getData();
                        if (data != null && data.size() > 0) {
                            bankCard = data.get(0);
                            tvBankName.setText(bankCard.getBank_name());
                            tvBankNo.setText(bankCard.getCardnoF());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening BankCardListActivity from onViewClicked;
        // other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {//选择银行卡
                if (guaranteeType == 6) {

                } else {
                    // The card the user picked replaces the default chosen by requestBankData.
                    bankCard = (BankCardBean) data.getSerializableExtra(BankCardBean.KEY);
                    tvBankName.setText(bankCard.getBank_name());
                    tvBankNo.setText(bankCard.getCardnoF());
                }
            }
        }
    }

    /**
     * Asks the server for payment parameters for the order's deposit, with cash_type set to the
     * current payType. It then starts the matching payment SDK.
     */
    private void requestDepositPay() {
        ZddHttp.get("/order/preauth_dd_deposit")
                .addParam("orderid", orderBean.getOrderid())
                .addParam("cash_type", payType)
                .setModel(JSONNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        JSONObject data = (JSONObject) getData();

                        // Alipay needs only the signed string in order_str, while WeChat gets the
                        // whole response object serialized back to JSON. A payType other than 1 or
                        // 2 starts nothing.
                        if (payType == 1) {
                            String payStr = data.getString("order_str");
                            startPay(payStr, PAY_TYPE.ALIPAY);
                        }

                        if (payType == 2) {
                            startPay(JSON.toJSONString(data), PAY_TYPE.WEIXIN);
                        }

                    }

                    @Override
                    public void onError(HttpException e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Payment method sent as cash_type: 1 for Alipay and 2 for WeChat. fillCostInfo and
     * onViewClicked change it.
     */
    int payType = 1;//1 支付宝，2 微信

    /**
     * Same flow as requestDepositPay, but it calls the pre-authorization endpoint and also sends
     * the selected card's id.
     */
    private void requestPreauthPay() {
        ZddHttp.get("/order/preauth_dd")
                .addParam("orderid", orderBean.getOrderid())
                .addParam("cash_type", payType)
                .addParam("bankcardid", bankCard.getBankcardid())
                .setModel(JSONNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        JSONObject data = (JSONObject) getData();

                        if (payType == 1) {
                            String payStr = data.getString("order_str");
                            startPay(payStr, PAY_TYPE.ALIPAY);
                        }

                        if (payType == 2) {
                            startPay(JSON.toJSONString(data), PAY_TYPE.WEIXIN);
                        }
                    }
                });
    }

    /**
     * Both payment types go through an AliOrderInfo carrying the raw parameter string; PAY_TYPE
     * selects which SDK PayAPI.create uses.
     */
    private void startPay(String payStr, PAY_TYPE pay_type) {
        AliOrderInfo info = new AliOrderInfo();
        info.payParam = payStr;
        payApi = PayAPI.create(this, pay_type)
                .pay(info, new PayCallback() {
                    @Override
                    public void onSuccess(PAY_TYPE pay_type, String msg) {
                        // The notice asks other screens to reload the order list, and then this
                        // screen is replaced by the status screen with status 1.
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER", "");
                        finish();
                        CashDeskActivity.this.openActivity(PayStatusActivity.class
                                , createBundle(OrderBean.KEY, orderBean, "KEY_STATUS", 1, "KEY_MSG", "支付成功"));
                    }

                    @Override
                    public void onFailure(PAY_TYPE pay_type, String msg) {
                        // Shows the SDK's failure message and keeps the screen open, so the user
                        // can try again.
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onCancel(PAY_TYPE pay_type) {
                        ToastUtil.showToast("用户取消");
                    }
                });
    }

    /**
     * Keeps a reference to the PayAPI returned by pay().
     */
    private PayAPI payApi;

    /**
     * The two payment rows switch payType and move the selected icon between them. The card row
     * opens the card list in selection mode.
     */
    @OnClick({R.id.ll_alipay, R.id.ll_wechat_pay, R.id.fl_bank_card_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                payType = 1;
                ivAlipay.setImageResource(R.mipmap.icon_xuanzhong);
                ivWechatPay.setImageResource(R.mipmap.iocn_weixuanzhong);
                break;
            case R.id.ll_wechat_pay:
                payType = 2;
                ivWechatPay.setImageResource(R.mipmap.icon_xuanzhong);
                ivAlipay.setImageResource(R.mipmap.iocn_weixuanzhong);
                break;
            case R.id.fl_bank_card_info:
                // Request code 1 must match the check in onActivityResult, or the chosen card
                // would be ignored.
                openActivityForResult(BankCardListActivity.class, 1, createBundle("select", true));
                break;

        }
    }
}
