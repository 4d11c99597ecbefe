/*
 * Opens the cash desk for order o1 with a chosen guarantee value, and checks which payment each
 * value leads to. openDesk scripts the order info, starts the desk with the order, and waits until
 * the order fetch is done and the amount heading is shown. pay clicks the pay button and waits for
 * the request and a toast. The tests cover WeChat and Alipay deposit payments, the bank card
 * pre-authorisation, the hand-offs to the other pre-auth screens, and the desk closing on a bad
 * guarantee or a failed order fetch. WeChat's reply is played back through its SDK message channel
 * to the app's entry activity.
 */
package com.dalrivia.electronics.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.ui.order.CashDeskActivity;
import com.dalrivia.electronics.ui.order.PayStatusActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The cash desk an order goes to after it is submitted, and the payments it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class CashDeskTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        OrderConfirmTest.begin();
    }

    /**
     * %s takes the guarantee. Amounts are in hundredths, so total_deposit 100000 is the 1000 yuan
     * shown for guarantee 10.
     */
    static final String INFO = "{\"errcode\":0,\"data\":{\"orderid\":\"o1\",\"guarantee\":\"%s\",\"cost_info\":{\"total_deposit\":100000,"
            + "\"first_cost\":29900,\"offset_cost\":20000,\"total_cost\":358800,\"credit_cost\":50000}}}";

    /** The cash desk as the confirm screen opens it for order o1 with the given guarantee. */
    static Activity openDesk(int guarantee) {
        // The order info answer goes in before the desk opens, so the fetch the desk makes finds
        // it.
        AppRun.backend().answer("app.rental.example/order/info", String.format(INFO, guarantee));
        OrderBean order = new OrderBean();
        order.setOrderid("o1");
        order.setGuarantee(String.valueOf(guarantee));
        Activity desk = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CashDeskActivity.class).putExtra(OrderBean.KEY, order));
        // Both conditions are needed: the request can be made before the screen is drawn, and the
        // heading alone says nothing about whether the request was made.
        AppRun.until(() -> OrderConfirmTest.last("/order/info") != null && OrderConfirmTest.texts(desk).contains("应付金额"), 3000);
        return desk;
    }

    /** WeChat's part: the pay answer it sends back to the app's WXPayEntryActivity. */
    static Activity wechatAnswers(Activity from, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-1";
        resp.returnKey = "rk";
        Bundle bundle = new Bundle();
        // The response is flattened into a bundle by its own toBundle and sent with a token key to
        // WXPayEntryActivity in the app's package. The entry screen this opens is returned.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = from.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(from, args);
        Activity entry = AppRun.openNext(from);
        // The settle lets the entry activity handle the answer before the caller checks the desk.
        AppRun.settle(200);
        return entry;
    }

    /** Clicks the pay button and waits for the pay SDK's answer. */
    static void pay(Activity desk, String path) {
        desk.findViewById(R.id.tv_next).performClick();
        // Any toast ends the wait, including one left from an earlier attempt. For that reason,
        // alipayPay adds its own wait for the exact text.
        AppRun.until(() -> OrderConfirmTest.last(path) != null && ShadowToast.getTextOfLatestToast() != null, 3000);
    }

    private static Map<String, String> alipayAnswer(String status) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "ok");
        // In the toast, the memo follows the status after a bar, as in 4000|系统繁忙.
        result.put("memo", "系统繁忙");
        return result;
    }

    @Test
    public void wechatPay() {
        AppRun.backend().answer("app.rental.example/order/preauth_dd_deposit", "{\"errcode\":0,\"data\":{\"appid\":\"wx123\",\"partnerid\":\"p9\","
                + "\"prepayid\":\"wx-prepay-1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}}");
        Activity desk = openDesk(10);
        assertTrue(OrderConfirmTest.texts(desk).contains("微信支付\n应付金额\n¥1000"));
        assertTrue(OrderConfirmTest.texts(desk).contains("支付总费用1000元"));
        // WeChat is not on the device: the pay request, read from the server's answer, goes nowhere
        pay(desk, "/order/preauth_dd_deposit");
        // Guarantee 10 pays by WeChat and sends cash_type 2; guarantee 9 in alipayPay sends 1.
        assertEquals("2", OrderConfirmTest.last("/order/preauth_dd_deposit").params.get("cash_type"));
        assertEquals("o1", OrderConfirmTest.last("/order/preauth_dd_deposit").params.get("orderid"));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // WeChat's answers: cancelled leaves the desk open; only this test's paid answer goes on
        assertTrue(wechatAnswers(desk, -2).isFinishing());
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(!desk.isFinishing());
        wechatAnswers(desk, 0);
        assertTrue(desk.isFinishing());
        Intent status = shadowOf(desk).getNextStartedActivity();
        assertEquals(PayStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("支付成功", status.getStringExtra("KEY_MSG"));
    }

    @Test
    public void alipayPay() {
        AppRun.backend().answer("app.rental.example/order/preauth_dd_deposit", "{\"errcode\":0,\"data\":{\"order_str\":\"app_id=2021&biz_content=o1&sign=x\"}}");
        Activity desk = openDesk(9);
        pay(desk, "/order/preauth_dd_deposit");
        assertEquals("1", OrderConfirmTest.last("/order/preauth_dd_deposit").params.get("cash_type"));
        // No pay result was set for this first try, and it ends in the cancelled toast with the
        // desk still open.
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(!desk.isFinishing());

        // Status 4000 is shown as the status and the memo joined by a bar, and the desk stays open
        // for another try.
        PayTask.setNextResult(alipayAnswer("4000"));
        AppRun.clicksReady();
        pay(desk, "/order/preauth_dd_deposit");
        AppRun.until(() -> "4000|系统繁忙".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertTrue(!desk.isFinishing());

        // Status 9000 closes the desk and opens the pay status screen. The click is made directly
        // instead of through pay, because this path is checked by the desk closing rather than by
        // a toast.
        PayTask.setNextResult(alipayAnswer("9000"));
        AppRun.clicksReady();
        desk.findViewById(R.id.tv_next).performClick();
        AppRun.until(() -> desk.isFinishing(), 3000);
        assertEquals(PayStatusActivity.class.getName(), shadowOf(desk).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bankCardPreauth() {
        AppRun.backend().answer("app.rental.example/bankcard/list", "{\"errcode\":0,\"data\":[{\"bankcardid\":\"b1\",\"bank_name\":\"招商银行\",\"cardno\":\"6225880212345678\"}]}");
        AppRun.backend().answer("app.rental.example/order/preauth_dd", "{\"errcode\":0,\"data\":{\"order_str\":\"app_id=2021&sign=y\"}}");
        Activity desk = openDesk(5);
        // The card list is a separate request, so the bank name is waited for on its own before
        // the row is read.
        AppRun.until(() -> OrderConfirmTest.texts(desk).contains("招商银行"), 3000);
        // The card row keeps the number's first and last four digits, masks the middle two groups,
        // and separates the groups with two blanks.
        assertTrue(OrderConfirmTest.texts(desk).contains("招商银行\n6225  ****  ****  5678"));
        // For guarantee 5 the button covers the deposit and the first rent together: 499 yuan,
        // which equals first_cost plus offset_cost, 29900 + 20000 hundredths.
        assertTrue(OrderConfirmTest.texts(desk).contains("支付押金及首期租金499元"));
        pay(desk, "/order/preauth_dd");
        // The pre-auth request carries the id of the listed card, b1.
        assertEquals("b1", OrderConfirmTest.last("/order/preauth_dd").params.get("bankcardid"));
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankCardNeeded() {
        AppRun.backend().answer("app.rental.example/bankcard/list", "{\"errcode\":0,\"data\":[]}");
        Activity desk = openDesk(5);
        AppRun.settle(300);
        desk.findViewById(R.id.tv_next).performClick();
        // With an empty card list, the pay click stops at a toast and no pre-auth request is made.
        assertEquals("请选择一张银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(null, OrderConfirmTest.last("/order/preauth_dd"));
        // the card row opens the card list to pick one
        AppRun.clicksReady();
        desk.findViewById(R.id.fl_bank_card_info).performClick();
        Intent cards = shadowOf(desk).getNextStartedActivity();
        assertTrue(cards.getComponent().getClassName().endsWith("BankCardListActivity"));
        // The card list is opened with the select extra set to true.
        assertTrue(cards.getBooleanExtra("select", false));
    }

    @Test
    public void preAuthHandOffs() {
        String[] screens = {"PayAuthZFBActivity", "PayAuthCydActivity", "PayAuthPcreditActivity", "PayAuthPreActivity"};
        // Guarantees are paired by index with the screen each should hand off to. Values 1, 3, 4
        // and 8 each close the desk on the pay click and pass the order on under OrderBean.KEY.
        int[] guarantees = {1, 3, 4, 8};
        for (int i = 0; i < guarantees.length; i++) {
            AppRun.clicksReady();
            Activity desk = openDesk(guarantees[i]);
            desk.findViewById(R.id.tv_next).performClick();
            assertTrue(desk.isFinishing());
            Intent next = shadowOf(desk).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith(screens[i]));
            assertEquals("o1", ((OrderBean) next.getSerializableExtra(OrderBean.KEY)).getOrderid());
        }
        // bank pre-auth goes on at once, without the order fetch
        Activity desk = openDesk(2);
        assertTrue(desk.isFinishing());
        assertTrue(shadowOf(desk).getNextStartedActivity().getComponent().getClassName().endsWith("PayAuthBankActivity"));
    }

    @Test
    public void badGuaranteeOrOrderCloseTheDesk() {
        // Guarantee 0 matches no payment, so the desk shows the guarantee error toast and closes
        // at once.
        Activity desk = openDesk(0);
        assertTrue(desk.isFinishing());
        assertEquals("担保方式出错", ShadowToast.getTextOfLatestToast());

        // Guarantee 6 gets past that check, so here it is the order fetch that fails. That error
        // reply alone is enough to close the second desk.
        AppRun.backend().answer("app.rental.example/order/info", "{\"errcode\":4004,\"errinfo\":\"ORDER_NULL\"}");
        OrderBean order = new OrderBean();
        order.setOrderid("o1");
        order.setGuarantee("6");
        Activity desk2 = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CashDeskActivity.class).putExtra(OrderBean.KEY, order));
        AppRun.until(() -> desk2.isFinishing(), 3000);
        assertTrue(desk2.isFinishing());
    }
}
