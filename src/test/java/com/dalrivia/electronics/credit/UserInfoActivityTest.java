/*
 * Drives the profile screen under Robolectric against the test backend, where each test sets the
 * answer for a path before acting. profile() logs in, opens the me tab and follows its login row
 * to the profile. rowState reads the state text of a bind row. The tests check that server data is
 * shown, that each row opens its screen, what the QR popup carries, that WeChat unbinding needs a
 * confirm, and that Alipay and WeChat binding send their auth codes, with WeChat's reply injected
 * through its SDK's message channel. Answers outlive a test, so restore resets the user/info
 * answer after each one.
 */
package com.dalrivia.electronics.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.usercenter.BankCardListActivity;
import com.dalrivia.electronics.ui.usercenter.CerNameTempActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertActivity;
import com.dalrivia.electronics.ui.usercenter.UserInfoActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * Success body (errcode 0, empty data) used as the answer for the bind and unbind calls.
     */
    static final String OK = "{\"errcode\":0,\"errinfo\":\"\",\"data\":{}}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void restore() throws Exception {
        // Pending main-looper tasks run before the answer is reset, so a late callback from this
        // test cannot read the default answer.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.restore("app.rental.example/user/info");
    }

    /** The profile, opened from the me tab's login row. */
    static Activity profile() {
        // Logs in before the me tab is built, so the login row leads to the profile; the first
        // test asserts it is a UserInfoActivity.
        AppRun.login(0);
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.ll_login);
        return AppRun.openNext(main);
    }

    static String rowState(Activity a, int row) {
        // Assumes each row is a ViewGroup whose child at index 1 is the TextView with the bound
        // state; reordering a row's children breaks every rowState check.
        return ((TextView) ((ViewGroup) a.findViewById(row)).getChildAt(1)).getText().toString();
    }

    @Test
    public void showsTheServerProfileAndOpensItsRows() {
        // The answer has oauthuid1 and no Alipay field, and the test expects the WeChat row bound
        // and the Alipay row unbound.
        AppRun.backend().answer("app.rental.example/user/info", "{\"errcode\":0,\"data\":{\"userid\":\"100086\","
                + "\"nickname\":\"晓晓\",\"tel\":\"13900001111\",\"oauthuid1\":\"wx-1\"}}");
        Activity info = profile();
        assertTrue(info instanceof UserInfoActivity);
        // The profile loads asynchronously, so the nickname is awaited for up to 3 s before the
        // other fields are checked without waiting.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(info.getWindow().getDecorView()).contains("晓晓"), 3000));
        assertTrue(AppRun.texts(info.getWindow().getDecorView()).contains("13900001111"));
        assertEquals("已绑定", rowState(info, R.id.ll_userinfo4));
        assertEquals("未绑定", rowState(info, R.id.ll_userinfo5));

        AppRun.click(info, R.id.ll_userinfo7);
        // This row starts its screen for a result, so it is read through
        // getNextStartedActivityForResult rather than AppRun.started.
        assertEquals(CerNameTempActivity.class.getName(),
                shadowOf(info).getNextStartedActivityForResult().intent.getComponent().getClassName());
        AppRun.click(info, R.id.ll_userinfo8);
        assertNotNull(AppRun.started(info, BankCardListActivity.class));
        AppRun.click(info, R.id.ll_userinfo9);
        assertNotNull(AppRun.started(info, CreditCertActivity.class));

        // my QR: the code a friend scans (biztype 6, this user)
        AppRun.click(info, R.id.ll_qrcode);
        // The popup is a fragment tagged PopQrCode whose "qrcode" argument is the JSON text the
        // scan would read.
        String qr = info.getFragmentManager().findFragmentByTag("PopQrCode").getArguments().getString("qrcode");
        assertTrue(qr, qr.contains("\"biztype\":6") && qr.contains("\"userid\":\"100086\""));
        // commitNow removes the popup at once instead of on a later looper pass, before the unbind
        // steps begin.
        info.getFragmentManager().beginTransaction().remove(info.getFragmentManager().findFragmentByTag("PopQrCode")).commitNow();

        // unbinding WeChat asks first
        AppRun.backend().answer("app.rental.example/common/weixin_unbind", OK);
        AppRun.click(info, R.id.ll_userinfo4);
        // The unbind request goes out only after the dialog's OK button; the row then flips back
        // to unbound.
        AppRun.clickInDialog(R.id.btn_ok);
        assertTrue(AppRun.waitFor(() -> "未绑定".equals(rowState(info, R.id.ll_userinfo4)), 3000));
        assertEquals("已解绑微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayBindSendsTheAuthCode() {
        // The sign answer starts the Alipay auth step; the bind call must then carry the code that
        // step yields.
        AppRun.backend().answer("app.rental.example/common/alipay_sign", "{\"errcode\":0,\"data\":{\"sign\":\"app_id=1&sign=abc\"}}");
        AppRun.backend().answer("app.rental.example/common/alipay_bind", OK);
        Activity info = profile();
        AppRun.click(info, R.id.ll_userinfo5);
        // Allows 5 s because sign, auth and bind run one after another.
        assertTrue(AppRun.waitFor(() -> "已绑定".equals(rowState(info, R.id.ll_userinfo5)), 5000));
        assertEquals("stand-in-auth-code", AppRun.lastRequest("/common/alipay_bind").params.get("code"));
    }

    @Test
    public void weixinBindSendsTheCodeWeChatAnswers() {
        // Registers a package under WeChat's name so the app treats WeChat as installed before the
        // bind row is clicked.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppRun.backend().answer("app.rental.example/common/weixin_bind", OK);
        Activity info = profile();
        // Lets the profile settle for 200 ms so its load has run before the click.
        AppRun.settle(200);
        AppRun.click(info, R.id.ll_userinfo4);

        // WeChat's part: its SendAuth answer to the app's WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-7";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The bundle is built the way WeChat's reply arrives: the SendAuth fields written by
        // toBundle plus the token key.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = info.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts the app's entry activity in targetPkgName; openNext creates it so it hands
        // the code on to the profile.
        MMessageActV2.send(info, args);
        AppRun.openNext(info);

        assertTrue(AppRun.waitFor(() -> "已绑定".equals(rowState(info, R.id.ll_userinfo4)), 3000));
        // The code in the bind request is the one set on the SendAuth response above.
        assertEquals("wx-code-7", AppRun.lastRequest("/common/weixin_bind").params.get("code"));
    }
}
