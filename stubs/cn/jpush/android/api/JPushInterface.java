// Stand-in for JPush (cn.jpush push service): nothing is sent anywhere. init keeps a stable made-up
// registration id in the SharedPreferences file "jpush" (key "registration_id") and sends
// ACTION_REGISTRATION_ID once, when the id is first made; setAlias/deleteAlias keep the alias
// there (key "alias"). A test delivers a push as the service would, by broadcasting to the app:
//   Intent i = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED); // or _OPENED, ACTION_MESSAGE_RECEIVED
//   i.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"product\",\"data\":\"12\"}");
//   i.putExtra(JPushInterface.EXTRA_ALERT, "text"); i.setPackage(context.getPackageName());
//   context.sendBroadcast(i); shadowOf(Looper.getMainLooper()).idle();
// (PushReceiver must be registered in the manifest for these actions.)
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (prefs(context).contains("registration_id")) {
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        prefs(context).edit().putString("registration_id", id).apply();
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /**
     * No alias result is ever reported back here, unlike JPush, which delivers the outcome of
     * setAlias or deleteAlias later to a JPushMessageReceiver.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.d("JPush", "setAlias " + sequence + " " + alias);
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.d("JPush", "deleteAlias " + sequence);
        prefs(context).edit().remove("alias").apply();
    }
}
