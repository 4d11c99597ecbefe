/*
 * Runs a repeating task on the main thread. start posts beat at once, and each run sends the
 * heartbeat request only if UserManage reports a login, then reschedules itself 60 s later whether
 * or not it sent.
 */
package com.dalrivia.electronics.task;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.manage.UserManage;

/**
 * 心跳: while started, tells the server every minute that the logged-in user's app is alive (the
 * session and peer id travel in ZddHttp's headers).
 */
public class HeartLink {
    private static final int INTERVAL = 60 * 1000;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable beat = new Runnable() {
        @Override
        public void run() {
            if (UserManage.isLoggedIn())
                ZddHttp.post("/common/heartbeat").execute();
            handler.postDelayed(this, INTERVAL);
        }
    };

    public HeartLink(Application application) {
    }

    public void start() {
        // Removing the pending beat first means a repeated start never runs two chains of beats.
        handler.removeCallbacks(beat);
        handler.post(beat);
    }

    public void stop() {
        handler.removeCallbacks(beat);
    }
}
