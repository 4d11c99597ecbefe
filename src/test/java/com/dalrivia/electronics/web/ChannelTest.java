/*
 * Checks that a user's channel, the come_from of a scanned page or the shop id of a shop code, is
 * stored under SPKEY_CHANNEL_COME_FROM and sent to /common/come_from_bind. A logged-out user only
 * has the channel stored, and it is bound later when the me tab loads with a known user. A
 * logged-in user is bound at once.
 */
package com.dalrivia.electronics.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.manage.QrcodeManage;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.ui.ZddH5Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where a user came from (a page's come_from, a shop's code) is kept and told to /common/come_from_bind once the user is known. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * Searches the backend's whole request history, not just this test's, so each test binds a
     * channel name no other test uses.
     */
    static boolean bound(String from) {
        return AppRun.backend().requests().stream().anyMatch(r -> r.path.equals("/common/come_from_bind")
                && r.method.equals("POST") && from.equals(r.params.get("come_from")));
    }

    @Test
    public void pageChannelIsKeptAndBoundWhenTheMeTabKnowsTheUser() {
        AppRun.logout();
        Activity main = WebRun.scan("https://app-host.example/act/spring?come_from=campus_a");
        WebRun.openStarted(main, ZddH5Activity.class);
        assertEquals("campus_a", SPManager.get("SPKEY_CHANNEL_COME_FROM", ""));
        // A logged-out scan stores the channel but does not bind it.
        assertFalse(bound("campus_a"));

        AppRun.login(0);
        Activity again = AppRun.launch();
        // tab2 is the me tab, whose loading with a logged-in user sends the stored channel.
        again.findViewById(R.id.tab2).performClick();
        assertTrue(AppRun.waitFor(() -> bound("campus_a"), 3000));
    }

    @Test
    public void loggedInUsersAreBoundAtOnce() {
        AppRun.login(0);
        ZddH5ActivityTest.open("https://app-host.example/act/autumn?come_from=campus_b");
        assertTrue(AppRun.waitFor(() -> bound("campus_b"), 3000));

        BaseActivity main = (BaseActivity) AppRun.launch();
        // A shop code with biztype 7 stores the channel as shop_ followed by the shopid, so 66
        // becomes shop_66, and binds it straight away.
        new QrcodeManage(main, QrcodeManageTest.code("{\"biztype\":7,\"shopid\":\"66\"}")).dispatch();
        assertEquals("shop_66", SPManager.get("SPKEY_CHANNEL_COME_FROM", ""));
        assertTrue(AppRun.waitFor(() -> bound("shop_66"), 3000));
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // the app's settings outlive a test: drop the channel so later me tabs don't bind it
        SPManager.remove2("SPKEY_CHANNEL_COME_FROM");
    }
}
