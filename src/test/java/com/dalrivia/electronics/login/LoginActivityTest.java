/*
 * Covers the login hub: Alipay and WeChat sign-in, their failure cases and the button to phone
 * login. Every test starts logged out with an alipay_sign answer, and LoginRun helpers mark the
 * request log and play WeChat's reply. The Alipay test starts from the me tab with an H5 page
 * open. It checks that a login updates the user name, stores the push alias and reloads that page.
 * Failures must show a toast, send no later request and leave the hub open.
 */
package com.dalrivia.electronics.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.ui.LoginActivity;
import com.dalrivia.electronics.ui.PhoneLogin3Activity;
import com.dalrivia.electronics.ui.ZddH5Activity;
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

/** The login hub: Alipay and WeChat sign-in and their failures, the way to phone login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void loggedOut() {
        LoginRun.quiet();
        AppRun.logout();
        // Shared sign answer; alipaySignFails overrides it with an error.
        AppRun.backend().answer("app.rental.example/common/alipay_sign", "{\"errcode\":0,\"data\":{\"sign\":\"app_id=1&sign=abc\"}}");
    }

    @After
    public void quiet() {
        LoginRun.quiet();
    }

    // the login notice reaches the me tab (user info, push alias) and open H5 pages
    @Test
    public void alipayLoginFromMeTab() {
        AppRun.backend().answer("app.rental.example/common/alipay_login", LoginRun.userJson("s-ali"));
        // Opened before logging in, so the test can check that the login reloads this page's
        // WebView.
        ZddH5Activity h5 = (ZddH5Activity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ZddH5Activity.class)
                .putExtra("url", "https://act.mall.example/fundlist/"));
        Activity main = LoginRun.meTab();
        TextView name = main.findViewById(R.id.tv_username);
        // Label shown while logged out; it changes only after the user info loads.
        assertEquals("点击登录", name.getText().toString());
        int mark = LoginRun.mark();
        main.findViewById(R.id.ll_login).performClick();
        Activity login = AppRun.openNext(main);
        assertTrue(login instanceof LoginActivity);

        login.findViewById(R.id.btn_zfb).performClick();
        assertTrue(AppRun.waitFor(login::isFinishing, 5000));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("s-ali", UserManage.getCurrentUser().getSessionid());
        BackendServer.Request sent = LoginRun.sent(mark, "app.rental.example/common/alipay_login");
        // The login carries the code from the Alipay auth step and sys=Android.
        assertEquals("stand-in-auth-code", sent.params.get("code"));
        assertEquals("Android", sent.params.get("sys"));

        // The name is set asynchronously after login, from the user info in the answer.
        assertTrue(AppRun.waitFor(() -> "林晓".equals(name.getText().toString()), 3000));
        // The push alias is kept in the "jpush" prefs under "alias" and equals the logged-in
        // user's id.
        assertEquals("100086", RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        // Exactly one reload: one login notice reaches the open page once.
        assertEquals(1, shadowOf(h5.webView).getReloadInvocations());
    }

    @Test
    public void weixinLogin() {
        LoginRun.wechatInstalled(true);
        AppRun.backend().answer("app.rental.example/common/weixin_login", LoginRun.userJson("s-wx"));
        Activity login = LoginRun.open(LoginActivity.class);
        int mark = LoginRun.mark();
        login.findViewById(R.id.btn_wx).performClick();
        LoginRun.wechatAnswers(login, BaseResp.ErrCode.ERR_OK, "wx-code-1");
        assertTrue(AppRun.waitFor(login::isFinishing, 5000));
        assertEquals("s-wx", UserManage.getCurrentUser().getSessionid());
        assertEquals("wx-code-1", LoginRun.sent(mark, "app.rental.example/common/weixin_login").params.get("code"));
    }

    @Test
    public void weixinCancelledOrMissing() {
        LoginRun.wechatInstalled(true);
        Activity login = LoginRun.open(LoginActivity.class);
        int mark = LoginRun.mark();
        login.findViewById(R.id.btn_wx).performClick();
        // A cancel comes with a null code; it shows the abort toast and sends nothing.
        LoginRun.wechatAnswers(login, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        AppRun.settle(200);
        assertEquals("授权中止", ShadowToast.getTextOfLatestToast());

        // With WeChat reported missing, the click only shows the install toast, before any
        // request.
        LoginRun.wechatInstalled(false);
        login.findViewById(R.id.btn_wx).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(LoginRun.sent(mark, "app.rental.example/common/weixin_login"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void alipaySignFails() {
        AppRun.backend().answer("app.rental.example/common/alipay_sign", "{\"errcode\":1,\"errinfo\":\"SYSTEM_BUSY\",\"data\":{}}");
        Activity login = LoginRun.open(LoginActivity.class);
        int mark = LoginRun.mark();
        login.findViewById(R.id.btn_zfb).performClick();
        assertTrue(AppRun.waitFor(() -> "系统繁忙,请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // A failed sign stops the flow before alipay_login is sent.
        assertNull(LoginRun.sent(mark, "app.rental.example/common/alipay_login"));
    }

    @Test
    public void loginRefused() {
        AppRun.backend().answer("app.rental.example/common/alipay_login", "{\"errcode\":1,\"errinfo\":\"SYSTEM_BUSY\",\"data\":{}}");
        Activity login = LoginRun.open(LoginActivity.class);
        login.findViewById(R.id.btn_zfb).performClick();
        assertTrue(AppRun.waitFor(() -> "系统繁忙,请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused login leaves the user logged out and the hub open for another try.
        assertFalse(UserManage.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void phoneButtonOpensPhoneLogin() {
        Activity login = LoginRun.open(LoginActivity.class);
        login.findViewById(R.id.btn_phone).performClick();
        // The phone button opens PhoneLogin3Activity, not the older phone screens.
        assertTrue(AppRun.openNext(login) instanceof PhoneLogin3Activity);
    }
}
