/*
 * Drives the warehouse keeper's two screens for one order against the stub backend, first the
 * device info and then the express number, using StoreTest's order data and helpers. scan() and
 * shoot() play the barcode scanner and the camera by answering the activity's for-result requests,
 * and fill() opens the device info screen directly for a given order JSON. The main test follows
 * the order in which the screen checks its fields: stock code, then photo, then submit. The
 * item_add answer to that submit carries the check code that the express screen then shows.
 */
package com.dalrivia.electronics.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.ui.warehouse.FillCommodityInfoActivity;
import com.dalrivia.electronics.ui.warehouse.FillExpressActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Warehouse keeper: device info and express number of an order. */
@RunWith(RobolectricTestRunner.class)
public class FillTest {

    /**
     * Reply opening shared with StoreTest; answers are built as OK + data + "}".
     */
    static final String OK = StoreTest.OK;

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        AppRun.clicksReady();
        // Before each test, stores the backend's request count so far in StoreTest.mark, which is
        // shared with the StoreTest helpers used below.
        StoreTest.mark = AppRun.backend().requests().size();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Plays the barcode scanner for the scan button: the code typed into the scanner screen comes back. */
    static void scan(Activity a, int button, String code) {
        // Camera permission is granted first, so the tap goes to the scanner rather than to a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.click(a, button);
        // Peeking leaves the request queued, so openNext can still start the scanner screen from
        // it; isOneCode must be set on the request.
        Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertTrue(request.getBooleanExtra("isOneCode", false));
        Activity scanner = AppRun.openNext(a);
        find(scanner.getWindow().getDecorView(), EditText.class).setText(code);
        AppRun.clickText(scanner.getWindow().getDecorView(), "确定");
        // The scanner's own result code and intent are delivered as the answer to the original
        // request.
        shadowOf(a).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** Plays the camera for the photo view: a picture is written where the app asked and handed back. */
    static void shoot(Activity a, int photoView) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.click(a, photoView);
        IntentForResult camera;
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals((camera = shadowOf(a).getNextStartedActivityForResult()).intent.getAction())) ;
        Uri uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);// a FileProvider "root" path
        // Cutting the /root prefix off the URI path gives the file path where the app expects the
        // picture.
        try (OutputStream out = new FileOutputStream(uri.getPath().substring("/root".length()))) {
            // A 40 by 30 JPEG at quality 90 is written as the taken picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns RESULT_OK with no data intent, since the picture already sits at the output URI.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    static Activity fill(String order) {
        // After AppRun.login(2), the order JSON is parsed into an OrderBean and passed to the
        // device info screen under OrderBean.KEY.
        AppRun.login(2);
        OrderBean bean = com.alibaba.fastjson.JSON.parseObject(order, OrderBean.class);
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FillCommodityInfoActivity.class).putExtra(OrderBean.KEY, bean));
    }

    @Test
    public void keeperFillsDeviceInfoThenExpress() throws Exception {
        Activity orders = StoreTest.orders(0);
        StoreTest.tap(orders, "立即出货");
        Activity fill = AppRun.openNext(orders);
        assertTrue(fill instanceof FillCommodityInfoActivity);
        assertTrue(StoreTest.texts(fill).contains("填写商品信息"));
        assertEquals("白色", ((Spinner) fill.findViewById(R.id.spinner)).getSelectedItem());// the order's colour first
        // Submitting with no stock code is refused first, before the photo check.
        AppRun.click(fill, R.id.tv_next);
        assertEquals("请输入库存编码", ShadowToast.getTextOfLatestToast());
        scan(fill, R.id.iv_qrcode_itemid, "SN20240502");
        assertEquals("SN20240502", text(fill, R.id.ed_itemid));
        AppRun.click(fill, R.id.tv_next);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        shoot(fill, R.id.iv_upload);
        // The photo is uploaded as soon as it is taken; the wait ends once an item2 request that
        // carries a file has been seen.
        assertTrue(AppRun.waitFor(() -> AppRun.lastRequest("/order/item2") != null && !AppRun.lastRequest("/order/item2").files.isEmpty(), 3000));
        AppRun.settle(200);
        AppRun.click(fill, R.id.ed_date);
        // Confirming the date picker without changes fills the date as yyyy-MM-dd, which is later
        // sent as create_date.
        AppRun.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String date = text(fill, R.id.ed_date);
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d"));
        AppRun.type(fill, R.id.ed_imei1, "860000000000001");
        AppRun.backend().answer("app.rental.example/store/item_add", OK + "{\"checkcode\":\"CK8899\"}}");
        AppRun.click(fill, R.id.tv_next);
        assertTrue(AppRun.waitFor(fill::isFinishing, 3000));
        Map<String, String> sent = AppRun.lastRequest("/store/item_add").params;
        assertEquals("o100", sent.get("orderid"));
        assertEquals("SN20240502", sent.get("itemid"));
        // The spinner shows the colour's display name, but the request sends its value.
        assertEquals("white", sent.get("color"));
        assertEquals(date, sent.get("create_date"));
        assertEquals("860000000000001", sent.get("imei1"));
        // imgurl comes from the upload's answer, not from the local file path.
        assertTrue(sent.get("imgurl"), sent.get("imgurl").startsWith("u"));

        // Once item_add succeeds, the device screen finishes and starts the express screen, which
        // shows the returned check code and the order's receiver.
        Activity express = AppRun.openNext(fill);
        assertTrue(express instanceof FillExpressActivity);
        String shown = StoreTest.texts(express);
        assertTrue(shown, shown.contains("CK8899") && shown.contains("陈晨") && shown.contains("13600000001") && shown.contains("光谷路3号"));
        AppRun.click(express, R.id.tv_next);
        // An empty express number is refused with the toast asking for at least 8 characters.
        assertEquals("请输入至少8位", ShadowToast.getTextOfLatestToast());
        scan(express, R.id.iv_qrcode, "SF1234567890");
        AppRun.backend().answer("app.rental.example/store/express_add", OK + "\"\"}");
        AppRun.click(express, R.id.tv_next);
        assertTrue(AppRun.waitFor(express::isFinishing, 3000));
        assertTrue(ShadowToast.showedToast("发货完成!"));
        sent = AppRun.lastRequest("/store/express_add").params;
        assertEquals("o100", sent.get("orderid"));
        assertEquals("SF1234567890", sent.get("expressid"));
        assertEquals("SFEXPRESS", sent.get("express_type"));
    }

    @Test
    public void shippedOrderShowsSavedDeviceInfo() {
        AppRun.backend().answer("app.rental.example/store/delivery_info", OK + "{\"barcode\":\"BC778899\",\"remark\":\"屏幕完好\",\"item_imgurl\":\"u1.jpg\"}}");
        // Shop order status "1" marks the device info as already saved, so the screen loads it
        // from delivery_info and fills the fields.
        Activity fill = fill(StoreTest.ORDER.replace("\"shop_order_info\":{\"status\":\"0\"}", "\"shop_order_info\":{\"status\":\"1\"}"));
        assertTrue(AppRun.waitFor(() -> "BC778899".equals(text(fill, R.id.ed_code)), 3000));
        assertEquals("屏幕完好", text(fill, R.id.ed_ex));
        // The scan button is hidden, and next goes straight to the express screen without sending
        // item_add for this order.
        assertEquals(View.GONE, fill.findViewById(R.id.iv_qrcode).getVisibility());
        AppRun.click(fill, R.id.tv_next);
        assertTrue(fill.isFinishing());
        assertEquals(FillExpressActivity.class.getName(), shadowOf(fill).getNextStartedActivity().getComponent().getClassName());
        assertFalse(StoreTest.sent("/store/item_add", "orderid", "o100"));
    }

    @Test
    public void expressScreenAsksBeforeLeaving() {
        AppRun.login(2);
        Activity express = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FillExpressActivity.class)
                .putExtra(OrderBean.KEY, com.alibaba.fastjson.JSON.parseObject(StoreTest.ORDER, OrderBean.class)));
        // The back arrow asks first: cancelling keeps the screen open and confirming finishes it,
        // each checked after a 50 ms settle.
        AppRun.click(express, R.id.iv_title_back);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(dialog).contains("操作还有没完成,确定退出吗"));
        AppRun.clickText(dialog, "点错了");
        AppRun.settle(50);
        assertFalse(express.isFinishing());
        AppRun.click(express, R.id.iv_title_back);
        AppRun.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRun.settle(50);
        assertTrue(express.isFinishing());
    }

    @Test
    public void orderWithNoConfiguredColoursStillAsksForTheCode() {
        // An order whose brand has no colour list still reaches the stock code check when next is
        // tapped.
        Activity fill = fill(StoreTest.ORDER.replace("\"brand\":\"apple\"", "\"brand\":\"nokia\""));
        AppRun.click(fill, R.id.tv_next);
        assertEquals("请输入库存编码", ShadowToast.getTextOfLatestToast());
    }
}
