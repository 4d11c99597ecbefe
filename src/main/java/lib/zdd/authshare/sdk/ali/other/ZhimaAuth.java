/*
 * Authorization handler that URL-encodes its first argument into an alipays deep link and starts
 * that link through StartIntent.
 */
package lib.zdd.authshare.sdk.ali.other;

import android.app.Activity;

import java.net.URLEncoder;

import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.media.AbsMedia;
import lib.zdd.authshare.sdk.BaseAuthShare;

public class ZhimaAuth extends BaseAuthShare{

    public ZhimaAuth(AuthShareAPI.Callback callback){
        super(callback);
    }

    @Override
    public void authorize(Activity activity,Object... args) {

        // Encoding lets a URL that has its own ?, & or = travel as one query value, e.g. a=b&c
        // becomes a%3Db%26c.
        String startApp = "alipays://platformapi/startapp?appId=20000067&url="
                + URLEncoder.encode(String.valueOf(args[0]));

        StartIntent.start(activity, startApp);
    }

    @Override
    public void authorizeMedia(Activity context, AbsMedia media) {

    }
}
