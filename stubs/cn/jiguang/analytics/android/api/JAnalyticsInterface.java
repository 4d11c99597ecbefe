// Stand-in for JAnalytics (cn.jiguang analytics service): nothing is sent anywhere; each call is
// recorded in the log under the tag "JAnalytics" (a test reads ShadowLog.getLogsForTag("JAnalytics")).
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    public static void init(Context context) {
        Log.d("JAnalytics", "init");
    }

    public static void onPageStart(Context context, String pageName) {
        Log.d("JAnalytics", "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d("JAnalytics", "onPageEnd " + pageName);
    }

    public static void onEvent(Context context, Event event) {
        Log.d("JAnalytics", "onEvent " + event);
    }
}
