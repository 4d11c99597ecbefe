/*
 * Covers the warehouse keeper's returns and exchanges under Robolectric: the list by tab, the
 * handling screen that accepts or refuses, and the goods and express steps that follow an
 * exchange. Before each test, data stubs the list with the return o200 and the exchange o201, plus
 * success replies for receive and refuse. It also stores in StoreTest.mark how many requests the
 * backend has already seen, so that counts look only at this test's requests. returns opens the
 * list from the keeper home on one tab, and handle opens the handling screen directly as user 2.
 * The notice tests remove static NoticeManager listeners left by earlier screens before sending a
 * notice.
 */
package com.dalrivia.electronics.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.warehouse.FillCommodityInfoActivity;
import com.dalrivia.electronics.ui.warehouse.FillExpressActivity;
import com.dalrivia.electronics.ui.warehouse.ReturnHandleActivity;
import com.dalrivia.electronics.ui.warehouse.TuiHuanOrderActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Warehouse keeper: returns and exchanges. */
@RunWith(RobolectricTestRunner.class)
public class ReturnTest {

    static final String OK = StoreTest.OK;
    /**
     * return_type 1 is a plain return. price_info and address are JSON strings inside the JSON,
     * which is why they are escaped twice.
     */
    static final String RETURN = "{\"orderid\":\"o200\",\"returnid\":\"r1\",\"return_type\":1,\"old_expressid\":\"YT5566778899\","
            + "\"ymdhms0\":\"2024-05-04 09:10:11\",\"ymdhms1\":\"2024-05-05 09:10:11\",\"ymdhms2\":\"2024-05-06 09:10:11\",\"product_info\":{\"name\":\"华为 Mate 60\",\"type\":\"1\",\"brand\":\"huawei\"},"
            + "\"price_info\":\"{\\\"color\\\":\\\"black\\\"}\",\"address\":\"{\\\"realname\\\":\\\"陈晨\\\",\\\"tel\\\":\\\"13600000001\\\"}\"}";
    /**
     * The same record with return_type 2. The list gives it the orderid o201.
     */
    static final String EXCHANGE = RETURN.replace("\"return_type\":1", "\"return_type\":2");

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void data() {
        AppRun.clicksReady();
        // Requests from before this test are skipped by later counts that start at this mark.
        StoreTest.mark = AppRun.backend().requests().size();
        AppRun.backend().answer("app.rental.example/store_returns/order_list", StoreTest.page(RETURN, EXCHANGE.replace("o200", "o201")));
        AppRun.backend().answer("app.rental.example/store_returns/receive", OK + "\"\"}");
        AppRun.backend().answer("app.rental.example/store_returns/refuse", OK + "\"\"}");
    }

    /**
     * tab must be 0 to 2. There are four labels but only three row actions, and the method waits
     * for the action of its tab.
     */
    static Activity returns(int tab) {
        Activity home = StoreTest.home();
        AppRun.click(home, R.id.ll_hhdd);
        Activity returns = AppRun.openNext(home);
        assertTrue(returns instanceof TuiHuanOrderActivity);
        StoreTest.tap(returns, new String[]{"待退货", "已退货", "已出货", "已发货"}[tab]);
        String action = new String[]{"去处理", "去出货", "填写快递"}[tab];// a row button of that tab
        assertTrue(AppRun.until(() -> StoreTest.texts(returns).contains(action), 3000));
        return returns;
    }

