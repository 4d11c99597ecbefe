/*
 * Downloads files in the background and mirrors each download's progress in its own ongoing
 * notification. A start intent carries a DownInfo, which is added to downList and handed to
 * QSHttp, whose callbacks redraw that notification's custom view with percent and speed and then
 * switch it to a success or failure state. Tapping a finished notification broadcasts an ok or
 * fail action back to the registered receiver, which retries the download on failure or reports
 * the click to the static listener. The notification ID is what ties a broadcast copy back to the
 * live entry in downList.
 */
package com.dalrivia.electronics.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import com.dalrivia.electronics.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.song.http.QSHttp;
import org.song.http.framework.HttpException;
import org.song.http.framework.ProgressCallback;
import org.song.http.framework.ResponseParams;

/**
 * 后台下载文件并在通知栏显示进度，下载完成或失败时更新通知
 */
public class AppDownService extends Service {
    private final String failAction = "action_AppDownService_fail";
    private final String okAction = "action_AppDownService_ok";
    private final String downAction = "action_AppDownService_down";
    private static int magicNumber = 19960217;

    /**
     * Each download started and not yet retried; entries are looked up by notification ID and
     * their notifications are cancelled when the service is destroyed.
     */
    private List<DownInfo> downList = new ArrayList<>();

    private NotificationManager notificationManager;

