/*
 * Tests the order list screen, both when opened from the me tab's rows on the matching pager page
 * and when opened on its own for a failed load with retry, an empty answer, and a reload on
 * notice. Each page loads its own path: page 0 loads /order/preauth_list, 1 loads
 * /order/delivery_wait_list, 3 loads /order/leasing_list and 4 loads /order/list. Every test sets
 * that path's answer before the screen asks for it.
 */
package com.dalrivia.electronics.orders;

import static com.dalrivia.electronics.orders.Data.answer;
import static com.dalrivia.electronics.orders.Data.count;
import static com.dalrivia.electronics.orders.Data.error;
import static com.dalrivia.electronics.orders.Data.ok;
import static com.dalrivia.electronics.orders.Data.openList;
import static com.dalrivia.electronics.orders.Data.order;
import static com.dalrivia.electronics.orders.Data.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.order.MyOrdersActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的订单: the me tab's order rows open the list on their tab, its load, error, empty and reload. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void login() {
        AppRun.clicksReady();
        AppRun.login(0);
    }

    @Test
    public void meTabRowOpensItsTabWithTheOrders() {
        answer("/order/delivery_wait_list", ok("[" + order("O2", 2, ",'risk_status':1") + "]"));
        // Starts the app the same way the launcher does.
        Activity main = AppRun.open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        main.findViewById(R.id.tab2).performClick();
        // Lets the me tab finish showing before its order row is clicked.
        AppRun.settle(300);
        main.findViewById(R.id.ll_me_order_s2).performClick();
        Activity list = AppRun.openNext(main);

        assertTrue(list instanceof MyOrdersActivity);
        // The row for orders waiting for delivery opens page 1, which loads
        // /order/delivery_wait_list.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page(list)).contains("订单编号：O2"), 5000));
        String shown = AppRun.texts(page(list));
        // A status-2 order shows as waiting for delivery, with the product name from order and the
        // view-order button.
        assertTrue(shown, shown.contains("待发货") && shown.contains("Apple iPhone 15") && shown.contains("查看订单"));
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryLoadsAgain() {
        answer("/order/leasing_list", error(500, "服务器繁忙"));
        Activity list = openList(3);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page(list)).contains("服务器繁忙"), 5000));

        answer("/order/leasing_list", ok("[" + order("O4", 4, "") + "]"));
        // The retry button sits on the page's own view, not on the activity's view.
        page(list).findViewById(R.id.btn_reload).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page(list)).contains("租赁中"), 5000));
    }

    @Test
    public void emptyAnswerShowsNoOrdersAndTheAllTabListsAll() {
        answer("/order/list", ok("[]"));
        Activity list = openList(4);
        // Waiting for the request alone is not enough; settle lets the answer be handled before
        // the empty state is checked.
        assertTrue(AppRun.waitFor(() -> count("/order/list") > 0, 5000));
        AppRun.settle(300);
        assertEquals(View.VISIBLE, page(list).findViewById(R.id.iv_status).getVisibility());
        // The empty page shows the no-data text and nothing else.
        assertEquals("暂无数据", AppRun.texts(page(list)).trim());
    }

    @Test
    public void refreshNoticeReloadsTheList() {
        answer("/order/preauth_list", ok("[" + order("O1", 1, "") + "]"));
        Activity list = openList(0);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page(list)).contains("待授权"), 5000));
        int before = count("/order/preauth_list");

        answer("/order/preauth_list", ok("[" + order("O1", 0, "") + "]"));
        // The refresh notice makes the open list request its path again. The answer was changed
        // first, so the status-0 text proves the reload reached the screen.
        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER", "");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page(list)).contains("已关闭"), 5000));
        assertTrue(count("/order/preauth_list") > before);
    }
}
