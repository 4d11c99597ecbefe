/*
 * Holds the shared backend replies and helpers for the warehouse tests, and checks the keeper's
 * login, home and warehouse order list. OK is an opening prefix whose data object every reply must
 * close itself; KEEPER, ORDER and page() build on it. mark records how many requests the backend
 * had seen when a test began, and sent() scans only the requests after that point. ReturnTest
 * reads and writes this same static field. home() and orders() drive the real screens from login
 * to a chosen tab and wait for their content, so later taps meet loaded rows. Some tests overwrite
 * the user/info reply, and it is restored after the class.
 */
package com.dalrivia.electronics.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.ui.LoginActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.BonusGetActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.MoneyFlowActivity;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;
import com.dalrivia.electronics.ui.warehouse.FillCommodityInfoActivity;
import com.dalrivia.electronics.ui.warehouse.FillExpressActivity;
import com.dalrivia.electronics.ui.warehouse.StoreHomeActivity;
import com.dalrivia.electronics.ui.warehouse.WarehouseOrderAct;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.song.refreshlayout.QSRefreshLayout;

/** Warehouse keeper: home and warehouse orders. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Leaves data open, so each reply adds its value and one closing brace.
     */
    static final String OK = "{\"errcode\":0,\"errinfo\":\"\",\"data\":";
    static final String KEEPER = OK + "{\"realname\":\"孙丽\",\"tel\":\"13500000001\",\"bonus\":\"50000\",\"store_info\":{\"name\":\"武汉中心仓\"}}}";
    /**
     * price_info and address are JSON text inside strings, as the app receives them.
     * shop_order_info is the block InfoTest swaps out.
     */
    static final String ORDER = "{\"orderid\":\"o100\",\"status\":\"0\",\"ymdhms0\":\"2024-05-02 10:20:30\",\"ymdhms1\":\"2024-05-03 08:00:00\","
            + "\"product_info\":{\"name\":\"iPhone 15\",\"type\":\"1\",\"brand\":\"apple\"},\"price_info\":\"{\\\"color\\\":\\\"white\\\"}\","
            + "\"address\":\"{\\\"realname\\\":\\\"陈晨\\\",\\\"tel\\\":\\\"13600000001\\\",\\\"place\\\":\\\"光谷路3号\\\"}\",\"shop_order_info\":{\"status\":\"0\"}}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @AfterClass
    public static void reset() throws Exception {
        // keeperLogsInAndOpensStoreHome and invalidKeeperIsLoggedOut answer user/info with their
        // own users, so the standard reply is put back for other classes.
        AppRun.restore("app.rental.example/user/info");
    }

    /** Clicks the view showing text, then lets the main looper run. */
    static void tap(Activity a, String text) {
        assertTrue(text, AppRun.clickText(a.getWindow().getDecorView(), text));
        // Idling the main looper runs what the click posted, such as a tab switch or an activity
        // start, before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /**
     * Logs in as 2 and opens the keeper home. It returns only after the store name from KEEPER is
     * shown, which proves store/info was answered.
     */
    static Activity home() {
        AppRun.login(2);
        AppRun.backend().answer("app.rental.example/store/info", KEEPER);
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class));
        assertTrue(AppRun.waitFor(() -> texts(home).contains("武汉中心仓"), 3000));
        return home;
    }

    /**
     * Request count at the start of the current test, shared with ReturnTest through this static.
     */
    static int mark;

    @Before
    public void mark() {
        AppRun.clicksReady();
        mark = AppRun.backend().requests().size();
    }

    /** Whether the app sent path with the param value since the test began. */
    static boolean sent(String path, String key, String value) {
        // The sublist starts at mark, so requests from earlier tests never match. For example, if
        // mark is 40 and the backend holds 43 requests, only the last 3 are checked.
        for (backend.BackendServer.Request r : AppRun.backend().requests().subList(mark, AppRun.backend().requests().size()))
            if (r.path.equals(path) && value.equals(r.params.get(key))) return true;
        return false;
    }

    /**
     * Wraps rows as page 1. With no arguments the data array is empty, which
     * orderListPagesAndShowsErrors uses to mean no more rows.
     */
    static String page(String... orders) {
        return OK + "{\"pagenum\":1,\"data\":[" + String.join(",", orders) + "]}}";
    }

    /** The warehouse orders as the keeper home opens them, on the given tab. */
    static Activity orders(int tab) {
        // The list reply is registered before home() opens anything, so the first tab load already
        // gets ORDER.
        AppRun.backend().answer("app.rental.example/store/order_list", page(ORDER));
        Activity home = home();
        AppRun.click(home, R.id.ll_wddd);
        Activity orders = AppRun.openNext(home);
        assertTrue(orders instanceof WarehouseOrderAct);
        // tab picks both the label and its row button at the same index: 0 is 待发货 with 立即出货, 1 is
        // 已出货 with 填写快递, and 2 is 已发货 with 查看订单.
        tap(orders, new String[]{"待发货", "已出货", "已发货"}[tab]);
        String action = new String[]{"立即出货", "填写快递", "查看订单"}[tab];// the row button of that tab
        assertTrue(AppRun.until(() -> texts(orders).contains(action), 3000));
        return orders;
    }

    @Test
    public void keeperLogsInAndOpensStoreHome() {
        AppRun.logout();
        // The user info has type 2, the same in the login reply and in user/info, and after login
        // the warehouse entry appears on the me tab.
        String info = "{\"userid\":\"400\",\"tel\":\"13500000001\",\"nickname\":\"孙丽\",\"type\":2}";
        AppRun.backend().answer("app.rental.example/common/login", OK + "{\"sessionid\":\"s400\",\"token\":\"t400\",\"username\":\"13500000001\",\"userInfo\":" + info + "}}");
        AppRun.backend().answer("app.rental.example/user/info", OK + info + "}");
        AppRun.backend().answer("app.rental.example/store/info", KEEPER);
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.ll_login);
        Activity login = AppRun.openNext(main);
        AppRun.click(login, R.id.btn_phone);
        Activity phone = AppRun.openNext(login);
        AppRun.type(phone, R.id.ed_number, "13500000001");
        AppRun.type(phone, R.id.ed_msgcode, "123456");
        AppRun.click(phone, R.id.btn_login);
        View entry = main.findViewById(R.id.ll_ware_manage);
        // The entry shows only once the login reply has been handled, so this wait also covers the
        // login.
        assertTrue(AppRun.waitFor(() -> entry.getVisibility() == View.VISIBLE, 3000));
        entry.performClick();
        Activity home = AppRun.openNext(main);
        assertTrue(home instanceof StoreHomeActivity);
        assertTrue(AppRun.waitFor(() -> texts(home).contains("武汉中心仓"), 3000));
        // The keeper's name and phone are joined by two spaces on the home page.
        assertTrue(texts(home).contains("孙丽  13500000001"));
    }

    @Test
    public void storeHomeOpensWithdrawalAndMoneyFlow() {
        Activity home = home();
        AppRun.click(home, R.id.ll_wytx);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BonusGetActivity.class.getName(), next.getComponent().getClassName());
        // The withdrawal page is handed the keeper as an EmployeeBean built from the store/info
        // reply.
        assertEquals("孙丽", ((EmployeeBean) next.getSerializableExtra(EmployeeBean.KEY)).getRealname());
        AppRun.click(home, R.id.ll_jlmx);
        assertEquals(MoneyFlowActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidKeeperIsLoggedOut() {
        AppRun.login(2);
        AppRun.backend().answer("app.rental.example/user/info", OK + "{\"userid\":\"400\",\"type\":2}}");
        // A store/info error makes the home page finish at once, log the user out and start the
        // login page from main.
        AppRun.backend().answer("app.rental.example/store/info", "{\"errcode\":1,\"errinfo\":\"KEEPER_NULL\"}");
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.ll_ware_manage);
        Activity home = AppRun.openNext(main);
        assertTrue(AppRun.waitFor(home::isFinishing, 3000));
        assertEquals("身份已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManage.isLoggedIn());
        assertTrue(AppRun.started(main, LoginActivity.class) != null);
    }

    @Test
    public void keeperShipsAPendingOrder() {
        Activity orders = orders(0);
        // The 待发货 tab asks for status 0.
        assertTrue(sent("/store/order_list", "status", "0"));
        String shown = texts(orders);
        // The row shows only the clock part of the order time, with the id after its label.
        assertTrue(shown, shown.contains("仓库订单") && shown.contains("订单编号：o100") && shown.contains("10:20:30") && shown.contains("立即出货"));
        tap(orders, "立即出货");
        // Shipping is started for a result, so the list can react when the form returns.
        Intent next = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(FillCommodityInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o100", ((OrderBean) next.getSerializableExtra(OrderBean.KEY)).getOrderid());
    }

    @Test
    public void shippedOrdersLeadToExpressAndDetail() {
        Activity orders = orders(1);
        assertTrue(sent("/store/order_list", "status", "1"));
        tap(orders, "填写快递");
        assertEquals(FillExpressActivity.class.getName(), shadowOf(orders).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(orders, "已发货");
        assertTrue(AppRun.until(() -> texts(orders).contains("查看订单"), 3000));
        assertTrue(sent("/store/order_list", "status", "2"));
        tap(orders, "查看订单");
        Intent detail = AppRun.started(orders, OrderDetailActivity.class);
        // inType 2 is how the detail page is opened from the warehouse list.
        assertEquals(2, detail.getIntExtra("inType", 0));
    }

    @Test
    public void orderListPagesAndShowsErrors() {
        AppRun.backend().answer("app.rental.example/store/order_list", "{\"errcode\":1,\"errinfo\":\"仓库服务繁忙\"}");
        AppRun.login(2);
        Activity orders = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WarehouseOrderAct.class));
        assertTrue(AppRun.waitFor(() -> texts(orders).contains("仓库服务繁忙"), 3000));
        AppRun.backend().answer("app.rental.example/store/order_list", page(ORDER));
        AppRun.click(orders, R.id.btn_reload);
        assertTrue(AppRun.waitFor(() -> texts(orders).contains("iPhone 15"), 3000));
        // An empty page makes the load-more ask for page 2, toast 没有更多数据 and keep the rows already
        // shown.
        AppRun.backend().answer("app.rental.example/store/order_list", page());
        ((QSRefreshLayout) orders.findViewById(R.id.qsRefreshLayout)).startRefresh(false);// pulled up
        assertTrue(AppRun.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("2", AppRun.lastRequest("/store/order_list").params.get("pagenum"));
        assertTrue(texts(orders).contains("iPhone 15"));
    }
}
