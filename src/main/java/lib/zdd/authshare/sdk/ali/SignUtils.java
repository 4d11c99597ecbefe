package lib.zdd.authshare.sdk.ali;

/**
 * 签名类
 */
public class SignUtils {

}
