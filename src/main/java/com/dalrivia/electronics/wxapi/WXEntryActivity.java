/*
 * Receives the callback intents from the WeChat SDK for login authorization and passes each result
 * to the callback held by the WXAuthShare singleton. onCreate registers the API with the app id,
 * then hands the launch intent to handleIntent. onNewIntent does the same for later intents. The
 * SDK then calls onReq or onResp on this activity. onResp closes the activity first, then maps the
 * response code to success, cancel or error.
 */
package com.dalrivia.electronics.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.zdd.authshare.SDKConstants;
import lib.zdd.authshare.sdk.AuthResultInfo;
import lib.zdd.authshare.sdk.wx.WXAuthShare;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API level 19 onward.
        if (Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Log.e("WXEntryActivity", "onCreate");
        wxApi = WXAPIFactory.createWXAPI(this, SDKConstants.appId, false);
        wxApi.registerApp(SDKConstants.appId);
        processIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("WXEntryActivity", "onNewIntent");
        processIntent(intent);
    }

    private void processIntent(Intent intent) {
        // setIntent keeps getIntent() in step with the latest delivered intent before the SDK
        // parses it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("WXEntryActivity", "onReq:" + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        // finish() only schedules the close, so the rest of this method still runs.
        finish();
        Log.e("WXEntryActivity", "onResp:" + resp.errCode);
        WXAuthShare wxShare = WXAuthShare.getInstance();
        // With no WXAuthShare instance there is no callback to notify, so the response is dropped.
        if (wxShare == null) {
            return;
        }

        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp instanceof SendAuth.Resp) {
                SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                AuthResultInfo result = new AuthResultInfo();
                result.setAuthcode(sendResp.code);
                wxShare.getCallback().onSuccess(result);
            } else {
                // A successful response of any type other than SendAuth.Resp is reported as
                // success with a null result.
                wxShare.getCallback().onSuccess((AuthResultInfo) null);
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL || resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            // A user cancel and a denied authorization are both reported as cancel, not as an
            // error.
            wxShare.getCallback().onCancel();
        } else {
            // Every other code becomes an error message that carries the SDK's error string and
            // code.
            wxShare.getCallback().onError("errStr:" + resp.errStr + ",errCode:" + resp.errCode);
        }
    }
}
