/*
 * Robolectric tests for adding a friend from a scanned code. scanFriend logs in and sets the user
 * info with or without an inviter. It then opens the me tab's scanner, types an encoded code into
 * it and hands the scanner's result back to the main screen, which opens the friend's screen.
 * Without an inviter, the friend can be added as inviter; with one, the button only closes.
 */
package com.dalrivia.electronics.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.FriendInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendInfoActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // scanFriend changes the user/info answer, so it is restored after each test.
        AppRun.restore("app.rental.example/user/info");
    }

    /** The me tab's scanner reads a friend's code (as the profile's "my QR" shows it); the friend's screen opens. */
    static Activity scanFriend(String inviter) {
        AppRun.login(0);
        // For null the inviter field is left out entirely, so the user has no inviter; "300" adds
        // one.
        AppRun.backend().answer("app.rental.example/user/info", "{\"errcode\":0,\"data\":{\"userid\":\"100086\",\"tel\":\"13812345678\""
                + (inviter == null ? "" : ",\"invite_userid\":\"" + inviter + "\"") + "}}");
        // The camera permission is granted before the scanner opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        AppRun.backend().answer("app.rental.example/user/invite_info", "{\"errcode\":0,\"data\":{\"nickname\":\"小周\",\"avatar\":\"\"}}");
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.iv_qrcode);
        ShadowActivity.IntentForResult toScanner = shadowOf(main).getNextStartedActivityForResult();
        Activity scanner = AppRun.open(toScanner.intent);
        // Inside the scanner's content view, the first child holds an EditText at index 1 and the
        // button at index 2; the code is typed there and the button clicked.
        ViewGroup root = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        // Base64 of JSON with biztype 6 and userid 200, with no line breaks; 200 comes back as
        // invite_userid in the invite requests.
        String code = Base64.encodeToString("{\"biztype\":6,\"userid\":\"200\"}".getBytes(), Base64.NO_WRAP);
        ((EditText) root.getChildAt(1)).setText(code);
        root.getChildAt(2).performClick();
        // The scanner's result is handed back with the intent that started it, which makes main
        // start the friend's screen.
        shadowOf(main).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Activity friend = AppRun.openNext(main);
        assertTrue(friend instanceof FriendInfoActivity);
        return friend;
    }

    @Test
    public void addsTheScannedFriendAsInviter() {
        AppRun.backend().answer("app.rental.example/user/invite", "{\"errcode\":0,\"data\":{}}");
        Activity friend = scanFriend(null);
        assertTrue(AppRun.waitFor(() -> "小周".equals(((TextView) friend.findViewById(R.id.tv_name)).getText().toString()), 3000));
        assertEquals("200", AppRun.lastRequest("/user/invite_info").params.get("invite_userid"));
        assertEquals("添加为我的推荐人", ((TextView) friend.findViewById(R.id.btn_ok)).getText().toString());

        AppRun.click(friend, R.id.btn_ok);
        assertTrue(AppRun.waitFor(friend::isFinishing, 3000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("200", AppRun.lastRequest("/user/invite").params.get("invite_userid"));
    }

    @Test
    public void aUserWithAnInviterOnlyCloses() {
        // Counts earlier invite requests by path; the count must not change, because closing sends
        // nothing.
        long invites = AppRun.backend().requests().stream().filter(r -> r.path.equals("/user/invite")).count();
        Activity friend = scanFriend("300");
        assertEquals("关闭", ((TextView) friend.findViewById(R.id.btn_ok)).getText().toString());
        AppRun.click(friend, R.id.btn_ok);
        assertTrue(friend.isFinishing());
        assertEquals(invites, AppRun.backend().requests().stream().filter(r -> r.path.equals("/user/invite")).count());
    }
}
