package lib.zdd.authshare.sdk.ali;

/**
 * 创建订单信息工具类
 */
public class OrderInfoUtil {

}
