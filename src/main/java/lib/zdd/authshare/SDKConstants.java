/*
 * Process-wide static settings read by the SDK implementations; init fills application, appId and
 * appSecret.
 */
package lib.zdd.authshare;

import android.app.Application;

public class SDKConstants {
    public static String partnerId = "";
    public static String appScheme = "";

    //wx
    public static String appId = "";
    public static String appSecret = "";

    public static Application application;

}
