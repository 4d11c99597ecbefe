// Stand-in for the Alipay SDK billing (com.alipay.sdk.app.PayTask): nothing is paid. payV2 answers
// a cancelled payment (resultStatus 6001) unless a test's own call has set the next answer with
// PayTask.setNextResult(map), e.g. {resultStatus=9000, result=..., memo=...}; that answer is used once.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payV2 call. */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    /**
     * orderInfo is never read or checked, so any order string gets the same answer.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
