package lib.zdd.authshare;

import android.app.Activity;
import android.content.Intent;

import lib.zdd.authshare.media.AbsMedia;

/**
 * 第三方登录
 */
public interface IAuthShare {

    /**
     * 执行登录
     * @param activity
     * @param args
     */
    void execute(Activity activity, Object... args);

    /**
     * 执行分享
     * @param activity
     * @param media
     */
    void share(Activity activity, AbsMedia media);

    /**
     * 回调处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
