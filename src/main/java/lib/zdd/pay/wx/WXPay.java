/*
 * Builds a WeChat PayReq from the server's JSON and hands it to the WeChat app through IWXAPI. The
 * constructor publishes each new payer in a static weak reference, so code running later, outside
 * this object, can reach its callback. getInstance() returns null when no payer was created or the
 * last one has been garbage collected.
 */
package lib.zdd.pay.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import lib.zdd.pay.AbsOrderInfo;
import lib.zdd.pay.BasePay;
import lib.zdd.pay.PayAPI;
import lib.zdd.pay.SdkConstants;

/**
 * Sends the server's WeChat pay parameters to WeChat; the answer comes back to
 * WXPayEntryActivity, which finds this payer through getInstance().
 */
public class WXPay extends BasePay {

    // Held weakly; the newest payer replaces any earlier one.
    private static WeakReference<WXPay> instance;

    public static WXPay getInstance() {
        return instance == null ? null : instance.get();
    }

    public WXPay(PayAPI.Callback callback) {
        super(callback);
        instance = new WeakReference<>(this);
    }

    /**
     * payParam is the JSON the server gives: appid, partnerid, prepayid, package, noncestr,
     * timestamp, sign.
     */
    @Override
    public void pay(Activity activity, AbsOrderInfo orderInfo) throws JSONException {
        // Throws JSONException if payParam is not JSON or lacks partnerid, prepayid, noncestr,
        // timestamp or sign; only appid and package fall back to defaults.
        JSONObject json = new JSONObject(orderInfo.payParam());
        String appId = json.optString("appid", SdkConstants.appId);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        // The same appId that registered the API is put in the request, so a JSON appid overrides
        // SdkConstants.appId for both.
        req.appId = appId;
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.optString("package", "Sign=WXPay");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        // WeChat missing or refusing the request: no answer will come, so report it here.
        if (!api.sendReq(req)) callback.onFailure("请先安装微信客户端");
    }
}
