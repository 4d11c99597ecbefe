/*
 * Tests the screens that end a lease: buying the device out from an order row, asking to return
 * it, and the auto-renew page. The buyout screen is reached either through openBuyout, which goes
 * through the list row and its dialog, or opened directly with withOrder. Each test scripts the
 * backend answers before opening a screen, then confirms through the screen's dialog and checks
 * the toast, the request parameters and whether the screen closed.
 */
package com.dalrivia.electronics.orders;

import static com.dalrivia.electronics.orders.Data.TODAY;
import static com.dalrivia.electronics.orders.Data.answer;
import static com.dalrivia.electronics.orders.Data.clickInDialog;
import static com.dalrivia.electronics.orders.Data.count;
import static com.dalrivia.electronics.orders.Data.error;
import static com.dalrivia.electronics.orders.Data.ok;
import static com.dalrivia.electronics.orders.Data.order;
import static com.dalrivia.electronics.orders.Data.sent;
import static com.dalrivia.electronics.orders.Data.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.ui.AutoLeaseActivity;
import com.dalrivia.electronics.ui.order.EndBuyoutActivity;
import com.dalrivia.electronics.ui.order.EndReturnActivity;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The end of a lease: 买断 (EndBuyoutActivity) from the order row, 归还 (EndReturnActivity) and 自动续租 (AutoLeaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class EndLeaseTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void login() {
        AppRun.clicksReady();
        AppRun.login(0);
    }

    Activity list;

    Activity openBuyout() {
        // A status-4 order with ymd3 set to today and 12 periods. tv_again on that row opens a
        // dialog whose first row leads to the buyout screen.
        list = Data.list(order("O4", 4, ",'ymd3':'" + TODAY + "','period_num':12"));
        tap(Data.button(list, 0, R.id.tv_again));
        Data.pickInDialog(0);// 买断
        return AppRun.openNext(list);
    }

    /** An order as the row hands it on. */
    static Intent withOrder(Class<?> screen) {
        // Parses the same JSON that order builds into an OrderBean, so a screen opened directly
        // gets the same order a row would pass on.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(OrderBean.KEY, JSON.parseObject(order("O4", 4, ""), OrderBean.class));
    }

    @Test
    public void buyoutShowsTheCostAndPaysTheRestByAlipay() {
        // buyout_calc's data is a JSON string, not an object: the quoted text inside ok becomes
        // the string value. Amounts are in hundredths, so 150000, 100000 and 50000 are expected to
        // appear as ¥1500.00, ¥1000.00 and ¥500.00.
        answer("/order/buyout_calc", ok("'" + Data.json("{\\'buyout_cost\\':150000,\\'total_deposit\\':100000,\\'buyout_cost2\\':50000}") + "'"));
        answer("/order/buyout", ok("{'buyout_cost':50000,'order_str':'alipay-order'}"));
        Activity buyout = openBuyout();
        assertTrue(buyout instanceof EndBuyoutActivity);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(buyout.getWindow().getDecorView()).contains("¥1500.00"), 5000));
        String shown = AppRun.texts(buyout.getWindow().getDecorView());
        assertTrue(shown, shown.contains("买断拥有") && shown.contains("¥1000.00") && shown.contains("¥500.00"));
        // The pay-type choice is shown when buyout_cost2, the amount still to pay, is above 0.
        assertEquals(View.VISIBLE, buyout.findViewById(R.id.ll_paytypes).getVisibility());

        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "ok");
        // Queues the result that the next Alipay payment returns; resultStatus 9000 is read as
        // success.
        PayTask.setNextResult(paid);
        // Counted before paying, so waitSent can see the list reload that follows a paid buyout.
        int lists = count("/order/list");
        tap(buyout.findViewById(R.id.tv_get));
        clickInDialog(R.id.btn_ok);
        assertTrue(AppRun.waitFor(buyout::isFinishing, 5000));
        assertEquals("买断支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("O4", sent("/order/buyout").params.get("orderid"));
        // cash_type 1 is the Alipay payment in this flow.
        assertEquals("1", sent("/order/buyout").params.get("cash_type"));
        assertTrue(Data.waitSent("/order/list", lists));
    }

    @Test
    public void buyoutWithNothingToPayIsSubmittedAndAFailureIsShown() {
        // A deposit equal to the buyout cost leaves buyout_cost2 at 0. That hides the pay types
        // and makes the submit send cash_type 0.
        answer("/order/buyout_calc", ok("'" + Data.json("{\\'buyout_cost\\':150000,\\'total_deposit\\':150000,\\'buyout_cost2\\':0}") + "'"));
        answer("/order/buyout", ok("{'buyout_cost':0}"));
        Activity buyout = AppRun.open(withOrder(EndBuyoutActivity.class));
        assertTrue(AppRun.waitFor(() -> buyout.findViewById(R.id.ll_paytypes).getVisibility() == View.GONE, 5000));
        tap(buyout.findViewById(R.id.tv_get));
        clickInDialog(R.id.btn_ok);
        assertTrue(AppRun.waitFor(() -> "买断申请已提交,请耐心等待结果".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("0", sent("/order/buyout").params.get("cash_type"));

        // The second submit gets an error answer with errcode 500.
        answer("/order/buyout", error(500, "busy"));
        tap(buyout.findViewById(R.id.tv_get));
        clickInDialog(R.id.btn_ok);
        assertTrue(AppRun.waitFor(() -> "买断操作失败!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // isFinishing stays true once finish has been called, so this also shows that neither
        // submit closed the screen.
        assertFalse(buyout.isFinishing());
    }

    @Test
    public void returnIsAskedForAfterConfirming() {
        answer("/order/end_return", ok("{}"));
        Activity ret = AppRun.open(withOrder(EndReturnActivity.class));
        assertTrue(AppRun.texts(ret.getWindow().getDecorView()).contains("O4"));
        int before = count("/order/end_return");
        tap(ret.findViewById(R.id.tv_get));
        clickInDialog(R.id.btn_cancel);
        // Gives a late request time to appear before the counts are compared, because cancelling
        // must send nothing.
        AppRun.settle(200);
        assertEquals(before, count("/order/end_return"));

        tap(ret.findViewById(R.id.tv_get));
        // Only confirming sends end_return with the order id and closes the screen.
        clickInDialog(R.id.btn_ok);
        assertTrue(AppRun.waitFor(ret::isFinishing, 5000));
        assertEquals("O4", sent("/order/end_return").params.get("orderid"));
        assertEquals("归还申请已提交,请耐心等待结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoRenewInfoOpens() {
        Activity info = AppRun.open(withOrder(AutoLeaseActivity.class));
        assertTrue(AppRun.texts(info.getWindow().getDecorView()).contains("自动续租"));
    }
}
