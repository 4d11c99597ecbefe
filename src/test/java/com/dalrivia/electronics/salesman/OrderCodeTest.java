/*
 * Drives the scan of a user's order code from the sales orders title bar and checks where each
 * kind of order leads. The per-test setup stubs the salesman info and a one-order list, then
 * grants the camera. scanned() stubs the order check, opens the orders screen, starts the scanner
 * from the bar, feeds it a code and returns the detail screen that opens. Each test then taps the
 * detail's button and checks the next screen, or stubs a failing check and expects the detail to
 * close with a toast.
 */
package com.dalrivia.electronics.salesman;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.company.OaRun;
import com.dalrivia.electronics.ui.dphone_oa.shop.OrderQrcodeDetailActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.SalesOrdersAct;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;
import com.dalrivia.electronics.ui.warehouse.ExpFillInfoAct;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A user's order code scanned from the title bar of the sales orders: what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class OrderCodeTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(1);
        answer("/salesman/info", SalesHomeTest.SALESMAN);
        answer("/salesman/order_list", "{\"pagenum\":1,\"data\":[" + SalesOrdersTest.order("o1", "0") + "]}");
        OaRun.grantCamera();
    }

    /**
     * The check reply is order o3 at the given status, and the code names o3 too, so the check
     * request must carry orderid o3 whatever biztype is passed.
     */
    static Activity scanned(int biztype, String orderStatus) {
        answer("/salesman/order_check", SalesOrdersTest.order("o3", orderStatus));
        SalesOrdersAct orders = SalesOrdersTest.orders();
        OaRun.barAction(orders);
        // The hint toast must follow the bar action before any scan, which shows the scanner was
        // entered from the title bar rather than from a row.
        assertEquals("请扫描用户订单二维码", ShadowToast.getTextOfLatestToast());
        OaRun.scan(orders, SalesOrdersTest.code(biztype, "o3"));
        Activity detail = AppRun.openNext(orders);
        assertTrue(detail instanceof OrderQrcodeDetailActivity);
        assertEquals("o3", sent("/salesman/order_check").params.get("orderid"));
        return detail;
    }

    @Test
    public void warehouseOrderGoesStraightToItsExpressInfo() {
        // Code type 2 with shop status "1" shows the ship-now label, and its tap passes the order
        // itself, under OrderBean.KEY, to the express info screen.
        Activity detail = scanned(2, "1");
        assertTrue(OaRun.shows(detail, "立即出货"));
        click(detail, R.id.tv_get);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExpFillInfoAct.class.getName(), next.getComponent().getClassName());
        assertEquals("o3", ((OrderBean) next.getSerializableExtra(OrderBean.KEY)).getOrderid());
    }

    @Test
    public void finishedOrderOpensItsDetail() {
        Activity detail = scanned(4, "9");
        assertTrue(OaRun.shows(detail, "订单已完成,点击查看"));
        click(detail, R.id.tv_get);
        // Answering "未收取" in the confirm dialog starts nothing, so the button has to be tapped
        // again before "已收取" opens the order detail.
        OaRun.tap("未收取");
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        click(detail, R.id.tv_get);
        OaRun.tap("已收取");
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderOfAnotherSalesmanIsRefused() {
        // The check fails with code 1 and "SALESMAN_ERROR"; the detail screen still opens, then
        // shows the not-operator toast and finishes within 3 seconds.
        OaRun.fail("/salesman/order_check", 1, "SALESMAN_ERROR");
        SalesOrdersAct orders = SalesOrdersTest.orders();
        OaRun.barAction(orders);
        OaRun.scan(orders, SalesOrdersTest.code(3, "o3"));
        Activity detail = AppRun.openNext(orders);
        assertTrue(AppRun.waitFor(detail::isFinishing, 3000));
        assertEquals("你不是该订单操作者", ShadowToast.getTextOfLatestToast());
    }
}
