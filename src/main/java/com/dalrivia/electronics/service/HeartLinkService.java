/*
 * Keeps a single HeartLink running in the background. start() sends an action intent limited to
 * the app's own package. Each start command stops any running link and starts a new one on the
 * application context, and onDestroy stops it. The link is held in a static field, so it is shared
 * across service instances. START_STICKY asks the system to restart the service if it is killed.
 */
package com.dalrivia.electronics.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dalrivia.electronics.task.HeartLink;
import com.dalrivia.electronics.util.AppUtil;

/**
 * 后台开启心跳连接
 */
public class HeartLinkService extends Service {
    private static HeartLink heartLink;

    public static void start(Context context) {
        Intent intent = new Intent("com.dalrivia.electronics.service.HeartLinkService");
        intent.setPackage(AppUtil.getPackageName());
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (heartLink != null)
            heartLink.stop();
        // The link is created on the application context rather than on the service.
        heartLink = new HeartLink(getApplication());
        heartLink.start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (heartLink != null)
            heartLink.stop();
    }
}
