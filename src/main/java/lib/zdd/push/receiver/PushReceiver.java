/*
 * Receives JPush broadcasts and dispatches them by intent action. Custom messages, received
 * notifications and opened notifications go to handlers that log bundle fields where applicable
 * and then pass the context and bundle to one static listener. Registration and unrecognised
 * actions are only logged. The listener is shared by every receiver instance, so setListener must
 * be called before broadcasts arrive for events to reach app code.
 */
package lib.zdd.push.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {

    /**
     * Static so that all instances of the receiver share it. While it is null, events are only
     * logged.
     */
    private static PushMsgListenner listener;
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d("PushReceiver", "onReceive - " + intent.getAction() + ", extras: " + bundle);

        // A missing extras bundle becomes an empty one so the handlers can read from it without
        // null checks. Every key then reads as null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The registration ID is only logged and is never forwarded to the listener.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("PushReceiver", "JPush用户注册成功 " + JPushInterface.getRegistrationID(context));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("PushReceiver", "接受到推送下来的自定义消息");
            handleMessageReceived(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("PushReceiver", "接受到推送下来的通知");
            handleNotificationReceived(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("PushReceiver", "用户点击打开了通知");
            handleNotificationOpened(context, bundle);
        } else {
            Log.d("PushReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

    private void handleNotificationReceived(Context context, Bundle bundle) {
        Log.d("PushReceiver", " title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        Log.d("PushReceiver", "alert : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        Log.d("PushReceiver", "message : " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        Log.d("PushReceiver", "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        // Listener exceptions are caught and printed so a faulty listener cannot abort onReceive.
        try {
            if (null != listener) {
                listener.onNotificationReceived(context, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMessageReceived(Context context, Bundle bundle) {
        Log.d("PushReceiver", " title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        Log.d("PushReceiver", "alert : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        Log.d("PushReceiver", "message : " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        Log.d("PushReceiver", "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        try {
            if (null != listener) {
                listener.onMessage(context, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other handlers, opened notifications are forwarded without logging the bundle
     * fields.
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {
        try {
            if (null != listener) {
                listener.onNotificationOpened(context, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks run synchronously inside onReceive on the receiver's thread and get the same
     * bundle the handlers logged.
     */
    public interface PushMsgListenner {
        void onMessage(Context context, Bundle bundle);

        void onNotificationReceived(Context context, Bundle bundle);

        void onNotificationOpened(Context context, Bundle bundle);
    }

    /**
     * Replaces any earlier listener, and passing null detaches it.
     */
    public static void setListener(PushMsgListenner listenner) {
        PushReceiver.listener = listenner;
    }

}
