/*
 * Authorization handler that passes its first argument to StartIntent as a target string and turns
 * the returned code into an error callback; media authorization does nothing.
 */
package lib.zdd.authshare.sdk.ali.other;

import android.app.Activity;

import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.media.AbsMedia;
import lib.zdd.authshare.sdk.BaseAuthShare;

public class AlipayStartApp extends BaseAuthShare{

    public AlipayStartApp(AuthShareAPI.Callback callback) {
        super(callback);
    }

    @Override
    public void authorize(Activity activity,Object... args) {
        // args must hold at least one element, or indexing throws; a null first argument turns
        // into the text "null" through String.valueOf.
        int result = StartIntent.start(activity, String.valueOf(args[0]));
        // 404: Alipay is not installed
        if (result == 404){
            callback.onError("没有安装支付宝");
        }

        // 1: starting Alipay failed
        if (result == 1){
            callback.onError("跳转支付宝失败");
        }
    }

    @Override
    public void authorizeMedia(Activity context, AbsMedia media) {

    }

}
