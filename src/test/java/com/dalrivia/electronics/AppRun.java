/*
 * Helpers for Robolectric tests of the app: one shared BackendServer loaded from a data folder,
 * user sessions written into UserManage, and loops that run the main looper until the app's HTTP
 * answers arrive. Screens are opened from intents with Robolectric's ActivityController, then read
 * back as text or a view tree and driven by clicks found by id or text. Every opening first
 * re-enables ButterKnife's static click guard, and most actions end by running the looper so their
 * effects reach the next assertion.
 */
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
        // synchronized makes the null check and the start happen once even with parallel callers;
        // an IOException becomes unchecked so @BeforeClass methods need no throws clause.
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
        // The deadline is checked only after the condition, so cond runs at least once even when
        // ms is 0.
        long end = System.currentTimeMillis() + ms;
        try {
            while (true) {
                // idle() runs only tasks already due and does not move the looper clock, so
                // delayed posts stay queued; until() covers those.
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
        // Each pass moves the looper clock 50 ms and runs what falls due, then sleeps 20 ms of
        // real time; settle(300) makes about 15 passes and moves the clock roughly 750 ms, so
        // delayed posts fire sooner than in real time.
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
        // Called first because an earlier test may have left ButterKnife's guard off, which would
        // make the new screen ignore clicks.
        clicksReady();
        try {
            // The class is loaded from the component name, so the intent must be explicit; an
            // implicit intent has a null component and fails here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, post-create, resume and visible, so the screen is fully
            // shown before settle lets its first requests be answered.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            settle(300);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the next screen of the app that the given one started (system screens are passed over). */
    public static Activity openNext(Activity from) {
        // getNextStartedActivity consumes intents one by one, so skipped ones are gone for later
        // calls; intents without a component, such as implicit system actions, are skipped.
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
        // A hidden view ends the recursion, so its children are left out too; GONE and INVISIBLE
        // both count as hidden.
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (all) {
            // Entry names are looked up only for app resource ids, whose top byte is 0x7f;
            // framework and generated ids print no name, so no lookup can throw.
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

    /** The app's start: the launcher activity, opened as the system opens it. */
    public static Activity launch() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The intent of the given screen among those the activity started since the last call (others are passed over), or null. */
    public static Intent started(Activity from, Class<?> screen) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Matches the full class name; intents that don't match are consumed, so a later call
            // cannot find them.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        return null;
    }

    /** Clicks the first visible view showing text, or its nearest clickable parent; false if none. */
    public static boolean clickText(View root, String text) {
        // Climbs from the found view through its parents and clicks the first one with a click
        // listener; reaching the root without one returns false.
        for (View v = findText(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.hasOnClickListeners()) return v.performClick();
        return false;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Depth-first with children in order, so the first match in layout order wins; the text
        // must be equal, not just contained.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a row of the list in the dialog shown last (list dialogs, AlertDialog items). */
    public static void pickInDialog(int row) {
        // Runs pending tasks first so that a dialog shown by a click just made exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View v = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.Collections.singleton(v));
        // Breadth-first from the decor view, so the outermost ListView is chosen; once the queue
        // is empty, poll gives null and the AssertionError is raised.
        while (!((v = views.poll()) instanceof android.widget.ListView)) {
            if (v == null) throw new AssertionError("the dialog shows no list");
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        ((android.widget.ListView) v).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request the backend stand-in got for a path such as "/store/info", or null. */
    public static BackendServer.Request lastRequest(String path) {
        BackendServer.Request last = null;
        for (BackendServer.Request r : backend().requests()) if (r.path.equals(path)) last = r;
        return last;
    }

    /** The me tab of the app's start (the splash it opens passed over). */
    public static Activity meTab() {
        Activity main = launch();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.tab2).performClick();
        settle(300);
        return main;
    }

    /** Answers hostAndPath from its file in stubs/backend-data again, after a test's own answer. */
    public static void restore(String hostAndPath) throws IOException {
        // Reads from the fixed stubs/backend-data folder whatever backend.data was set to; a
        // missing file throws IOException.
        backend().answer(hostAndPath, new String(java.nio.file.Files.readAllBytes(new File("stubs/backend-data/" + hostAndPath + ".json").toPath()), "UTF-8"));
    }

    /** Clicks the view with the id, then lets the main looper run (ButterKnife drops a second click in the same frame). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the EditText with the id, then lets lists lay out again. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        settle(60);
    }

    /** Taps the view with the id in the dialog shown last, once the dialog is laid out. */
    public static void clickInDialog(int id) {
        settle(100);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle(50);
    }

    /** Like waitFor, but moves the looper's clock on as well (waitFor's idle() can leave an HTTP answer queued). */
    public static boolean until(Callable<Boolean> cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        try {
            // Checks cond before any looper work, so a condition that already holds returns at
            // once; each failing check settles 30 ms, about two 50 ms clock passes.
            while (!cond.call()) {
                if (System.currentTimeMillis() > end) return false;
                settle(30);
            }
            return true;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** ButterKnife's click guard is static: a test that ends right after a click leaves later clicks blocked. */
    public static void clicksReady() {
        try {
            // Reflects on ButterKnife's internal static field; if the class or field cannot be
            // found, this throws and so does every open().
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** As started, waiting up to ms while the app's answers come in. */
    public static Intent startedWithin(Activity from, Class<?> screen, long ms) {
        // A one-element array lets the lambda store the found intent, since captured locals must
        // be effectively final.
        Intent[] got = {null};
        waitFor(() -> (got[0] = started(from, screen)) != null, ms);
        return got[0];
    }
}
