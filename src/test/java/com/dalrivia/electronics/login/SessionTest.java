/*
 * Robolectric tests for the end of a session. The first logs in, opens the account screen from the
 * me tab's login row and confirms logout in its dialog. It then checks the toast, the logout
 * request, the me tab's name being reset and the push alias being cleared. The second has the
 * backend answer 4101 on two screens that read answers through different callbacks, and checks
 * that each one logs the user out and opens the login screen.
 */
package com.dalrivia.electronics.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.ui.LoginActivity;
import com.dalrivia.electronics.ui.order.LogisticsActivity;
import com.dalrivia.electronics.ui.usercenter.ChangeTelActivity;
import com.dalrivia.electronics.ui.usercenter.UserInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The end of a session: logout from the account screen reaches the me tab and push; forced logout on 4101. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void quiet() {
        LoginRun.quiet();
    }

    @Test
    public void logoutFromUserInfo() {
        AppRun.login(0);
        AppRun.backend().answer("app.rental.example/common/logout", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{}}");
        Activity main = LoginRun.meTab();
        // Marked after the me tab has loaded, so only this test's logout request is looked for.
        int mark = LoginRun.mark();
        main.findViewById(R.id.ll_login).performClick();
        Activity info = AppRun.openNext(main);
        assertTrue(info instanceof UserInfoActivity);
        info.findViewById(R.id.tv_logout).performClick();
        AppRun.settle(200);
        // The confirm dialog is found under an empty tag in the account screen's framework
        // fragment manager.
        DialogFragment ask = (DialogFragment) info.getFragmentManager().findFragmentByTag("");
        ask.getDialog().findViewById(R.id.btn_ok).performClick();

        // The toast, the finish and the logged-out state are checked at once after OK; only the
        // logout request is waited for, since it may arrive later.
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertFalse(UserManage.isLoggedIn());
        assertTrue(AppRun.waitFor(() -> LoginRun.sent(mark, "app.rental.example/common/logout") != null, 3000));
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        // The alias in the "jpush" preferences file must be gone after logout.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void sessionEndsOn4101() {
        AppRun.login(0);
        // 4101 with SESSION_INVALID is the answer to the change-bind request sent with the new
        // number and code.
        AppRun.backend().answer("app.rental.example/common/account_change_bind", "{\"errcode\":4101,\"errinfo\":\"SESSION_INVALID\",\"data\":{}}");
        Activity change = LoginRun.open(ChangeTelActivity.class);
        ((EditText) change.findViewById(R.id.ed_number)).setText("13912345678");
        ((EditText) change.findViewById(R.id.ed_msgcode)).setText("4321");
        change.findViewById(R.id.btn_login).performClick();
        assertTrue(AppRun.waitFor(() -> !UserManage.isLoggedIn(), 3000));
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.openNext(change) instanceof LoginActivity);

        // the same on a screen whose answers ZddHttpCallback2 reads
        AppRun.login(0);
        // The first half left the user logged out, so the login just above is needed before this
        // screen's request.
        String path = "app.rental.example/order/express_info";
        AppRun.backend().answer(path, "{\"errcode\":4101,\"errinfo\":\"SESSION_INVALID\",\"data\":{}}");
        Activity logistics = LoginRun.open(LogisticsActivity.class);
        // The answer is swapped after the screen opens: the first express_info request gets 4101,
        // and any later one gets 404 instead.
        AppRun.backend().answer(path, "{\"errcode\":404,\"errinfo\":\"no data for " + path + "\"}");
        assertTrue(AppRun.waitFor(() -> !UserManage.isLoggedIn(), 3000));
        assertTrue(AppRun.openNext(logistics) instanceof LoginActivity);
    }
}
