/*
 * Tests the salesman's order list across its tabs and the order that a scanned user code leads to.
 * code() builds the scanner text and order() an order at a given shop-side status; the other order
 * tests reuse both, and orders() reaches the list through the sales home. Tests scan a code
 * through to commodity info, refuse the code of another order, open a finished order's detail with
 * its device info, and page the first tab until no data is left.
 */
package com.dalrivia.electronics.salesman;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.company.CompanyOrderTest;
import com.dalrivia.electronics.company.OaRun;
import com.dalrivia.electronics.ui.dphone_oa.shop.FillCommodityInfoActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.OrderQrcodeDetailActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.SalesOrdersAct;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/** The salesman's orders in their four stages, and the order a scanned user code leads to. */
@RunWith(RobolectricTestRunner.class)
public class SalesOrdersTest {

    /** The text of a user's order code, as the scanner reads it. */
    public static String code(int biztype, String orderid) {
        // e.g. code(3, "o1") encodes {"biztype":3,"orderid":"o1","token":"tk-o1"} as Base64
        // without padding; getBytes uses the default charset, which is fine because the text here
        // is ASCII.
        String json = "{\"biztype\":" + biztype + ",\"orderid\":\"" + orderid + "\",\"token\":\"tk-" + orderid + "\"}";
        return Base64.getEncoder().withoutPadding().encodeToString(json.getBytes());
    }

    /** An order of the shop whose shop side is at status. */
    public static String order(String id, String status) {
        // Rewrites the shop_order_info status in the CompanyOrderTest order; if that exact "0"
        // text is absent, the replace does nothing and the status stays as it was.
        return CompanyOrderTest.order(id, "南山旗舰店").replace("\"shop_order_info\":{\"status\":\"0\"}", "\"shop_order_info\":{\"status\":\"" + status + "\"}");
    }

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(1);
        answer("/salesman/info", SalesHomeTest.SALESMAN);
        answer("/salesman/order_list", "{\"pagenum\":1,\"data\":[" + order("o1", "0") + "]}");
        OaRun.grantCamera();
    }

    /** Sales home → 我的订单. */
    static SalesOrdersAct orders() {
        Activity home = SalesHomeTest.home();
        SalesHomeTest.tap(home, R.id.ll_wddd);
        SalesOrdersAct orders = (SalesOrdersAct) AppRun.openNext(home);
        // Waiting for the o1 row means the first page has loaded.
        assertTrue(OaRun.shows(orders, "订单编号：o1"));
        return orders;
    }

    @Test
    public void scanningTheUsersCodeLeadsTheOrderOn() {
        SalesOrdersAct orders = orders();
        String texts = OaRun.texts(orders);
        assertTrue(texts, texts.contains("待扫码") && texts.contains("已完成") && texts.contains("扫用户二维码"));
        // The first load asks for page 1.
        assertEquals("1", sent("/salesman/order_list").params.get("pagenum"));
        // tv_again on a pending row starts the scan for that row's order.
        click(OaRun.row(OaRun.page(orders, 0), 0).findViewById(R.id.tv_again));
        answer("/salesman/order_check", order("o1", "0"));
        OaRun.scan(orders, code(3, "o1"));
        Activity detail = AppRun.openNext(orders);
        assertTrue(detail instanceof OrderQrcodeDetailActivity);
        // Status "0" shows confirm arrival, and the check request carries the token from the code.
        assertTrue(OaRun.shows(detail, "确认到店"));
        assertEquals("tk-o1", sent("/salesman/order_check").params.get("token"));
        assertTrue(OaRun.texts(detail).contains("李雷(13600000006)"));

        OaRun.mark();
        // The next check answers status "1", so after confirming, the same button turns into ship
        // now.
        answer("/salesman/order_check", order("o1", "1"));
        click(detail, R.id.tv_get);
        OaRun.tap("已收取");
        assertEquals("o1", sent("/salesman/order_check").params.get("orderid"));
        assertTrue(OaRun.shows(detail, "立即出货"));
        click(detail, R.id.tv_get);
        OaRun.tap("已收取");
        // A second confirm at status "1" finishes the detail and opens commodity info.
        assertTrue(detail.isFinishing());
        Activity fill = AppRun.openNext(detail);
        assertTrue(fill instanceof FillCommodityInfoActivity);
        assertTrue(OaRun.texts(fill).contains("黑色"));
    }

    @Test
    public void codeOfAnotherOrderIsRefused() {
        SalesOrdersAct orders = orders();
        click(OaRun.row(OaRun.page(orders, 0), 0).findViewById(R.id.tv_again));
        // Scanning o2's code from o1's row gives the wrong-order toast and opens nothing.
        OaRun.scan(orders, code(3, "o2"));
        assertEquals("二维码订单号不对,请确认", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void finishedOrderOpensItsDetailWithTheDeviceInfo() {
        answer("/salesman/order_list", "{\"pagenum\":1,\"data\":[" + order("o1", "9") + "]}");
        answer("/salesman/order_info", order("o1", "9"));
        // The device info is also a JSON string inside a string; its color "black" is shown later
        // as "黑色".
        answer("/salesman/delivery_info", "\"{\\\"barcode\\\":\\\"6901234567890\\\",\\\"imei1\\\":\\\"861234567890123\\\",\\\"meid\\\":\\\"A1000012345678\\\","
                + "\\\"create_date\\\":\\\"2024-04-01\\\",\\\"remark\\\":\\\"原封\\\",\\\"type\\\":\\\"1\\\",\\\"brand\\\":\\\"apple\\\",\\\"color\\\":\\\"black\\\"}\"");
        SalesOrdersAct orders = orders();
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppRun.settle(300);
        RecyclerView done = OaRun.page(orders, 3);
        assertTrue(AppRun.waitFor(() -> done.getAdapter().getItemCount() == 1, 3000));
        click(OaRun.row(done, 0).findViewById(R.id.tv_again));
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("inType", 0));
        // The finished row opens the order detail with inType 1 and pageType 3.
        assertEquals(3, next.getIntExtra("pageType", 0));
        Activity detail = AppRun.open(next);
        assertTrue(OaRun.shows(detail, "实物信息"));
        assertEquals("o1", sent("/salesman/order_info").params.get("orderid"));
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(OaRun.shows(detail, "861234567890123"));
        assertTrue(OaRun.texts(detail).contains("黑色"));
    }

    @Test
    public void loadingMoreAppendsUntilNoMore() {
        SalesOrdersAct orders = orders();
        RecyclerView first = OaRun.page(orders, 0);
        // The second page brings o2, which is appended after o1, and the request asks for pagenum
        // 2.
        answer("/salesman/order_list", "{\"pagenum\":2,\"data\":[" + order("o2", "0") + "]}");
        OaRun.loadMore(first);
        assertTrue(AppRun.waitFor(() -> first.getAdapter().getItemCount() == 2, 3000));
        assertEquals("2", sent("/salesman/order_list").params.get("pagenum"));
        // An empty page shows the no-more toast and leaves the count at 2.
        answer("/salesman/order_list", "{\"pagenum\":2,\"data\":[]}");
        OaRun.loadMore(first);
        assertTrue(AppRun.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(2, first.getAdapter().getItemCount());
    }
}
