/*
 * Starts an Alipay payment for an order and reports the outcome through the callback held by
 * BasePay. pay uses the order's ready-made parameter string, or builds and signs one locally when
 * it is empty, then runs PayTask.payV2 on a new thread. The result map is posted to a Handler,
 * which maps its status to onSuccess, onCancel or onFailure on the handler's thread.
 */
package lib.zdd.pay.ali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import lib.zdd.pay.AbsOrderInfo;
import lib.zdd.pay.BasePay;
import lib.zdd.pay.PayAPI;

public class AliPay extends BasePay {

    private final int payType = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();

            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                callback.onSuccess(resultInfo);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                callback.onCancel();
            } else {
                // Any other status, including a null one, is reported as status and memo joined by
                // a bar, e.g. status "8000" with memo "m" gives "8000|m".
                callback.onFailure(resultStatus + "|" + payResult.getMemo());
            }
        }
    };

    public AliPay(PayAPI.Callback callback) {
        super(callback);
    }

    @Override
    public void pay(final Activity activity, AbsOrderInfo payInfo) {

        String payParam = payInfo.payParam();
        // 未提供支付参数时在本地构造并签名

        if (TextUtils.isEmpty(payParam)) {
            payParam = getOrderInfo(payInfo);
        }

        final String payInfo2 = payParam;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                /**
                 * payV2支持返回支付结果。
                 */
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo2, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 构造支付订单参数列表
     */
    private String getOrderInfo(AbsOrderInfo payInfo) {
        Map<String, String> params = OrderInfoUtil.buildOrderParamMap(payInfo);

        boolean rsa2 = "".length() > 0;
        String orderParam = OrderInfoUtil.buildOrderParam(params);

        String exterInvokeIp = "";
        String extendParams = OrderInfoUtil.getSign(params, exterInvokeIp, rsa2);

        // The result is the encoded order parameters, then "&", then the signature part returned
        // by getSign.
        return orderParam + "&" + extendParams;
    }
}
