/*
 * Runs a credit pre-authorization for one order through Alipay payment: on start it fetches an
 * order string from the server, hands it to the Alipay pay API, and sends the result to
 * PayStatusActivity or simply closes. The order arrives as an OrderBean extra and is passed on
 * unchanged to the status screen. A tap anywhere on the content view closes the screen. Any resume
 * after the first also closes it, so coming back from the Alipay app ends this screen even if no
 * callback has closed it.
 */
package com.dalrivia.electronics.ui.order;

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
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import lib.zdd.pay.PAY_TYPE;
import lib.zdd.pay.PayAPI;
import lib.zdd.pay.PayCallback;
import lib.zdd.pay.ali.AliOrderInfo;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

/**
 * 信用预授权（通过支付宝支付完成）
 */
public class PayAuthPcreditActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_get)
    TextView tvGet;

    OrderBean orderBean;

    @Override
    protected Object getContentView() {
        return R.layout.activity_pay_auth_zfb;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        orderBean = (OrderBean) getExtra(OrderBean.KEY, new OrderBean());
    }

    @Override
    protected void initView() {
        isStatusBarLight();
        titlebar.setTitle(formatString(R.string.text_sq));
    }

    @Override
    protected void initData() {
        // Tapping the content view closes the screen, which gives the user a way out while the
        // request or the Alipay hand-off is pending.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestUrl();
    }

    private void requestUrl() {
        // A GET request keyed by the order id; the response is parsed as a MapNetM, and the
        // order_str entry of its data map is the string passed to Alipay.
        ZddHttp.get("/order/preauth_pcredit")
                .addParam("orderid", orderBean.getOrderid())
                .setResponseClass(MapNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        String pay_str = ((MapNetM) responseParams.getModel()).getData().get("order_str");
                        launchAliPay(pay_str);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(HttpException exception) {
                        exception.show();
                        finish();
                        dismissProgressDialog();
                    }


                });
    }


    private void launchAliPay(String payParam) {

        AliOrderInfo aliOrderInfo = new AliOrderInfo();
        aliOrderInfo.payParam = payParam;
        // Every outcome finishes this screen. Success and failure also open PayStatusActivity with
        // the order, a KEY_STATUS of 1 or -1 and a message, while cancel only shows a toast.
        PayAPI.create(this, PAY_TYPE.ALIPAY).pay(aliOrderInfo, new PayCallback() {
            @Override
            public void onSuccess(PAY_TYPE type, String msg) {
                finish();
                openActivity(PayStatusActivity.class, createBundle(OrderBean.KEY, orderBean,
                        "KEY_STATUS", 1,
                        "KEY_MSG", "支付成功"));
                // Only success sends KEY_NOTICE_REFRESH_MY_ORDER so that order lists reload;
                // failure passes the SDK's own message on as KEY_MSG.
                NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER", "");
            }

            @Override
            public void onFailure(PAY_TYPE type, String msg) {
                finish();
                openActivity(PayStatusActivity.class, createBundle(OrderBean.KEY, orderBean,
                        "KEY_STATUS", -1,
                        "KEY_MSG", msg));
            }

            @Override
            public void onCancel(PAY_TYPE type) {
                ToastUtil.showToast("取消支付");
                finish();
            }
        });

    }


    /**
     * Starts true so that the resume right after creation is skipped; it is cleared there.
     */
    boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Reached on any later resume, such as returning from the Alipay app.
        finish();

    }
}
