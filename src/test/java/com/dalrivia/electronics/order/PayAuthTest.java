/*
 * Tests each pre-authorisation screen the cash desk can start. start() launches one with an
 * OrderBean for order o1, as the cash desk would. Each test answers the endpoint that screen
 * calls, then checks either the link or page it opens, or the PayStatusActivity it hands over to.
 * statusOf() reads that hand-over. KEY_STATUS is 1 on success, -1 on failure and 10 after a card
 * application. The Alipay screens are steered through PayTask.setNextResult and through the
 * package manager's resolve info, which decides whether Alipay counts as installed.
 */
package com.dalrivia.electronics.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.ui.order.PayAuthBankActivity;
import com.dalrivia.electronics.ui.order.PayAuthCydActivity;
import com.dalrivia.electronics.ui.order.PayAuthPcreditActivity;
import com.dalrivia.electronics.ui.order.PayAuthPosActivity;
import com.dalrivia.electronics.ui.order.PayAuthZFBActivity;
import com.dalrivia.electronics.ui.order.PayStatusActivity;
import com.dalrivia.electronics.ui.order.aftersale.PayAuthPreActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** The pre-authorisation screens the cash desk hands an order to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class PayAuthTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        OrderConfirmTest.begin();
    }

    /** The screen as the cash desk starts it for order o1. */
    private static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        OrderBean order = new OrderBean();
        order.setOrderid("o1");
        // setup() takes the screen through create, start and resume, and the settle lets its first
        // backend request complete.
        ActivityController<T> c = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(OrderBean.KEY, order)).setup();
        AppRun.settle(300);
        return c;
    }

    /**
     * The failure message shown later joins these two fields as "status|memo".
     */
    private static Map<String, String> alipayAnswer(String status) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "系统繁忙");
        return result;
    }

    private static Intent statusOf(Activity a) {
        // Waiting for the screen to finish first ensures the status screen has been started before
        // it is read.
        AppRun.until(() -> a.isFinishing(), 3000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayStatusActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void alipayMiniProgram() {
        String url = "alipays://platformapi/startapp?appId=2021&query=o1";
        AppRun.backend().answer("app.rental.example/order/alipay_preautn_token", "{\"errcode\":0,\"data\":{\"url\":\"" + url + "\"}}");
        // without Alipay on the device
        Activity a = start(PayAuthZFBActivity.class).get();
        // With nothing resolving the alipays link, the screen shows a toast and closes itself.
        AppRun.until(() -> a.isFinishing(), 3000);
        assertEquals("没有安装支付宝", ShadowToast.getTextOfLatestToast());
        // with Alipay: it opens on the server's link; coming back closes the screen
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayEntry";
        // Registering a handler for an ACTION_VIEW intent on exactly the server's link makes the
        // screen see Alipay as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), alipay);
        ActivityController<PayAuthZFBActivity> c = start(PayAuthZFBActivity.class);
        AppRun.until(() -> shadowOf(c.get()).peekNextStartedActivity() != null, 3000);
        assertEquals(url, shadowOf(c.get()).getNextStartedActivity().getDataString());
        assertEquals("o1", OrderConfirmTest.last("/order/alipay_preautn_token").params.get("orderid"));
        assertTrue(!c.get().isFinishing());
        // A pause then resume stands for returning from Alipay; the screen closes only on that
        // return, not when launching.
        c.pause().resume();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void bankWebPage() {
        // Here data is a JSON string holding another JSON object, so the screen has to parse it
        // twice to reach the url.
        AppRun.backend().answer("app.rental.example/order/preauth_lbfpay", "{\"errcode\":0,\"data\":\"{\\\"url\\\":\\\"https://pay.lbf.example/auth?o=o1\\\"}\"}");
        PayAuthBankActivity a = start(PayAuthBankActivity.class).get();
        AppRun.until(() -> shadowOf(a.webView).getLastLoadedUrl() != null, 3000);
        assertEquals("https://pay.lbf.example/auth?o=o1", shadowOf(a.webView).getLastLoadedUrl());
        // the bank's page ends on its result page
        shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "https://pay.lbf.example/result.html?respCode=1001&o=o1");
        Intent status = statusOf(a);
        assertEquals(-1, status.getIntExtra("KEY_STATUS", 0));
        assertEquals("1001", status.getStringExtra("KEY_MSG"));

        PayAuthBankActivity b = start(PayAuthBankActivity.class).get();
        AppRun.until(() -> shadowOf(b.webView).getLastLoadedUrl() != null, 3000);
        shadowOf(b.webView).getWebViewClient().shouldOverrideUrlLoading(b.webView, "https://pay.lbf.example/result.html?respCode=0000");
        assertEquals(1, statusOf(b).getIntExtra("KEY_STATUS", 0));
    }

    @Test
    public void cydWebPage() {
        AppRun.backend().answer("app.rental.example/order/preauth_cydpay", "{\"errcode\":0,\"data\":{\"url\":\"https://cyd.example/preauth?o=o1\"}}");
        ActivityController<PayAuthCydActivity> c = start(PayAuthCydActivity.class);
        WebView web = c.get().webView;
        AppRun.until(() -> shadowOf(web).getLastLoadedUrl() != null, 3000);
        assertEquals("https://cyd.example/preauth?o=o1", shadowOf(web).getLastLoadedUrl());
        assertEquals("o1", OrderConfirmTest.last("/order/preauth_cydpay").params.get("orderid"));
        // As with Alipay, returning to the screen after the page closes it.
        c.pause().resume();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void huabeiAndCreditPreauth() {
        AppRun.backend().answer("app.rental.example/order/preauth_pcredit", "{\"errcode\":0,\"data\":{\"order_str\":\"app_id=2021&biz=pcredit\"}}");
        AppRun.backend().answer("app.rental.example/order/preauth_alipay", "{\"errcode\":0,\"data\":{\"order_str\":\"app_id=2021&biz=preauth\"}}");
        // not paid: cancelled
        Activity a = start(PayAuthPcreditActivity.class).get();
        AppRun.until(() -> a.isFinishing(), 3000);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // refused
        PayTask.setNextResult(alipayAnswer("4000"));
        Intent failed = statusOf(start(PayAuthPcreditActivity.class).get());
        assertEquals(-1, failed.getIntExtra("KEY_STATUS", 0));
        assertEquals("4000|系统繁忙", failed.getStringExtra("KEY_MSG"));
        // paid by this test's own answer
        PayTask.setNextResult(alipayAnswer("9000"));
        // PayAuthPreActivity calls preauth_alipay rather than preauth_pcredit, and status 9000
        // makes it report success.
        assertEquals(1, statusOf(start(PayAuthPreActivity.class).get()).getIntExtra("KEY_STATUS", 0));
        assertEquals("o1", OrderConfirmTest.last("/order/preauth_alipay").params.get("orderid"));
    }

    @Test
    public void posCardApply() {
        AppRun.backend().answer("app.rental.example/order/creditcard_preauth_apply", "{\"errcode\":0,\"data\":\"\"}");
        PayAuthPosActivity a = start(PayAuthPosActivity.class).get();
        a.findViewById(R.id.tv_get).performClick();
        // With an empty name, validation stops at the first field.
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_name)).setText("林晓");
        ((EditText) a.findViewById(R.id.ed_idcard)).setText("12345");
        AppRun.clicksReady();
        a.findViewById(R.id.tv_get).performClick();
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());
        // A five-digit ID number is refused before any request is sent.
        assertEquals(null, OrderConfirmTest.last("/order/creditcard_preauth_apply"));

        ((EditText) a.findViewById(R.id.ed_idcard)).setText("440106199001011234");
        ((EditText) a.findViewById(R.id.ed_bankcard)).setText("4111 1111 1111 1111");
        AppRun.clicksReady();
        a.findViewById(R.id.tv_get).performClick();
        // A successful card application reports status 10, not 1.
        assertEquals(10, statusOf(a).getIntExtra("KEY_STATUS", 0));
        BackendServer.Request apply = OrderConfirmTest.last("/order/creditcard_preauth_apply");
        assertEquals("o1", apply.params.get("orderid"));
        assertEquals("林晓", apply.params.get("card_holder"));
        // The spaces typed in the card number are removed before sending, and card_type 1 is sent
        // with it.
        assertEquals("4111111111111111", apply.params.get("cardno"));
        assertEquals("1", apply.params.get("card_type"));
    }
}
