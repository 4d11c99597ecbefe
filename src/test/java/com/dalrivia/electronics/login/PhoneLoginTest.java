/*
 * Robolectric tests for the phone login screen. They cover an SMS login through the slide check,
 * the test number logging in with a fixed code and no code request, the slide check retried and
 * then reloaded, a short number refused, and the agreement link. Each test starts from a quiet,
 * logged-out app with the captcha answers for captcha.vendor-app.example in place. Each reads only
 * the requests made after its own LoginRun.mark().
 */
package com.dalrivia.electronics.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.pop.PopDragImage;
import com.dalrivia.electronics.ui.LoginActivity;
import com.dalrivia.electronics.ui.PhoneLogin3Activity;
import com.dalrivia.electronics.ui.ProtocolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Phone + SMS login with the slide check, the test number, the agreement link. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @BeforeClass
    public static void backend() {
        // Reaches AppRun.backend() once before any test; the tests reach it the same way later.
        AppRun.backend();
    }

    @Before
    public void captcha() {
        // quiet runs before logout so that answers to a previous test's login land first; logging
        // out then gives each test the same start.
        LoginRun.quiet();
        AppRun.logout();
        LoginRun.captcha("captcha.vendor-app.example");
    }

    @After
    public void quiet() {
        // Lets this test's late requests finish before the next test begins.
        LoginRun.quiet();
    }

    @Test
    public void smsLogin() {
        // Answers are set before the screens open, because the requests start from clicks made
        // inside the test.
        AppRun.backend().answer("app.rental.example/common/msgcode2", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{}}");
        AppRun.backend().answer("app.rental.example/common/login", LoginRun.userJson("s-sms"));
        Activity login = LoginRun.open(LoginActivity.class);
        login.findViewById(R.id.btn_phone).performClick();
        Activity phone = AppRun.openNext(login);
        // Taken after the phone screen opens, so sent() below sees only the code and login
        // requests.
        int mark = LoginRun.mark();

        LoginRun.slide(LoginRun.slideCheck(phone, "13812345678"));
        // Waiting on the toast also lets the msgcode2 answer come back before its params are read.
        assertTrue(AppRun.waitFor(() -> "验证码已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()), 3000));
        BackendServer.Request code = LoginRun.sent(mark, "app.rental.example/common/msgcode2");
        assertEquals("login", code.params.get("biztype"));
        assertEquals("13812345678", code.params.get("tel"));
        // icon_y and imageid echo y 58 and imageid i7 from the slide_image answer set in
        // LoginRun.captcha; sign is checked only for its 32 characters.
        assertEquals("58", code.params.get("icon_y"));
        assertEquals("i7", code.params.get("imageid"));
        assertEquals(32, code.params.get("sign").length());
        // After a code is sent, the get-code button stays unclickable.
        assertFalse(phone.findViewById(R.id.tv_getmsgcode).isClickable());

        ((EditText) phone.findViewById(R.id.ed_msgcode)).setText("123456");
        phone.findViewById(R.id.btn_login).performClick();
        // The phone screen finishes once login succeeds, and the last check shows that the login
        // screen which opened it finished too.
        assertTrue(AppRun.waitFor(phone::isFinishing, 3000));
        BackendServer.Request sent = LoginRun.sent(mark, "app.rental.example/common/login");
        assertEquals("123456", sent.params.get("msgcode"));
        assertEquals("s-sms", UserManage.getCurrentUser().getSessionid());
        // The typed number is kept under SPKEY_LOGIN_NUMBER.
        assertEquals("13812345678", SPManager.get("SPKEY_LOGIN_NUMBER", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void testNumberLogsInWithItsMessageCode() {
        AppRun.backend().answer("app.rental.example/common/login", LoginRun.userJson("s-test"));
        // Opened directly with no slide check; 13800000002 with 000000 goes through the normal
        // login path, and beta_login must not be called.
        Activity phone = LoginRun.open(PhoneLogin3Activity.class);
        int mark = LoginRun.mark();
        ((EditText) phone.findViewById(R.id.ed_number)).setText("13800000002");
        ((EditText) phone.findViewById(R.id.ed_msgcode)).setText("000000");
        phone.findViewById(R.id.btn_login).performClick();
        assertTrue(AppRun.waitFor(phone::isFinishing, 3000));
        assertEquals("000000", LoginRun.sent(mark, "app.rental.example/common/login").params.get("msgcode"));
        assertNull(LoginRun.sent(mark, "app.rental.example/common/beta_login"));
        assertEquals("s-test", UserManage.getCurrentUser().getSessionid());
    }

    @Test
    public void slideRetriedThenRenewed() {
        Activity phone = LoginRun.open(PhoneLogin3Activity.class);
        PopDragImage pop = LoginRun.slideCheck(phone, "13812345678");
        // The RETRY answer is set after the slide check has loaded, so only the slide's own code
        // request gets it.
        AppRun.backend().answer("app.rental.example/common/msgcode2", "{\"errcode\":1,\"errinfo\":\"CAPTCHA_RETRY\",\"data\":{}}");
        int mark = LoginRun.mark();
        LoginRun.slide(pop);
        AppRun.waitFor(() -> LoginRun.sent(mark, "app.rental.example/common/msgcode2") != null, 3000);
        // The extra 300 ms lets the screen act on RETRY before the checks: the dialog stays, and
        // no new slide image is fetched.
        AppRun.settle(300);
        assertTrue(pop.getDialog().isShowing());
        assertNull(LoginRun.sent(mark, "captcha.vendor-app.example/slide_image"));

        // CAPTCHA_ERROR is met with a toast and a fresh slide_image request, while the same dialog
        // stays open for the new image.
        AppRun.backend().answer("app.rental.example/common/msgcode2", "{\"errcode\":1,\"errinfo\":\"CAPTCHA_ERROR\",\"data\":{}}");
        LoginRun.slide(pop);
        assertTrue(AppRun.waitFor(() -> "尝试次数过多,请重试".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(AppRun.waitFor(() -> LoginRun.sent(mark, "captcha.vendor-app.example/slide_image") != null, 3000));
        assertTrue(pop.getDialog().isShowing());
        assertFalse(UserManage.isLoggedIn());
    }

    @Test
    public void wrongNumberAsksAgain() {
        Activity phone = LoginRun.open(PhoneLogin3Activity.class);
        int mark = LoginRun.mark();
        ((EditText) phone.findViewById(R.id.ed_number)).setText("1381234");
        // A 7-digit number is refused at once with a toast.
        phone.findViewById(R.id.tv_getmsgcode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.ed_msgcode)).setText("123456");
        phone.findViewById(R.id.btn_login).performClick();
        // The login click after it, even with a code typed, sends neither a captcha nor a login
        // request.
        AppRun.settle(200);
        assertNull(LoginRun.sent(mark, "captcha.vendor-app.example/slide_image"));
        assertNull(LoginRun.sent(mark, "app.rental.example/common/login"));
    }

    @Test
    public void agreementLinkOpensProtocol() {
        Activity phone = LoginRun.open(PhoneLogin3Activity.class);
        // tapLink clicks the first ClickableSpan in tv_xieyi, and the protocol screen it starts
        // must show the agreement title.
        LoginRun.tapLink((TextView) phone.findViewById(R.id.tv_xieyi));
        Activity protocol = AppRun.openNext(phone);
        assertTrue(protocol instanceof ProtocolActivity);
        assertTrue(AppRun.texts(protocol.getWindow().getDecorView()).contains("用户协议"));
    }
}
