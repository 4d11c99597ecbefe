/*
 * Runs a web-based pre-authorisation for an order. It asks "/order/preauth_lbfpay" for a page
 * address and loads it in the inherited WebView with caching off. It then watches navigation for a
 * result page whose respCode parameter decides the outcome, where "0000" means success. The screen
 * is replaced by PayStatusActivity, which receives the order, a status of 1 or -1, and the code.
 * Every finish also broadcasts an order-list refresh notice.
 */
package com.dalrivia.electronics.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.NoticeManager;

import java.io.Serializable;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class PayAuthBankActivity extends H5Activity {

    private String requestUrl;
    private String requestMethod;
    private String requestBody;

    private OrderBean orderBean;

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        orderBean = getExtra(OrderBean.KEY, new OrderBean());

        requestData();
    }

    @Override
    protected void initView() {
        super.initView();
        // LOAD_NO_CACHE makes each load fetch the authorisation page from the network instead of
        // reusing a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void initData() {

    }

    private void requestData() {
        ZddHttp.get("/order/preauth_lbfpay")
                .param("orderid", orderBean.getOrderid())
                .model(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams response) {
                        try {
                            // data is a JSON string whose "url" field is the page to open. Any
                            // failure, such as null data or invalid JSON, lands in the catch and
                            // is passed to onError with a custom message.
                            JSONObject json = JSON.parseObject(((CommonNetM) response.getModel()).getData());
                            loadPage(json.getString("url"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(HttpException.Custom("解析失败"));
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

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        if (url != null && url.matches("https?://.+?/result\\.html\\?.+")) {
            try {
                parseResult(url);
            } catch (Exception e) {
                // An exception while parsing counts as a failure and is reported with the code
                // "-1".
                finishWithStatus(false, "-1");
            }
        }

        // The base handler still decides the loading result, even when a result page has just
        // triggered finish.
        return super.shouldOverrideUrl(view, url);
    }

    private void loadPage(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onPageFinished2(WebView view, String url) {
        super.onPageFinished2(view, url);
    }

    private void parseResult(String url) {
        // Takes everything after the first "?" and splits it into key=value pairs.
        String substring = url.substring(url.indexOf("?") + 1);
        String[] params = substring.split("&");
        for (String s : params) {
            String[] parsed = s.split("=");
            // The length check requires exactly one "=", so "respCode=" with no value is skipped.
            // If no respCode pair is found, nothing happens. For "?a=1&respCode=0000", the second
            // pair gives success true with message "0000".
            if (parsed.length == 2 && "respCode".equals(parsed[0])) {
                String respCode = parsed[1];
                finishWithStatus(TextUtils.equals("0000", respCode),respCode);
            }
        }


    }

    private void finishWithStatus(boolean status,String msg) {
        // finish, which is overridden below, also sends the refresh notice before the status
        // screen opens.
        finish();
        openActivity(PayStatusActivity.class,
                createBundle(
                        OrderBean.KEY, orderBean,
                        "KEY_STATUS", status?1:-1,
                        "KEY_MSG",msg
                        ));
    }

    /**
     * When page script calls request through the JavaScript bridge, the url, method and body are
     * recorded in the activity's fields.
     */
    public class HttpInterceptor implements Serializable{
        @JavascriptInterface
        public void request(String url, String method, String body){
            requestUrl=url;
            requestMethod=method;
            requestBody=body;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every close path, including the error and result paths, so order lists always
        // refresh.
        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER","");
    }
}
