/*
 * Tests the salesman home, which is built from the salesman info reply. SALESMAN is the shop
 * manager fixture that the other salesman tests reuse. home() opens the screen and waits for the
 * shop name, and tap() spaces taps so the home does not drop them. Tests cover login, the screen
 * each entry opens, the discount order code and shop code dialogs, the ratio setting, a plain
 * salesman's reduced view and a removed salesman being logged out.
 */
package com.dalrivia.electronics.salesman;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.company.OaRun;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.ui.dphone_oa.company.CommListActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.BonusGetActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.EmployeeListActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.MoneyFlowActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.SalesHomeActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.SalesOrdersAct;
import com.dalrivia.electronics.ui.dphone_oa.shop.ShopDetailActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.TuiHuanOrderActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SalesHomeTest {
    /** A shop manager (type "1") of a shop with the discount-ratio switch on. */
    public static final String SALESMAN = "{\"salesmanid\":\"e1\",\"shopid\":\"s1\",\"userid\":\"100086\",\"realname\":\"王强\",\"tel\":\"13700000001\","
            + "\"type\":\"1\",\"bonus\":\"2500000\",\"bonus2\":\"1500000\",\"alipay_account\":\"13700000001\",\"insurance_order\":\"12\",\"common_times\":\"3\","
            + "\"shop\":{\"shopid\":\"s1\",\"name\":\"南山旗舰店\",\"tel\":\"075512345678\",\"opentime\":\"09:00-21:00\",\"switch_on\":1,\"subsidy_user\":\"5\","
            + "\"province\":\"440000\",\"city\":\"440300\",\"place\":\"科技园1号\",\"location\":\"22.54,113.95\"}}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @AfterClass
    public static void restore() throws Exception {
        // Runs once after the whole class, whose tests log in and, in one case, end logged out.
        OaRun.restoreUserInfo();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(1);
        answer("/salesman/info", SALESMAN);
    }

    /** The salesman home as the me tab opens it, its data shown. */
    public static SalesHomeActivity home() {
        // Opened with no extras; everything shown comes from the stubbed /salesman/info reply.
        SalesHomeActivity home = (SalesHomeActivity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SalesHomeActivity.class));
        assertTrue(OaRun.shows(home, "南山旗舰店"));
        return home;
    }

    /** Taps an entry of the home (taps closer than 500 ms apart are dropped by the home). */
    public static void tap(Activity home, int id) {
        // 550 ms is just over the 500 ms gap, so taps made one after another, as in the entries
        // loop, are all kept.
        AppRun.settle(550);
        click(home, id);
    }

    @Test
    public void salesmanLogsInAndOpensSalesHome() {
        // Logs in with the salesman's phone, then opens the sales manage entry.
        Activity home = OaRun.logInAndOpen("13700000001", 1, R.id.ll_sales_manage);
        assertTrue(home instanceof SalesHomeActivity);
        assertTrue(OaRun.shows(home, "南山旗舰店"));
        String texts = OaRun.texts(home);
        assertTrue(texts, texts.contains("王强(店长) 13700000001") && texts.contains("25000") && texts.contains("12"));
        // Type "1" with switch_on 1 shows both the manager view and the rate image.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_manager_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_rate).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() {
        SalesHomeActivity home = home();
        // Each pair is an entry id and the screen it must start; only the bonus and shop entries
        // are also checked for extras.
        Object[][] entries = {{R.id.ll_wddd, SalesOrdersAct.class}, {R.id.ll_dygl, EmployeeListActivity.class},
                {R.id.ll_jlmx, MoneyFlowActivity.class}, {R.id.ll_wytx, BonusGetActivity.class}, {R.id.tv_shop, ShopDetailActivity.class},
                {R.id.ll_manage, CommListActivity.class}, {R.id.ll_thdd, TuiHuanOrderActivity.class}};
        for (Object[] e : entries) {
            tap(home, (Integer) e[0]);
            // getNextStartedActivity removes the intent it returns, so each loop turn sees only
            // the screen its own tap started.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class) e[1]).getName(), next.getComponent().getClassName());
            if (e[1] == BonusGetActivity.class)
                assertEquals("e1", ((EmployeeBean) next.getSerializableExtra(EmployeeBean.KEY)).getSalesmanid());
            if (e[1] == ShopDetailActivity.class) {
                // The shop goes under key "shop", and isManager is true for this type "1"
                // salesman.
                assertEquals("s1", ((ShopBean) next.getSerializableExtra("shop")).getShopid());
                assertTrue(next.getBooleanExtra("isManager", false));
            }
        }
    }

    @Test
    public void discountedOrderCodeIsShown() {
        SalesHomeActivity home = home();
        answer("/salesman/order_discount_save", "{\"discountid\":\"d7\"}");
        answer("/salesman/order_place_code", "{\"code\":\"889900\"}");
        tap(home, R.id.ll_qrcode);
        // The amount 200 is saved first; its reply id d7 feeds the code request, whose code 889900
        // then shows in the dialog.
        OaRun.type("200");
        OaRun.tap("确定");
        assertEquals("200", sent("/salesman/order_discount_save").params.get("discount_price"));
        assertEquals("d7", sent("/salesman/order_place_code").params.get("discountid"));
        // The dialog shows only after both replies, so it is awaited by its tag.
        assertTrue(AppRun.waitFor(() -> home.getFragmentManager().findFragmentByTag("PopQrCode") != null, 3000));
        DialogFragment pop = (DialogFragment) home.getFragmentManager().findFragmentByTag("PopQrCode");
        assertTrue(AppRun.texts(pop.getDialog().getWindow().getDecorView()).contains("889900"));
        // The qrcode argument is the JSON a user's scanner reads: biztype 1, the discount id, the
        // salesman id and the code.
        JSONObject code = JSON.parseObject(pop.getArguments().getString("qrcode"));
        assertEquals(1, code.getIntValue("biztype"));
        assertEquals("d7", code.getString("discountid"));
        assertEquals("e1", code.getString("salesmanid"));
        assertEquals("889900", code.getString("discountcode"));
    }

    @Test
    public void emptyOrZeroAmountIsRefused() {
        SalesHomeActivity home = home();
        tap(home, R.id.ll_qrcode);
        // An empty amount and then zero are refused with different toasts, the dialog stays open
        // and nothing is saved.
        OaRun.tap("确定");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        OaRun.type("0");
        OaRun.tap("确定");
        assertEquals("输入的金额不能为0", ShadowToast.getTextOfLatestToast());
        assertTrue(OaRun.dialog().isShowing());
        assertNull(sent("/salesman/order_discount_save"));
    }

    @Test
    public void shopCodeAndRatio() {
        SalesHomeActivity home = home();
        tap(home, R.id.iv_qrcode);
        // The shop code dialog is there at once, with no request; its code is biztype 7 with the
        // shop id.
        DialogFragment pop = (DialogFragment) home.getFragmentManager().findFragmentByTag("PopQrCode");
        JSONObject code = JSON.parseObject(pop.getArguments().getString("qrcode"));
        assertEquals(7, code.getIntValue("biztype"));
        assertEquals("s1", code.getString("shopid"));
        // Dismissed so that dialog() finds the ratio dialog next.
        pop.dismiss();
        answer("/salesman/add_ratio", SALESMAN);
        tap(home, R.id.discount_rate);
        // The ratio hint is the shop's subsidy_user, 5.
        assertEquals("5", ((EditText) OaRun.first(OaRun.dialog().getWindow().getDecorView(), EditText.class)).getHint().toString());
        OaRun.type("8");
        OaRun.tap("确定");
        assertEquals("8", sent("/salesman/add_ratio").params.get("ratio"));
        // The ratio dialog closes only after the stubbed reply comes back.
        assertTrue(AppRun.waitFor(() -> !OaRun.dialog().isShowing(), 3000));
    }

    @Test
    public void plainSalesmanSeesNoManagerParts() {
        // Type "0" is a plain salesman: the manager parts are hidden and the ratio can't be
        // tapped.
        answer("/salesman/info", SALESMAN.replace("\"type\":\"1\"", "\"type\":\"0\""));
        SalesHomeActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.ll_manager_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.img_rate).getVisibility());
        assertFalse(home.findViewById(R.id.discount_rate).isClickable());
    }

    @Test
    public void removedSalesmanIsLoggedOut() {
        // A failure with code 1 and "SALESMAN_NULL" makes the home finish while opening, log the
        // user out and show the expired toast.
        OaRun.fail("/salesman/info", 1, "SALESMAN_NULL");
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SalesHomeActivity.class));
        assertTrue(home.isFinishing());
        assertFalse(UserManage.isLoggedIn());
        assertEquals("身份已失效", ShadowToast.getTextOfLatestToast());
    }
}
