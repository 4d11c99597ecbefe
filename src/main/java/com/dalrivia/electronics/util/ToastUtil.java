/*
 * Shows toasts from any thread using the application context. The public names are aliases for the
 * two durations and all lead into toast, which moves to the main thread when called from another.
 */
package com.dalrivia.electronics.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrivia.electronics.AppContext;

/**
 * 全局提示; callable from any thread, the toast is shown on the main thread.
 */
public class ToastUtil {

    public static void show(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        // The id is resolved to a string here, so a missing id throws Resources.NotFoundException
        // on the caller's thread.
        toast(AppContext.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showMessage(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(int resId) {
        showToast(resId);
    }

    public static void showShort(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    public static void showWarning(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    public static void showErrorToast(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    private static void toast(final String msg, final int duration) {
        // empty messages are not shown
        if (TextUtils.isEmpty(msg)) return;
        // Toast.makeText needs a Looper thread, so calls from elsewhere are reposted to the main
        // looper and enter toast again there, where this check passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toast(msg, duration);
                }
            });
            return;
        }
        // The application context keeps the toast from holding any activity.
        Toast.makeText(AppContext.getInstance(), msg, duration).show();
    }
}
