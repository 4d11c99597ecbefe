/*
 * Checks the heartbeat loop: the app's launch asks for HeartLinkService, the test starts that
 * service as the system would, and beats are counted as heartbeat requests recorded by the
 * backend. Time moves by idling the main looper, and AppRun.waitFor polls until the background
 * request lands. Counts are compared against a value taken at the start of each test.
 */
package com.dalrivia.electronics.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.service.HeartLinkService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The heartbeat: MainActivity starts service/HeartLinkService by its action; task/HeartLink beats every minute for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class HeartLinkTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * Counts every heartbeat request the backend has recorded since the class began, which is why
     * callers compare against an earlier value and not against zero.
     */
    static long beats() {
        return AppRun.backend().requests().stream().filter(r -> r.path.equals("/common/heartbeat")).count();
    }

    /** The service the app's start asked for, started as the system starts it. */
    static Intent startService(Activity main) {
        // Throws if the launch asked for no service. The assert then checks that the requested
        // intent resolves to HeartLinkService through the manifest.
        Intent asked = shadowOf(main).getNextStartedService();
        assertEquals(HeartLinkService.class.getName(), main.getPackageManager().resolveService(asked, 0).serviceInfo.name);
        // Start id 1 is the first start; the other test passes id 2 to imitate the system
        // restarting the service.
        Robolectric.buildService(HeartLinkService.class, asked).create().startCommand(0, 1);
        return asked;
    }

    @Test
    public void appStartBeatsEveryMinuteWhileLoggedIn() {
        AppRun.login(0);
        long before = beats();
        startService(AppRun.launch());
        assertTrue(AppRun.waitFor(() -> beats() == before + 1, 3000));
        // Idling 60 seconds of main-looper time runs the next posted beat, so the count goes from
        // before+1 after the start to before+2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(AppRun.waitFor(() -> beats() == before + 2, 3000));
        // reduce((a, b) -> b) keeps the last heartbeat request, whose session header must belong
        // to the logged-in user.
        assertEquals("session-100086", AppRun.backend().requests().stream().filter(r -> r.path.equals("/common/heartbeat"))
                .reduce((a, b) -> b).get().headers.get("x-zdd-sessionid"));
    }

    @Test
    public void noBeatWithoutAUserAndOneLinkAfterARestart() {
        AppRun.logout();
        long before = beats();
        Intent asked = startService(AppRun.launch());
        // A second start while no user is logged in must add no beats, even after a full minute.
        Robolectric.buildService(HeartLinkService.class, asked).create().startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppRun.settle(300);
        assertEquals(before, beats());

        AppRun.login(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(AppRun.waitFor(() -> beats() == before + 1, 3000));
        // The settle after the wait gives any second loop time to fire. The count must still be
        // exactly one more, so a duplicate loop from the restart fails here.
        AppRun.settle(300);
        assertEquals(before + 1, beats());
    }
}
