/*
 * Result listener passed to PayAPI.pay; each event carries the channel that produced it.
 */
package lib.zdd.pay;

public interface PayCallback {

    void onSuccess(PAY_TYPE payType, String msg);

    void onFailure(PAY_TYPE payType, String errorMsg);

    void onCancel(PAY_TYPE payType);
}
