/*
 * Connects a web page to the app: handle moves each message onto the main thread, dispatch picks
 * an action from its type, and request relays an HTTP call through ZddHttp. Every reply reaches
 * the page through the activity's callToJs, carrying the id the page sent. That id is the only
 * state carried from the call to its reply, including the asynchronous HTTP answer.
 */
package com.dalrivia.electronics.task.js;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.task.js.bean.BeanFactory;
import com.dalrivia.electronics.task.js.bean.JsRequestNetBean;
import com.dalrivia.electronics.ui.LoginActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;
import com.dalrivia.electronics.util.StringUtil;

import java.util.Map;

import org.song.http.framework.HttpException;
import org.song.http.framework.RequestParams;
import org.song.http.framework.ResponseParams;

/**
 * 处理网页消息 (zddkit.postMessage(id, type, data)); every answer goes back through
 * CallToJs.callToJs(id, ...). Types:
 * - an app path ("/user/info") or an internal http(s) url: a request through the app, data being a
 *   JsRequestNetBean as JSON; the answer is the server's JSON as it came;
 * - "login": answers success when logged in, else opens login and answers -401;
 * - "close": closes the page.
 */
public class JsMsgHandler {

    /**
     * Reply channel; id must be the one received so the page can match the answer, and data is
     * either a bean or the raw response text.
     */
    public interface CallToJs {
        void callToJs(String id, Object data);
    }

    private ZddH5Activity activity;
    private Handler handler = new Handler(Looper.getMainLooper());

    public JsMsgHandler(ZddH5Activity activity) {
        this.activity = activity;
    }

    public void handle(final String id, final String type, final String data) {
        // the page calls in on the WebView's bridge thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Anything thrown while dispatching, such as malformed JSON in data, becomes an
                // exception answer for that id; failures inside the later HTTP callbacks happen
                // outside this try.
                try {
                    dispatch(id, type, data);
                } catch (Exception e) {
                    activity.callToJs(id, BeanFactory.exceptionBean(e));
                }
            }
        });
    }

    private void dispatch(String id, String type, String data) {
        // The path-or-http check comes first, so a null type falls through every branch to the
        // unknown-operation answer.
        if (type != null && (type.startsWith("/") || type.startsWith("http"))) {
            request(id, type, data);
        } else if ("login".equals(type)) {
            if (UserManage.isLoggedIn()) {
                activity.callToJs(id, BeanFactory.success());
            } else {
                activity.openActivity(LoginActivity.class);
                // The answer is sent right after login is opened, without waiting for it, so the
                // page gets the not-logged-in result and must ask again later.
                activity.callToJs(id, BeanFactory.notLoggedInBean());
            }
        } else if ("close".equals(type)) {
            activity.finish();
        } else {
            activity.callToJs(id, BeanFactory.unknownOperationBean());
        }
    }

    private void request(final String id, String url, String data) {
        // App paths starting with "/" skip the internal-url check; only full http(s) urls are
        // tested.
        if (url.startsWith("http") && !StringUtil.isInternalUrl(url)) {
            activity.callToJs(id, BeanFactory.crossDomainDeniedBean());
            return;
        }
        // Empty data gives a bean with JsRequestNetBean's own defaults, which then decide the
        // login check and the method alone.
        JsRequestNetBean bean = TextUtils.isEmpty(data) ? new JsRequestNetBean() : JSON.parseObject(data, JsRequestNetBean.class);
        if (bean.isLogin() && !UserManage.isLoggedIn()) {
            activity.callToJs(id, BeanFactory.notLoggedInBean());
            return;
        }
        RequestParams.Builder builder;
        // Method names match case-sensitively, so "GET" or "put" is answered as an illegal
        // operation and no request is made.
        if ("get".equals(bean.getMethod())) {
            builder = ZddHttp.get(url);
        } else if ("post".equals(bean.getMethod())) {
            builder = ZddHttp.post(url);
        } else {
            activity.callToJs(id, BeanFactory.illegalOperationBean());
            return;
        }
        if (bean.getRequest_body() != null) {
            for (Map.Entry<String, String> e : bean.getRequest_body().entrySet())
                builder.addParam(e.getKey(), e.getValue());
        }
        // parsed as a plain result so that errors (and 4101 logout) go the usual way
        builder.responseType(CommonNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                activity.callToJs(id, responseParams.string());
            }

            @Override
            public void onFailed(HttpException e) {
                activity.callToJs(id, BeanFactory.failBean(e.getPrompt()));
            }
        });
    }
}
