/*
 * Covers a WeChat login the server answers with errcode 4001 and a token. The app then opens
 * BindLoginActivity without logging in. There the slide check sends an SMS code, and account_bind
 * sends the token, phone and code; its answer logs the user in and closes both screens. Other
 * tests check that a refused code request closes the slide check and that a code shorter than four
 * digits is never sent. Each test starts logged out with the captcha host set.
 */
package com.dalrivia.electronics.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.pop.PopDragImage;
import com.dalrivia.electronics.ui.BindLoginActivity;
import com.dalrivia.electronics.ui.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Binding a phone after a WeChat login the server does not know yet. */
@RunWith(RobolectricTestRunner.class)
public class BindLoginTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void captcha() {
        LoginRun.quiet();
        AppRun.logout();
        LoginRun.captcha("captcha.app.example");
    }

    @After
    public void quiet() {
        LoginRun.quiet();
    }

    @Test
    public void bindAfterWeixinLogin() {
        LoginRun.wechatInstalled(true);
        // errcode 4001 (NO_BOUND) carries the token the bind page must send back.
        AppRun.backend().answer("app.rental.example/common/weixin_login",
                "{\"errcode\":4001,\"errinfo\":\"NO_BOUND\",\"data\":{\"token\":\"bind-9\"}}");
        AppRun.backend().answer("app.rental.example/common/msgcode2", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{}}");
        AppRun.backend().answer("app.rental.example/common/account_bind", LoginRun.userJson("s-bind"));
        Activity login = LoginRun.open(LoginActivity.class);
        int mark = LoginRun.mark();
        login.findViewById(R.id.btn_wx).performClick();
        // Plays WeChat's success reply with code wx-code-2 into the login screen.
        LoginRun.wechatAnswers(login, BaseResp.ErrCode.ERR_OK, "wx-code-2");
        // The bind page opens after the weixin_login answer arrives, so this waits for it; if it
        // never starts, the instanceof check below fails.
        AppRun.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 3000);
        Activity bind = AppRun.openNext(login);
        assertTrue(bind instanceof BindLoginActivity);
        assertFalse(UserManage.isLoggedIn());
        assertTrue(AppRun.texts(bind.getWindow().getDecorView()).contains("绑定手机号"));

        LoginRun.slide(LoginRun.slideCheck(bind, "13912345678"));
        assertTrue(AppRun.waitFor(() -> "验证码已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()), 3000));
        ((EditText) bind.findViewById(R.id.ed_msgcode)).setText("4321");
        bind.findViewById(R.id.btn_login).performClick();
        assertTrue(AppRun.waitFor(bind::isFinishing, 3000));
        BackendServer.Request sent = LoginRun.sent(mark, "app.rental.example/common/account_bind");
        // The token comes from the 4001 answer, and the phone is sent under the name username.
        assertEquals("bind-9", sent.params.get("token"));
        assertEquals("13912345678", sent.params.get("username"));
        assertEquals("4321", sent.params.get("msgcode"));
        // Only the account_bind answer logs the user in; userJson("s-bind") sets the session
        // checked here.
        assertEquals("s-bind", UserManage.getCurrentUser().getSessionid());
        // A finished bind also closes the login screen underneath.
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeRefusedClosesSlideCheck() {
        AppRun.backend().answer("app.rental.example/common/msgcode2", "{\"errcode\":1,\"errinfo\":\"SYSTEM_BUSY\",\"data\":{}}");
        // Opened directly with the token extra the login screen would pass.
        Activity bind = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), BindLoginActivity.class).putExtra("token", "bind-9"));
        PopDragImage pop = LoginRun.slideCheck(bind, "13912345678");
        LoginRun.slide(pop);
        assertTrue(AppRun.waitFor(() -> "系统繁忙,请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Waits 1600 ms past the error toast, and the test then expects the popup to be closed.
        AppRun.settle(1600);
        // Passes if the dialog was never created or is no longer showing.
        assertTrue(pop.getDialog() == null || !pop.getDialog().isShowing());
    }

    @Test
    public void shortCodeNotSent() {
        Activity bind = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), BindLoginActivity.class).putExtra("token", "bind-9"));
        int mark = LoginRun.mark();
        ((EditText) bind.findViewById(R.id.ed_number)).setText("13912345678");
        ((EditText) bind.findViewById(R.id.ed_msgcode)).setText("432");
        bind.findViewById(R.id.btn_login).performClick();
        AppRun.settle(200);
        assertNull(LoginRun.sent(mark, "app.rental.example/common/account_bind"));
        assertFalse(bind.isFinishing());
    }
}
