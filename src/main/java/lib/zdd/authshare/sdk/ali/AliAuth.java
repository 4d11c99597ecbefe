/*
 * Runs Alipay authorization. execute calls AuthTask.authV2 on a new thread and posts the result
 * map to a Handler. The Handler, on the thread that built this object, parses the map into an
 * AuthResult and reports success, cancel or an error through the callback. Sharing is not
 * supported and does nothing.
 */
package lib.zdd.authshare.sdk.ali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.media.AbsMedia;
import lib.zdd.authshare.sdk.AuthResultInfo;
import lib.zdd.authshare.sdk.BaseAuthShare;

public class AliAuth extends BaseAuthShare {

    public AliAuth(AuthShareAPI.Callback callback) {
        super(callback);
    }

    @Override
    public void share(Activity activity, AbsMedia media) {

    }

    @Override
    public void execute(final Activity activity, Object... args) {
        // Requires at least one argument and casts the first to String; an empty args array or
        // another type throws here, before any thread starts.
        final String authInfo = (String) args[0];

        final Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                // The value 2 only has to match the case that the handler switches on.
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用授权接口，结果通过handler回到主线程
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private AuthResultInfo buildAuthInfo(AuthResult authResult) {
        AuthResultInfo info = new AuthResultInfo();
        info.setOpenid(authResult.getOpenid());
        info.setUserid(authResult.getUserid());
        info.setAuthcode(authResult.getAuthcode());
        return info;
    }


    /**
     * Created in a field initializer with the no-argument constructor, so it binds to the Looper
     * of the thread constructing AliAuth, which must have one for the callbacks to run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    String resultStatus = authResult.getResultStatus();
                    String resultcode = authResult.getResultCode();

                    // Success needs both checks, for example status 9000 with code 200; status
                    // 9000 with any other code falls to the failure branches.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultcode, "200")) {
                        callback.onSuccess(buildAuthInfo(authResult));
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            callback.onCancel();
                        } else if (TextUtils.equals(resultcode, "1005")) {
                            callback.onError("账户已冻结，如有疑问，请联系支付宝技术支持");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            callback.onError("网络连接出错");
                        } else {
                            // 其他状态值则为授权失败
                            callback.onError("系统异常,请稍后再试或联系支付宝技术支持");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
