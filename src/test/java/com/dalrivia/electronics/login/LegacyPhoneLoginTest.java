/*
 * Covers two older phone logins: PhoneLogin2Activity with a GeeTest check before the SMS code, and
 * PhoneLoginActivity with an image code typed into a popup. Both request an SMS code, then log in
 * through common/login, which @Before answers with session s-old after logging out. Each test
 * checks the parameters of the code request and that the login screen finishes with the new
 * session.
 */
package com.dalrivia.electronics.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.ui.PhoneLogin2Activity;
import com.dalrivia.electronics.ui.PhoneLoginActivity;
import com.dalrivia.electronics.ui.geetest.GEETestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The older phone logins nothing opens any more: GeeTest check, and image code. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPhoneLoginTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void answers() {
        LoginRun.quiet();
        AppRun.logout();
        AppRun.backend().answer("app.rental.example/common/login", LoginRun.userJson("s-old"));
    }

    @After
    public void quiet() {
        LoginRun.quiet();
    }

    @Test
    public void geetestLogin() {
        AppRun.backend().answer("captcha.vendor.example/geetest",
                "{\"errcode\":0,\"data\":\"{\\\"challenge\\\":\\\"c-42\\\",\\\"gt\\\":\\\"g-1\\\",\\\"success\\\":1}\"}");
        AppRun.backend().answer("app.rental.example/common/msgcode2", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{}}");
        Activity phone = LoginRun.open(PhoneLogin2Activity.class);
        int mark = LoginRun.mark();
        ((EditText) phone.findViewById(R.id.ed_number)).setText("13812345678");
        // Asking for a code first starts GEETestActivity for a result.
        phone.findViewById(R.id.tv_getmsgcode).performClick();
        assertTrue(AppRun.waitFor(() -> shadowOf(phone).peekNextStartedActivityForResult() != null, 3000));
        ShadowActivity.IntentForResult check = shadowOf(phone).peekNextStartedActivityForResult();
        Activity geetest = AppRun.openNext(phone);
        assertTrue(geetest instanceof GEETestActivity);
        // The check activity has already set its result and finished when it is created.
        assertTrue(geetest.isFinishing());
        // Handing its result back by hand makes the phone screen send msgcode2.
        shadowOf(phone).receiveResult(check.intent, shadowOf(geetest).getResultCode(), shadowOf(geetest).getResultIntent());

        assertTrue(AppRun.waitFor(() -> "验证码已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()), 3000));
        BackendServer.Request code = LoginRun.sent(mark, "app.rental.example/common/msgcode2");
        // msgcode2 carries the challenge from the geetest answer, the validate value from the
        // check result, and the typed phone.
        assertEquals("c-42", code.params.get("geetest_challenge"));
        assertEquals("stand-in-validate", code.params.get("geetest_validate"));
        assertEquals("13812345678", code.params.get("tel"));
        ((EditText) phone.findViewById(R.id.ed_msgcode)).setText("123456");
        phone.findViewById(R.id.btn_login).performClick();
        assertTrue(AppRun.waitFor(phone::isFinishing, 3000));
        assertEquals("s-old", UserManage.getCurrentUser().getSessionid());
    }

    @Test
    public void imageCodeLogin() {
        AppRun.backend().answer("captcha.app.example/simple", "{\"errcode\":0,\"data\":{\"base64\":\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg==\"}}");
        AppRun.backend().answer("app.rental.example/common/msgcode", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{}}");
        Activity phone = LoginRun.open(PhoneLoginActivity.class);
        int mark = LoginRun.mark();
        ((EditText) phone.findViewById(R.id.ed_number)).setText("13812345678");
        phone.findViewById(R.id.tv_getmsgcode).performClick();
        // 300 ms lets the image-code popup tagged PopMsgCode show and start loading its image.
        AppRun.settle(300);
        DialogFragment pop = (DialogFragment) phone.getFragmentManager().findFragmentByTag("PopMsgCode");
        assertNotNull(pop);
        ImageView image = pop.getDialog().findViewById(R.id.iv_imgcode);
        // The scale type turns FIT_XY once the image from the answer is set, which is why it is
        // polled before the drawable is read.
        assertTrue(AppRun.waitFor(() -> image.getScaleType() == ImageView.ScaleType.FIT_XY, 3000));
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        ((EditText) pop.getDialog().findViewById(R.id.et_code)).setText("ab7k");
        assertTrue(AppRun.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        BackendServer.Request code = LoginRun.sent(mark, "app.rental.example/common/msgcode");
        assertEquals("ab7k", code.params.get("checkcode"));
        assertEquals("13812345678", code.params.get("tel"));

        ((EditText) phone.findViewById(R.id.ed_msgcode)).setText("123456");
        phone.findViewById(R.id.btn_login).performClick();
        assertTrue(AppRun.waitFor(phone::isFinishing, 3000));
        // The login request carries the typed SMS code.
        assertEquals("123456", LoginRun.sent(mark, "app.rental.example/common/login").params.get("msgcode"));
        assertEquals("s-old", UserManage.getCurrentUser().getSessionid());
    }
}
