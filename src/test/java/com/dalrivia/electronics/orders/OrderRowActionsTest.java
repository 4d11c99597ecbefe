/*
 * Drives the order list through Data's helpers, one order status per test. Each test answers the
 * backend paths it needs and builds a list from orders whose status and extra fields choose the
 * row's two buttons, tv_cancel and tv_again. It then checks their labels, taps them, and checks
 * what follows: a request carrying the row's orderid, a toast, or the next screen started. Every
 * test begins after AppRun.clicksReady and AppRun.login(0).
 */
package com.dalrivia.electronics.orders;

import static com.dalrivia.electronics.orders.Data.TODAY;
import static com.dalrivia.electronics.orders.Data.answer;
import static com.dalrivia.electronics.orders.Data.button;
import static com.dalrivia.electronics.orders.Data.list;
import static com.dalrivia.electronics.orders.Data.rows;
import static com.dalrivia.electronics.orders.Data.clickInDialog;
import static com.dalrivia.electronics.orders.Data.count;
import static com.dalrivia.electronics.orders.Data.error;
import static com.dalrivia.electronics.orders.Data.ok;
import static com.dalrivia.electronics.orders.Data.order;
import static com.dalrivia.electronics.orders.Data.pickInDialog;
import static com.dalrivia.electronics.orders.Data.sent;
import static com.dalrivia.electronics.orders.Data.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.MeCustomerServiceActivity;
import com.dalrivia.electronics.ui.order.CashDeskActivity;
import com.dalrivia.electronics.ui.order.EndBuyoutActivity;
import com.dalrivia.electronics.ui.order.LogisticsActivity;
import com.dalrivia.electronics.ui.order.OrderCancerActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesApplyActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buttons of an order row (MyOrdersAdapter), by order status, and the order QR dialog (PopQrCode). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderRowActionsTest {

    /**
     * Sets up AppRun's backend once for the class; each test then replaces single paths with
     * answer.
     */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * Runs before every test, so each one starts with AppRun.clicksReady and a fresh
     * AppRun.login(0) before it builds its list.
     */
    @Before
    public void login() {
        AppRun.clicksReady();
        AppRun.login(0);
    }

    /**
     * Pops the next activity start recorded on a's shadow, so each call consumes one start. It
     * returns null when nothing was started, Object.class when the intent names no component, and
     * otherwise the class the intent names. Tests use the null case to show that a tap led
     * nowhere.
     */
    static Class<?> started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? Object.class : classOf(next);
    }

    /**
     * Turns the intent's component class name into a Class so assertEquals can compare it with a
     * screen class; a name that cannot be loaded fails the test as a RuntimeException.
     */
    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void closedOrderIsDeletedOnlyAfterConfirming() {
        answer("/order/delete", ok("{}"));
        Activity a = list(order("O0", 0, ""), order("O1", 1, ""));
        assertEquals("删除订单", button(a, 0, R.id.tv_cancel).getText().toString());
        // The count taken before the taps lets the test show that backing out adds no request,
        // whatever earlier tests sent.
        int before = count("/order/delete");

        tap(button(a, 0, R.id.tv_cancel));
        clickInDialog(R.id.btn_cancel);
        AppRun.settle(300);
        // After 300 ms of settling the count is unchanged, so the btn_cancel choice never reached
        // the backend.
        assertEquals(before, count("/order/delete"));

        tap(button(a, 0, R.id.tv_cancel));
        clickInDialog(R.id.btn_ok);
        // Waits up to 5 s for the list to drop from two rows to one; O0 was row 0, so the orderid
        // sent must be O0.
        assertTrue(AppRun.waitFor(() -> rows(a).getChildCount() == 1, 5000));
        assertEquals("O0", sent("/order/delete").params.get("orderid"));
    }

    @Test
    public void unauthorisedOrderCancelsWhenResolvedAndGoesToTheCashDesk() {
        answer("/order/delete", ok("{}"));
        Activity a = list(order("O1", 1, ",'refund_status':0"));
        assertEquals("取消订单", button(a, 0, R.id.tv_cancel).getText().toString());
        assertEquals("去授权", button(a, 0, R.id.tv_again).getText().toString());
        int before = count("/order/delete");

        tap(button(a, 0, R.id.tv_cancel));
        clickInDialog(R.id.btn_ok);// 我再想想
        AppRun.settle(300);
        assertEquals(before, count("/order/delete"));
        tap(button(a, 0, R.id.tv_cancel));
        clickInDialog(R.id.btn_cancel);// 去意已决
        // Waits until /order/delete has been sent more times than the count taken before the taps.
        assertTrue(Data.waitSent("/order/delete", before));
        assertEquals("O1", sent("/order/delete").params.get("orderid"));

        // A second list of the same order without refund_status checks tv_again by itself, which
        // opens CashDeskActivity.
        Activity b = list(order("O1", 1, ""));
        tap(button(b, 0, R.id.tv_again));
        assertEquals(CashDeskActivity.class, started(b));
    }

    @Test
    public void orderInRiskReviewOffersNothingButCancel() {
        Activity a = list(order("O2", 2, ",'risk_status':0"));
        assertEquals("审核中", button(a, 0, R.id.tv_again).getText().toString());
        tap(button(a, 0, R.id.tv_again));
        assertEquals("系统正在评估风险中", ShadowToast.getTextOfLatestToast());
        assertNull(started(a));

        tap(button(a, 0, R.id.tv_cancel));
        assertEquals(OrderCancerActivity.class, started(a));
    }

    @Test
    public void topUpIsPaidThroughTheChosenChannel() {
        answer("/order/cash_pay", ok("{'sign':'alipay-sign'}"));
        // Status 2 with risk_status 1 and cash_status 0 asks for the balance held in cash_value.
        Activity a = list(order("O2", 2, ",'risk_status':1,'cash_value':1999,'cash_status':0"));
        assertEquals("支付尾款", button(a, 0, R.id.tv_again).getText().toString());
        int before = count("/order/cash_pay");

        tap(button(a, 0, R.id.tv_again));
        // A cash_value of 1999 is shown as 支付19元, so the title divides by 100 and keeps only the
        // whole part.
        assertEquals("支付19元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        // The first channel in the dialog sends cash_type 1 together with the order's id.
        pickInDialog(0);
        assertTrue(Data.waitSent("/order/cash_pay", before));
        assertEquals("O2", sent("/order/cash_pay").params.get("orderid"));
        assertEquals("1", sent("/order/cash_pay").params.get("cash_type"));
        // the Alipay stand-in answers unpaid
        assertTrue(AppRun.waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void pickUpOrderShowsItsQrCode() {
        answer("/order/qrcode_token", ok("{'token':'t-123','orderid':'O2'}"));
        // With picktype '2', tv_again becomes the QR button; it fetches a token for the order and
        // draws it in the dialog.
        Activity a = list(order("O2", 2, ",'risk_status':1,'picktype':'2'"));
        assertEquals("订单二维码", button(a, 0, R.id.tv_again).getText().toString());

        tap(button(a, 0, R.id.tv_again));
        Dialog qr = ShadowDialog.getLatestDialog();
        // The loading spinner hides once the token has arrived, and only then is the image's
        // drawable checked.
        assertTrue(AppRun.waitFor(() -> qr.findViewById(R.id.pb_loading).getVisibility() == View.GONE, 5000));
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable());
        assertEquals("O2", sent("/order/qrcode_token").params.get("orderid"));

        // a failed token request shows the error and closes the dialog
        answer("/order/qrcode_token", error(500, "二维码获取失败"));
        // Tapping again with the failing answer opens a new dialog, which becomes the latest one.
        tap(button(a, 0, R.id.tv_again));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.waitFor(() -> "二维码获取失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The 200 ms settle gives the dialog time to close after the toast.
        AppRun.settle(200);
        assertFalse(failed.isShowing());
    }

    @Test
    public void shippedOrderShowsLogisticsAndConfirmsReceipt() {
        answer("/order/delivery_received", ok("{}"));
        // Status 3 with an expressid: tv_cancel opens LogisticsActivity and tv_again confirms
        // receipt.
        Activity a = list(order("O3", 3, ",'expressid':'SF10001'"));
        assertEquals("查看物流", button(a, 0, R.id.tv_cancel).getText().toString());
        tap(button(a, 0, R.id.tv_cancel));
        assertEquals(LogisticsActivity.class, started(a));

        // The list count is taken before confirming, because the reload after the receipt is the
        // last thing asserted.
        int lists = count("/order/list");
        tap(button(a, 0, R.id.tv_again));
        clickInDialog(R.id.btn_ok);// 我已收到货
        assertTrue(Data.waitSent("/order/delivery_received", 0));
        assertEquals("O3", sent("/order/delivery_received").params.get("orderid"));
        // the refresh notice reloads the list
        assertTrue(Data.waitSent("/order/list", lists));
    }

    @Test
    public void leasingOrderOffersReturnsWithinEightDaysAndBuyout() {
        // All three rows have status 4. The one with ymd3 today offers a return, the one with
        // returns_status 1 shows its return in progress, and the one with an old ymd3 hides
        // tv_cancel.
        Activity a = list(order("O4", 4, ",'ymd3':'" + TODAY + "'"), order("O5", 4, ",'ymd3':'" + TODAY + "','returns_status':1,'returns_type':1"),
                order("O6", 4, ",'ymd3':'2020-01-01'"));
        assertEquals("申请退货", button(a, 0, R.id.tv_cancel).getText().toString());
        assertEquals("退货中", button(a, 1, R.id.tv_cancel).getText().toString());
        assertEquals(View.GONE, button(a, 2, R.id.tv_cancel).getVisibility());

        tap(button(a, 0, R.id.tv_cancel));
        // The row with no return yet opens the application form; the row already returning opens
        // the after-sales screen.
        assertEquals(AfterSalesApplyActivity.class, started(a));
        tap(button(a, 1, R.id.tv_cancel));
        assertEquals(AfterSalesActivity.class, started(a));

        // The row with the old ymd3 offers to return the device, and the first choice in its
        // dialog leads to EndBuyoutActivity.
        assertEquals("归还租机", button(a, 2, R.id.tv_again).getText().toString());
        tap(button(a, 2, R.id.tv_again));
        pickInDialog(0);// 买断
        assertEquals(EndBuyoutActivity.class, started(a));
    }

    @Test
    public void endedOrderShowsItsRefundStateAndOrdersAgain() {
        // Both rows have status 5: refund_status 1 only shows a toast, while refund_status 3 shows
        // a toast and also opens customer service.
        Activity a = list(order("O7", 5, ",'refund_status':1"), order("O8", 5, ",'refund_status':3"));
        assertEquals("退款中", button(a, 0, R.id.tv_cancel).getText().toString());
        tap(button(a, 0, R.id.tv_cancel));
        assertEquals("退款金额将在3个工作日内退回", ShadowToast.getTextOfLatestToast());

        tap(button(a, 1, R.id.tv_cancel));
        assertEquals("退款失败,请联系客服", ShadowToast.getTextOfLatestToast());
        // The failed refund starts MeCustomerServiceActivity after its toast.
        assertEquals(MeCustomerServiceActivity.class, started(a));

        assertEquals("再次下单", button(a, 0, R.id.tv_again).getText().toString());
        // tv_again orders the product again through CommodityActivity.
        tap(button(a, 0, R.id.tv_again));
        assertEquals(CommodityActivity.class, started(a));
    }
}
