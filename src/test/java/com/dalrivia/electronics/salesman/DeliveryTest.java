/*
 * Walks a salesman through the two screens that end a device handover. On
 * FillCommodityInfoActivity the barcode is scanned, the IMEI typed and the barcode area
 * photographed. On UpUserImgActivity a photo of the user with the device ends the delivery. Each
 * test logs in user 1 with the camera granted and opens the fill screen with an OrderBean built
 * from SalesOrdersTest's JSON. Replies are registered with OaRun.answer before the tap that calls
 * a path, and sent parameters are read back with OaRun.sent.
 */
package com.dalrivia.electronics.salesman;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.company.OaRun;
import com.dalrivia.electronics.ui.dphone_oa.shop.FillCommodityInfoActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.UpUserImgActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Filling in the device handed over, then the photo of the user with it, which ends the delivery. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        // Marking before each test lets sent() answer only for requests made since then, which the
        // assertNull checks rely on.
        OaRun.mark();
        AppRun.login(1);
        OaRun.grantCamera();
    }

    /** The order as the scanned-order screen hands it on (with the code's token). */
    static OrderBean order(String status) {
        OrderBean order = JSON.parseObject(SalesOrdersTest.order("o1", status), OrderBean.class);
        // This token must come back as the token parameter of both item_add and delivery_end.
        order.setToken("tk-o1");
        return order;
    }

    static Activity fill(String status) {
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FillCommodityInfoActivity.class).putExtra(OrderBean.KEY, order(status)));
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void deviceInfoThenUserPhotoEndTheDelivery() {
        Activity fill = fill("1");
        // The colour spinner starts on black, which the submit sends as the value black.
        assertEquals("黑色", ((Spinner) fill.findViewById(R.id.spinner)).getSelectedItem());
        click(fill, R.id.iv_qrcode);
        OaRun.scan(fill, "6901234567890");
        assertEquals("6901234567890", ((EditText) fill.findViewById(R.id.ed_code)).getText().toString());
        set(fill, R.id.ed_imei1, "861234567890123");
        click(fill, R.id.iv_upload);
        OaRun.photo(fill);
        // The barcode photo is uploaded as soon as it is taken, before any submit.
        assertNotNull(sent("upload.shop.example/order/item1").files.get("image"));
        assertTrue(OaRun.shows(fill, "861234567890123"));
        AppRun.settle(300);
        // Registered after the upload has settled and before the tap, so item_add gets an empty
        // JSON string as its reply.
        answer("/salesman/item_add", "\"\"");
        click(fill, R.id.tv_next);
        // The confirm dialog shows the IMEI in hyphenated groups of five: 861234567890123 becomes
        // 86123-45678-90123.
        assertTrue(AppRun.texts(OaRun.dialog().getWindow().getDecorView()).contains("86123-45678-90123"));
        OaRun.tap("确认无误");
        Map<String, String> p = sent("/salesman/item_add").params;
        assertEquals("o1", p.get("orderid"));
        assertEquals("6901234567890", p.get("barcode"));
        assertEquals("861234567890123", p.get("imei1"));
        assertEquals("black", p.get("color"));
        assertEquals("tk-o1", p.get("token"));
        // imgurl is the name of the uploaded barcode file, which ties the item to the photo sent
        // earlier.
        assertEquals(sent("upload.shop.example/order/item1").files.get("image").getName(), p.get("imgurl"));
        assertTrue(AppRun.waitFor(fill::isFinishing, 3000));

        // The fill screen finishes as it starts the photo step, and openNext opens that step from
        // the started intent.
        Activity photo = AppRun.openNext(fill);
        assertTrue(photo instanceof UpUserImgActivity);
        click(photo, R.id.tv_next);
        // Tapping next without a photo only shows a toast and sends nothing.
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        click(photo, R.id.iv_upload);
        OaRun.photo(photo);
        String image = sent("files.example/order/delivery1").files.get("image").getName();
        AppRun.settle(300);
        answer("/salesman/delivery_end", "\"\"");
        click(photo, R.id.tv_next);
        p = sent("/salesman/delivery_end").params;
        assertEquals("o1", p.get("orderid"));
        assertEquals(image, p.get("imgurl"));
        assertEquals("tk-o1", p.get("token"));
        // The finish toast comes only after the delivery_end reply, hence the wait; the screen is
        // finishing by then.
        assertTrue(AppRun.waitFor(() -> "发货完成!".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void shortImeiOrMissingPhotoIsRefused() {
        Activity fill = fill("1");
        set(fill, R.id.ed_imei1, "86123");
        click(fill, R.id.tv_next);
        assertEquals("请输入IMEI", ShadowToast.getTextOfLatestToast());
        set(fill, R.id.ed_imei1, "861234567890123");
        // A 15-digit IMEI passes its check, so the missing barcode photo stops the submit next,
        // and item_add is never sent.
        click(fill, R.id.tv_next);
        assertEquals("请拍摄商品条形码区域", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/salesman/item_add"));
    }

    @Test
    public void submittedInfoIsOnlyShown() {
        // The reply is a JSON string that holds an object, which the screen must parse a second
        // time.
        answer("/salesman/delivery_info", "\"{\\\"barcode\\\":\\\"6901234567890\\\",\\\"imei1\\\":\\\"861234567890123\\\",\\\"create_date\\\":\\\"2024-04-01\\\"}\"");
        // With status 8 the screen fetches the info already submitted and only shows it. The scan
        // tap blocks nothing, and next moves straight to the photo step.
        Activity fill = fill("8");
        assertTrue(OaRun.shows(fill, "861234567890123"));
        assertEquals("o1", sent("/salesman/delivery_info").params.get("orderid"));
        click(fill, R.id.iv_qrcode);
        click(fill, R.id.tv_next);
        assertTrue(fill.isFinishing());
        assertTrue(AppRun.openNext(fill) instanceof UpUserImgActivity);
    }

    @Test
    public void leavingThePhotoStepAsksFirst() {
        Activity photo = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), UpUserImgActivity.class).putExtra(OrderBean.KEY, order("2")));
        // Back on the photo step asks first; only the dialog's confirm button closes the screen.
        click(photo, R.id.iv_title_back);
        assertFalse(photo.isFinishing());
        OaRun.tap("确定");
        assertTrue(photo.isFinishing());
    }
}
