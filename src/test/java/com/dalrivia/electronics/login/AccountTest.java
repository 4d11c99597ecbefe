/*
 * Covers account jobs of a logged-in user, built from LoginRun helpers: open a screen, mark the
 * request log, pass the slide check, and find requests sent after a mark. Changing the phone
 * number goes from the cert page through slide check, SMS code and submit, and the new number
 * comes back as an activity result. A scanned base64 JSON code opens the partner-auth screen,
 * whose OK sends the token and peer id; when logged out it routes to login and sends nothing. The
 * debug host list logs the user out, changes URL.domain and restarts main under login.
 * LoginRun.quiet runs after each test.
 */
package com.dalrivia.electronics.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.http.URL;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.ui.LoginActivity;
import com.dalrivia.electronics.ui.MainActivity;
import com.dalrivia.electronics.ui.OAAuthActivity;
import com.dalrivia.electronics.ui.usercenter.ChangeTelActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertNameActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Account jobs of a logged-in user: change the bound phone, authorise a partner login, switch host. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void quiet() {
        LoginRun.quiet();
    }

    @Test
    public void changeBoundPhone() {
        AppRun.login(0);
        // Points the slide check at this captcha host, which slideCheck uses later.
        LoginRun.captcha("captcha.example");
        AppRun.backend().answer("app.rental.example/common/msgcode2", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{}}");
        AppRun.backend().answer("app.rental.example/common/account_change_bind", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{}}");
        // The cert page shows the logged-in user's phone, which the change should replace.
        Activity cert = LoginRun.open(CreditCertNameActivity.class);
        TextView tel = cert.findViewById(R.id.tv_tel);
        assertEquals("13812345678", tel.getText().toString());
        // Records the request log position so sent() only finds requests made after this point.
        int mark = LoginRun.mark();
        cert.findViewById(R.id.tv_change).performClick();
        // Peeked before openNext consumes it, so the original request intent can go back through
        // receiveResult at the end.
        ShadowActivity.IntentForResult started = shadowOf(cert).peekNextStartedActivityForResult();
        Activity change = AppRun.openNext(cert);
        assertTrue(change instanceof ChangeTelActivity);
        assertTrue(AppRun.texts(change.getWindow().getDecorView()).contains("更换手机号"));

        // slideCheck enters the new number and opens the puzzle; slide solves it, which triggers
        // msgcode2 and the "code sent" toast.
        LoginRun.slide(LoginRun.slideCheck(change, "13912345678"));
        assertTrue(AppRun.waitFor(() -> "验证码已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()), 3000));
        ((EditText) change.findViewById(R.id.ed_msgcode)).setText("5678");
        change.findViewById(R.id.btn_login).performClick();
        // A successful change finishes the change screen.
        assertTrue(AppRun.waitFor(change::isFinishing, 3000));
        assertEquals("换绑成功,以后需用该手机号登录", ShadowToast.getTextOfLatestToast());
        BackendServer.Request sent = LoginRun.sent(mark, "app.rental.example/common/account_change_bind");
        assertEquals("13912345678", sent.params.get("tel"));
        assertEquals("5678", sent.params.get("msgcode"));

        // Robolectric does not route results back on its own, so the change screen's result code
        // and intent are handed to the cert page by hand; its tel text then shows the new number.
        shadowOf(cert).receiveResult(started.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("13912345678", tel.getText().toString());
    }

    @Test
    public void changeRefused() {
        AppRun.login(0);
        // errcode 1 with SYSTEM_BUSY must show the busy toast and change nothing.
        AppRun.backend().answer("app.rental.example/common/account_change_bind", "{\"errcode\":1,\"errinfo\":\"SYSTEM_BUSY\",\"data\":{}}");
        // Opened directly, skipping the slide check; the number and code are typed into the
        // fields.
        Activity change = LoginRun.open(ChangeTelActivity.class);
        ((EditText) change.findViewById(R.id.ed_number)).setText("13912345678");
        ((EditText) change.findViewById(R.id.ed_msgcode)).setText("5678");
        change.findViewById(R.id.btn_login).performClick();
        assertTrue(AppRun.waitFor(() -> "系统繁忙,请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // A refused change keeps the screen open and the stored phone unchanged.
        assertFalse(change.isFinishing());
        assertEquals("13812345678", UserManage.getCurrentUser().getUserInfo().getTel());
    }

    @Test
    public void scanToAuthorisePartner() {
        AppRun.login(1);
        AppRun.backend().answer("app.rental.example/salesman/partner_login", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{}}");
        // Camera permission is granted up front so the scan icon opens the scanner without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = LoginRun.meTab();
        int mark = LoginRun.mark();
        main.findViewById(R.id.iv_qrcode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).peekNextStartedActivityForResult();
        Activity scanner = AppRun.openNext(main);
        // The scan payload is base64 of JSON with biztype 103, token and peerid; NO_WRAP keeps
        // newlines out of the text.
        String code = Base64.encodeToString("{\"biztype\":103,\"token\":\"qr-77\",\"peerid\":\"pc-5\"}".getBytes(), Base64.NO_WRAP);
        // Relies on the scanner's layout: child 1 of the content root takes the code and child 2
        // returns it as the result.
        ViewGroup root = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText(code);
        root.getChildAt(2).performClick();
        // Passing the scanner's result to main makes main open the auth screen.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Activity auth = AppRun.openNext(main);
        assertTrue(auth instanceof OAAuthActivity);

        auth.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppRun.waitFor(auth::isFinishing, 3000));
        assertEquals("已授权登录", ShadowToast.getTextOfLatestToast());
        BackendServer.Request sent = LoginRun.sent(mark, "app.rental.example/salesman/partner_login");
        assertEquals("qr-77", sent.params.get("token"));
        // The scanned peerid is sent as partner_peerid.
        assertEquals("pc-5", sent.params.get("partner_peerid"));
    }

    @Test
    public void authoriseAsksForLogin() {
        LoginRun.quiet();
        AppRun.logout();
        QrcodeBean bean = new QrcodeBean();
        bean.setBiztype(103);
        bean.setToken("qr-77");
        // Opens the auth screen directly with the QrcodeBean extra a scan would supply, with no
        // user logged in.
        Activity auth = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OAAuthActivity.class).putExtra(QrcodeBean.KEY, bean));
        int mark = LoginRun.mark();
        auth.findViewById(R.id.tv_ok).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.openNext(auth) instanceof LoginActivity);
        // The auth screen stays open behind login, and no partner_login request is sent.
        assertFalse(auth.isFinishing());
        assertNull(LoginRun.sent(mark, "app.rental.example/salesman/partner_login"));
    }

    @Test
    public void hostSwitchRestartsMainAndLogin() {
        AppRun.login(0);
        Activity main = LoginRun.meTab();
        int mark = LoginRun.mark();
        main.findViewById(R.id.tv_host_debug).performClick();
        AlertDialog hosts = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the host list selects the mall.example domain.
        shadowOf(hosts).clickOnItem(0);
        assertEquals("mall.example", URL.domain);
        assertFalse(UserManage.isLoggedIn());
        assertTrue(main.isFinishing());
        // login opens over the new main
        assertTrue(AppRun.openNext(main) instanceof LoginActivity);
        assertTrue(AppRun.openNext(main) instanceof MainActivity);
        // The new main fetches the settings info and dict again within 3 s.
        assertTrue(AppRun.waitFor(() -> LoginRun.sent(mark, "settings.service.example/info") != null
                && LoginRun.sent(mark, "settings.service.example/dict") != null, 3000));
    }
}
