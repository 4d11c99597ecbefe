/*
 * Facade that picks an AliPay or WXPay payer when created and forwards orders to it. Payers report
 * through an inner MyCallback, which adds the PAY_TYPE and forwards to the PayCallback stored by
 * the latest pay call. initialize is static and separate from create: it stores the app settings
 * in SdkConstants and registers the app id with WeChat.
 */
package lib.zdd.pay;

import android.app.Activity;
import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.zdd.pay.ali.AliPay;
import lib.zdd.pay.wx.WXPay;

public class PayAPI {

    private Activity activity;
    private PayCallback payCallback;
    private PAY_TYPE payType;
    private IPay payer;

    public static PayAPI create(Activity activity, PAY_TYPE payType){
        return new PayAPI(activity, payType);
    }

    private PayAPI(Activity activity, PAY_TYPE payType){
        this.activity = activity;
        this.payType = payType;
        // Both enum cases are covered, so payer is always set for a non-null payType; a null
        // payType throws NullPointerException at the switch.
        switch (payType){
            case ALIPAY:
                payer = new AliPay(new MyCallback());
                break;
            case WEIXIN:

                payer = new WXPay(new MyCallback());
                break;
        }
    }

    public PayAPI pay(AbsOrderInfo orderInfo, PayCallback callback){

        // Stored first, because MyCallback reads this field whenever the payer reports, including
        // during payer.pay.
        payCallback = callback;
        try {
            payer.pay(activity, orderInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown synchronously by the payer, such as JSONException, become
            // onFailure with the exception message, which may be null.
            callback.onFailure(payType, e.getMessage());
        }

        return this;
    }

    public static void initialize(Application application, String appId, String secretKey){
        SdkConstants.application = application;

        // 通过WXAPIFactory工厂获取IWXApI的示例
        IWXAPI api = WXAPIFactory.createWXAPI(application, null);
        // 将应用的appId注册到微信
        api.registerApp(appId);

        SdkConstants.appId = appId;
        SdkConstants.appSecret = secretKey;

    }


    /**
     * A non-static inner class, so it reads the enclosing PayAPI's current payCallback and payType
     * at each event.
     */
    private class MyCallback implements PayAPI.Callback{

        @Override
        public void onSuccess(String msg) {
            payCallback.onSuccess(payType, msg);
        }

        @Override
        public void onFailure(String message) {
            payCallback.onFailure(payType, message);
        }

        @Override
        public void onCancel() {
            payCallback.onCancel(payType);
        }
    }

    public interface Callback{

        void onSuccess(String msg);

        void onFailure(String message);

        void onCancel();
    }


}
