/*
 * Drives the campus shop member screens against the stub backend: each test logs in, sets the
 * answer for the agent info or order list path, opens a screen and reads the texts it shows. The
 * home() and find() helpers serve all the tests; home() runs the login, sets the agent info
 * answer, launches the screen and waits for its filled header, in that order. Answers are built as
 * OK + data + "}", so OK must be the reply's opening up to its data field, and the trailing brace
 * closes the reply. The promotion test walks the QR menu, the ratio picker and the PopQrCode
 * dialog in turn, pausing between taps.
 */
package com.dalrivia.electronics.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.school_oa.shop.SalesOrderActivity;
import com.dalrivia.electronics.ui.school_oa.shop.ShopHomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Campus shop member: home, promotion codes, sales orders. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    static final String OK = RegionTest.OK;
    /**
     * Member type "1" gets the management entries and a title that includes the nickname; bonus is
     * in cents, so 1234567 shows as 12345.67.
     */
    static final String MEMBER = "{\"agentid\":\"g1\",\"schoolid\":\"s1\",\"realname\":\"王磊\",\"nickname\":\"磊哥\",\"tel\":\"13700000001\",\"type\":\"1\","
            + "\"bonus\":1234567,\"bonus2\":20000,\"alipay_account\":\"13700000001\",\"school_info\":{\"schoolid\":\"s1\",\"name\":\"东湖大学店\"}}";

    @BeforeClass
    public static void backend() {
        // Gets the stub backend up before the first screen of the class sends a request.
        AppRun.backend();
    }

    @Before
    public void clicks() {
        // Runs before every test, so the click helpers start each test from the same state.
        AppRun.clicksReady();
    }

    @AfterClass
    public static void reset() throws Exception {
        // memberLogsInAndOpensShopHome answers the user info path with this member, so that path
        // is handed back to AppRun.restore once the class is done.
        AppRun.restore("app.rental.example/user/info");
    }

    /** The member home as the me tab opens it, with the member the server gives. */
    static Activity home(String member) {
        // The agent info answer is set before the screen opens, because the screen fetches the
        // member while it starts and the wait below depends on that.
        AppRun.login(5);
        AppRun.backend().answer("app.rental.example/agent/info", OK + member + "}");
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class));
        // Returns once the header text shows, or after 3 s if it never does; the result of waitFor
        // is not checked here.
        AppRun.waitFor(() -> RegionTest.texts(home).contains("店名:"), 3000);
        return home;
    }

    /**
     * Depth-first pre-order search: it returns v itself if v has the type, otherwise the first
     * match among the children in order, or null. The instanceof test in the loop condition stops
     * a non-group view before the cast.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void memberLogsInAndOpensShopHome() {
        // Starts logged out so the me tab shows the login entry; the three answers cover the login
        // call, the user info read and the member load of the shop home.
        AppRun.logout();
        String info = "{\"userid\":\"301\",\"tel\":\"13700000001\",\"nickname\":\"磊哥\",\"type\":5}";
        AppRun.backend().answer("app.rental.example/common/login", OK + "{\"sessionid\":\"s301\",\"token\":\"t301\",\"username\":\"13700000001\",\"userInfo\":" + info + "}}");
        AppRun.backend().answer("app.rental.example/user/info", OK + info + "}");
        AppRun.backend().answer("app.rental.example/agent/info", OK + MEMBER + "}");
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.ll_login);
        Activity login = AppRun.openNext(main);
        AppRun.click(login, R.id.btn_phone);
        Activity phone = AppRun.openNext(login);
        AppRun.type(phone, R.id.ed_number, "13700000001");
        AppRun.type(phone, R.id.ed_msgcode, "123456");
        AppRun.click(phone, R.id.btn_login);
        // The shop entry on the me tab appears only after login, so the test waits for it before
        // clicking.
        View entry = main.findViewById(R.id.ll_shop_manage);
        assertTrue(AppRun.waitFor(() -> entry.getVisibility() == View.VISIBLE, 3000));
        entry.performClick();
        Activity home = AppRun.openNext(main);
        assertTrue(home instanceof ShopHomeActivity);
        assertTrue(AppRun.waitFor(() -> RegionTest.texts(home).contains("店名:东湖大学店"), 3000));
        String shown = RegionTest.texts(home);
        // Type 1 shows the title with the nickname in parentheses, the bonus of 1234567 cents as
        // 12345.67 and the staff management entry.
        assertTrue(shown, shown.contains("管培生-王磊 (磊哥)") && shown.contains("12345.67") && shown.contains("店员管理"));
    }

    @Test
    public void plainMemberSeesNoManagement() {
        // Type 2 with no nickname: the title line ends right after the real name, and the manager
        // block is hidden.
        Activity home = home(MEMBER.replace("\"type\":\"1\"", "\"type\":\"2\"").replace("\"nickname\":\"磊哥\",", ""));
        assertTrue(RegionTest.texts(home).contains("租东家-王磊\n"));
        assertEquals(View.GONE, home.findViewById(R.id.ll_manager_view).getVisibility());
    }

    @Test
    public void loadErrorClosesHome() {
        AppRun.login(5);
        // A reply with a non-zero errcode carries errinfo; the screen shows that text as a toast
        // and finishes.
        AppRun.backend().answer("app.rental.example/agent/info", "{\"errcode\":1,\"errinfo\":\"不是租东家\"}");
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class));
        assertTrue(AppRun.waitFor(home::isFinishing, 3000));
        assertEquals("不是租东家", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promotionCodesCarryAgentAndRatio() {
        Activity home = home(MEMBER);
        AppRun.click(home, R.id.ll_qrcode);
        AppRun.pickInDialog(0);// APP优惠二维码, 支付宝推广二维码, 微信推广二维码
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picker value 3 is sent as agent_discount_ratio 15, the ratio in tenths of a percent, so
        // 15 reads 1.5%.
        find(picker, NumberPicker.class).setValue(3);// 1.5%
        AppRun.clickText(picker, "确定");
        AppRun.settle(100);
        DialogFragment pop = (DialogFragment) home.getFragmentManager().findFragmentByTag("PopQrCode");
        assertEquals("易租-APP优惠二维码\n【王磊专属推广】", pop.getArguments().getString("tips"));
        // The app code's qrcode argument is Base64 of a JSON object, so it is decoded here to
        // check biztype, agentid and the ratio.
        JSONObject code = JSON.parseObject(new String(Base64.decode(pop.getArguments().getString("qrcode"), Base64.NO_WRAP)));
        assertEquals(10, code.getIntValue("biztype"));
        assertEquals("g1", code.getString("agentid"));
        assertEquals(15, code.getIntValue("agent_discount_ratio"));
        assertTrue(AppRun.texts(pop.getDialog().getWindow().getDecorView()).contains("【王磊专属推广】"));
        pop.dismiss();

        // Types 1 and 2 are the Alipay and WeChat codes, and both take ratio 10 from picker value
        // 2. The Alipay link URL-encodes its inner query, so "=10" appears there as %3D10.
        for (int type = 1; type <= 2; type++) {
            AppRun.settle(600);// taps closer than 500 ms are dropped
            AppRun.click(home, R.id.ll_qrcode);
            AppRun.pickInDialog(type);
            picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            find(picker, NumberPicker.class).setValue(2);// 1.0%
            AppRun.clickText(picker, "确定");
            AppRun.settle(100);
            pop = (DialogFragment) home.getFragmentManager().findFragmentByTag("PopQrCode");
            String url = pop.getArguments().getString("qrcode");
            if (type == 1) {
                assertEquals("易租-支付宝推广二维码\n【王磊专属推广】", pop.getArguments().getString("tips"));
                assertTrue(url, url.startsWith("alipays://") && url.contains("agent_g1") && url.contains("agent_discount_ratio%3D10"));
            } else {
                assertEquals("https://wxmp.campusrent.example/index?come_from=agent_g1&agent_discount_ratio=10", url);
            }
            pop.dismiss();
        }

        AppRun.settle(600);// taps closer than 500 ms are dropped
        // The image at the top opens the register code, which carries the agent id but no ratio.
        AppRun.click(home, R.id.iv_qrcode);
        AppRun.settle(100);
        pop = (DialogFragment) home.getFragmentManager().findFragmentByTag("PopQrCode");
        assertEquals("https://m.campusrent.example/Register?come_from=agent_g1", pop.getArguments().getString("qrcode"));
    }

    /**
     * Status 1 shows as finished with its finish time, and user_life type 1 shows as a student.
     * discount_ratio 15 reads 1.5%, and bonus 2500 cents shows as ¥25, with whole yuan printed
     * without decimals.
     */
    static final String ORDERS = OK + "[{\"orderid\":\"o1\",\"status\":1,\"realname\":\"王磊\",\"ymdhms0\":\"2024-05-02 10:00:00\",\"ymdhms1\":\"2024-05-03 11:00:00\","
            + "\"product_info\":{\"name\":\"iPhone 15\"},\"user_life\":{\"realname\":\"陈晨\",\"tel\":\"13600000001\",\"type\":1},"
            + "\"agent_discount_info\":{\"discount_ratio\":15,\"bonus_ratio\":20,\"bonus\":2500}}]}";

    @Test
    public void managerSeesSalesOrdersWithReferrer() {
        Activity home = home(MEMBER);
        AppRun.backend().answer("app.rental.example/agent/order_list", ORDERS);
        // The order list answer must be set before the click, because the list loads as soon as it
        // opens.
        AppRun.click(home, R.id.ll_wddd);
        Activity orders = AppRun.openNext(home);
        assertTrue(orders instanceof SalesOrderActivity);
        assertTrue(AppRun.waitFor(() -> RegionTest.texts(orders).contains("iPhone 15"), 3000));
        String shown = RegionTest.texts(orders);
        assertTrue(shown, shown.contains("已完成") && shown.contains("完成: 2024-05-03 11:00:00") && shown.contains("用户姓名: 陈晨(学生)"));
        assertTrue(shown, shown.contains("电话: 13600000001  推荐人: 王磊") && shown.contains("优惠比例: 1.5%") && shown.endsWith("¥25\n"));
    }

    @Test
    public void salesOrdersEmptyAndError() {
        // The list is opened directly, with no isManager extra, after an error answer; the error
        // text shows in the list, and the reload button asks again.
        AppRun.login(5);
        AppRun.backend().answer("app.rental.example/agent/order_list", "{\"errcode\":1,\"errinfo\":\"订单服务繁忙\"}");
        Activity orders = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SalesOrderActivity.class));
        assertTrue(AppRun.waitFor(() -> RegionTest.texts(orders).contains("订单服务繁忙"), 3000));
        AppRun.backend().answer("app.rental.example/agent/order_list", OK + "[]}");
        AppRun.click(orders, R.id.btn_reload);
        // The empty array only clears the error text; the test checks that the error text is gone.
        assertTrue(AppRun.waitFor(() -> !RegionTest.texts(orders).contains("订单服务繁忙"), 3000));
        AppRun.backend().answer("app.rental.example/agent/order_list", ORDERS.replace("\"status\":1", "\"status\":9"));
        // With isManager false the referrer is left out, so the phone line ends right after the
        // number; status 9 shows as expired.
        Activity plain = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SalesOrderActivity.class).putExtra("isManager", false));
        assertTrue(AppRun.waitFor(() -> RegionTest.texts(plain).contains("已失效"), 3000));
        assertTrue(RegionTest.texts(plain).contains("电话: 13600000001\n"));
    }
}
