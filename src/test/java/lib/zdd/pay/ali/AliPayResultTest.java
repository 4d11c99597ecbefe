package lib.zdd.pay.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dalrivia.electronics.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import lib.zdd.pay.PAY_TYPE;
import lib.zdd.pay.PayAPI;
import lib.zdd.pay.PayCallback;

/** Alipay's answer, read by PayResult, decides which PayCallback method the order screen hears. */
@RunWith(RobolectricTestRunner.class)
public class AliPayResultTest {
    private String outcome;

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    private String pay(String status, String result, String memo) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        answer.put("result", result);
        answer.put("memo", memo);
        // The next payV2 takes this answer once only, so every pay() call sets its own. Without
        // it, payV2 answers resultStatus 6001.
        PayTask.setNextResult(answer);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliOrderInfo order = new AliOrderInfo();
        order.payParam = "app_id=1&biz_content=order-1&sign=x";
        // Cleared so the wait below can't pass on the previous call's outcome.
        outcome = null;
        PayAPI.create(activity, PAY_TYPE.ALIPAY).pay(order, new PayCallback() {
            @Override
            public void onSuccess(PAY_TYPE payType, String msg) {
                outcome = payType + " paid " + msg;
            }

            @Override
            public void onFailure(PAY_TYPE payType, String errorMsg) {
                outcome = payType + " failed " + errorMsg;
            }

            @Override
            public void onCancel(PAY_TYPE payType) {
                outcome = payType + " cancelled";
            }
        });
        assertTrue(AppRun.waitFor(() -> outcome != null, 5000));
        return outcome;
    }

    @Test
    public void statusDecidesTheOutcome() {
        assertEquals("ALIPAY paid {\"trade_no\":\"T1\"}", pay("9000", "{\"trade_no\":\"T1\"}", "处理成功"));
        // Status 4000 with an empty result reaches onFailure, whose message joins the status and
        // memo with '|'.
        assertEquals("ALIPAY failed 4000|订单支付失败", pay("4000", "", "订单支付失败"));
    }
}
