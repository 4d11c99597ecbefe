/*
 * Screen for buying out an order. It reads the order from the launching extras, asks the server
 * for buyout amounts, lets the user choose a payment channel when a second amount is due, and
 * submits the buyout, handing any returned payment payload to the pay library. State flows through
 * payType and buyoutCost2: showBuyoutInfo sets both from /order/buyout_calc, the payment rows
 * change payType only while buyoutCost2 is positive, and requestBuyout sends payType as cash_type.
 * A successful payment broadcasts an order-refresh notice and closes the screen.
 */
package com.dalrivia.electronics.ui.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.http.model.StringNetM;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopCommon;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import lib.zdd.pay.PAY_TYPE;
import lib.zdd.pay.PayAPI;
import lib.zdd.pay.PayCallback;
import lib.zdd.pay.ali.AliOrderInfo;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class EndBuyoutActivity extends BaseActivity {
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_buyout1)
    TextView tvBuyout1;
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_buyout2)
    TextView tvBuyout2;
    @BindView(R.id.ll_paytypes)
    LinearLayout llPaytypes;
    @BindView(R.id.titlebar)
    TitleBar titlebar;


    /**
     * Falls back to an empty OrderBean when no extra is present, so later getters run against its
     * defaults.
     */
    OrderBean order;
    boolean isFullTerm;
    private PayAPI payApi;
    /**
     * Channel value sent as cash_type: 0 when nothing extra is paid, 1 for Alipay, 2 for WeChat,
     * matching the branches in requestBuyout.
     */
    int payType=1;

    @Override
    protected Object getContentView() {
        return R.layout.activity_end_buyout;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        order = getExtra(OrderBean.KEY, new OrderBean());
        // A period count that is a multiple of 12 counts as full term. For example, 12 or 24 gives
        // true and 18 gives false. Only the title text depends on this flag.
        isFullTerm = order.getPeriod_num() % 12 == 0;
        // Fetches the amounts as soon as the order is known. The reply is written into the amount
        // views by showBuyoutInfo.
        requestCalc();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(isFullTerm ? "买断拥有" : "提前买断");
        tvOrderid.setText(order.getOrderid());
        ZddImageLoad.getInstance().displayImage(order.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(order.getProduct_info().getName());
        tvOrderDetail.setText(order.getPrice_info().getFormatInfoF());

    }

    @Override
    protected void initData() {

    }

    protected void requestCalc() {
        // The response is typed as a raw string and then parsed into a JSONObject. getIntValue
        // returns 0 for missing keys, so any absent amount displays as zero.
        ZddHttp.get("/order/buyout_calc")
                .resultType(StringNetM.class)
                .param("orderid", order.getOrderid())
                .silent()
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        StringNetM netM = (StringNetM) responseParams.getModel();
                        JSONObject data = JSON.parseObject(netM.getData());
                        showBuyoutInfo(data);
                    }

                    @Override
                    public void onStart() {
                        showLoading(200);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Second buyout amount in cents from the calculation. It stays 0 until the reply arrives,
     * which keeps the payment rows inert.
     */
    int buyoutCost2 = 0;

    @SuppressLint("DefaultLocale")
    private void showBuyoutInfo(JSONObject buyout) {
        // Amounts arrive as integer cents and are formatted with a currency sign in front.
        tvBuyout1.setText(String.format("¥%s", StringUtil.formatCents(buyout.getIntValue("buyout_cost"), true)));
        tvDeposit.setText(String.format("¥%s", StringUtil.formatCents(buyout.getIntValue("total_deposit"), true)));
        buyoutCost2 = buyout.getIntValue("buyout_cost2");
        tvBuyout2.setText(String.format("¥%s", StringUtil.formatCents(buyoutCost2, true)));
        // A positive second amount means a payment is needed: Alipay is preselected and the
        // channel list is shown. Otherwise payType 0 marks no payment and the list is hidden. For
        // example, buyout_cost2 of 15000 shows the list with payType 1.
        if (buyoutCost2 > 0) {
            payType = 1;
            llPaytypes.setVisibility(View.VISIBLE);
        } else {
            payType = 0;
            llPaytypes.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_get, R.id.ll_alipay, R.id.ll_wechat_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get:
                // Asks for confirmation; the buyout request is sent only when the dialog reports
                // confirm as true.
                PopCommon.newInstance("确定买断吗?", "取消", "买断", new PopCommon.DialogListener() {
                    @Override
                    public void onResult(boolean confirm) {
                        if (confirm)
                            requestBuyout();
                    }
                }).show(getFragmentManager(), "PopCommon");
                break;

            case R.id.ll_wechat_pay:
                // Channel taps are ignored while no second amount is due, so payType stays 0 in
                // that case.
                if (buyoutCost2<=0)return;
                payType = 2;
                // The two icon resources trade places between the rows: the tapped row gets the
                // resource that the other case assigns to the other row.
                ivWechatPay.setImageResource(R.mipmap.icon_xuanzhong);
                ivAlipay.setImageResource(R.mipmap.iocn_weixuanzhong);
                break;
            case R.id.ll_alipay:
                if (buyoutCost2<=0)return;
                payType = 1;
                ivAlipay.setImageResource(R.mipmap.icon_xuanzhong);
                ivWechatPay.setImageResource(R.mipmap.iocn_weixuanzhong);
                break;
        }
    }

    private void requestBuyout() {
        if (buyoutCost2>0&&payType==0){
            ToastUtil.show("请选择买断金额支付方式");
        }
        // cash_type carries the current payType, so the server receives the chosen channel, or 0
        // when nothing extra is owed.
        ZddHttp.post("/order/buyout")
                .resultType(JSONNetM.class)
                .param("orderid", order.getOrderid())
                .param("cash_type",payType)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        JSONObject data = (JSONObject) getData();
                        // The server's buyout_cost, not the locally held buyoutCost2, decides
                        // whether a payment starts. Alipay receives only the order_str field,
                        // while WeChat receives the whole response object serialized back to JSON.
                        if (data.getIntValue("buyout_cost") > 0) {
                            //需要支付
                            if (payType==1) {
                                startPay(data.getString("order_str"), PAY_TYPE.ALIPAY);//支付宝支付
                            }
                            if (payType==2) {
                                startPay(JSON.toJSONString(data), PAY_TYPE.WEIXIN);//微信支付
                            }
                        } else {
                            // With nothing to pay, the request itself completes the submission and
                            // the screen stays open.
                            ToastUtil.show("买断申请已提交,请耐心等待结果");
                        }

                    }

                    @Override
                    public void onError(HttpException e) {
                        // Every request failure shows one generic message; the server's error
                        // detail is not displayed.
                        ToastUtil.show("买断操作失败!");
                    }
                });
    }

    /**
     * Both channels pass their payload through AliOrderInfo.payParam, and the type argument
     * selects the provider. The PayAPI instance is kept in payApi for as long as the activity
     * lives.
     */
    private void startPay(String aliStr, PAY_TYPE type) {
        AliOrderInfo orderInfo = new AliOrderInfo();
        orderInfo.payParam = aliStr;
        payApi = PayAPI.create(this, type).pay(orderInfo, new PayCallback() {

            @Override
            public void onSuccess(PAY_TYPE type, String message) {
                // Posts the order-refresh notice key so order lists can reload, then closes this
                // screen. Failure and cancel only show a toast and leave the screen open for
                // another attempt.
                NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER", "");
                ToastUtil.show("买断支付成功");
                finish();
            }

            @Override
            public void onFailure(PAY_TYPE type, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onCancel(PAY_TYPE type) {
                ToastUtil.show("支付取消");
            }

        });
    }


}
