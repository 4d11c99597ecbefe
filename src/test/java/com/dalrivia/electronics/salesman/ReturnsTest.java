/*
 * Tests after-sale returns and exchanges at the shop. afterSale() turns a sales order into a
 * return record, a one-record list is stubbed for every test, and returns() reaches that list
 * through the sales home. Tests walk the list tabs, follow a scanned return code into its
 * handling, and open the handling screen directly with a record. The accepted exchange runs on
 * through commodity info and the user photo to the delivery end, while a refusal needs a reason
 * and then only closes.
 */
package com.dalrivia.electronics.salesman;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.company.OaRun;
import com.dalrivia.electronics.ui.dphone_oa.shop.FillCommodityInfoActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.OrderReturnQrcodeActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.ReturnHandleActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.TuiHuanOrderActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.UpUserImgActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Returns and exchanges at the shop: the list, accepting or refusing one, and the exchange device handed out. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsTest {

    /** A return (type 1) or exchange (type 2) of order o1. */
    static String afterSale(int type) {
        // Splices returnid and return_type in front of each object that begins with the orderid
        // key, so afterSale(2) begins {"returnid":"r1","return_type":2,"orderid":...; without that
        // key first, the record would stay a plain order.
        return SalesOrdersTest.order("o1", "1").replace("{\"orderid\"", "{\"returnid\":\"r1\",\"return_type\":" + type + ",\"orderid\"");
    }

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(1);
        answer("/salesman/info", SalesHomeTest.SALESMAN);
        // The default list is the single exchange r1, so row 0 of the first tab is always that
        // record.
        answer("/shop_returns/order_list", "{\"pagenum\":1,\"data\":[" + afterSale(2) + "]}");
        OaRun.grantCamera();
    }

    /** Sales home → 退换机订单. */
    static TuiHuanOrderActivity returns() {
        Activity home = SalesHomeTest.home();
        SalesHomeTest.tap(home, R.id.ll_thdd);
        TuiHuanOrderActivity returns = (TuiHuanOrderActivity) AppRun.openNext(home);
        // Waiting for the o1 row means the first tab has loaded before a test touches its rows.
        assertTrue(OaRun.shows(returns, "订单编号：o1"));
        return returns;
    }

    static Activity handle(int type) {
        // Builds the bean from the same JSON as the list; return_type picks the return or exchange
        // handling title that the tests check.
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ReturnHandleActivity.class)
                .putExtra(OrderBean.KEY, JSON.parseObject(afterSale(type), AfterSalesBean.class)));
    }

    @Test
    public void pendingReturnIsHandledFromTheList() {
        TuiHuanOrderActivity returns = returns();
        String texts = OaRun.texts(returns);
        assertTrue(texts, texts.contains("待退货") && texts.contains("已发货") && texts.contains("去处理"));
        // values() gathers every status sent to the list path, and the pending tab is the one that
        // asks for status "1".
        assertTrue(OaRun.values("/shop_returns/order_list", "status").contains("1"));
        // tv_again on a pending row is its handle button, which opens the handling screen for that
        // record.
        click(OaRun.row(OaRun.page(returns, 0), 0).findViewById(R.id.tv_again));
        Activity handle = AppRun.openNext(returns);
        assertTrue(handle instanceof ReturnHandleActivity);
        assertTrue(OaRun.texts(handle).contains("换货处理"));
    }

    @Test
    public void returnedTabShipsOnlyExchanges() {
        // Two records, the exchange r1 first and then a refund renamed r2, so row 0 is the
        // exchange and row 1 the refund.
        answer("/shop_returns/order_list", "{\"pagenum\":1,\"data\":[" + afterSale(2) + "," + afterSale(1).replace("r1", "r2") + "]}");
        TuiHuanOrderActivity returns = returns();
        ((ViewPager) returns.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Changing the tab starts that page's request; settle and the wait for two rows let it
        // finish before rows are read.
        AppRun.settle(300);
        RecyclerView returned = OaRun.page(returns, 1);
        assertTrue(AppRun.waitFor(() -> returned.getAdapter().getItemCount() == 2, 3000));
        assertTrue(OaRun.values("/shop_returns/order_list", "status").contains("2"));
        View exchange = OaRun.row(returned, 0), refund = OaRun.row(returned, 1);
        // Only the exchange keeps its action button; the refund shows the ended label and hides
        // the button.
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.tv_again).getVisibility());
        assertEquals("已结束", ((android.widget.TextView) refund.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals(View.GONE, refund.findViewById(R.id.tv_again).getVisibility());
        click(exchange.findViewById(R.id.tv_again));
        Activity fill = AppRun.openNext(returns);
        assertTrue(fill instanceof FillCommodityInfoActivity);
    }

    @Test
    public void scannedReturnCodeLeadsToItsHandling() {
        TuiHuanOrderActivity returns = returns();
        answer("/shop_returns/order_check", afterSale(1));
        OaRun.barAction(returns);
        // Code type 5 for o1; the check request must carry the code's token, tk-o1.
        OaRun.scan(returns, SalesOrdersTest.code(5, "o1"));
        Activity code = AppRun.openNext(returns);
        assertTrue(code instanceof OrderReturnQrcodeActivity);
        assertTrue(OaRun.shows(code, "退货"));
        assertEquals("tk-o1", sent("/shop_returns/order_check").params.get("token"));
        click(code, R.id.tv_get);
        Activity handle = AppRun.openNext(code);
        assertTrue(handle instanceof ReturnHandleActivity);
        assertTrue(OaRun.texts(handle).contains("退货处理"));
    }

    @Test
    public void acceptedExchangeHandsOutTheNewDevice() {
        Activity handle = handle(2);
        click(handle, R.id.tv_post);
        // A post with no damage photo is refused with the photo toast first.
        assertEquals("请上传实物照片", ShadowToast.getTextOfLatestToast());
        click(handle, R.id.iv_qrcode_imei1);
        OaRun.scan(handle, "861234567890123");
        click(handle, R.id.iv_damage1);
        OaRun.photo(handle);
        // The uploaded file's name is what image_list must hold later, as a one-element JSON
        // array.
        String image = sent("upload.store.example/order/returns").files.get("image").getName();
        // The second photo slot turns visible only once the first upload is done, so the post
        // below includes that image.
        assertTrue(AppRun.waitFor(() -> handle.findViewById(R.id.iv_damage2).getVisibility() == View.VISIBLE, 3000));
        answer("/shop_returns/receive", "\"\"");
        click(handle, R.id.tv_post);
        Map<String, String> p = sent("/shop_returns/receive").params;
        assertEquals("r1", p.get("returnid"));
        assertEquals("861234567890123", p.get("imei1"));
        assertEquals("[\"" + image + "\"]", p.get("image_list"));
        assertTrue(AppRun.waitFor(handle::isFinishing, 3000));

        // After acceptance the exchange moves on to entering the new device.
        Activity fill = AppRun.openNext(handle);
        assertTrue(fill instanceof FillCommodityInfoActivity);
        ((EditText) fill.findViewById(R.id.ed_imei1)).setText("861234567890999");
        click(fill, R.id.iv_upload);
        OaRun.photo(fill);
        // Only confirms the item photo upload went out; settle lets its reply land before next is
        // tapped.
        sent("upload.shop.example/order/item1");
        AppRun.settle(300);
        answer("/shop_returns/item_add", "\"\"");
        click(fill, R.id.tv_next);
        // item_add is posted only after the confirm dialog is accepted.
        OaRun.tap("确认无误");
        assertEquals("r1", sent("/shop_returns/item_add").params.get("returnid"));
        Activity photo = AppRun.openNext(fill);
        assertTrue(photo instanceof UpUserImgActivity);
        click(photo, R.id.iv_upload);
        OaRun.photo(photo);
        sent("files.example/order/delivery1");
        AppRun.settle(300);
        answer("/shop_returns/delivery_end", "\"\"");
        // delivery_end closes the exchange under the same returnid, r1, used at every step.
        click(photo, R.id.tv_next);
        assertEquals("r1", sent("/shop_returns/delivery_end").params.get("returnid"));
    }

    @Test
    public void refusalNeedsAReason() {
        Activity handle = handle(1);
        click(handle, R.id.ll_type);
        // Option 1 of the type chooser is refusal, which reveals the reason field.
        OaRun.choose(1);
        assertEquals(View.VISIBLE, handle.findViewById(R.id.ll_fail_v).getVisibility());
        click(handle, R.id.tv_post);
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
        // With the reason empty, only the toast appears and no refusal is posted.
        assertNull(sent("/shop_returns/refuse"));
        ((EditText) handle.findViewById(R.id.ed_ex)).setText("屏幕有划痕");
        answer("/shop_returns/refuse", "\"\"");
        click(handle, R.id.tv_post);
        assertEquals("屏幕有划痕", sent("/shop_returns/refuse").params.get("reason"));
        assertTrue(AppRun.waitFor(handle::isFinishing, 3000));
        // A refusal finishes the handling screen without opening any next screen.
        assertNull(org.robolectric.Shadows.shadowOf(handle).getNextStartedActivity());
    }
}
