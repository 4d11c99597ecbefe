/*
 * Tests ZddH5Activity's JavaScript bridge. post() calls the zddkit object registered on the
 * WebView directly, then waits for the app's answer, which arrives as evaluated JavaScript calling
 * ZddKit.callback with the same id, and returns the rest of that call. The tests cover a page
 * request forwarded to the backend with the session header, a login request that opens the login
 * screen and reloads the page, requests the bridge refuses with error codes, and the bridge
 * existing only on app-host pages.
 */
package com.dalrivia.electronics.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.LoginActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The in-app web page and its bridge: a page calls zddkit.postMessage(id, type, data), the app answers by ZddKit.callback. */
@RunWith(RobolectricTestRunner.class)
public class ZddH5ActivityTest {
    /**
     * On the app host, so the page gets the bridge.
     */
    static final String PAGE = "https://app-host.example/act/spring";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    static ZddH5Activity open(String url) {
        return (ZddH5Activity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ZddH5Activity.class).putExtra("url", url));
    }

    /** What the page hears back for message id, once the app has answered. */
    static String post(ZddH5Activity h5, String id, String type, String data) {
        WebView web = h5.webView;
        ((ZddH5Activity.zddkit) shadowOf(web).getJavascriptInterface("zddkit")).postMessage(id, type, data);
        // Expected start of the answer; for id "7" it is javascript:ZddKit.callback("7", followed
        // by the answer data.
        String call = "javascript:ZddKit.callback(\"" + id + "\",";
        // The answer can come after a backend round trip, so it is polled for up to 5 s;
        // String.valueOf keeps the check from failing on null before anything is evaluated.
        AppRun.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith(call), 5000);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(call));
        // Drops the prefix, leaving the answer data and the rest of the call.
        return js.substring(call.length());
    }

    @Test
    public void pageRequestGoesOutThroughTheAppAndTheAnswerBackToThePage() {
        AppRun.login(0);
        AppRun.backend().answer("app.rental.example/act/spring_join", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{\"joined\":3}}");
        // The page is reached by scanning its URL, so routing through QrcodeManage is covered too.
        Activity main = WebRun.scan(PAGE);
        ZddH5Activity h5 = (ZddH5Activity) WebRun.openStarted(main, ZddH5Activity.class);
        assertEquals(PAGE, shadowOf(h5.webView).getLastLoadedUrl());

        // The data's method and request_body become the HTTP method and the parameters of the
        // backend request.
        String answer = post(h5, "7", "/act/spring_join", "{\"method\":\"POST\",\"request_body\":{\"seat\":\"2\"}}");
        assertTrue(answer, answer.contains("\"joined\":3"));
        BackendServer.Request r = last("/act/spring_join");
        assertEquals("POST", r.method);
        assertEquals("2", r.params.get("seat"));
        // The logged-in session goes out in the x-zdd-sessionid header.
        assertEquals("session-100086", r.headers.get("x-zdd-sessionid"));
    }

    @Test
    public void askingForLoginOpensLoginAndThePageReloadsOnceLoggedIn() throws Exception {
        AppRun.logout();
        // me tabs of earlier runs hear the login too: their credit answer must not come before the user's info
        AppRun.backend().answer("app.rental.example/credit/info", "{\"errcode\":500,\"errinfo\":\"busy\"}");
        AppRun.backend().answer("app.rental.example/common/alipay_sign", "{\"errcode\":0,\"data\":{\"sign\":\"app_id=1&sign=abc\"}}");
        AppRun.backend().answer("app.rental.example/common/alipay_login",
                "{\"errcode\":0,\"data\":{\"sessionid\":\"s-1\",\"token\":\"t-1\",\"username\":\"13812345678\"}}");
        try {
            ZddH5Activity h5 = open(PAGE);
            // Logged out, a login request answers errcode -401 and starts the login screen.
            assertTrue(post(h5, "1", "login", "").contains("\"errcode\":-401"));
            Activity login = WebRun.openStarted(h5, LoginActivity.class);
            // The Alipay button signs in through the alipay_sign and alipay_login answers
            // registered above.
            login.findViewById(R.id.btn_zfb).performClick();
            // After sign-in the page reloads exactly once.
            assertTrue(AppRun.waitFor(() -> shadowOf(h5.webView).getReloadInvocations() == 1, 5000));
            assertTrue(post(h5, "2", "login", null).contains("\"errcode\":0"));
        } finally {
            // Puts back the usual credit/info answer from the stub file so later tests are
            // unaffected by the busy answer set above.
            AppRun.backend().answer("app.rental.example/credit/info", new String(Files.readAllBytes(
                    Paths.get("stubs/backend-data/app.rental.example/credit/info.json")), "UTF-8"));
        }
    }

    @Test
    public void bridgeRefusesWhatThePageMayNotDo() {
        AppRun.backend().answer("app.rental.example/act/full", "{\"errcode\":2001,\"errinfo\":\"活动已满\",\"data\":{}}");
        ZddH5Activity h5 = open(PAGE);
        // Logged out only after the page is open, so the isLogin request below must fail.
        AppRun.logout();
        // An unknown message type answers -404.
        assertTrue(post(h5, "1", "share_qq", "{}").contains("\"errcode\":-404"));
        // A URL on another host is refused as a cross-domain request.
        assertTrue(post(h5, "2", "https://evil.example/steal", "{}").contains("非法跨域"));
        // A delete method is refused.
        assertTrue(post(h5, "3", "/user/info", "{\"method\":\"delete\"}").contains("非法操作"));
        assertTrue(post(h5, "4", "/user/info", "{\"isLogin\":true}").contains("\"errcode\":-401"));
        // A backend error comes back as errcode -1 carrying the backend's errinfo.
        String failed = post(h5, "5", "/act/full", "");
        assertTrue(failed, failed.contains("\"errcode\":-1") && failed.contains("活动已满"));
        // Data that is not valid JSON answers -400.
        assertTrue(post(h5, "6", "/user/info", "{not json").contains("\"errcode\":-400"));
        // None of the refused requests reached the backend: no request to the foreign host and
        // none with DELETE.
        assertEquals(0, AppRun.backend().requests().stream().filter(r -> r.host.equals("evil.example") || r.method.equals("DELETE")).count());
    }

    @Test
    public void externalPagesGetNoBridge() {
        // A host other than the app host gets no bridge.
        ZddH5Activity outside = open("https://act.rental.example/spring");
        assertNull(shadowOf(outside.webView).getJavascriptInterface("zddkit"));

        ZddH5Activity h5 = open(PAGE);
        assertNotNull(shadowOf(h5.webView).getJavascriptInterface("zddkit"));
        // Navigating away to another host removes the bridge from the page.
        shadowOf(h5.webView).getWebViewClient().shouldOverrideUrlLoading(h5.webView, "https://other.example/");
        assertNull(shadowOf(h5.webView).getJavascriptInterface("zddkit"));
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static BackendServer.Request last(String path) {
        BackendServer.Request found = null;
        for (BackendServer.Request r : AppRun.backend().requests()) if (r.path.equals(path)) found = r;
        // Fails the test if the path was never requested; otherwise the last matching request is
        // returned.
        assertNotNull(path + " was not requested", found);
        return found;
    }
}
