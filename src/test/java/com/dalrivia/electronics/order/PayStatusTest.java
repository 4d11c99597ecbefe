/*
 * Drives PayStatusActivity with a hand-built order and checks what it shows after a
 * pre-authorisation success and after a payment failure. Each test opens the screen through
 * openStatus. The success test then pays twice through payWith, reading the sent requests through
 * OrderConfirmTest and the outcome from the latest toast.
 */
package com.dalrivia.electronics.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;
import com.dalrivia.electronics.ui.order.PayStatusActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay result page, with the cash top-up it asks for after a pre-authorisation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class PayStatusTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        // Runs before every test, so each test starts from the state that OrderConfirmTest.begin
        // prepares.
        OrderConfirmTest.begin();
    }

    /**
     * status and msg travel as the KEY_STATUS and KEY_MSG extras. cash is in hundredths, so a cash
     * of 19900 is offered as 199 yuan in the pay dialog.
     */
    private static Activity openStatus(int status, String msg, int cash) {
        OrderBean order = new OrderBean();
        order.setOrderid("o1");
        order.setCash_value(cash);
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PayStatusActivity.class)
                .putExtra(OrderBean.KEY, order).putExtra("KEY_STATUS", status).putExtra("KEY_MSG", msg));
    }

    private static void payWith(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails early if the newest dialog does not carry the amount that openStatus's cash of
        // 19900 gives.
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("支付199元"));
        ((ListView) dialog.findViewById(R.id.dialog_list)).performItemClick(null, row, row);
        // Waits up to 3000 for any toast. A toast left over from an earlier payment would end this
        // wait at once, which is why the test resets toasts between payments.
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
    }

    @Test
    public void cashTopUpAfterPreauth() {
        AppRun.backend().answer("app.rental.example/order/cash_pay", "{\"errcode\":0,\"data\":{\"sign\":\"app_id=2021&biz=cash\",\"partnerid\":\"p9\","
                + "\"prepayid\":\"wx-prepay-2\",\"noncestr\":\"n2\",\"timestamp\":\"1700000001\"}}");
        Activity status = openStatus(1, "", 19900);
        assertTrue(OrderConfirmTest.texts(status).contains("预授权成功"));
        payWith(0);
        // Row 0 of the dialog sends cash_type 1, and the attempt ends with the user-cancelled
        // toast.
        assertEquals("1", OrderConfirmTest.last("/order/cash_pay").params.get("cash_type"));
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        // Clears the first payment's toast so that payWith waits for the second payment's toast.
        ShadowToast.reset();
        payWith(1);
        // Row 1 of the dialog sends cash_type 2.
        assertEquals("2", OrderConfirmTest.last("/order/cash_pay").params.get("cash_type"));
        // the WeChat request is made from the server's answer; WeChat is not on the device
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureAndLookAtOrder() {
        Activity status = openStatus(-1, "1001", 0);
        assertTrue(OrderConfirmTest.texts(status).contains("支付失败 1001\n继续逛逛\n查看订单"));
        // A failed payment opens no pay dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
        status.findViewById(R.id.btn_look).performClick();
        // The look button both closes the status screen and starts the detail screen, passing it
        // the same order.
        assertTrue(status.isFinishing());
        Intent detail = shadowOf(status).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o1", ((OrderBean) detail.getSerializableExtra(OrderBean.KEY)).getOrderid());
    }
}
