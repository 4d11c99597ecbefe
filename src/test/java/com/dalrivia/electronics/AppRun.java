package com.dalrivia.electronics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import backend.BackendServer;

import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.bean.UserInfo;
import com.dalrivia.electronics.manage.UserManage;

/**
 * What the tests and the launcher share: the backend stand-in on its data, the main looper run
 * until the app's background requests are answered, and the screen as text.
 */
public class AppRun {
    private static BackendServer backend;

    /** The backend stand-in, started once on system property backend.data (default stubs/backend-data). */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start(new File(System.getProperty("backend.data", "stubs/backend-data")));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return backend;
    }

    /**
     * A user session as the login screens keep it (UserManage), with the role type of the me tab
     * (0 renter, 1 salesman, 2 warehouse keeper, 3 company manager, 4 region manager, 5 shop).
     * The app's statics outlive a test, so each test sets the session it needs.
     */
    public static User login(int type) {
        UserInfo info = new UserInfo();
        info.setUserid("100086");
        info.setNickname("林晓");
        info.setTel("13812345678");
        info.setType(type);
        User user = new User();
        user.setSessionid("session-100086");
        user.setToken("token-100086");
        user.setUsername("13812345678");
        user.setUserInfo(info);
        UserManage.setCurrentUser(user);
        return user;
    }

    public static void logout() {
        UserManage.clearUser();
    }

    /** Runs the main looper until cond holds or ms have passed; returns whether it held. */
    public static boolean waitFor(Callable<Boolean> cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (cond.call()) return true;
                if (System.currentTimeMillis() > end) return false;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper (and the clock) for ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            settle(300);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the next screen of the app that the given one started (system screens are passed over). */
    public static Activity openNext(Activity from) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return open(next);
        }
        return null;
    }

    /** The shown texts of the view tree, in order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, 0, sb, false);
        return sb.toString();
    }

    /** The view tree with classes, ids and texts, one view a line. */
    public static String tree(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, 0, sb, true);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb, boolean all) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (all) {
            String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
            sb.append(new String(new char[depth * 2]).replace('\0', ' ')).append(v.getClass().getSimpleName())
                    .append(id.isEmpty() ? "" : " #" + id).append(text.isEmpty() ? "" : " \"" + text + "\"").append('\n');
        } else if (!text.isEmpty()) {
            sb.append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb, all);
        }
    }
}
