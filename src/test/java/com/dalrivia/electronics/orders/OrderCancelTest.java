/*
 * Tests the cancel screen for an order waiting for delivery: picking a reason, adding text,
 * submitting, and a refused cancel. openCancel lists one status-2 order and follows its tv_cancel
 * button. The tests then check the reason, content and orderid that the screen sent to
 * /order/cancel, and whether the screen closed.
 */
package com.dalrivia.electronics.orders;

import static com.dalrivia.electronics.orders.Data.answer;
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
import android.widget.EditText;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.order.OrderCancerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 取消订单 with a reason (OrderCancerActivity), opened from an order waiting for delivery. */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelTest {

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

    Activity openCancel() {
        list = Data.list(order("O2", 2, ",'risk_status':1"));
        tap(Data.button(list, 0, R.id.tv_cancel));
        return AppRun.openNext(list);
    }

    @Test
    public void cancelSendsTheChosenReasonAndRefreshesTheList() {
        answer("/order/cancel", ok("{}"));
        Activity cancel = openCancel();
        assertTrue(cancel instanceof OrderCancerActivity);
        String shown = AppRun.texts(cancel.getWindow().getDecorView());
        // The first reason is already shown before any choice is made.
        assertTrue(shown, shown.contains("Apple iPhone 15") && shown.contains("选错商品或配置了"));

        tap(cancel.findViewById(R.id.ll_type));
        // Row 2 of the reason dialog is the other-reason choice, which is sent as reason 99.
        Data.pickInDialog(2);
        assertTrue(AppRun.texts(cancel.getWindow().getDecorView()).contains("其他原因"));
        ((EditText) cancel.findViewById(R.id.ed_ex)).setText("不想要了");
        // Counted before submitting, so waitSent can see the list reload that follows a successful
        // cancel.
        int lists = count("/order/list");
        tap(cancel.findViewById(R.id.tv_get_now));

        assertTrue(AppRun.waitFor(cancel::isFinishing, 5000));
        assertEquals("O2", sent("/order/cancel").params.get("orderid"));
        assertEquals("99", sent("/order/cancel").params.get("reason"));
        // content is the text typed into ed_ex.
        assertEquals("不想要了", sent("/order/cancel").params.get("content"));
        assertTrue(Data.waitSent("/order/list", lists));
    }

    @Test
    public void refusedCancelKeepsTheScreen() {
        answer("/order/cancel", error(400, "订单已发货"));
        Activity cancel = openCancel();
        tap(cancel.findViewById(R.id.tv_get_now));
        assertTrue(AppRun.waitFor(() -> "订单已发货".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // When no reason is picked, the default reason is sent as 1.
        assertEquals("1", sent("/order/cancel").params.get("reason"));
        // A refused cancel shows the errinfo and leaves the screen open.
        assertFalse(cancel.isFinishing());
    }
}
