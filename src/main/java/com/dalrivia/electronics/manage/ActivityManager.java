/*
 * Tracks the app's activities in one static stack, oldest at the bottom and newest on top, so any
 * code can look up, finish or clear them. Activities must register with addActivity and leave with
 * removeActivity, while the finish methods remove their own entries. exitApp finishes everything
 * and may then kill the process.
 */
package com.dalrivia.electronics.manage;

import android.app.Activity;
import android.os.Handler;

import java.util.Stack;

/**
 * App任务栈管理
 */
public class ActivityManager {

    private static Stack<Activity> activityStack = new Stack<>();

    /**
     * 添加Activity到堆栈
     */
    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 通过class获取该activity
     */
    public static Activity getActivity(Class<?> clz) {
        // Scans from the bottom, so the oldest matching instance wins, and exact class equality
        // means a subclass instance never matches.
        for (int i = 0; i < activityStack.size(); i++) {
            Activity act = activityStack.get(i);
            if (act.getClass().equals(clz)) {
                return act;
            }
        }
        return null;
    }

    public static void finishActivityByClass(Class<?> clz) {
        finishActivity(getActivity(clz));
    }

    public static void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        activity.finish();
    }

    public static void finishAllExcept(Class<?> cls) {
        Stack<Activity> kept = new Stack<>();
        try {
            while (!activityStack.empty()) {
                Activity activity = activityStack.pop();
                // A null entry stops the loop, and entries below it are then removed by the clear
                // without being finished.
                if (activity == null) {
                    break;
                }
                if (!cls.equals(activity.getClass())) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                } else {
                    // Popping yields newest first, so inserting at index 0 restores the original
                    // order; stack [A1, B, A2] keeping class A gives kept [A1, A2].
                    kept.add(0, activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityStack.clear();
        activityStack.addAll(kept);
    }

    /**
     * 结束所有Activity
     */
    public static void finishAll() {
        try {
            while (!activityStack.empty()) {
                Activity activity = activityStack.pop();
                if (activity == null) {
                    break;
                }
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityStack.clear();
    }

    /**
     * 获取栈顶的Activity
     */
    public static Activity getTopActivity() {
        try {
            // lastElement throws on an empty stack, and that exception is caught and returned as
            // null.
            return activityStack.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 退出APP, killProcess为true时结束进程
     */
    public static void exitApp(boolean killProcess) {
        finishAll();
        // The check runs 1573 ms after finishAll on the calling thread's Looper, so an activity
        // added in that window keeps the process alive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // app当前的进程
                if (getTopActivity() == null && killProcess) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.out.println("-----结束APP-----");
                }
            }
        }, 1573);
    }
}
