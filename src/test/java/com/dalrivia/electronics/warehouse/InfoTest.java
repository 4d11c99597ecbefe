/*
 * Checks the keeper's view of one order's delivery record on three paths: the shipped order's
 * detail page, the return-record fragment opened with an order id, and the express step that hands
 * its order to the photo step. Replies for the backend paths are registered before each screen
 * opens, because the screens request them as they start. Every test then waits for the text to
 * show and reads back the params the app sent, which proves the order id went through.
 */
package com.dalrivia.electronics.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.ui.dphone_oa.shop.UpUserImgActivity;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;
import com.dalrivia.electronics.ui.warehouse.ExpFillInfoAct;
import com.dalrivia.electronics.ui.warehouse.fragment.ReturnInfoFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Warehouse keeper: the delivery records of an order, and the step on to the delivery photo. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    static final String OK = StoreTest.OK;
    /**
     * Made from OK plus a record object, closed by two braces: one ends the record and one ends
     * OK's open data object.
     */
    static final String DELIVERY = OK + "{\"barcode\":\"BC778899\",\"meid\":\"A0000012345678\",\"itemid\":\"SN20240502\",\"imei1\":\"860000000000001\","
            + "\"imei2\":\"860000000000009\",\"create_date\":\"2024-01-15\",\"remark\":\"屏幕完好\",\"type\":\"1\",\"brand\":\"apple\",\"color\":\"black\",\"item_imgurl\":\"u1.jpg\"}}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void clicks() {
        AppRun.clicksReady();
    }

    @Test
    public void shippedOrderDetailShowsDeliveryRecord() {
        // Swaps the order's status block for a store block with status 2. The trailing brace
        // closes the data object that OK leaves open.
        AppRun.backend().answer("app.rental.example/store/order_info", OK + StoreTest.ORDER.replace("\"shop_order_info\":{\"status\":\"0\"}", "\"store_order_info\":{\"status\":\"2\"}") + "}");
        AppRun.backend().answer("app.rental.example/store/delivery_info", DELIVERY);
        // Tab 2 is the shipped tab, whose row button is 查看订单, the one tapped next.
        Activity orders = StoreTest.orders(2);
        StoreTest.tap(orders, "查看订单");
        Activity detail = AppRun.openNext(orders);
        assertTrue(detail instanceof OrderDetailActivity);
        assertTrue(AppRun.waitFor(() -> StoreTest.texts(detail).contains("实物信息"), 3000));
        StoreTest.tap(detail, "实物信息");
        assertTrue(AppRun.waitFor(() -> StoreTest.texts(detail).contains("BC778899"), 3000));
        // o100 is the orderid inside StoreTest.ORDER, so this shows the detail page asked for its
        // own order's record.
        assertEquals("o100", AppRun.lastRequest("/store/delivery_info").params.get("orderid"));
        String shown = StoreTest.texts(detail);
        // Besides the raw fields, the color key black must show as 黑色, so the page maps the value
        // and does not echo it. The first argument prints the whole page text if the check fails.
        assertTrue(shown, shown.contains("SN20240502") && shown.contains("A0000012345678") && shown.contains("860000000000009")
                && shown.contains("2024-01-15") && shown.contains("屏幕完好") && shown.contains("黑色"));
    }

    @Test
    public void returnRecordShowsWhenOpenedWithItsOrder() {
        AppRun.login(2);
        AppRun.backend().answer("app.rental.example/store/delivery_info", DELIVERY);
        // A bare FragmentActivity hosts the fragment with nothing else on screen, so only the
        // fragment's own views land in box.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout box = new LinearLayout(host);
        // The fragment is added into R.id.ll_content, so the container needs that id or the
        // transaction finds no place for it.
        box.setId(R.id.ll_content);
        host.setContentView(box);
        Bundle args = new Bundle();
        args.putString("orderid", "o200");
        // commitNow attaches the fragment at once, so its delivery request is already under way
        // when the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(R.id.ll_content, BaseFragment.newFragment(ReturnInfoFragment.class, args)).commitNow();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(box).contains("BC778899"), 3000));
        assertTrue(AppRun.texts(box).contains("屏幕完好"));
        // The orderid argument from the bundle, not any order on screen, is what the request
        // carries.
        assertEquals("o200", AppRun.lastRequest("/store/delivery_info").params.get("orderid"));
    }

    @Test
    public void expressInfoStepForwardsTheOrder() {
        AppRun.login(1);
        // Parses the bare ORDER, without the OK wrapper, straight into the bean the step expects
        // under OrderBean.KEY.
        OrderBean order = JSON.parseObject(StoreTest.ORDER, OrderBean.class);
        Activity step = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ExpFillInfoAct.class).putExtra(OrderBean.KEY, order));
        assertTrue(StoreTest.texts(step).contains("填写快递单号"));
        AppRun.click(step, R.id.tv_next);
        Intent next = AppRun.started(step, UpUserImgActivity.class);
        // The photo step gets the same order, read back from the serialized extra.
        assertEquals("o100", ((OrderBean) next.getSerializableExtra(OrderBean.KEY)).getOrderid());
    }
}
