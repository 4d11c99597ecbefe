/*
 * Entry point for WeChat authorization and sharing. Both paths first check that the WeChat package
 * is installed and report an error through the callback if it is not; then they create an IWXAPI
 * for the configured app id. Authorization sends a SendAuth request with a fresh random state,
 * while sharing hands the API and the media to WXShareHelp. The latest instance is exposed
 * statically through a weak reference, and the OAuthListener and activity-result hooks are empty.
 */
package lib.zdd.authshare.sdk.wx;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.UUID;

import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.SDKConstants;
import lib.zdd.authshare.media.AbsMedia;
import lib.zdd.authshare.sdk.BaseAuthShare;

public class WXAuthShare extends BaseAuthShare implements OAuthListener{

    /**
     * Weak, so this static slot does not keep the handler or its callback alive; each constructor
     * call overwrites it.
     */
    private static WeakReference<WXAuthShare> instance;

    /**
     * Returns null both when no instance has been built and when the last one has been garbage
     * collected.
     */
    public static WXAuthShare getInstance(){
        if (null != instance){
            return instance.get();
        }
        return null;
    }

    private IDiffDevOAuth diffDevOAuth;
    private IWXAPI api;

    public WXAuthShare(AuthShareAPI.Callback callback) {
        super(callback);
        diffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth();
        instance = new WeakReference<>(this);
    }

    @Override
    public void authorize(Activity activity,Object... args) {

        if (!isInstalled(activity,"com.tencent.mm")){
            callback.onError("请先安装微信客户端");
            return;
        }

        // api is replaced on every call and built on the Activity itself, using the shared app id
        // from SDKConstants.
        api = WXAPIFactory.createWXAPI(activity, SDKConstants.appId);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A new random UUID for each request, so no two requests carry the same state value.
        req.state = generateState();
        api.sendReq(req);
    }

    @Override
    public void authorizeMedia(Activity activity, AbsMedia media) {
        if (!isInstalled(activity,"com.tencent.mm")){
            callback.onError("请先安装微信客户端");
            return;
        }
        // Built on the Application context here, unlike authorize, which uses the Activity.
        api = WXAPIFactory.createWXAPI(activity.getApplication(), SDKConstants.appId);

        WXShareHelp sharer = new WXShareHelp(api, media);
        sharer.share();

    }

    private String generateState() {
        return UUID.randomUUID().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAuthGotQrcode(String flag, byte[] data) {
    }

    @Override
    public void onQrcodeScanned() {

    }

    @Override
    public void onAuthFinish(OAuthErrCode errCode, String authCode) {

    }

}
