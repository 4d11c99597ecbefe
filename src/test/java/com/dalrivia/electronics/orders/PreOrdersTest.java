/*
 * Opens the reservation list, either through the me tab or directly, with RESERVES served by the
 * backend. It checks what each row shows and what its buttons do. Paying a deposit goes through
 * the first pay channel and reloads the list once PayTask reports success. A usable reservation
 * opens its product with the reservation attached, and a used one only shows a toast. Without a
 * result set through PayTask.setNextResult, the payment ends in the 用户取消 toast.
 */
package com.dalrivia.electronics.orders;

import static com.dalrivia.electronics.orders.Data.answer;
import static com.dalrivia.electronics.orders.Data.ok;
import static com.dalrivia.electronics.orders.Data.sent;
import static com.dalrivia.electronics.orders.Data.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.order.PreOrdersActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 预约订单 (PreOrdersActivity + PreOrdersFragment + PreOrderAdapter), from the me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PreOrdersTest {

    /**
     * Two reservations. R1 has status 0 and an earnest of 10000, shown as 定金: 100元. R2 has status
     * 1, use_status 0 and an online product. The replace calls below match the double quotes that
     * Data.json writes.
     */
    static final String RESERVES = Data.json("[{'reserveid':'R1','productid':'1001','status':'0','earnest':10000,'product_info':{'name':'Apple iPhone 15'}},"
            + "{'reserveid':'R2','productid':'1002','status':'1','use_status':0,'product_online':true,'earnest':5000,'product_info':{'name':'Apple iPhone 14'}}]");

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void login() {
        AppRun.clicksReady();
        AppRun.login(0);
    }

    /**
     * Finds a view inside a row of the current page's recyclerview. The row is a child index, so
     * it equals the list position only while every row is laid out.
     */
    static TextView button(Activity a, int row, int id) {
        RecyclerView rows = Data.page(a).findViewById(R.id.recyclerview);
        return rows.getChildAt(row).findViewById(id);
    }

    /**
     * Launches the app through its launch intent, switches to tab2, taps the reservations entry
     * and opens the activity that tap started.
     */
    Activity openFromMeTab() {
        Activity main = AppRun.open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        main.findViewById(R.id.tab2).performClick();
        AppRun.settle(300);
        main.findViewById(R.id.ll_my_pre).performClick();
        return AppRun.openNext(main);
    }

    @Test
    public void meTabListsTheReservationsAndPaysTheDeposit() {
        answer("/reserve/order_reserve_list", ok(RESERVES));
        answer("/reserve/earnest_pay", ok("{'order_str':'alipay-order'}"));
        Activity pre = openFromMeTab();
        assertTrue(pre instanceof PreOrdersActivity);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(Data.page(pre)).contains("预约编号：R2"), 5000));
        String shown = AppRun.texts(Data.page(pre));
        // R1 is still waiting for its deposit, and R2 is on sale with a rent button.
        assertTrue(shown, shown.contains("待支付定金") && shown.contains("定金: 100元") && shown.contains("已上架") && shown.contains("去租机"));

        tap(button(pre, 0, R.id.tv_again));// 付定金
        // The first channel sends pay_type 1 with R1's id, since R1 is row 0.
        Data.pickInDialog(0);
        assertTrue(AppRun.waitFor(() -> sent("/reserve/earnest_pay") != null, 5000));
        assertEquals("R1", sent("/reserve/earnest_pay").params.get("reserveid"));
        assertEquals("1", sent("/reserve/earnest_pay").params.get("pay_type"));
        assertTrue(AppRun.waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // a paid deposit reloads the list
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        // This result goes to the next PayTask call, so the second payment succeeds where the
        // first did not.
        PayTask.setNextResult(paid);
        // The reloaded list marks R1 paid, so 待支付定金 must disappear from the page.
        answer("/reserve/order_reserve_list", ok(RESERVES.replace("\"status\":\"0\"", "\"status\":\"1\"")));
        // The count is taken before the tap, so the wait below needs a new list request.
        int lists = Data.count("/reserve/order_reserve_list");
        tap(button(pre, 0, R.id.tv_again));
        Data.pickInDialog(0);
        assertTrue(Data.waitSent("/reserve/order_reserve_list", lists));
        assertTrue(AppRun.waitFor(() -> !AppRun.texts(Data.page(pre)).contains("待支付定金"), 5000));
    }

    @Test
    public void usableReservationLeadsToItsProductAndUsedOneSaysOrdered() {
        // Adds R3, with status 1 and use_status 1, as a third row.
        answer("/reserve/order_reserve_list", ok(RESERVES.replace("]",
                ",{\"reserveid\":\"R3\",\"status\":\"1\",\"use_status\":1,\"earnest\":5000,\"product_info\":{\"name\":\"小米 14\"}}]")));
        // Opens the screen directly, without going through the me tab.
        Activity pre = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PreOrdersActivity.class));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(Data.page(pre)).contains("预约编号：R3"), 5000));

        tap(button(pre, 1, R.id.tv_again));// 去租机
        Intent next = shadowOf(pre).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries a CommodityBean under KEY_COMMODITY with R2's product id and
        // reservation id.
        CommodityBean product = next.getParcelableExtra("KEY_COMMODITY");
        assertEquals("1002", product.getProductid());
        assertEquals("R2", product.getReserveid());

        // R3's tv_cancel is visible, and tapping it only shows a toast.
        assertEquals(View.VISIBLE, button(pre, 2, R.id.tv_cancel).getVisibility());
        tap(button(pre, 2, R.id.tv_cancel));// 已下单
        assertEquals("已经下单", ShadowToast.getTextOfLatestToast());
    }
}
