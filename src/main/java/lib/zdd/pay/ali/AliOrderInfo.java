/*
 * Alipay order whose payParam() returns the public payParam field as set, while buildParam()
 * always returns an empty JSON object.
 */
package lib.zdd.pay.ali;

import lib.zdd.pay.AbsOrderInfo;

import org.json.JSONObject;

public class AliOrderInfo extends AbsOrderInfo {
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
