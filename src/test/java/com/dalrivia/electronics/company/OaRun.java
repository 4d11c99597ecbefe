/*
 * Helpers shared by the company and shop tests. Requests are read back from the backend's log
 * starting at the index mark() saved, so sent() and values() see only the current test. answer()
 * and fail() wrap data in the errcode envelope for a path on HOST. The view helpers walk view
 * trees depth-first, let the looper settle after each tap, and act on the latest dialog. scan()
 * and photo() play the scanner and camera that a screen started and hand their results back
 * through result().
 */
package com.dalrivia.electronics.company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.util.List;

import backend.BackendServer;

/**
 * What the dphone_oa tests share: answers of the app host, the requests sent since a test began,
 * list rows, dialogs, and the scanner and camera a user works with.
 */
public class OaRun {
    /**
     * Prefixed to every path given with a leading "/".
     */
    public static final String HOST = "app.rental.example";
    /**
     * Index into backend().requests() of the current test's first request. It is static, so it
     * holds until the next mark().
     */
    private static int mark;

    /** Call at the start of a test: sent() then sees only what the app sends from here on. */
    public static void mark() {
        mark = AppRun.backend().requests().size();
    }

    public static void answer(String path, String data) {
        // Wraps data as {"errcode":0,"errinfo":"","data":...}. data must already be JSON, so a
        // string is passed with its quotes.
        AppRun.backend().answer(path.startsWith("/") ? HOST + path : path, "{\"errcode\":0,\"errinfo\":\"\",\"data\":" + data + "}");
    }

    public static void fail(String path, int errcode, String errinfo) {
        // Unlike answer(), the path always gets HOST, and data is an empty object.
        AppRun.backend().answer(HOST + path, "{\"errcode\":" + errcode + ",\"errinfo\":\"" + errinfo + "\",\"data\":{}}");
    }

    /**
     * From the launcher: the me tab, its login, a phone login of the user tel whose role is type,
     * then the tap on the me tab's entry (entry id), which must show; returns the screen it opens.
     */
    public static Activity logInAndOpen(String tel, int type, int entry) {
        AppRun.logout();
        // type is written as a number into userInfo, which both the login answer and /user/info
        // return.
        String info = "{\"userid\":\"100086\",\"tel\":\"" + tel + "\",\"type\":" + type + "}";
        answer("/common/login", "{\"sessionid\":\"s1\",\"token\":\"t1\",\"username\":\"" + tel + "\",\"userInfo\":" + info + "}");
        answer("/user/info", info);
        android.app.Application app = RuntimeEnvironment.getApplication();
        Activity main = AppRun.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        click(main, R.id.tab2);
        click(main, R.id.ll_login);
        Activity login = AppRun.openNext(main);
        click(login, R.id.btn_phone);
        Activity phone = AppRun.openNext(login);
        ((EditText) phone.findViewById(R.id.ed_number)).setText(tel);
        ((EditText) phone.findViewById(R.id.ed_msgcode)).setText("123456");
        click(phone, R.id.btn_login);
        View button = main.findViewById(entry);
        // The entry may only appear once the login has come through, so it is awaited for up to
        // 3000 ms before the assertion fails.
        if (!AppRun.waitFor(() -> button.getVisibility() == View.VISIBLE, 3000)) throw new AssertionError("no entry");
        click(button);
        return AppRun.openNext(main);
    }

