// Stand-in for the Alipay SDK sign-in (com.alipay.sdk.app.AuthTask): Alipay can't be had, so the
// user is taken to agree at once; authV2 answers a successful auth result (resultStatus 9000,
// result_code 200) carrying the auth code "stand-in-auth-code", user_id "2088000000000001" and
// alipay_open_id "stand-in-open-id".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * authInfo and isShowLoading are never read, so every request gets the same answer.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "处理成功");
        result.put("result", "success=true&result_code=200&auth_code=stand-in-auth-code"
                + "&scope=kuaijie&alipay_open_id=stand-in-open-id&user_id=2088000000000001");
        return result;
    }
}
