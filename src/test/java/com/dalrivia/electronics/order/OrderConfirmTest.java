/*
 * Holds the shared helpers for the order screens and the tests of the confirm-and-submit flow.
 * begin() resets screens and login and stores in mark how many backend requests already exist;
 * last() then searches only later requests, so each test sees just its own traffic. openConfirm()
 * answers the cost and address endpoints and starts OrderConfirm2Activity with a product read from
 * a data file. It waits until the address request was made and the total is shown. channel, scan,
 * submit and back then act as the user and the child screens would. The other test classes of this
 * package call these static helpers, so their behaviour is shared.
 */
package com.dalrivia.electronics.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.widget.EditText;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.ui.order.CashDeskActivity;
import com.dalrivia.electronics.ui.order.OrderConfirm2Activity;
import com.dalrivia.electronics.ui.order.PayStatusActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertNameActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

import backend.BackendServer;

/** Confirm and submit an order: channel, address, guarantee, the submit answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class OrderConfirmTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        begin();
    }

    /**
     * Static and set only by begin(); every class here that calls begin() shares it, and last()
     * skips requests with an index below it.
     */
    private static int mark;// requests of earlier tests

    /** A fresh start for each test of the order screens: a logged-in user, no screens or requests of earlier tests. */
    static void begin() {
        AppRun.clicksReady();
        ActivityManager.finishAll();
        AppRun.login(0);
        mark = AppRun.backend().requests().size();
    }

    /** Hands the caller the result the screen it started for a result has set. */
    static void back(Activity caller, Activity callee) {
        // Replays onActivityResult on the caller with the callee's own intent, result code and
        // data, then lets the requests that result triggers run.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppRun.settle(300);
    }

    static String data(String name) {
        // A missing resource gives a null stream, and the Scanner constructor then throws, failing
        // the test at once.
        InputStream in = OrderConfirmTest.class.getResourceAsStream("/data/" + name);
        // With "\A" (start of input) as the delimiter, next() returns the whole file as one token;
        // an empty file would throw NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    static String texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /** The test's last request to path (e.g. "/order/submit2"), or null. */
    static BackendServer.Request last(String path) {
        BackendServer.Request found = null;
        java.util.List<BackendServer.Request> all = AppRun.backend().requests();
        // Math.min keeps subList valid if the request list is now shorter than mark; with mark 5
        // and 3 requests, subList(3, 3) is empty and null is returned.
        for (BackendServer.Request r : all.subList(Math.min(mark, all.size()), all.size()))
            if (r.path.equals(path)) found = r;
        return found;
    }

    /** The product as the configuration picker hands it on: black 128G for 12 months, insurance 12. */
    static CommodityBean commodity() {
        // The product data file's data object becomes the bean; picking price_list entry 0 is why
        // requests carry priceid p1.
        CommodityBean commodity = JSON.parseObject(data("commodity/product_info.json")).getJSONObject("data").toJavaObject(CommodityBean.class);
        commodity.setNowSelectCfg(commodity.getPrice_list().get(0));
        return commodity;
    }

    /** The confirm screen as the picker opens it, with the given /order/cost_calc2 answer. */
    static Activity openConfirm(String cost) {
        AppRun.backend().answer("app.rental.example/order/cost_calc2", cost);
        AppRun.backend().answer("app.rental.example/user/address_list", "{\"errcode\":0,\"data\":[{\"addressid\":\"a1\",\"realname\":\"林晓\","
                + "\"tel\":\"13812345678\",\"province\":\"440000\",\"city\":\"440100\",\"county\":\"440106\",\"place\":\"天河路1号\"}]}");
        // The cast selects the Parcelable overload of putExtra; insureId "12" is what later
        // appears as insuranceproid 12 in the cost request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirm2Activity.class)
                .putExtra("KEY_COMMODITY", (Parcelable) commodity()).putExtra("insurance_type", 0).putExtra("insureId", "12");
        Activity confirm = AppRun.open(intent);
        // Both conditions are needed: the address list request shows the address load began, and
        // the total label shows a cost answer was drawn.
        AppRun.until(() -> last("/user/address_list") != null && texts(confirm).contains("总费用"), 5000);
        return confirm;
    }

    static Activity openConfirm() {
        return openConfirm(data("order/cost_calc2.json"));
    }

    /** Picks the channel in the dialog: 0 mail, 1 salesman's QR code. */
    static void channel(Activity confirm, int which) {
        AppRun.clicksReady();
        confirm.findViewById(R.id.ll_get_channel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item position is the channel index; the view argument can be null because only the
        // position is checked.
        dialog.getListView().performItemClick(null, which, which);
        AppRun.settle(300);
    }

    /**
     * Answers submit with the given JSON, ticks the agreement box and taps submit. It waits until
     * a submit request exists, the request count has grown past the count taken just before the
     * tap, and the screen has started another activity. The result of until is not checked, so on
     * a timeout the latest toast is still returned.
     */
    static String submit(Activity confirm, String answer) {
        AppRun.backend().answer("app.rental.example/order/submit2", answer);
        ((CheckBox) confirm.findViewById(R.id.checkbox)).setChecked(true);
        AppRun.clicksReady();
        int sent = AppRun.backend().requests().size();
        confirm.findViewById(R.id.tv_get).performClick();
        AppRun.until(() -> last("/order/submit2") != null && AppRun.backend().requests().size() > sent
                && shadowOf(confirm).peekNextStartedActivity() != null, 3000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mailOrderGoesToCashDesk() {
        Activity confirm = openConfirm();
        String shown = texts(confirm);
        // The product block is matched line by line, so the order of title, chosen spec and guide
        // price is fixed.
        assertTrue(shown, shown.contains("Apple iPhone 15\n已选规格：黑色/128G存储/6G内存/全网通\n官方指导价 ¥5999"));
        assertTrue(shown, shown.contains("新人立减"));
        BackendServer.Request cost = last("/order/cost_calc2");
        assertEquals("p1", cost.params.get("priceid"));
        // Guarantee 4 is the default before the user opens the pay-mode sheet.
        assertEquals("4", cost.params.get("guarantee"));
        assertEquals("12", cost.params.get("insuranceproid"));

        channel(confirm, 0);
        assertTrue(texts(confirm).contains("快递"));
        assertTrue(texts(confirm).contains("林晓\n13812345678\n广东省广州市天河区 天河路1号"));
        // Choosing item 0 (mail) sends picktype 1 in the recalculation.
        assertEquals("1", last("/order/cost_calc2").params.get("picktype"));

        assertEquals("下单成功", submit(confirm, "{\"errcode\":0,\"data\":{\"orderid\":\"o1\",\"guarantee\":\"4\"}}"));
        BackendServer.Request order = last("/order/submit2");
        assertEquals("1001", order.params.get("productid"));
        assertEquals("1", order.params.get("picktype"));
        assertEquals("a1", order.params.get("addressid"));
        assertEquals("4", order.params.get("guarantee"));
        // The submitted total is the cost answer's total_cost, 29900, unchanged.
        assertEquals("29900", order.params.get("total_cost"));
        Intent desk = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CashDeskActivity.class.getName(), desk.getComponent().getClassName());
        assertEquals("o1", ((OrderBean) desk.getSerializableExtra(OrderBean.KEY)).getOrderid());
    }

    @Test
    public void insuranceBoxDecidesTheInsurance() {
        // Adding insurance_info to the cost answer makes the insurance box appear checked.
        Activity confirm = openConfirm(data("order/cost_calc2.json").replace("\"activity_info\"",
                "\"insurance_info\":{\"title\":\"意外保障\",\"free_value\":14900},\"activity_info\""));
        channel(confirm, 0);
        CheckBox insurance = confirm.findViewById(R.id.cb_baoxian);
        assertTrue(insurance.isChecked());
        assertEquals("1", last("/order/cost_calc2").params.get("insurance_buy"));
        insurance.setChecked(false);
        // Each toggle must cause a fresh cost request with insurance_buy switched, so the box
        // alone drives that parameter.
        assertTrue(AppRun.until(() -> "0".equals(last("/order/cost_calc2").params.get("insurance_buy")), 3000));
        insurance.setChecked(true);
        assertTrue(AppRun.until(() -> "1".equals(last("/order/cost_calc2").params.get("insurance_buy")), 3000));
        submit(confirm, "{\"errcode\":0,\"data\":{\"orderid\":\"o3\",\"guarantee\":\"4\"}}");
        assertEquals("1", last("/order/submit2").params.get("insurance_buy"));
    }

    @Test
    public void nothingToPayGoesToPaidStatus() {
        // A zero total makes the screen skip the cash desk and go straight to the paid status,
        // KEY_STATUS 1.
        Activity confirm = openConfirm(data("order/cost_calc2.json").replace("\"total_cost\":29900", "\"total_cost\":0"));
        channel(confirm, 0);
        submit(confirm, "{\"errcode\":0,\"data\":{\"orderid\":\"o2\",\"guarantee\":\"4\"}}");
        Intent status = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(1, status.getIntExtra("KEY_STATUS", 0));
    }

    /**
     * Shows the order of the submit checks: channel first, then the agreement box, then a salesman
     * code for pick-up; none of them sends a submit request.
     */
    @Test
    public void submitChecks() {
        Activity confirm = openConfirm();
        AppRun.clicksReady();
        confirm.findViewById(R.id.tv_get).performClick();
        assertEquals("请选择取货方式", ShadowToast.getTextOfLatestToast());
        channel(confirm, 0);
        AppRun.clicksReady();
        confirm.findViewById(R.id.tv_get).performClick();
        assertEquals("需要同意服务协议", ShadowToast.getTextOfLatestToast());
        // a salesman pick-up needs the salesman's code
        channel(confirm, 1);
        ((CheckBox) confirm.findViewById(R.id.checkbox)).setChecked(true);
        AppRun.clicksReady();
        confirm.findViewById(R.id.tv_get).performClick();
        assertEquals("请扫描店员二维码", ShadowToast.getTextOfLatestToast());
        assertNull(last("/order/submit2"));
    }

    @Test
    public void uncertifiedUserGoesToCertification() {
        // With authorized 0 in the cost answer, submit stops before the server and sends the user
        // to name certification.
        Activity confirm = openConfirm(data("order/cost_calc2.json").replace("\"authorized\":1", "\"authorized\":0"));
        channel(confirm, 0);
        ((CheckBox) confirm.findViewById(R.id.checkbox)).setChecked(true);
        AppRun.clicksReady();
        confirm.findViewById(R.id.tv_get).performClick();
        assertEquals("请先完成实名认证和基本信息", ShadowToast.getTextOfLatestToast());
        assertEquals(CreditCertNameActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void riskErrorGoesToCreditAssessment() {
        Activity confirm = openConfirm();
        channel(confirm, 0);
        // Error 4005 with RISK_UNAUTHORIZED from submit is turned into a toast and a start of the
        // credit assessment screen.
        assertEquals("使用优享信用,请先完成信用评估", submit(confirm, "{\"errcode\":4005,\"errinfo\":\"RISK_UNAUTHORIZED\"}"));
        assertEquals(CreditCertActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    /** The salesman's code as the scanner returns it to the confirm screen. */
    static void scan(Activity confirm, String json) {
        // The camera permission is granted first so the tap opens the scanner screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        AppRun.clicksReady();
        confirm.findViewById(R.id.fl_add_info).performClick();
        Activity scanner = AppRun.openNext(confirm);
        ((EditText) scanner.getWindow().getDecorView().findFocus()).setText(Base64.encodeToString(json.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP));
        assertTrue(AppRun.clickText(scanner.getWindow().getDecorView(), "确定"));
        back(confirm, scanner);
    }

    @Test
    public void salesmanCodeAtPickUp() {
        Activity confirm = openConfirm();
        channel(confirm, 1);
        // A biztype 1 code is accepted at pick-up; its salesman and discount ids go into the next
        // cost request.
        scan(confirm, "{\"biztype\":1,\"salesmanid\":\"m7\",\"discountid\":\"d3\",\"realname\":\"王店员\",\"tel\":\"13900000000\",\"storevalue_type\":1}");
        AppRun.until(() -> "m7".equals(last("/order/cost_calc2").params.get("salesmanid")), 3000);
        assertEquals("d3", last("/order/cost_calc2").params.get("discountid"));
        // After the salesman code, the guarantee sent is 7, not the default 4.
        assertEquals("7", last("/order/cost_calc2").params.get("guarantee"));
        assertTrue(texts(confirm).contains("王店员\n13900000000"));

        submit(confirm, "{\"errcode\":0,\"data\":{\"orderid\":\"o3\",\"guarantee\":\"7\"}}");
        assertEquals("m7", last("/order/submit2").params.get("salesmanid"));
        // Dialog item 1 is sent as picktype 3, while item 0 is sent as 1.
        assertEquals("3", last("/order/submit2").params.get("picktype"));
    }

    @Test
    public void agentCodeRefusedAtPickUp() {
        Activity confirm = openConfirm();
        channel(confirm, 1);
        // A biztype 10 code is refused with a toast, and the cost requests keep salesmanid "0".
        scan(confirm, "{\"biztype\":10,\"agentid\":\"g1\"}");
        assertEquals("该二维码无效!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", last("/order/cost_calc2").params.get("salesmanid"));
    }
}
