/*
 * Starts an Alipay authorization for one order: it fetches a URL from the server keyed by the
 * order id, then opens the Alipay app with it through AuthShareAPI. Request and SDK errors show a
 * message and close the screen, and a cancel closes it without a message. Completion is not taken
 * from the SDK callbacks. Instead, any resume after the first, such as returning from Alipay,
 * closes the screen and sends the order-refresh notice.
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

import lib.zdd.authshare.AUTH_SHARE_TYPE;
import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.AuthShareListener;
import lib.zdd.authshare.sdk.AuthResultInfo;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

/**
 * 支付宝授权
 */
public class PayAuthZFBActivity extends BaseActivity {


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
        // Tapping the content view closes the screen, a way out while loading or while waiting on
        // Alipay.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestUrl();
    }

    private void requestUrl() {
        // The url entry of the MapNetM data map in the response is what startAlipayAuth hands to
        // the Alipay app.
        ZddHttp.get("/order/alipay_preautn_token")
                .addParam("orderid", orderBean.getOrderid())
                .setResponseClass(MapNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        String url = ((MapNetM) responseParams.getModel()).getData().get("url");
                        startAlipayAuth(url);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    // With no URL to authorize against, a failed request shows its error and
                    // closes the screen.
                    @Override
                    public void onError(HttpException exception) {
                        exception.show();
                        finish();
                        dismissProgressDialog();
                    }


                });
    }


    private void startAlipayAuth(String url) {
        // The server URL is passed as the last argument to authorize. onStart and onSuccess are
        // left empty, so success is handled only by the later onResume.
        AuthShareAPI.create(this, AUTH_SHARE_TYPE.ALIPAY_START_APP).authorize(new AuthShareListener() {
            @Override
            public void onStart(AUTH_SHARE_TYPE authShareType) {

            }

            @Override
            public void onSuccess(AUTH_SHARE_TYPE authShareType, AuthResultInfo info) {

            }

            // The SDK's error text is shown as given before the screen closes.
            @Override
            public void onError(AUTH_SHARE_TYPE authShareType, String errorInfo) {
                ToastUtil.showToast(errorInfo);
                finish();
            }

            @Override
            public void onCancel(AUTH_SHARE_TYPE authShareType) {
                finish();
            }
        }, url);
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
        // Any later resume closes the screen and asks order lists to reload through
        // KEY_NOTICE_REFRESH_MY_ORDER. No SDK callback sends this notice.
        finish();
        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER", "");
    }
}