    public AppDownService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(failAction);
        intentFilter.addAction(okAction);
        // Only the fail and ok actions are registered, matching the two PendingIntents built for
        // finished notifications.
        registerReceiver(receiver, intentFilter);
        // On Android O and later, notifications built with the "down" channel ID need this channel
        // to exist, so it is created before any download can post one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("down", "down", NotificationManager.IMPORTANCE_HIGH);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent or a missing DownInfo extra starts nothing and asks the system not to
        // restart the service for it.
        if (intent == null) return START_NOT_STICKY;
        DownInfo downInfo = (DownInfo) intent.getSerializableExtra("KEY_INFO");
        if (downInfo == null) return START_NOT_STICKY;
        startDownload(downInfo);
        // Asks the system to redeliver this intent, and so restart this download, if the process
        // is killed before the command is finished.
        return START_REDELIVER_INTENT;
    }


    /**
     * The notification is posted before the request starts, so every later callback can update the
     * same notification ID.
     */
    private void startDownload(DownInfo info) {
        downList.add(info);
        info.setNotification(buildNotification(R.mipmap.ico_logo, info.title));
        info.notification.contentView.setTextViewText(R.id.content_view_sub_text, "后台下载中...");
        info.notification.contentView.setTextViewText(R.id.content_view_sub_right_text, "");
        notificationManager.notify(info.getNotificationID(), info.getNotification());
        QSHttp.get(info.getDown_url()).setDownloadPath(info.getPath())
                .buildRequest()
                .execute(new ProgressCallback() {
                    long lastTime;
                    long lastBytes;

                    @Override
                    public void onProgress(long total_bytes, long now_bytes, String tag) {
                        long now_time = System.currentTimeMillis();
                        // Speed is the bytes since the previous callback divided by the seconds
                        // since it; for example 300000 bytes after 500 ms gives 600000 B/s, which
                        // formatSize shows as "585K/s".
                        String str = formatSize((long) (1.0 * (total_bytes - lastBytes) / ((now_time - lastTime) / 1000.0))) + "/s";
                        // Percent is 100 times the first argument divided by the second, so 512
                        // and 1024 give 50.
                        info.setProgress((int) (100 * total_bytes / now_bytes));
                        updateProgress(info, str);
                        // The values are saved so the next callback measures only the interval
                        // since this one.
                        lastBytes = total_bytes;
                        lastTime = now_time;
                    }

                    @Override
                    public void onResponse(ResponseParams params) {
                        showSuccess(info);
                    }

                    @Override
                    public void onFailed(HttpException ex) {
                        ex.show();
                        showFailure(info);
                    }
                });
    }

    private Notification buildNotification(int icon, String contentTitle) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, "down");
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setTicker(contentTitle);
        builder.setSmallIcon(icon);
        builder.setContent(new RemoteViews(getPackageName(), R.layout.notice_content));
        Notification notification = builder.getNotification();
        notification.contentView.setImageViewResource(R.id.content_view_image, icon);
        notification.contentView.setTextViewText(R.id.content_view_text, contentTitle);
        // The ongoing flag keeps the notification from being swiped away while the download runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    private void updateProgress(DownInfo info, String str) {
        Notification notification = info.getNotification();
        notification.contentView.setProgressBar(R.id.content_view_progress, 100, info.getProgress(), false);
        notification.contentView.setTextViewText(R.id.content_view_sub_right_text, info.getProgress() + "%");
        notification.contentView.setTextViewText(R.id.content_view_sub_text, "正在下载..." + str);
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.vibrate = new long[0];
        notificationManager.notify(info.getNotificationID(), notification);
    }

    private void showSuccess(DownInfo info) {
        Notification notification = info.getNotification();
        // A finished notification is removed when tapped but is not removed by a clear-all.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
        notification.contentView.setTextViewText(R.id.content_view_sub_text, info.getOkTitle());
        notification.contentIntent = createPendingIntent(okAction, info);
        notificationManager.notify(info.getNotificationID(), notification);
        if (listener != null) {
            listener.onSuccess(info);
        }
    }

    private void showFailure(DownInfo info) {
        Notification notification = info.getNotification();
        // A failed notification is removed when tapped, and the tap broadcasts failAction, which
        // restarts the download.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentView.setTextViewText(R.id.content_view_sub_text, "下载失败,请点击重试!");
        notification.contentIntent = createPendingIntent(failAction, info);
        notificationManager.notify(info.getNotificationID(), notification);
        if (listener != null) {
            listener.onFailure(info);
        }
    }

    private PendingIntent createPendingIntent(String action, DownInfo info) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        // The request code changes once per second; with FLAG_UPDATE_CURRENT, a PendingIntent with
        // the same action and code built in the same second reuses the earlier one and takes these
        // new extras.
        int requestCode = (int) (System.currentTimeMillis() / 1000);
        intent.putExtra("KEY_INFO", info);
        return PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Static, so it is shared by every instance of the service; onDestroy clears it.
     */
    private static DownListener listener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        // Cancels the notification of every download still in downList, including ones still in
        // progress.
        for (DownInfo i : downList) {
            notificationManager.cancel(i.getNotificationID());
        }
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is a serialized copy whose transient notification is not carried over, so
            // the matching live entry is found by notification ID.
            DownInfo info = findDownInfo((DownInfo) intent.getSerializableExtra("KEY_INFO"));
            if (info == null) return;
            if (failAction.equals(intent.getAction())) {
                // The entry is removed first because startDownload adds it again, which keeps a
                // retried download from appearing twice.
                downList.remove(info);
                startDownload(info);
            } else {
                if (listener != null)
                    listener.onNotificationClick(info);
                // Any action other than failAction counts as a tap on a finished notification; the
                // notification is cancelled after the listener runs.
                notificationManager.cancel(info.getNotificationID());
            }
        }
    };


    private DownInfo findDownInfo(DownInfo received) {
        if (received == null) return null;
        DownInfo found = null;
        // If several entries share an ID, the loop keeps the last match; no match returns null.
        for (DownInfo i : downList) {
            if (i.getNotificationID() == received.getNotificationID()) found = i;
        }
        return found;
    }

    public interface DownListener {
        void onNotificationClick(DownInfo info);

        void onSuccess(DownInfo info);

        void onFailure(DownInfo info);
    }


    /**
     * Travels as an intent extra, so the notification is transient and the notification ID serves
     * as its identity.
     */
    public static class DownInfo implements Serializable {
        private String down_url;
        private String path;
        private String title;
        private String okTitle = "下载完成";
        private int notificationID;
        private transient Notification notification;
        private int progress;

        public String getDown_url() {
            return down_url;
        }

        public void setDown_url(String down_url) {
            this.down_url = down_url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOkTitle() {
            return okTitle;
        }

        public void setOkTitle(String okTitle) {
            this.okTitle = okTitle;
        }

        public int getNotificationID() {
            return notificationID;
        }

        public void setNotificationID(int notificationID) {
            this.notificationID = notificationID;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public Notification getNotification() {
            return notification;
        }

        public void setNotification(Notification notification) {
            this.notification = notification;
        }

    }


    /**
     * Sizes below 1 KB are shown in bytes, sizes below 1 MB as whole kilobytes, and larger sizes
     * as megabytes with two decimals; for example 1536 gives "1K" and 1572864 gives "1.50M".
     */
    public static String formatSize(long size) {
        String sizeStr;
        int kb = 1024;
        if (size == 0) {
            sizeStr = "0B";
        } else if (size < kb) {
            sizeStr = size + "B";
        } else if (size < kb * kb) {
            sizeStr = size / kb + "K";
        } else {
            sizeStr = new DecimalFormat("#.00").format(1.0 * size / (kb * kb)) + "M";
        }
        return sizeStr;
    }
}
