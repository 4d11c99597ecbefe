/*
 * Serves a chosen version answer on both version endpoints, launches the app or the about screen,
 * and follows the update dialog. The positive button downloads the APK to AppConstants.apkPath and
 * asks the system to view it as an APK through the app's file provider. A forced update keeps the
 * dialog open against back, closes every activity once the install is requested, and leaves
 * ForceUpdateActivity behind, which also refuses back. An empty down_url sends the user to the
 * website instead. serve must run before the launch, and restore puts the stub answers back after
 * each test.
 */
package com.dalrivia.electronics.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.dalrivia.electronics.AppConstants;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.ui.ForceUpdateActivity;
import com.dalrivia.electronics.ui.MeAboutActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The app update (manage/CheckAppUpdate): the version check at start and from the about screen, the dialog, the APK download and its install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * These keys are host plus path, the form compared against the backend's recorded requests.
     */
    static final String VERSION = "conf.appserver.example/version";
    static final String ABOUT_VERSION = "conf.shop.example/version";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /** The version the server offers; the app's screen list and prompt time are cleared, since they outlive a test. */
    static void serve(int build, int forced, String downUrl) {
        // Finishing every tracked activity and removing the saved check time keep an earlier
        // test's screens or prompt from hiding this test's dialog.
        ActivityManager.finishAll();
        SPManager.remove2("zdd_ver_check_time");
        // Without this mapping the apk extension has no MIME type, and the install intent's type
        // could not be checked.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive");
        // forced 1 marks the update as mandatory, and build is the number compared with the app's
        // own build.
        String v = "{\"errcode\":0,\"errinfo\":\"\",\"data\":{\"build\":" + build + ",\"version\":\"1.1.0\",\"forced\":" + forced
                + ",\"changelog\":\"新增以旧换新\",\"down_url\":\"" + downUrl + "\"}}";
        AppRun.backend().answer(VERSION, v);
        AppRun.backend().answer(ABOUT_VERSION, v);
    }

    @After
    public void restore() throws Exception {
        // Runs whatever the test left queued on the main thread before the stub files are served
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.backend().answer(VERSION, new String(Files.readAllBytes(Paths.get("stubs/backend-data/" + VERSION + ".json")), "UTF-8"));
        AppRun.backend().answer(ABOUT_VERSION, new String(Files.readAllBytes(Paths.get("stubs/backend-data/" + ABOUT_VERSION + ".json")), "UTF-8"));
    }

    static AlertDialog updateDialog() {
        // The wait's result is ignored; the assert below reports a missing or wrong dialog,
        // identified by its changelog text.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains("新增以旧换新"));
        return (AlertDialog) d;
    }

    /** The next screen of another app that the app asked the system for (the installer, the browser). */
    static Intent systemView() {
        Intent[] found = new Intent[1];
        // Drains the application's started activities until a VIEW intent appears, skipping the
        // app's own screens; found stays null if none arrives within 5 s.
        AppRun.waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(i.getAction())) return (found[0] = i) != null;
            return false;
        }, 5000);
        return found[0];
    }

    static void upgrade(AlertDialog dialog) {
        // Idles the main looper so that the work the click queued runs at once.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        serve(2, 0, "https://www.appserver.example/download/rental-1.1.0.apk");
        AppRun.backend().answer("www.appserver.example/download/rental-1.1.0.apk", "APK-1.1.0");
        AppRun.launch();
        AlertDialog dialog = updateDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("新版本 1.1.0"));
        // The last request to the version endpoint carried build 1, lower than the served build 2.
        assertEquals("1", AppRun.backend().requests().stream().filter(r -> (r.host + r.path).equals(VERSION)).reduce((a, b) -> b).get().params.get("build"));

        upgrade(dialog);
        assertEquals("后台下载中...", ShadowToast.getTextOfLatestToast());
        Intent install = systemView();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK reaches the installer as a content URI from the app's file provider, not as a
        // file path.
        assertTrue(install.getData().toString().startsWith("content://com.dalrivia.electronics.fileprovider/"));
        assertEquals("APK-1.1.0", new String(Files.readAllBytes(Paths.get(AppConstants.apkPath)), "UTF-8"));
        // A normal update leaves the app running.
        assertTrue(ActivityManager.getTopActivity() != null);
    }

    @Test
    public void forcedUpdateHoldsTheUserUntilInstalledThenCloses() {
        serve(2, 1, "https://www.appserver.example/download/rental-1.1.0.apk");
        AppRun.backend().answer("www.appserver.example/download/rental-1.1.0.apk", "APK-1.1.0");
        AppRun.launch();
        AlertDialog dialog = updateDialog();
        // A forced update marks its dialog, and back does not close it.
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("(重要更新)"));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        upgrade(dialog);
        // installed, then the app closes
        assertTrue(AppRun.waitFor(() -> ActivityManager.getTopActivity() == null, 5000));
        // A single drain picks out both the install VIEW intent and the ForceUpdateActivity start,
        // in whatever order they were made.
        Intent force = null, install = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) install = i;
            else if (i.getComponent() != null && i.getComponent().getClassName().equals(ForceUpdateActivity.class.getName())) force = i;
        }
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The force screen ignores back and answers a tap on its content with a waiting toast.
        Activity screen = AppRun.open(force);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals("重要更新,请等待升级完成...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brokenDownloadSendsToTheWebsite() {
        // With an empty down_url the download cannot run, so the app opens the website and shows a
        // toast, and it stays open.
        serve(2, 0, "");
        AppRun.launch();
        upgrade(updateDialog());
        assertEquals("https://www.appserver.example/download.html", systemView().getDataString());
        assertEquals("安装出现未知错误,请到官网下载", ShadowToast.getTextOfLatestToast());
        assertTrue(ActivityManager.getTopActivity() != null);
    }

    @Test
    public void startAsksOnceInThreeHoursTheAboutScreenAlways() {
        serve(2, 0, "https://www.appserver.example/download/rental-1.1.0.apk");
        AppRun.launch();
        updateDialog().dismiss();
        // Counts the dialogs after the first prompt; the second launch must not add one, because
        // the check time the first launch saved is still recent.
        int shown = ShadowDialog.getShownDialogs().size();
        Activity main = AppRun.launch();
        AppRun.settle(500);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // The about screen checks on its own: tv_newver appears for the newer build, and tapping
        // it brings the dialog back.
        main.findViewById(R.id.tab2).performClick();
        AppRun.settle(200);
        main.findViewById(R.id.ll_about).performClick();
        Activity about = AppRun.open(AppRun.started(main, MeAboutActivity.class));
        View newer = about.findViewById(R.id.tv_newver);
        assertTrue(AppRun.waitFor(() -> newer.getVisibility() == View.VISIBLE, 3000));
        newer.performClick();
        updateDialog();
    }
}
