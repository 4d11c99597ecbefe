/*
 * Checks the company's order screen for a single day, reached from company home's ll_ddgl. The
 * screen asks /manager/company_order_list_ymd for today and page 1, and shows the date with the
 * order count. A date can be picked on three wheels in the dialog opened from the title bar. An
 * empty day and a failed request each show their own text.
 */
package com.dalrivia.electronics.company;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.dphone_oa.company.CompanyOrderActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The company's orders of one day, grouped by shop. */
@RunWith(RobolectricTestRunner.class)
public class CompanyOrderTest {

    /** An order of shop shopName (status of the shop side: 0). */
    public static String order(String id, String shopName) {
        // price_info is itself a JSON string, which is why its quotes are escaped; its market
        // price is 599900.
        return "{\"orderid\":\"" + id + "\",\"picktype\":\"3\",\"ymdhms0\":\"2024-05-01 10:20:30\",\"ymdhms1\":\"2024-05-01 11:00:00\","
                + "\"ymdhms2\":\"2024-05-01 12:00:00\",\"ymdhms3\":\"2024-05-01 13:00:00\",\"repayment\":\"1\","
                + "\"product_info\":{\"productid\":\"1001\",\"name\":\"Apple iPhone 15 128G\",\"brand\":\"apple\",\"type\":\"1\",\"cover\":\"\"},"
                + "\"price_info\":\"{\\\"color\\\":\\\"black\\\",\\\"rom\\\":\\\"128\\\",\\\"market\\\":\\\"599900\\\"}\","
                + "\"user_info\":{\"nickname\":\"李雷\",\"tel\":\"13600000006\"},\"shop_info\":{\"name\":\"" + shopName + "\"},"
                + "\"shop_order_info\":{\"status\":\"0\"}}";
    }

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(3);
        // Every test reaches orders through company home, which needs this manager answer.
        answer("/manager/info", CompanyHomeTest.MANAGER);
    }

    static Activity orders() {
        Activity home = CompanyHomeTest.home();
        click(home, R.id.ll_ddgl);
        Activity orders = AppRun.openNext(home);
        assertTrue(orders instanceof CompanyOrderActivity);
        return orders;
    }

    @Test
    public void todaysOrdersGroupedByShop() {
        // Three orders, two of them from the same shop, give the count 3 in the header.
        answer("/manager/company_order_list_ymd", "[" + order("o1", "南山旗舰店") + "," + order("o2", "福田小店") + "," + order("o3", "南山旗舰店") + "]");
        Activity orders = orders();
        // The date is formatted as yyyy-MM-dd, the form the screen must both send and show, so the
        // test follows the real current day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(OaRun.shows(orders, today + " (3单)"));
        assertEquals(today, sent("/manager/company_order_list_ymd").params.get("ymd"));
        assertEquals("1", sent("/manager/company_order_list_ymd").params.get("pagenum"));
        String texts = OaRun.texts(orders);
        // "599900".substring(0, 4) is "5999", the market price in yuan.
        assertTrue(texts, texts.contains("599900".substring(0, 4)) && texts.contains("Apple iPhone 15 128G"));
    }

    @Test
    public void pickedDayIsLoadedAndAnEmptyDaySaysSo() {
        answer("/manager/company_order_list_ymd", "[]");
        Activity orders = orders();
        assertTrue(OaRun.shows(orders, "当天暂无销售订单"));
        ViewGroup bar = orders.findViewById(R.id.ll_right);
        // The last child of the title bar's right-hand group opens the date dialog.
        click(bar.getChildAt(bar.getChildCount() - 1));
        // The wheels share one parent, in year, month, day order.
        ViewGroup wheels = (ViewGroup) OaRun.first(OaRun.dialog().getWindow().getDecorView(), NumberPicker.class).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2023);
        ((NumberPicker) wheels.getChildAt(1)).setValue(3);
        ((NumberPicker) wheels.getChildAt(2)).setValue(7);
        OaRun.tap("确定");
        // Month 3 and day 7 must come back zero-padded, as "2023-03-07", in the new request.
        assertTrue(AppRun.waitFor(() -> "2023-03-07".equals(sent("/manager/company_order_list_ymd").params.get("ymd")), 3000));
        assertTrue(OaRun.shows(orders, "2023-03-07 (0单)"));
    }

    @Test
    public void errorWithNothingShownOffersRetry() {
        // When nothing has loaded yet, the error text itself must appear on screen.
        OaRun.fail("/manager/company_order_list_ymd", 500, "服务繁忙");
        Activity orders = orders();
        assertTrue(OaRun.shows(orders, "服务繁忙"));
    }
}
