/*
 * Payment channels for which PayAPI can create a payer.
 */
package lib.zdd.pay;

public enum PAY_TYPE {
    WEIXIN,
    ALIPAY
}
