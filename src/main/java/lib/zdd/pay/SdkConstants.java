/*
 * Mutable static settings filled by PayAPI.initialize; both strings start out empty.
 */
package lib.zdd.pay;

import android.app.Application;

public class SdkConstants {

    public static String appSecret = "";
    public static String appId = "";
    public static Application application;
}
