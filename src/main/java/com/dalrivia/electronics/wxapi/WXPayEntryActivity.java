/*
 * Receives payment result intents from the WeChat SDK and reports them to the callback of the
 * WXPay singleton. Both onCreate and onNewIntent pass the intent to handleIntent, which calls back
 * into onResp. Only responses of the pay command type are forwarded. They arrive as success with
 * the return key, as cancel, or as failure with the error text and code.
 */
package com.dalrivia.electronics.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.zdd.pay.SdkConstants;
import lib.zdd.pay.wx.WXPay;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Log.e("WXPayEntryActivity", "onCreate");
        wxApi = WXAPIFactory.createWXAPI(this, SdkConstants.appId);
        // The launch intent is parsed right away, so a result delivered on creation reaches
        // onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("WXPayEntryActivity", "onNewIntent");
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("WXEntryActivity", "onReq:" + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // finish() only schedules the close; the callback below still runs.
        finish();
        Log.e("WXPayEntryActivity", "onResp:" + baseResp.errCode);
        WXPay wxPay = WXPay.getInstance();
        // Without a WXPay instance there is no callback, so the result is dropped.
        if (wxPay == null) {
            return;
        }
        // Responses of any other command type are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // A success that is not a PayResp notifies the callback of nothing.
                if (baseResp instanceof PayResp) {
                    PayResp respResult = (PayResp) baseResp;
                    wxPay.getCallback().onSuccess(respResult.returnKey);
                }
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL || baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                // A user cancel and a denied authorization are both reported as cancel.
                wxPay.getCallback().onCancel();
            } else {
                // Every other code is reported as a failure, with the SDK's error string and code
                // in one message.
                wxPay.getCallback().onFailure("errStr:" + baseResp.errStr + ",errCode:" + baseResp.errCode);
            }
        }
    }


}
