/*
 * Tests the tracking screen reached from a shipped order's row: its timeline, its empty and failed
 * states, and its reload. openFromRow opens a fresh all tab with one status-3 order and follows
 * the row's button. Each call therefore makes a new list and a new tracking screen, which load
 * whatever express_info answer is set at that moment.
 */
package com.dalrivia.electronics.orders;

import static com.dalrivia.electronics.orders.Data.answer;
import static com.dalrivia.electronics.orders.Data.error;
import static com.dalrivia.electronics.orders.Data.ok;
import static com.dalrivia.electronics.orders.Data.order;
import static com.dalrivia.electronics.orders.Data.sent;
import static com.dalrivia.electronics.orders.Data.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.order.LogisticsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 物流信息 (LogisticsActivity + LogisticsAdapter), opened from a shipped order's row. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void login() {
        AppRun.clicksReady();
        AppRun.login(0);
    }

    static Activity openFromRow() {
        // On a status-3 row, the tv_cancel button opens tracking, not a cancel screen.
        Activity list = Data.list(order("O3", 3, ",'expressid':'SF10001'"));
        tap(Data.button(list, 0, R.id.tv_cancel));
        return AppRun.openNext(list);
    }

    @Test
    public void shippedRowOpensTheTrackingTimeline() {
        answer("/order/express_info", ok(Data.json("[{'time':'2024-05-03 09:30:00','status':'已签收,签收人 前台'},"
                + "{'time':'2024-05-02 18:00:00','status':'快件已发出,快递员电话 13800138000'}]")));
        Activity track = openFromRow();
        assertTrue(track instanceof LogisticsActivity);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(track.getWindow().getDecorView()).contains("已签收"), 5000));
        String shown = AppRun.texts(track.getWindow().getDecorView());
        // Each entry's time is shown split into month-day and hour-minute.
        assertTrue(shown, shown.contains("运单号: SF10001") && shown.contains("05-03") && shown.contains("09:30") && shown.contains("快件已发出"));
        assertEquals("O3", sent("/order/express_info").params.get("orderid"));
        // Both parameters come from the row's order: its orderid and its expressid.
        assertEquals("SF10001", sent("/order/express_info").params.get("expressid"));
    }

    @Test
    public void noEntriesOrAFailureAreShownAndRetried() {
        answer("/order/express_info", ok("[]"));
        Activity track = openFromRow();
        // An empty array gives the no-information text rather than an empty list.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(track.getWindow().getDecorView()).contains("暂无物流信息"), 5000));

        answer("/order/express_info", error(500, "物流查询失败"));
        Activity failed = openFromRow();
        // The screen shows the errinfo of the failed answer.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(failed.getWindow().getDecorView()).contains("物流查询失败"), 5000));
        answer("/order/express_info", ok(Data.json("[{'time':'2024-05-03 09:30:00','status':'已签收'}]")));
        // btn_reload asks again and picks up the answer set just before the tap.
        tap(failed.findViewById(R.id.btn_reload));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(failed.getWindow().getDecorView()).contains("已签收"), 5000));
    }
}
