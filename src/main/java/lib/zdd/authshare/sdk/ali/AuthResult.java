/*
 * Parses Alipay's auth result map once, in the constructor. resultStatus is read directly, and the
 * result string is split into pairs whose four known keys fill the fields. A null map or an empty
 * result leaves the other fields null.
 */
package lib.zdd.authshare.sdk.ali;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay's auth answer: resultStatus, and result holding "key=value&..." pairs.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authcode;
    private String openid;
    private String userid;

    /**
     * removeBrackets strips the quotes Alipay puts round each value in result.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) return;
        for (String pair : result.split("&")) {
            // Each pair is split at its first '=', so a value may itself contain '='. Pairs with
            // no '=' are skipped, and unknown keys are ignored.
            int i = pair.indexOf('=');
            if (i < 0) continue;
            String key = pair.substring(0, i);
            String value = pair.substring(i + 1);
            // Example: "abc" in quotes becomes abc. The length check leaves a lone quote as it is,
            // since cutting it would make substring fail.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) resultCode = value;
            else if ("auth_code".equals(key)) authcode = value;
            else if ("alipay_open_id".equals(key)) openid = value;
            else if ("user_id".equals(key)) userid = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthcode() {
        return authcode;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUserid() {
        return userid;
    }
}
