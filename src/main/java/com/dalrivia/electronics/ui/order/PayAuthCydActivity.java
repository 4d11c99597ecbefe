/*
 * Fetches a pre-authorisation page address for an order from "/order/preauth_cydpay" and loads it
 * in the inherited WebView. When the activity resumes a second time, it closes itself and
 * broadcasts an order-list refresh notice. A failed request shows the error and closes at once.
 */
package com.dalrivia.electronics.ui.order;

import android.os.Bundle;

import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.manage.NoticeManager;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class PayAuthCydActivity extends H5Activity {
    OrderBean orderBean;

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        orderBean = getExtra(OrderBean.KEY, new OrderBean());
    }
    @Override
    protected void initView() {
        applyMainStatusBar();
    }

    @Override
    protected void initData() {
        requestUrl();
    }

    private void requestUrl() {

        ZddHttp.get("/order/preauth_cydpay")
                .param("orderid", orderBean.getOrderid())
                .param("address", "示例省示例市示例路100号1层101")
                .model(MapNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams response) {
                        // data is a map whose "url" entry is loaded. The dialog is dismissed here
                        // and in onError, because there is no onFinish override.
                        loadPage(((MapNetM) response.getModel()).getData().get("url"));
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(HttpException e) {
                        e.show();
                        finish();
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // any resume after the first one means the user came back from the auth page
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            finish();
            NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER","");
        }
    }

    boolean isFirstResume = true;

    private void loadPage(String url) {
        webView.loadUrl(url);
    }
}