    static Activity handle(String bean) {
        AppRun.login(2);
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ReturnHandleActivity.class)
                .putExtra(OrderBean.KEY, JSON.parseObject(bean, AfterSalesBean.class)));
    }

    @Test
    public void keeperAcceptsAReturn() throws Exception {
        Activity returns = returns(0);
        // Tab 0 asks with status 1, tab 1 with 2, 已出货 with 8 and 已发货 with 9.
        assertTrue(StoreTest.sent("/store_returns/order_list", "status", "1"));
        assertTrue(StoreTest.texts(returns).contains("退换货订单"));
        StoreTest.tap(returns, "查看单号");
        // The dialog shows the return's old_expressid under its title.
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退货快递单号\n\nYT5566778899"));
        ShadowDialog.getLatestDialog().dismiss();
        StoreTest.tap(returns, "去处理");
        Activity handle = AppRun.openNext(returns);
        assertTrue(handle instanceof ReturnHandleActivity);
        String shown = StoreTest.texts(handle);
        assertTrue(shown, shown.contains("退换货处理") && shown.contains("华为 Mate 60") && shown.contains("退货处理"));
        AppRun.click(handle, R.id.tv_post);
        // Posting with nothing filled in toasts both missing fields.
        assertTrue(ShadowToast.showedToast("请输入退回机器IMEI/SN") && ShadowToast.showedToast("请上传实物照片"));
        FillTest.scan(handle, R.id.iv_qrcode_imei1, "860000000000002");
        FillTest.shoot(handle, R.id.iv_damage1);
        // A second photo slot appears once the first photo has been uploaded, as a request to
        // /order/returns with a file attached.
        assertTrue(AppRun.waitFor(() -> handle.findViewById(R.id.iv_damage2).getVisibility() == View.VISIBLE, 3000));
        assertFalse(AppRun.lastRequest("/order/returns").files.isEmpty());
        AppRun.click(handle, R.id.tv_post);
        assertTrue(AppRun.waitFor(handle::isFinishing, 3000));
        assertTrue(ShadowToast.showedToast("处理成功"));
        Map<String, String> sent = AppRun.lastRequest("/store_returns/receive").params;
        assertEquals("o200", sent.get("orderid"));
        assertEquals("r1", sent.get("returnid"));
        assertEquals("860000000000002", sent.get("imei1"));
        // image_list is a JSON array holding one uploaded name, for example ["u12.jpg"].
        assertTrue(sent.get("image_list"), sent.get("image_list").matches("\\[\"u\\d+\\.jpg\"\\]"));
        assertTrue(AppRun.started(handle, FillCommodityInfoActivity.class) == null);// a plain return ends here
    }

    @Test
    public void acceptedExchangeGoesOnToShipping() throws Exception {
        Activity handle = handle(EXCHANGE);
        assertTrue(StoreTest.texts(handle).contains("换货处理"));
        // The IMEI is typed here instead of scanned.
        AppRun.type(handle, R.id.ed_imei1, "860000000000003");
        FillTest.shoot(handle, R.id.iv_damage1);
        assertTrue(AppRun.waitFor(() -> handle.findViewById(R.id.iv_damage2).getVisibility() == View.VISIBLE, 3000));
        AppRun.click(handle, R.id.tv_post);
        assertTrue(AppRun.waitFor(handle::isFinishing, 3000));
        // Accepting an exchange finishes the handling screen and starts the goods info screen.
        Activity fill = AppRun.openNext(handle);
        assertTrue(fill instanceof FillCommodityInfoActivity);
        AppRun.type(fill, R.id.ed_itemid, "SN20240601");
        FillTest.shoot(fill, R.id.iv_upload);
        // Waits for the photo upload to /order/item2. item_add is stubbed with a checkcode only
        // after that.
        assertTrue(AppRun.waitFor(() -> AppRun.lastRequest("/order/item2") != null, 3000));
        AppRun.settle(200);
        AppRun.backend().answer("app.rental.example/store_returns/item_add", OK + "{\"checkcode\":\"CK7700\"}}");
        AppRun.click(fill, R.id.tv_next);
        assertTrue(AppRun.waitFor(fill::isFinishing, 3000));
        assertEquals("r1", AppRun.lastRequest("/store_returns/item_add").params.get("returnid"));
        Intent express = AppRun.started(fill, FillExpressActivity.class);
        // The express screen is marked as part of a return and carries the returnid.
        assertTrue(express.getBooleanExtra("isReturn", false));
        assertEquals("r1", express.getStringExtra("returnid"));
    }

    @Test
    public void keeperRefusesAReturn() {
        Activity handle = handle(RETURN);
        // The refuse fields stay hidden until 不同意 is picked.
        assertEquals(View.GONE, handle.findViewById(R.id.ll_fail_v).getVisibility());
        AppRun.click(handle, R.id.ll_type);
        AppRun.pickInDialog(1);// 不同意
        assertEquals("不同意", FillTest.text(handle, R.id.tv_type));
        assertEquals(View.VISIBLE, handle.findViewById(R.id.ll_fail_v).getVisibility());
        assertEquals(View.GONE, handle.findViewById(R.id.ll_input).getVisibility());
        AppRun.type(handle, R.id.ed_express, "YT55667");
        AppRun.click(handle, R.id.tv_post);
        // The first post, with no reason and the shorter number, is held back with this toast and
        // the screen stays open.
        assertEquals("请填写快递", ShadowToast.getTextOfLatestToast());
        AppRun.type(handle, R.id.ed_ex, "外壳有划痕");
        AppRun.type(handle, R.id.ed_express, "YT55667788");
        AppRun.click(handle, R.id.tv_post);
        assertTrue(AppRun.waitFor(handle::isFinishing, 3000));
        Map<String, String> sent = AppRun.lastRequest("/store_returns/refuse").params;
        assertEquals("外壳有划痕", sent.get("reason"));
        assertEquals("YT55667788", sent.get("expressid"));
        assertEquals("r1", sent.get("returnid"));
    }

    @Test
    public void returnedExchangeIsShippedWithItsReturnId() {
        Activity returns = returns(1);
        assertTrue(StoreTest.sent("/store_returns/order_list", "status", "2"));
        assertTrue(StoreTest.texts(returns).contains("已结束"));// a plain return ends here
        StoreTest.tap(returns, "去出货");
        // 去出货 starts the goods info screen for the exchange o201, marked as a return.
        Intent fill = AppRun.started(returns, FillCommodityInfoActivity.class);
        assertEquals("o201", ((OrderBean) fill.getSerializableExtra(OrderBean.KEY)).getOrderid());
        assertTrue(fill.getBooleanExtra("isReturn", false));

        StoreTest.tap(returns, "已出货");
        assertTrue(AppRun.until(() -> StoreTest.texts(returns).contains("填写快递"), 3000));
        assertTrue(StoreTest.sent("/store_returns/order_list", "status", "8"));
        StoreTest.tap(returns, "填写快递");
        Activity express = AppRun.openNext(returns);
        assertTrue(express instanceof FillExpressActivity);
        // In return mode the check code row stays hidden.
        assertEquals(View.GONE, express.findViewById(R.id.ll_checkcode).getVisibility());
        AppRun.type(express, R.id.ed_expnum, "SF9988776655");
        AppRun.backend().answer("app.rental.example/store_returns/express_add", OK + "\"\"}");
        AppRun.click(express, R.id.tv_next);
        assertTrue(AppRun.waitFor(express::isFinishing, 3000));
        assertEquals("r1", AppRun.lastRequest("/store_returns/express_add").params.get("returnid"));
    }

    @Test
    public void returnListErrorOffersRetry() {
        // errcode 1 shows its errinfo on the list. The reload gets the success reply stubbed after
        // it.
        AppRun.backend().answer("app.rental.example/store_returns/order_list", "{\"errcode\":1,\"errinfo\":\"退货服务繁忙\"}");
        AppRun.login(2);
        Activity returns = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TuiHuanOrderActivity.class));
        assertTrue(AppRun.waitFor(() -> StoreTest.texts(returns).contains("退货服务繁忙"), 3000));
        AppRun.backend().answer("app.rental.example/store_returns/order_list", StoreTest.page(RETURN));
        AppRun.click(returns, R.id.btn_reload);
        assertTrue(AppRun.waitFor(() -> StoreTest.texts(returns).contains("华为 Mate 60"), 3000));
    }

    @Test
    public void noticeBeforeTheFirstLoadEndsAsksNothingMore() throws Exception {
        java.lang.reflect.Field listeners = NoticeManager.class.getDeclaredField("listeners");// earlier tests' tabs still listen
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(null)).remove("KEY_NOTICE_REFRESH_WARE_ORDER");
        Activity returns = returns(0);
        // The 已发货 tab's request is still waiting for its reply when the notice is sent.
        assertTrue(AppRun.clickText(returns.getWindow().getDecorView(), "已发货"));// its tab asks, the answer not yet run
        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_WARE_ORDER", null);
        assertTrue(AppRun.until(() -> StoreTest.texts(returns).contains("填写快递"), 3000));
        AppRun.settle(300);
        // Exactly one status 9 request since the mark: a notice during the first load must not ask
        // again.
        assertEquals(1, AppRun.backend().requests().subList(StoreTest.mark, AppRun.backend().requests().size()).stream()
                .filter(r -> r.path.equals("/store_returns/order_list") && "9".equals(r.params.get("status"))).count());
    }

    @Test
    public void aClosedReturnListAsksNothingOnANotice() throws Exception {
        java.lang.reflect.Field listeners = NoticeManager.class.getDeclaredField("listeners");// earlier tests' tabs still listen
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(null)).remove("KEY_NOTICE_REFRESH_WARE_ORDER");
        AppRun.login(2);
        // Built through a controller so it can be destroyed. Once it is destroyed, a notice must
        // cause no list request.
        ActivityController<TuiHuanOrderActivity> screen = Robolectric.buildActivity(TuiHuanOrderActivity.class).setup();
        assertTrue(AppRun.until(() -> StoreTest.texts(screen.get()).contains("去处理"), 3000));
        screen.pause().stop().destroy();
        int mark = AppRun.backend().requests().size();
        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_WARE_ORDER", null);
        AppRun.settle(300);
        assertEquals(0, AppRun.backend().requests().subList(mark, AppRun.backend().requests().size()).stream()
                .filter(r -> r.path.equals("/store_returns/order_list")).count());
    }
}