    /** Gives /user/info back the start data's answer (the role tests change it). */
    public static void restoreUserInfo() throws java.io.IOException {
        AppRun.backend().answer(HOST + "/user/info", new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend-data/app.rental.example/user/info.json")), "UTF-8"));
    }

    /** The last request to path (on the app host, or "host/path") since mark(), waiting a while for it; null if none. */
    public static BackendServer.Request sent(String path) {
        String key = path.startsWith("/") ? HOST + path : path;
        BackendServer.Request[] last = new BackendServer.Request[1];
        // waitFor() repeats the search for up to 3000 ms. last[0] carries the match out, because
        // the lambda can only capture an effectively final variable.
        AppRun.waitFor(() -> {
            List<BackendServer.Request> all = AppRun.backend().requests();
            // Walks from the newest request down to mark, so the most recent match wins and
            // requests before mark are never read.
            for (int i = all.size() - 1; i >= mark; i--) {
                if ((all.get(i).host + all.get(i).path).equals(key)) {
                    last[0] = all.get(i);
                    return true;
                }
            }
            return false;
        }, 3000);
        return last[0];
    }

    /** The values of param key in all requests to path since mark(). */
    public static java.util.List<String> values(String path, String key) {
        // Called only to wait until at least one request to path has arrived.
        sent(path);
        java.util.List<String> values = new java.util.ArrayList<>();
        java.util.List<BackendServer.Request> all = AppRun.backend().requests();
        for (BackendServer.Request r : all.subList(mark, all.size()))
            if ((r.host + r.path).equals(HOST + path)) values.add(r.params.get(key));
        return values;
    }

    public static String texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /** Waits until the screen shows text. */
    public static boolean shows(Activity a, String text) {
        return AppRun.waitFor(() -> texts(a).contains(text), 3000);
    }

    /** The row view of position pos, laid out. */
    public static View row(RecyclerView list, int pos) {
        // Measures the list at exactly 1080 px wide and at most 4000 px high. Only rows laid out
        // within that get a view holder, so a position further down yields null and throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the view (ButterKnife lets one tap through a frame, so the looper runs after it). */
    public static void click(View v) {
        v.performClick();
        AppRun.settle(100);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps the title bar's right action. */
    public static void barAction(Activity a) {
        click(a, R.id.ll_right);
    }

    /** The list of the pager's page (the fragment given "KEY_PAGE" page). */
    public static RecyclerView page(android.support.v4.app.FragmentActivity a, int page) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("KEY_PAGE", -1) == page && f.getView() != null)
                return f.getView().findViewById(R.id.recyclerview);
        return null;
    }

    /** Pulls the list up to load more, as its QSRefreshLayout reports the gesture. */
    public static void loadMore(RecyclerView list) {
        ((org.song.refreshlayout.QSRefreshLayout) list.getParent()).startRefresh(false);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view under root showing exactly text. */
    public static TextView find(View root, String text) {
        // Only an exact match of the whole text counts. The search is depth-first and returns the
        // first hit in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view showing text in the latest dialog. */
    public static void tap(String text) {
        click(find(dialog().getWindow().getDecorView(), text));
    }

    /** Picks item index of the list in the latest dialog. */
    public static void choose(int index) {
        ListView list = (ListView) first(dialog().getWindow().getDecorView(), ListView.class);
        // The shadow's performItemClick fires item index, and the settle lets the dialog act on
        // it.
        shadowOf(list).performItemClick(index);
        AppRun.settle(100);
    }

    /** Types text into the latest dialog's first input. */
    public static void type(String text) {
        ((EditText) first(dialog().getWindow().getDecorView(), EditText.class)).setText(text);
    }

    public static View first(View root, Class<?> cls) {
        // The root itself is tested first, then each child's subtree in order.
        if (cls.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = first(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Hands screen from the result of the next screen it started, which runs as given and returns its result. */
    public static void result(Activity from, Intent started, int code, Intent data) {
        shadowOf(from).receiveResult(started, code, data);
        // The 200 ms settle lets the work from's result triggers show before the test goes on.
        AppRun.settle(200);
    }

    /** The scanner the screen opened reads text (typed, as on the scanner stand-in); its result goes back. */
    public static void scan(Activity from, String text) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // setup() takes the scanner through create, start and resume with the intent the screen
        // started, so its views exist.
        Activity scanner = Robolectric.buildActivity(org.song.lib.qrcode.CaptureActivity.class, next).setup().get();
        ((EditText) first(scanner.getWindow().getDecorView(), EditText.class)).setText(text);
        find(scanner.getWindow().getDecorView(), "确定").performClick();
        // Whatever result code and intent the scanner set go back to from, paired with the intent
        // that started it.
        result(from, next, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The camera the screen opened takes a picture into the file its content Uri names. */
    public static void photo(Activity from) {
        Intent camera = shadowOf(from).getNextStartedActivity();
        // The picture goes to the Uri the screen put in EXTRA_OUTPUT.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = new java.io.FileOutputStream(file(from, out))) {
            // A 64×48 ARGB bitmap is written as JPEG at quality 90, so the file holds a real
            // image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (Exception e) {
            // Checked exceptions from file() or from the write are rethrown as RuntimeException.
            throw new RuntimeException(e);
        }
        // The result is RESULT_OK with no data intent; the picture exists only in the output file.
        result(from, camera, Activity.RESULT_OK, null);
    }

    /** The file a content Uri of the app's FileProvider (or a file Uri) stands for. */
    static java.io.File file(Activity a, Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) return new java.io.File(uri.getPath());
        // Calls FileProvider's private getPathStrategy(Context, String) by reflection. The
        // strategy for the Uri's authority then maps the Uri back to a file through getFileForUri.
        java.lang.reflect.Method m = android.support.v4.content.FileProvider.class.getDeclaredMethod("getPathStrategy", android.content.Context.class, String.class);
        m.setAccessible(true);
        Object strategy = m.invoke(null, a, uri.getAuthority());
        java.lang.reflect.Method f = strategy.getClass().getDeclaredMethod("getFileForUri", Uri.class);
        f.setAccessible(true);
        return (java.io.File) f.invoke(strategy, uri);
    }

    public static void grantCamera() {
        // Grants CAMERA on the application, so the camera permission counts as held from then on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }
}
