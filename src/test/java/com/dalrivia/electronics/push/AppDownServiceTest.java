/*
 * Starts AppDownService directly with a DownInfo in its intent and watches notification 7, whose
 * content view shows the title and the progress. One test checks the finished file's bytes. The
 * other places a plain file where the target folder should be, so the download fails. It then
 * removes that file and sends the notification's content intent to retry.
 */
package com.dalrivia.electronics.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalrivia.electronics.AppConstants;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.service.AppDownService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** service/AppDownService (nothing in the app starts it): downloads a file with its progress in a notification; a failed one retries when tapped. */
@RunWith(RobolectricTestRunner.class)
public class AppDownServiceTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * Sets notification id 7, which is the id shown() reads, so the two must change together.
     */
    static AppDownService.DownInfo info(String path) {
        AppDownService.DownInfo info = new AppDownService.DownInfo();
        info.setDown_url("https://files.rental.example/manual/user-guide.pdf");
        info.setPath(path);
        info.setTitle("租机使用手册");
        info.setNotificationID(7);
        return info;
    }

    /** The notification's shown texts. */
    static String shown() {
        Application app = RuntimeEnvironment.getApplication();
        // Applies the notification's RemoteViews against the application to read the texts it
        // currently shows.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        return AppRun.texts(n.contentView.apply(app, null));
    }

    static void start(AppDownService.DownInfo info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDownService.class).putExtra("KEY_INFO", info);
        // Calling create and then startCommand runs the service's start handling once, with the
        // intent carrying KEY_INFO.
        Robolectric.buildService(AppDownService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void downloadShowsInItsNotificationUntilDone() throws Exception {
        // Answers the file request with a short body that the saved file must match.
        AppRun.backend().answer("files.rental.example/manual/user-guide.pdf", "%PDF-1.4 guide");
        File file = new File(AppConstants.cacheDir, "user-guide.pdf");
        start(info(file.getPath()));
        assertTrue(shown(), shown().contains("租机使用手册") && shown().contains("后台下载中..."));
        // Polls for up to 5 s until the notification reports completion; 100% is checked only
        // after that.
        assertTrue(AppRun.waitFor(() -> shown().contains("下载完成"), 5000));
        assertTrue(shown(), shown().contains("100%"));
        assertEquals("%PDF-1.4 guide", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void failedDownloadRetriesWhenItsNotificationIsTapped() throws Exception {
        AppRun.backend().answer("files.rental.example/manual/user-guide.pdf", "%PDF-1.4 guide");
        // the folder can't be made while a file stands in its place
        File blocked = new File(AppConstants.cacheDir, "blocked");
        // Creates the cache folder so the blocking file can be written where the download folder
        // would go.
        blocked.getParentFile().mkdirs();
        Files.write(blocked.toPath(), new byte[0]);
        File file = new File(blocked, "user-guide.pdf");
        start(info(file.getPath()));
        assertTrue(AppRun.waitFor(() -> shown().contains("下载失败,请点击重试!"), 5000));

        // Once the blocking file is gone, the retry can create the folder.
        blocked.delete();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7).contentIntent.send();
        // Idles the main looper so that the work the sent intent queued there runs before the
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.waitFor(() -> shown().contains("下载完成"), 5000));
        assertTrue(file.isFile());
    }
}
