/*
 * Imitates JPush by broadcasting its actions to the app package, with the EXTRA_EXTRA JSON and the
 * EXTRA_ALERT text, then checks what the app's receiver does with them. An opened notification
 * must start the screen named by the JSON type. It does so either from a running MainActivity or,
 * when no screen is open, by launching the app first. Received notifications and messages instead
 * show an alert, notify NoticeManager listeners or reload an open web page.
 */
package com.dalrivia.electronics.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.MainActivity;
import com.dalrivia.electronics.ui.MyCardVoucherActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;
import com.dalrivia.electronics.ui.dphone_oa.shop.SalesOrdersAct;
import com.dalrivia.electronics.ui.order.MyOrdersActivity;
import com.dalrivia.electronics.ui.usercenter.DDCreditActivity;
import com.dalrivia.electronics.ui.warehouse.WarehouseOrderAct;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Pushes as JPush delivers them to the app's PushReceiver, routed by task/push/PushMsgHandler. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * The broadcast is limited to the app's package, and the main looper is idled at once, so the
     * receiver and anything it posts have run before the caller looks at started activities or
     * dialogs.
     */
    static void push(String action, String extra, String alert) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(action);
        i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        i.putExtra(JPushInterface.EXTRA_ALERT, alert);
        i.setPackage(app.getPackageName());
        app.sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start, with no screen of an earlier run left in the app's own list. */
    static Activity start() {
        // Empties the app's own screen list first, so the routing sees only the MainActivity this
        // start opens and not one left from an earlier test.
        ActivityManager.finishAll();
        return AppRun.launch();
    }

    @Test
    public void tappedProductPushShowsTheProduct() {
        Activity main = start();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"product\",\"data\":\"1001\"}", "iPhone 15 降价了");
        Intent product = AppRun.started(main, CommodityActivity.class);
        assertEquals("1001", ((CommodityBean) product.getSerializableExtra("KEY_COMMODITY")).getProductid());
    }

    @Test
    public void eachTappedKindOpensItsScreen() {
        Activity main = start();
        // Each row pairs a push type with the screen its tap must start. Every push carries the
        // same URL as data, which is checked only for the web screen.
        Object[][] cases = {
                {"coupon", MyCardVoucherActivity.class},
                {"activity", ZddH5Activity.class},
                {"order_store", WarehouseOrderAct.class},
                {"order_shop", SalesOrdersAct.class},
                {"credit_apply_faild", DDCreditActivity.class},
                {"credit_risk_faild", MyOrdersActivity.class},
                {"news", MainActivity.class},
        };
        for (Object[] c : cases) {
            // Cleared before each push, so getNextStartedActivity returns this push's start and
            // not one left by the previous row.
            shadowOf(main).clearNextStartedActivities();
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"" + c[0] + "\",\"data\":\"https://app-host.example/act/9\"}", "");
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals((String) c[0], ((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            if (c[1] == ZddH5Activity.class) assertEquals("https://app-host.example/act/9", next.getStringExtra("url"));
            // credit_risk_faild opens the orders list on page index 4; -1 is the default that
            // would show the extra is missing.
            if (c[1] == MyOrdersActivity.class) assertEquals(4, next.getIntExtra("KEY_PAGE", -1));
        }
        // a push without a type opens the main screen
        shadowOf(main).clearNextStartedActivities();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"data\":\"1\"}", "");
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedPushWithNoScreenStartsTheAppWhichThenOpensIt() {
        ActivityManager.finishAll();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"coupon\"}", "优惠券到账");
        // With no screen in the list, the receiver starts MainActivity from the Application
        // context as a launcher-category start.
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        // Opening that launch intent is what sends MainActivity on to the coupon screen, so the
        // push must be held across the launch.
        Activity main = AppRun.open(launch);
        assertNotNull(AppRun.started(main, MyCardVoucherActivity.class));
        // Once MainActivity has used it, the stored push info must be emptied, so a later plain
        // launch does not open the coupon screen again.
        assertEquals("", SPManager.get("SPKEY_PUSH_INFO", ""));
    }

    @Test
    public void receivedPushesTellTheOpenScreens() {
        Activity main = start();
        List<String> heard = new ArrayList<>();
        // Each listener records only its own name, so the order of calls can be compared as one
        // string.
        NoticeManager.Notice credit = data -> heard.add("credit");
        NoticeManager.Notice orders = data -> heard.add("orders");
        NoticeManager.addListener("KEY_NOTICE_CREDIT_RESULT", credit);
        NoticeManager.addListener("KEY_NOTICE_REFRESH_MY_ORDER", orders);
        try {
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"credit_apply_success\"}", "您的授信已通过");
            // The dialog must show the push's alert text together with its dismiss button.
            String alert = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(alert, alert.contains("您的授信已通过") && alert.contains("我知道了"));
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"credit_thirdpatry_success\"}", "");
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":\"order_list_refresh\"}", null);
            // a push without a type is passed over
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"data\":\"1\"}", "");
            // Both credit types reach the credit listener, the message action reaches the orders
            // listener, and the push without a type reaches neither.
            assertEquals("[credit, credit, orders]", heard.toString());
            // Received pushes only notify; none of them may start a screen.
            assertNull(AppRun.started(main, Activity.class));
        } finally {
            // Removed even when an assertion fails, so these listeners cannot record pushes in
            // later tests.
            NoticeManager.removeListener("KEY_NOTICE_CREDIT_RESULT", credit);
            NoticeManager.removeListener("KEY_NOTICE_REFRESH_MY_ORDER", orders);
        }
    }

    @Test
    public void workShiftPushReloadsAnOpenWebPage() {
        AppRun.login(1);
        // The web screen is opened on its own with a URL. The work_start push must reload its
        // WebView exactly once.
        ZddH5Activity h5 = (ZddH5Activity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ZddH5Activity.class)
                .putExtra("url", "https://app-host.example/oa/duty"));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"work_start\"}", "上班打卡成功");
        assertEquals(1, shadowOf(h5.webView).getReloadInvocations());
    }
}
