/*
 * Drives the about screen reached from the me tab, and checks how it compares the installed build
 * with the build a version endpoint reports. open() signs out, scripts the version answer, then
 * walks from the me tab to the about screen. Each test then checks the update label, the update
 * dialog, or the hidden notes gesture on the logo.
 */
package com.dalrivia.electronics.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.MeAboutActivity;
import com.dalrivia.electronics.ui.ZNoteActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeAboutActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.restore("conf.appserver.example/version");
    }

    /** About, opened from the me tab without signing in, the version host naming the given build. */
    static Activity open(int build) {
        AppRun.logout();
        // The answer is set before the screen opens, so it is in place when the screen asks. Build
        // is the only field that differs between the tests.
        AppRun.backend().answer("conf.shop.example/version", "{\"errcode\":0,\"data\":{\"build\":" + build + ",\"version\":\"1.1.0\"}}");
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.ll_about);
        Activity about = AppRun.openNext(main);
        assertTrue(about instanceof MeAboutActivity);
        return about;
    }

    @Test
    public void aNewerBuildOffersTheUpdate() {
        Activity about = open(2);
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.tv_ver)).getText().toString());
        assertTrue(AppRun.waitFor(() -> about.findViewById(R.id.tv_newver).getVisibility() == View.VISIBLE, 3000));
        // The last request to the shop version host carries build 1, the installed build. The
        // answer's build 2 is higher, so the new-version label turns visible.
        assertEquals("1", AppRun.backend().requests().stream().filter(r -> r.host.equals("conf.shop.example"))
                .reduce((a, b) -> b).get().params.get("build"));

        // Tapping the label fetches from the second version path. The dialog then shows the
        // version, the changelog and the upgrade button, in that order.
        AppRun.backend().answer("conf.appserver.example/version", "{\"errcode\":0,\"data\":{\"build\":2,\"version\":\"1.1.0\",\"changelog\":\"修复问题\"}}");
        AppRun.click(about, R.id.tv_newver);
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新版本 1.1.0\n修复问题\n升级"));
    }

    @Test
    public void theSameBuildHidesItAndTheLogoOpensTheNotes() {
        Activity about = open(1);
        // Build 1 equals the installed 1, so the label stays gone. There is no change to wait for,
        // so a fixed settle gives the reply time to arrive before visibility is read.
        AppRun.settle(500);
        assertEquals(View.GONE, about.findViewById(R.id.tv_newver).getVisibility());

        // one tap and a long press do nothing; two taps and a long press open the notes
        AppRun.click(about, R.id.tv_logo);
        about.findViewById(R.id.tv_logo).performLongClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        AppRun.click(about, R.id.tv_logo);
        about.findViewById(R.id.tv_logo).performLongClick();
        assertNotNull(AppRun.started(about, ZNoteActivity.class));
    }
}
