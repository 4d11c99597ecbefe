/*
 * Shared base for IPay implementations that holds the callback receiving results.
 */
package lib.zdd.pay;

public abstract class BasePay implements IPay{

    protected PayAPI.Callback callback;

    public PayAPI.Callback getCallback() {
        return callback;
    }

    public BasePay(PayAPI.Callback callback) {
        this.callback = callback;
    }
}
