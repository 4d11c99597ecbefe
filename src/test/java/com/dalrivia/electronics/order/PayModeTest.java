/*
 * Tests the guarantee sheet that the confirm screen opens as PopSelectPayModeActivity. openSheet
 * answers the credit-info endpoint with the given data, taps the pay-mode row and waits until the
 * sheet shows a credit value. Each test then picks an option or closes the sheet, and hands its
 * result back to the confirm screen through OrderConfirmTest.back. The confirm screen's reaction
 * appears in the next cost request and its texts. After each test the credit-info answer is
 * restored, so one test's credit data never reaches the next.
 */
package com.dalrivia.electronics.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.pop.PopSelectPayModeActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The guarantee / pay-mode sheet of the confirm screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class PayModeTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        OrderConfirmTest.begin();
    }

    @After
    public void startData() throws Exception {
        // openSheet replaces this endpoint's answer, so it is put back after every test, whether
        // it passed or failed.
        AppRun.restore("app.rental.example/credit/info");
    }

    private static Activity openSheet(Activity confirm, String credit) {
        AppRun.backend().answer("app.rental.example/credit/info", credit);
        AppRun.clicksReady();
        confirm.findViewById(R.id.ll_pay_select).performClick();
        Activity sheet = AppRun.openNext(confirm);
        assertTrue(sheet instanceof PopSelectPayModeActivity);
        // The credit value text filling is the sign that the credit answer has been applied to the
        // sheet.
        AppRun.until(() -> ((TextView) sheet.findViewById(R.id.tv_dongdong_value)).length() > 0, 3000);
        return sheet;
    }

    @Test
    public void wechatPayChosen() {
        Activity confirm = OrderConfirmTest.openConfirm();
        OrderConfirmTest.channel(confirm, 0);
        Activity sheet = openSheet(confirm, "{\"errcode\":0,\"data\":{\"credit_status\":2,\"credit_value\":300000,\"credit_value2\":100000}}");
        String shown = OrderConfirmTest.texts(sheet);
        // amounts from the confirm screen's prices; the assessed credit left
        assertTrue(shown, shown.contains("押金支付 ¥1000\n芝麻信用免押 ¥1000\n花呗预授权 ¥1299\n信用免押 ¥1000\n可用额度 ¥2000"));
        // With assessed credit and mail, this row is hidden; in creditNotAssessed, with pick-up
        // and no assessment, it is visible.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_7).getVisibility());

        sheet.findViewById(R.id.ll_wx).performClick();
        assertTrue(sheet.isFinishing());
        OrderConfirmTest.back(confirm, sheet);
        // Choosing WeChat sends guarantee 10 in the recalculation.
        AppRun.until(() -> "10".equals(OrderConfirmTest.last("/order/cost_calc2").params.get("guarantee")), 3000);
        assertTrue(OrderConfirmTest.texts(confirm).contains("微信支付"));
    }

    @Test
    public void creditNotAssessed() {
        Activity confirm = OrderConfirmTest.openConfirm();
        OrderConfirmTest.channel(confirm, 1);
        Activity sheet = openSheet(confirm, "{\"errcode\":0,\"data\":{\"credit_status\":0}}");
        assertTrue(OrderConfirmTest.texts(sheet).contains("去评估额度"));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_7).getVisibility());
        // credit guarantee picked before an assessment: the sheet sends the user to assess
        sheet.findViewById(R.id.ll_4).performClick();
        assertEquals(CreditCertActivity.class.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());

        // Answered before the result is handed back, so the confirm screen's own credit check
        // after the choice fails with 4005.
        AppRun.backend().answer("app.rental.example/credit/order_check", "{\"errcode\":4005,\"errinfo\":\"RISK_UNAUTHORIZED\"}");
        OrderConfirmTest.back(confirm, sheet);
        AppRun.until(() -> "使用优享信用,请先完成信用评估".equals(ShadowToast.getTextOfLatestToast()), 3000);
        // The confirm screen also starts the assessment but still shows the credit guarantee
        // chosen on the sheet.
        assertEquals(CreditCertActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(OrderConfirmTest.texts(confirm).contains("信用免押"));
    }

    @Test
    public void closeKeepsGuarantee() {
        Activity confirm = OrderConfirmTest.openConfirm();
        Activity sheet = openSheet(confirm, "{\"errcode\":0,\"data\":{\"credit_status\":2}}");
        sheet.findViewById(R.id.tv_close).performClick();
        // Closing reports RESULT_CANCELED, so the confirm screen keeps the guarantee it showed
        // before the sheet opened.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).getResultCode());
        OrderConfirmTest.back(confirm, sheet);
        assertTrue(OrderConfirmTest.texts(confirm).contains("信用卡预授权"));
    }
}
