/*
 * Front end for third-party login and sharing. create picks an IAuthShare implementation from the
 * AUTH_SHARE_TYPE. authorize or authorizeMedia stores the listener, reports onStart and hands off
 * to that implementation. Results return through an inner callback that forwards them to the
 * stored listener with the type attached. init must run once beforehand to fill SDKConstants and
 * register the WeChat app id, and the host Activity must forward onActivityResult here.
 */
package lib.zdd.authshare;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.zdd.authshare.media.AbsMedia;
import lib.zdd.authshare.sdk.AuthResultInfo;
import lib.zdd.authshare.sdk.ali.AliAuth;
import lib.zdd.authshare.sdk.ali.other.AlipayStartApp;
import lib.zdd.authshare.sdk.ali.other.ZhimaAuth;
import lib.zdd.authshare.sdk.wx.WXAuthShare;

/**
 * 第三方登录 分享
 */
public class AuthShareAPI {

    private Activity activity;
    private IAuthShare impl;
    private AUTH_SHARE_TYPE type;
    private AuthShareListener listener;

    public static AuthShareAPI create(Activity activity, AUTH_SHARE_TYPE type) {
        return new AuthShareAPI(activity, type);
    }

    private AuthShareAPI(Activity activity, AUTH_SHARE_TYPE type) {
        this.activity = activity;
        this.type = type;
        switch (type) {
            case ALIPAY:
                impl = new AliAuth(new MyCallback());
                break;
            case ZHIMA:
                impl = new ZhimaAuth(new MyCallback());
                break;
            case WEIXIN:
                impl = new WXAuthShare(new MyCallback());
                break;
            case ALIPAY_START_APP:
                impl = new AlipayStartApp(new MyCallback());
                break;
            // SINA, QQ and MORE get a do-nothing implementation, so a call reports onStart and
            // then no result ever arrives.
            default:
                impl = new IAuthShare() {
                    @Override
                    public void execute(Activity activity, Object... os) {
                    }

                    @Override
                    public void share(Activity activity, AbsMedia media) {
                    }

                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    }
                };
                break;
        }
    }

    /**
     * The args go unchanged to the implementation; for ALIPAY the first one must be the auth info
     * string. The listener is set before execute because the callback reads this field, and a
     * later call replaces it for any result still pending.
     */
    public AuthShareAPI authorize(AuthShareListener listener, Object... args) {
        this.listener = listener;
        listener.onStart(type);
        impl.execute(activity, args);
        return this;
    }

    public AuthShareAPI authorizeMedia(AbsMedia media, AuthShareListener listener) {
        this.listener = listener;
        listener.onStart(type);
        impl.share(activity, media);
        return this;
    }

    /**
     * Must be called from the host Activity's own onActivityResult so that implementations relying
     * on returned intents can finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        impl.onActivityResult(requestCode, resultCode, data);
    }

    public AUTH_SHARE_TYPE getType() {
        return type;
    }

    /**
     * Stores the application and WeChat credentials in SDKConstants for implementations to read,
     * and registers appid with a WeChat API instance.
     */
    public static void init(Application application, String appid, String appSecret) {
        SDKConstants.application = application;
        IWXAPI api = WXAPIFactory.createWXAPI(application, null);
        api.registerApp(appid);
        SDKConstants.appId = appid;
        SDKConstants.appSecret = appSecret;
    }

    public interface Callback {
        void onSuccess(AuthResultInfo info);

        void onError(String error);

        void onCancel();
    }


    /**
     * An inner class, so each result is tagged with this API's type and sent to whichever listener
     * is current.
     */
    private class MyCallback implements Callback {

        @Override
        public void onSuccess(AuthResultInfo info) {
            listener.onSuccess(type, info);
        }

        @Override
        public void onError(String error) {
            listener.onError(type, error);

        }

        @Override
        public void onCancel() {
            listener.onCancel(type);
        }
    }
}
