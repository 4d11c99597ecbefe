/*
 * Checks the order detail screen under Robolectric against a stubbed backend. The screen is
 * reached either by tapping the first row of the all-orders list or by starting it directly with
 * an order and an inType. Data.answer stubs a path with an ok or error body, order builds an order
 * JSON from an id, a status number and extra fields, and sent returns the request made to a path.
 * Tabs are read through the ViewPager's FragmentPagerAdapter. They only exist after the detail
 * reply has landed, so each test polls until the adapter and the tab's view are there.
 */
package com.dalrivia.electronics.orders;

import static com.dalrivia.electronics.orders.Data.answer;
import static com.dalrivia.electronics.orders.Data.error;
import static com.dalrivia.electronics.orders.Data.ok;
import static com.dalrivia.electronics.orders.Data.order;
import static com.dalrivia.electronics.orders.Data.sent;
import static com.dalrivia.electronics.orders.Data.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrivia.electronics.AppRun;
import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.fragment.OrderInfoFragment;
import com.dalrivia.electronics.ui.order.LogisticsActivity;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 订单详情 (OrderDetailActivity + OrderInfoFragment) and its 还款计划 tab (RepaymentPlanFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderDetailTest {

    /**
     * Extra fields for order: a tracking number, start and end dates, and the cost info of a
     * 12-period lease with 11 periods left. They are written with single quotes and a leading
     * comma, the form the extra argument takes.
     */
    static final String LEASING = ",'expressid':'SF10001','startdate':'2024-05-03','enddate':'2025-05-03',"
            + "'cost_info':{'periods':12,'first_cost':29900,'period_cost':29900,'left_periods':11,'total_deposit':100000}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void login() {
        // Clicks are made ready before any screen opens, and then user 0 is logged in.
        AppRun.clicksReady();
        AppRun.login(0);
    }

    static View tab(Activity a, int i) {
        ViewPager vp = a.findViewById(R.id.viewpager);
        // The view is null until that page's fragment has been laid out, which is why callers poll
        // before reading it.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    /** Taps the first row of the "all" order list and opens what it starts. */
    static Activity openFromList(String listed) {
        // The list row carries only the listing fields, and the detail then asks /order/info for
        // the full order.
        Activity list = Data.list(listed);
        tap(Data.rows(list).getChildAt(0));
        return AppRun.openNext(list);
    }

    @Test
    public void rowOpensTheDetailWithItsRepaymentPlan() throws Exception {
        // The row is O4 without LEASING and the detail reply adds it, so the dates and the
        // tracking number shown come from /order/info.
        answer("/order/info", ok(order("O4", 4, LEASING)));
        // Period 1 has status 1 and period 2 has status 0. The plan shows them as 已还款 and 未还款,
        // labelled period_num/periods, for example 2/12期.
        answer("/order/payment_list", ok(Data.json("[{'period_num':1,'periods':12,'cost':'29900','ymd':'2024-05-03','status':1,'repayment':1},"
                + "{'period_num':2,'periods':12,'cost':'29900','ymd':'2024-06-03','status':0,'repayment':2}]")));
        Activity detail = openFromList(order("O4", 4, ""));

        assertTrue(detail instanceof OrderDetailActivity);
        // The test waits until the plan tab shows the second period, which means both replies have
        // landed.
        assertTrue(AppRun.waitFor(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null
                && tab(detail, 1) != null && AppRun.texts(tab(detail, 1)).contains("2/12期"), 5000));
        assertEquals("O4", sent("/order/info").params.get("orderid"));
        assertEquals("O4", sent("/order/payment_list").params.get("orderid"));
        String info = AppRun.texts(tab(detail, 0));
        // Status 4 is shown as 租赁中.
        assertTrue(info, info.contains("O4") && info.contains("租赁中") && info.contains("2025-05-03") && info.contains("SF10001"));
        String plan = AppRun.texts(tab(detail, 1));
        assertTrue(plan, plan.contains("1/12期") && plan.contains("已还款") && plan.contains("未还款") && plan.contains("支付宝代扣"));
        String tabs = AppRun.texts(detail.findViewById(R.id.magic_indicator));
        assertTrue(tabs, tabs.contains("订单信息") && tabs.contains("还款计划"));

        // the tracking number opens the logistics, the contract row the contract in a browser
        tap(tab(detail, 0).findViewById(R.id.tv_express));
        assertEquals(LogisticsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // An activity with an https VIEW filter is registered so that the contract's VIEW intent
        // resolves to something.
        ComponentName browserApp = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(browserApp);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(browserApp, web);
        tap(tab(detail, 0).findViewById(R.id.ll_contract));
        Intent browser = shadowOf(detail).getNextStartedActivity();
        // The contract opens through a PDF viewer page, with the document passed as its pdf
        // parameter.
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("https://contract.leasing.example/web/viewer.html?pdf="));
    }

    @Test
    public void prepaidOrderShowsItsPrepayRow() {
        // guarantee 1 in the generated order becomes 8, which shows the prepay row line_zfbpre.
        String prepaid = order("O8", 2, "").replace("\"guarantee\":\"1\"", "\"guarantee\":\"8\"");
        // an order handed in before the view exists is kept for it
        new OrderInfoFragment().showOrder(JSON.parseObject(prepaid, OrderBean.class));
        answer("/order/info", ok(prepaid));
        Activity detail = openFromList(prepaid);
        assertTrue(AppRun.waitFor(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null && tab(detail, 0) != null, 5000));
        assertEquals(View.VISIBLE, tab(detail, 0).findViewById(R.id.line_zfbpre).getVisibility());
    }

    @Test
    public void unshippedOrderHasOnlyTheInfoTab() {
        // Status 2 with risk_status 1 gives one page only. The indicator is hidden, and the fields
        // that depend on shipping show placeholders.
        answer("/order/info", ok(order("O2", 2, ",'risk_status':1")));
        Activity detail = openFromList(order("O2", 2, ",'risk_status':1"));
        assertTrue(AppRun.waitFor(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null && tab(detail, 0) != null, 5000));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.magic_indicator).getVisibility());
        String info = AppRun.texts(tab(detail, 0));
        assertTrue(info, info.contains("待发货") && info.contains("发货后显示") && info.contains("收货后计算"));
    }

    @Test
    public void selfPickUpShowsTheShop() {
        // picktype 2 with a shopid makes the info tab request /shop/info for that shop and show
        // its name.
        answer("/order/info", ok(order("O2", 2, ",'picktype':'2','shopid':'S9'")));
        answer("/shop/info", ok(Data.json("{'shopid':'S9','name':'华强北旗舰店','tel':'075512345678'}")));
        Activity detail = openFromList(order("O2", 2, ""));
        assertTrue(AppRun.waitFor(() -> tab(detail, 0) != null && AppRun.texts(tab(detail, 0)).contains("华强北旗舰店"), 5000));
        assertEquals("S9", sent("/shop/info").params.get("shopid"));
    }

    /** Opened as the shop's (inType 1) and the warehouse's (inType 2) order lists open it. */
    static Activity openAs(int inType) {
        // Starts the detail directly with the order parsed into an OrderBean under OrderBean.KEY,
        // together with the inType.
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra(OrderBean.KEY, JSON.parseObject(order("O7", 4, ""), OrderBean.class)).putExtra("inType", inType));
    }

    @Test
    public void shopAndWarehouseSeeTheirStatusAndTheGoodsTab() {
        // inType 1 asks /salesman/order_info and inType 2 asks /store/order_info, each stubbed
        // with its own sub-status. Both show a goods tab and no repayment tab.
        answer("/salesman/order_info", ok(order("O7", 4, ",'shop_order_info':{'status':'9'}")));
        answer("/store/order_info", ok(order("O7", 4, ",'store_order_info':{'status':'2'}")));
        for (int inType = 1; inType <= 2; inType++) {
            Activity detail = openAs(inType);
            assertTrue(AppRun.waitFor(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null && tab(detail, 0) != null, 5000));
            String tabs = AppRun.texts(detail.findViewById(R.id.magic_indicator));
            assertTrue(tabs, tabs.contains("订单信息") && tabs.contains("实物信息") && !tabs.contains("还款计划"));
        }
        assertEquals("O7", sent("/salesman/order_info").params.get("orderid"));
        assertEquals("O7", sent("/store/order_info").params.get("orderid"));
    }

    @Test
    public void failedLoadShowsTheErrorAndCloses() {
        // A 404 error reply makes the screen toast the reply's message and finish.
        answer("/order/info", error(404, "订单不存在"));
        Activity detail = openFromList(order("O9", 1, ""));
        assertTrue(AppRun.waitFor(detail::isFinishing, 5000));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}
