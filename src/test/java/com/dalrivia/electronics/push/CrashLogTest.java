/*
 * Writes crash logs by calling CrashManager's handler on a worker thread, then reads them in the
 * hidden viewer reached from the about screen. noLogs empties the crash folder before each test,
 * so the file count and the viewer's position, such as 1/2, cover only this test's crashes. The
 * viewer shows the newest log first; btn_next steps to older logs and btn_pre steps back, with a
 * toast at either end. gesture returns null when the taps did not open the viewer.
 */
package com.dalrivia.electronics.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dalrivia.electronics.AppConstants;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.CrashManager;
import com.dalrivia.electronics.ui.MeAboutActivity;
import com.dalrivia.electronics.ui.ZNoteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** A crash is written to the crash folder (manage/CrashManager) and read in the hidden viewer (ui/ZNoteActivity: about screen, two taps on the logo, then a long press). */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void noLogs() {
        // Storage is reported as mounted, and any earlier crash files are deleted so that counts
        // start at zero.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File[] old = new File(AppConstants.crashDir).listFiles();
        if (old != null) for (File f : old) f.delete();
    }

    @After
    public void idle() {
        // Lets queued main-thread work finish before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A worker thread dies. The process's handler is Bugly's (served), which hands the crash to the
     * handler it found, the app's CrashManager, and then exits the JVM: so the app's handler is
     * called here as Bugly calls it.
     */
    static void crash(String message) throws InterruptedException {
        Thread worker = new Thread(() -> {
            try {
                throw new IllegalStateException(message);
            } catch (IllegalStateException e) {
                CrashManager.getInstance(RuntimeEnvironment.getApplication()).uncaughtException(Thread.currentThread(), e);
            }
        }, "sync-worker");
        // join waits until the handler has returned, so the log file exists when crash returns.
        worker.start();
        worker.join();
    }

    /**
     * Launches the app, opens tab2 and its about entry, and then opens the MeAboutActivity that
     * was started.
     */
    static Activity about() {
        Activity main = AppRun.launch();
        main.findViewById(R.id.tab2).performClick();
        AppRun.settle(200);
        main.findViewById(R.id.ll_about).performClick();
        return AppRun.open(AppRun.started(main, MeAboutActivity.class));
    }

    /** The hidden gesture: taps on the logo, then a long press. */
    static Activity gesture(Activity about, int taps) {
        // Advances the main looper 1.5 s before tapping; viewerStepsThroughTheLogs runs two
        // gestures on one about screen, first with one tap and then with two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        for (int i = 0; i < taps; i++) {
            about.findViewById(R.id.tv_logo).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        about.findViewById(R.id.tv_logo).performLongClick();
        Intent next = AppRun.started(about, ZNoteActivity.class);
        // Returns null when the gesture started no viewer.
        return next == null ? null : AppRun.open(next);
    }

    static String note(Activity znote) {
        return ((TextView) znote.findViewById(R.id.tv_note)).getText().toString();
    }

    @Test
    public void crashIsLoggedAndReadInTheHiddenViewer() throws Exception {
        AppRun.launch();
        crash("sync failed: order 9001");
        File[] logs = new File(AppConstants.crashDir).listFiles();
        // One crash gives exactly one file, because the folder was emptied first.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        // The log holds the app version and the exception's class and message.
        assertTrue(log, log.contains("App Version:1.0.0_1") && log.contains("IllegalStateException: sync failed: order 9001"));

        Activity znote = gesture(about(), 2);
        assertTrue(znote instanceof ZNoteActivity);
        // 1/1 shows that the single log is the only one.
        assertTrue(AppRun.texts(znote.getWindow().getDecorView()).contains("崩溃日记 1/1"));
        assertTrue(note(znote).contains("sync failed: order 9001"));
        // no app to share with here: the log is copied
        znote.findViewById(R.id.send).performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) znote.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("sync failed: order 9001"));
    }

    @Test
    public void viewerStepsThroughTheLogs() throws Exception {
        crash("first");
        Thread.sleep(1100); // one log file a second
        crash("second");
        Activity about = about();
        // A single tap followed by the long press does not open the viewer.
        assertNull(gesture(about, 1));
        Activity znote = gesture(about, 2);
        // The newest log, second, is shown first.
        String newest = note(znote);
        assertTrue(newest.contains("IllegalStateException: second"));
        znote.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // btn_next moves to the older log, shown as 1/2.
        assertTrue(AppRun.texts(znote.getWindow().getDecorView()).contains("崩溃日记 1/2"));
        assertTrue(note(znote).contains("IllegalStateException: first"));
        znote.findViewById(R.id.btn_next).performClick();
        assertEquals("最后的日记", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        znote.findViewById(R.id.btn_pre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        znote.findViewById(R.id.btn_pre).performClick();
        // Stepping back past the newest log shows a toast, and the newest log is the one left on
        // screen.
        assertEquals("最新的日记", ShadowToast.getTextOfLatestToast());
        assertEquals(newest, note(znote));
    }

    @Test
    public void viewerSaysWhenThereIsNoLog() {
        // With the crash folder empty, the gesture ends in a toast.
        gesture(about(), 2);
        assertTrue(ShadowToast.showedToast("没有崩溃日记"));
    }
}
