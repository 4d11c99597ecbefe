/*
 * Order info whose payParam is whatever a caller stores in the public field, null until set, while
 * buildParam always returns "{}".
 */
package lib.zdd.pay.wx;

import lib.zdd.pay.AbsOrderInfo;

import org.json.JSONObject;

public class WXOrderInfo extends AbsOrderInfo {
    public String payParam;

    @Override
    public String buildParam() {
        return new JSONObject().toString();
    }

    @Override
    public String payParam() {
        return payParam;
    }
}
