/*
 * Runs an Alipay pre-authorization for one order and then closes itself. On start it asks the
 * server at /order/preauth_alipay for an order string for the order's id and hands that string to
 * the pay library. A successful or failed payment opens PayStatusActivity with a status code and
 * message, and success also sends a refresh notice. A cancel only shows a toast. A tap on the
 * content, a request error and any resume after the first also close the page, so the user never
 * comes back to it.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.order.PayStatusActivity;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import lib.zdd.pay.PAY_TYPE;
import lib.zdd.pay.PayAPI;
import lib.zdd.pay.PayCallback;
import lib.zdd.pay.ali.AliOrderInfo;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

/**
 * 进行预授权
 * 用户返回需要直接结束当前的预授权页面
 */
public class PayAuthPreActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_get)
    TextView tvGet;

    /**
     * Filled in initArguments. When the extra is missing it falls back to a new empty OrderBean
     * rather than null, so requestUrl can still read an order id.
     */
    OrderBean orderBean;

    @Override
    protected Object getContentView() {
        return R.layout.activity_pay_auth_zfb;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        orderBean = getExtra(OrderBean.KEY, new OrderBean());

    }

    @Override
    protected void initView() {
        isStatusBarLight();
        titlebar.setTitle(formatString(R.string.text_sq));
    }

    @Override
    protected void initData() {
        // A tap anywhere on the page closes it, which follows the class rule that the user's
        // return must end this page.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request starts as soon as data setup runs, with no user action.
        requestUrl();
    }

    private void requestUrl() {
        ZddHttp
                .get("/order/preauth_alipay")
                .addParam("orderid", orderBean.getOrderid())
                .setResponseClass(MapNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        MapNetM body = (MapNetM) responseParams.getBody();
                        // The server's "order_str" value is passed unchanged as the Alipay pay
                        // parameter.
                        String alipay = body.getData().get("order_str");
                        startAlipay(alipay);

                        dismissProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(HttpException i) {
                        // The error is shown and the page closes, with no retry.
                        i.show();
                        finish();

                        dismissProgressDialog();
                    }
                });
    }

    private void startAlipay(String alipay) {
        AliOrderInfo aliOrderInfo = new AliOrderInfo();
        aliOrderInfo.payParam = alipay;
        PayAPI.create(this, PAY_TYPE.ALIPAY)
                .pay(aliOrderInfo, new PayCallback() {
                    @Override
                    public void onSuccess(PAY_TYPE pay_type, String data) {
                        // finish() comes before opening the status page, so going back from the
                        // status page does not land on this one.
                        finish();
                        // KEY_STATUS is 1 here and -1 on failure, and KEY_MSG carries the message
                        // shown by the status page.
                        openActivity(PayStatusActivity.class, createBundle(
                                OrderBean.KEY, orderBean,
                                "KEY_STATUS", 1,
                                "KEY_MSG", "支付成功"
                        ));
                        // Sends the KEY_NOTICE_REFRESH_MY_ORDER notice with an empty payload, so
                        // listeners on that key learn that the order changed. This happens only on
                        // success.
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER", "");
                    }

                    @Override
                    public void onFailure(PAY_TYPE pay_type, String error) {
                        finish();
                        openActivity(PayStatusActivity.class, createBundle(
                                OrderBean.KEY, orderBean,
                                "KEY_STATUS", -1,
                                "KEY_MSG", error
                        ));
                    }

                    @Override
                    public void onCancel(PAY_TYPE pay_type) {
                        // A cancel shows a "payment cancelled" toast and closes the page without
                        // opening the status page.
                        ToastUtil.show("取消支付");
                        finish();
                    }
                });
    }

    /**
     * The first onResume arrives right after creation and is skipped. A later resume happens only
     * after another screen, such as the payment UI, has covered this one, and it closes the page.
     */
    private boolean skipFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        finish();
    }

}
