/*
 * Tests the after-sales centre opened from the me tab and its returns list: rows built from order
 * records, the buttons that lead to the progress screens, and reloading after a failed load.
 * returned() builds a record by adding seqid, type and picktype to order O4, and the status tests
 * reuse it. The tabs live in a ViewPager, so the list is reached through Data.page and rows are
 * found by position in its RecyclerView.
 */
package com.dalrivia.electronics.aftersale;

import static com.dalrivia.electronics.orders.Data.answer;
import static com.dalrivia.electronics.orders.Data.error;
import static com.dalrivia.electronics.orders.Data.ok;
import static com.dalrivia.electronics.orders.Data.order;
import static com.dalrivia.electronics.orders.Data.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.orders.Data;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesExpStatusActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesShopStatusActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 售后服务 (AfterSalesActivity) from the me tab, and its 退换货 list (AfterSalesFragment + AfterSalesAdapter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AfterSalesListTest {

    /** An after-sales record of an order. */
    static String returned(String seq, int status, int type, String picktype) {
        return returned(seq, status, type, picktype, "");
    }

    static String returned(String seq, int status, int type, String picktype, String more) {
        // more is appended after picktype, so it must start with a comma and use single quotes
        // like the rest of the record.
        return order("O4", status, ",'seqid':'" + seq + "','type':" + type + ",'picktype':'" + picktype + "'" + more);
    }

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void login() {
        AppRun.clicksReady();
        AppRun.login(0);
    }

    static Activity openFromMeTab() {
        Activity main = AppRun.open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        main.findViewById(R.id.tab2).performClick();
        AppRun.settle(300);
        main.findViewById(R.id.ll_aftersales).performClick();
        return AppRun.openNext(main);
    }

    static View button(Activity a, int row, int id) {
        // getChildAt counts the rows laid out on screen, so row is a position among visible
        // children, not an adapter position.
        return ((RecyclerView) Data.page(a).findViewById(R.id.recyclerview)).getChildAt(row).findViewById(id);
    }

    @Test
    public void meTabOpensTheCentreWithTheReturnsAndTheirProgress() {
        // Q1 is a type 1 record with picktype 1, Q2 a type 2 record with picktype 2, and Q3 a type
        // 1 record with status 9.
        answer("/order/returns_apply_list", ok("[" + returned("Q1", 2, 1, "1") + "," + returned("Q2", 1, 2, "2") + "," + returned("Q3", 9, 1, "1") + "]"));
        // Answered with an empty list, so that request does not depend on the data folder's
        // answer.
        answer("/insurance/policy_list", ok("[]"));
        Activity centre = openFromMeTab();
        assertTrue(centre instanceof AfterSalesActivity);
        String tabs = AppRun.texts(centre.findViewById(R.id.magic_indicator));
        assertTrue(tabs, tabs.contains("退换货") && tabs.contains("维修"));
        assertEquals(0, ((ViewPager) centre.findViewById(R.id.viewpager)).getCurrentItem());
        // Waits for one row label because the list arrives after the screen is shown; the other
        // labels are then read at once.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(Data.page(centre)).contains("已完成"), 5000));
        String shown = AppRun.texts(Data.page(centre));
        assertTrue(shown, shown.contains("退货中") && shown.contains("换货中") && shown.contains("查看进度") && shown.contains("已结束"));

        // tv_again on a picktype 1 record opens the express status screen with its seqid, while
        // picktype 2 opens the shop status screen.
        tap(button(centre, 0, R.id.tv_again));
        Intent exp = shadowOf(centre).getNextStartedActivity();
        assertEquals(AfterSalesExpStatusActivity.class.getName(), exp.getComponent().getClassName());
        assertEquals("Q1", exp.getStringExtra("seqid"));
        tap(button(centre, 1, R.id.tv_again));
        Intent shop = shadowOf(centre).getNextStartedActivity();
        assertEquals(AfterSalesShopStatusActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("Q2", shop.getStringExtra("seqid"));
    }

    @Test
    public void failedListShowsTheErrorAndANoticeReloadsIt() {
        answer("/order/returns_apply_list", error(500, "售后服务暂不可用"));
        // Opened directly from an intent, without going through the me tab.
        Activity centre = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AfterSalesActivity.class));
        // The server's error message is shown inside the list page itself.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(Data.page(centre)).contains("售后服务暂不可用"), 5000));

        answer("/order/returns_apply_list", ok("[" + returned("Q1", 2, 1, "1") + "]"));
        // The refresh notice makes the open list load again with the new answer, without opening
        // another screen.
        com.dalrivia.electronics.manage.NoticeManager.sendNotice("KEY_NOTICE_REFRESH_AFTER_ORDER", "");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(Data.page(centre)).contains("退货中"), 5000));
    }
}
