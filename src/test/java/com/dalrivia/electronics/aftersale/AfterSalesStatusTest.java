/*
 * Tests the two progress screens of an after-sales record, each reached by tapping the record's
 * row in the centre's list. openFromList answers the list with a single record, while
 * returns_apply_info is answered separately with the detail the screen then loads, so the two can
 * differ. Each test checks the progress shown, how the single action button tv_get validates, and
 * what its request sends.
 */
package com.dalrivia.electronics.aftersale;

import static com.dalrivia.electronics.orders.Data.answer;
import static com.dalrivia.electronics.orders.Data.ok;
import static com.dalrivia.electronics.orders.Data.sent;
import static com.dalrivia.electronics.orders.Data.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.orders.Data;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesExpStatusActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesShopStatusActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The progress of a return: by express (AfterSalesExpStatusActivity) and in a shop (AfterSalesShopStatusActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AfterSalesStatusTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void login() {
        AppRun.clicksReady();
        AppRun.login(0);
    }

    /** Opens the status screen by tapping the record's row in the 退换货 list. */
    static Activity openFromList(String record) {
        // Set before opening, so the first load of the list already returns this record.
        answer("/order/returns_apply_list", ok("[" + record + "]"));
        Activity centre = AppRun.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.dalrivia.electronics.ui.order.aftersale.AfterSalesActivity.class));
        RecyclerView rows = Data.page(centre).findViewById(R.id.recyclerview);
        // Waits for exactly one row because the list loads after the screen is shown.
        assertTrue(AppRun.waitFor(() -> rows.getChildCount() == 1, 5000));
        tap(rows.getChildAt(0));
        return AppRun.openNext(centre);
    }

    static String text(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    @Test
    public void expressReturnTakesTheTrackingNumber() {
        answer("/order/returns_apply_info", ok(AfterSalesListTest.returned("Q1", 2, 1, "1",
                ",'store_address':'{\\'realname\\':\\'售后仓\\',\\'keeperTel\\':\\'075588886666\\',\\'place\\':\\'科技园1号\\'}'")));
        answer("/order/returns_apply_express", ok("{}"));
        // The list row carries no address, so the name and place shown come from the detail
        // answer.
        Activity status = openFromList(AfterSalesListTest.returned("Q1", 2, 1, "1"));
        assertTrue(status instanceof AfterSalesExpStatusActivity);
        assertTrue(AppRun.waitFor(() -> text(status).contains("填写快递单号"), 5000));
        assertTrue(text(status), text(status).contains("退货进度") && text(status).contains("售后仓") && text(status).contains("科技园1号"));
        assertEquals("Q1", sent("/order/returns_apply_info").params.get("seqid"));

        ((EditText) status.findViewById(R.id.ed_expnum)).setText("SF123");
        // The five-character number is refused with a toast; the ten-character one below is sent.
        tap(status.findViewById(R.id.tv_get));
        assertEquals("填写正确的快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) status.findViewById(R.id.ed_expnum)).setText("SF12345678");
        tap(status.findViewById(R.id.tv_get));
        // The toast is awaited because the express request is answered asynchronously.
        assertTrue(AppRun.waitFor(() -> "发货成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("SF12345678", sent("/order/returns_apply_express").params.get("expressid"));
        assertEquals("O4", sent("/order/returns_apply_express").params.get("orderid"));
        // After shipping, the screen shows that it is waiting for the after-sales side to receive
        // the goods.
        assertTrue(text(status).contains("等待售后收货处理..."));
    }

    @Test
    public void handledExchangeIsConfirmedAndRejectionShowsTheReason() {
        // A type 2 record with status 5 and a tracking number in expressid2 gives the exchange
        // view with its confirm button.
        answer("/order/returns_apply_info", ok(AfterSalesListTest.returned("Q2", 5, 2, "1", ",'expressid2':'YT998877'")));
        answer("/order/returns_received", ok("{}"));
        Activity status = openFromList(AfterSalesListTest.returned("Q2", 5, 2, "1"));
        assertTrue(AppRun.waitFor(() -> text(status).contains("售后申请已处理"), 5000));
        assertTrue(text(status), text(status).contains("换货进度") && text(status).contains("快递单号: YT998877") && text(status).contains("确认收货"));
        // Confirming receipt sends the seqid and moves the screen to its ended state.
        tap(status.findViewById(R.id.tv_get));
        assertTrue(AppRun.waitFor(() -> text(status).contains("售后已结束"), 5000));
        assertEquals("Q2", sent("/order/returns_received").params.get("seqid"));

        // Answers are replaced before the second screen opens, so the rejected record's detail
        // comes from this answer.
        answer("/order/returns_apply_info", ok(AfterSalesListTest.returned("Q3", 3, 1, "1", ",'nopass_reason':'外观有划痕'")));
        Activity rejected = openFromList(AfterSalesListTest.returned("Q3", 3, 1, "1"));
        // nopass_reason is shown after the 原因 label.
        assertTrue(AppRun.waitFor(() -> text(rejected).contains("原因: 外观有划痕"), 5000));
    }

    @Test
    public void inStoreReturnShowsItsQrCodeUntilTheShopHandlesIt() {
        answer("/order/returns_apply_info", ok(AfterSalesListTest.returned("Q5", 1, 1, "2")));
        // The screen asks for this token by seqid before its QR image appears.
        answer("/order/returns_qrcode_token", ok("{'token':'r-1','seqid':'Q5'}"));
        answer("/order/returns_received", ok("{}"));
        Activity status = openFromList(AfterSalesListTest.returned("Q5", 1, 1, "2"));
        assertTrue(status instanceof AfterSalesShopStatusActivity);
        ImageView qr = status.findViewById(R.id.iv_qrcode);
        assertTrue(AppRun.waitFor(() -> text(status).contains("售后申请二维码(到店退换时使用)") && qr.getDrawable() != null, 5000));
        assertEquals("Q5", sent("/order/returns_qrcode_token").params.get("seqid"));

        // the screen polls the record: the shop has refunded
        answer("/order/returns_apply_info", ok(AfterSalesListTest.returned("Q5", 5, 1, "2")));
        // Over about 175 passes the looper clock moves roughly 8750 ms, enough for the screen's
        // repeated reload to pick up the new answer.
        AppRun.settle(3500);
        assertTrue(text(status), text(status).contains("售后申请已处理") && text(status).contains("金额已退还至付款账户"));
        // Confirming the handled refund sends both the seqid and an orderid.
        tap(status.findViewById(R.id.tv_get));
        assertTrue(AppRun.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("Q5", sent("/order/returns_received").params.get("seqid"));
        assertNotNull(sent("/order/returns_received").params.get("orderid"));
    }
}
