/*
 * Tests coupon choice on the confirm screen. pickCoupon answers the coupon-list endpoint and opens
 * the confirm screen with a given cost answer. It then shows that the list is refused until a
 * channel is chosen, picks mail, taps the coupon and hands the list's result back. Finally it
 * waits for a recalculation carrying the coupon id. Whether the coupon survives depends on that
 * cost answer: PRICED adds coupon_info and the coupon stays, while the plain answer lacks it and
 * the screen drops the coupon with a toast.
 */
package com.dalrivia.electronics.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.SelectCouponActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Choosing a coupon on the confirm screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class CouponTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        OrderConfirmTest.begin();
    }

    /**
     * The coupon block is spliced in just before the "authorized" key; if the data file lacked
     * that exact key, replace would change nothing and PRICED would equal the plain answer.
     */
    private static final String PRICED = OrderConfirmTest.data("order/cost_calc2.json")
            .replace("\"authorized\"", "\"coupon_info\":{\"free_value\":5000},\"authorized\"");

    /** Opens the coupon list from a confirm screen set to mail and picks the online coupon. */
    private static Activity pickCoupon(String cost) {
        // A single coupon with picktype 1, which the list labels with the online-only suffix
        // awaited below.
        AppRun.backend().answer("app.rental.example/activity/order_coupon_list", "{\"errcode\":0,\"data\":[{\"couponid\":\"c1\",\"name\":\"满300减50\","
                + "\"picktype\":1,\"free_value\":5000,\"startdate\":\"2024-01-01 00:00:00\",\"enddate\":\"2030-12-31 00:00:00\",\"tips\":\"限租机\"}]}");
        Activity confirm = OrderConfirmTest.openConfirm(cost);
        AppRun.clicksReady();
        confirm.findViewById(R.id.ll_coupon).performClick();
        // Tapping the coupon row before a channel is chosen only shows a toast; no list is opened.
        assertEquals("请先选择取货方式", ShadowToast.getTextOfLatestToast());
        OrderConfirmTest.channel(confirm, 0);
        AppRun.clicksReady();
        confirm.findViewById(R.id.ll_coupon).performClick();
        Activity list = AppRun.openNext(confirm);
        assertTrue(list instanceof SelectCouponActivity);
        AppRun.until(() -> OrderConfirmTest.texts(list).contains("满300减50(仅线上)"), 3000);
        BackendServer.Request r = OrderConfirmTest.last("/activity/order_coupon_list");
        // The list request carries picktype 1, which follows from choosing mail (item 0), and the
        // first price configuration p1.
        assertEquals("1", r.params.get("picktype"));
        assertEquals("p1", r.params.get("priceid"));
        assertTrue(AppRun.clickText(list.getWindow().getDecorView(), "满300减50(仅线上)"));
        assertTrue(list.isFinishing());
        OrderConfirmTest.back(confirm, list);
        // The chosen coupon id reaches the server in the next cost request; the settle lets the
        // screen apply that answer before the caller inspects it.
        AppRun.until(() -> "c1".equals(OrderConfirmTest.last("/order/cost_calc2").params.get("couponid")), 3000);
        AppRun.settle(300);
        return confirm;
    }

    @Test
    public void couponPricedAndKept() {
        Activity confirm = pickCoupon(PRICED);
        assertTrue(OrderConfirmTest.texts(confirm), OrderConfirmTest.texts(confirm).contains("满300减50"));
        // an online-only coupon is dropped when the user switches to pick-up
        OrderConfirmTest.channel(confirm, 1);
        // Channel item 1 is the pick-up channel, and the coupon was online-only, so the screen
        // cancels it.
        assertEquals("优惠券不适用该收货方式,已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(!OrderConfirmTest.texts(confirm).contains("满300减50"));
    }

    @Test
    public void couponNotPricedIsDropped() {
        Activity confirm = pickCoupon(OrderConfirmTest.data("order/cost_calc2.json"));
        // The plain cost answer has no coupon_info, so the screen treats the coupon as not
        // applicable and removes it.
        assertEquals("该优惠券不能叠加", ShadowToast.getTextOfLatestToast());
        assertTrue(!OrderConfirmTest.texts(confirm).contains("满300减50"));
    }
}
