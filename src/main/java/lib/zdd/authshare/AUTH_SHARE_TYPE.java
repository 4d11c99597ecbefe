package lib.zdd.authshare;

/**
 * Picks which handler AuthShareAPI builds; SINA, QQ and MORE get a handler that does nothing.
 */
public enum AUTH_SHARE_TYPE {
    SINA,
    QQ,
    WEIXIN,
    ALIPAY,//支付宝登录
    ZHIMA,//芝麻信用
    ALIPAY_START_APP,//支付宝小程序
    MORE
}
