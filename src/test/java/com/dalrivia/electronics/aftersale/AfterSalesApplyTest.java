/*
 * Tests the return and exchange application screen, reached through the button on a leasing
 * order's row. Each test logs in with role type 0, opens the screen from a one-order list, and
 * checks what it validates, uploads and posts. Backend answers are set per test with answer()
 * before acting, and photos are added through Photo.pick, each pick showing up as an upload
 * request the backend records.
 */
package com.dalrivia.electronics.aftersale;

import static com.dalrivia.electronics.orders.Data.TODAY;
import static com.dalrivia.electronics.orders.Data.answer;
import static com.dalrivia.electronics.orders.Data.error;
import static com.dalrivia.electronics.orders.Data.ok;
import static com.dalrivia.electronics.orders.Data.order;
import static com.dalrivia.electronics.orders.Data.sent;
import static com.dalrivia.electronics.orders.Data.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.orders.Data;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesApplyActivity;

import backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 申请退换货 (AfterSalesApplyActivity) from a leasing order's row, with photos uploaded to the upload host. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesApplyTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void login() {
        AppRun.clicksReady();
        AppRun.login(0);
    }

    /**
     * The order list the row was tapped in, kept so a test can check that a successful application
     * also closes it.
     */
    Activity list;

    Activity openFromRow() {
        // A single order O4 with status 4 and today's ymd3; the tv_cancel button on its first row
        // opens the application.
        list = Data.list(order("O4", 4, ",'ymd3':'" + TODAY + "'"));
        tap(Data.button(list, 0, R.id.tv_cancel));// 申请退货
        return AppRun.openNext(list);
    }

    @Test
    public void returnIsAppliedForWithItsPhotos() {
        answer("/order/returns_apply", ok("{}"));
        Activity apply = openFromRow();
        assertTrue(apply instanceof AfterSalesApplyActivity);
        assertTrue(AppRun.texts(apply.getWindow().getDecorView()).contains("换货"));
        // The screen opens on exchange, and row 0 of the type dialog switches it to return.
        tap(apply.findViewById(R.id.ll_type));
        Data.pickInDialog(0);// 退货
        assertTrue(AppRun.texts(apply.getWindow().getDecorView()).contains("2.请上传商品未开封照片(1~3张)"));
        // A return asks for unopened-goods photos and hides the test report block.
        assertFalse(Photo.shown(apply.findViewById(R.id.ll_report)));
        ((EditText) apply.findViewById(R.id.ed_ex)).setText("屏幕有坏点");

        Photo.pick(apply, R.id.iv_face);
        // The newest recorded request is the upload the pick triggered, and it carries the order
        // id.
        BackendServer.Request upload = AppRun.backend().requests().get(AppRun.backend().requests().size() - 1);
        assertEquals("upload.mall.example/order/returns", upload.host + upload.path);
        assertEquals("O4", upload.params.get("orderid"));
        // Posting with only the hand-held photo is refused, because a return also needs a product
        // photo.
        tap(apply.findViewById(R.id.tv_post));
        assertEquals("请上传商品照片", ShadowToast.getTextOfLatestToast());
        Photo.pick(apply, R.id.iv_damage1);
        // Picking the first product photo reveals the slot for the next one.
        assertTrue(Photo.shown(apply.findViewById(R.id.iv_damage2)));

        tap(apply.findViewById(R.id.tv_post));
        // The post is answered asynchronously, so the test waits for the screen to finish itself.
        assertTrue(AppRun.waitFor(apply::isFinishing, 5000));
        assertEquals("O4", sent("/order/returns_apply").params.get("orderid"));
        assertEquals("1", sent("/order/returns_apply").params.get("type"));
        assertEquals("屏幕有坏点", sent("/order/returns_apply").params.get("reason"));
        // image_list is a JSON array of the two uploaded file names, whose digits come from the
        // upload answers.
        assertTrue(sent("/order/returns_apply").params.get("image_list").matches("\\[\"u\\d+\\.jpg\",\"u\\d+\\.jpg\"\\]"));
        assertEquals("已提交申请,可在售后维修查看", ShadowToast.getTextOfLatestToast());
        assertEquals(AfterSalesActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        // Success opens the after-sales centre and also finishes the order list behind it.
        assertTrue(list.isFinishing());
    }

    @Test
    public void missingReasonOrPhotosAreNamed() {
        Activity apply = openFromRow();
        // Checks stop at the first gap in this order: reason, then hand-held photo, then the test
        // report for the default exchange.
        tap(apply.findViewById(R.id.tv_post));
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.ed_ex)).setText("换个颜色");
        tap(apply.findViewById(R.id.tv_post));
        assertEquals("请上手持商品照片", ShadowToast.getTextOfLatestToast());
        Photo.pick(apply, R.id.iv_face);
        tap(apply.findViewById(R.id.tv_post));// an exchange needs the test report
        assertEquals("请上传售后检测报告单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applicationUnderWayLeadsToTheAfterSalesCentre() {
        // A 400 APPLYING answer leads the same way as success: the screen closes and the
        // after-sales centre opens.
        answer("/order/returns_apply", error(400, "APPLYING"));
        Activity apply = openFromRow();
        tap(apply.findViewById(R.id.ll_type));
        Data.pickInDialog(0);
        ((EditText) apply.findViewById(R.id.ed_ex)).setText("不想要了");
        Photo.pick(apply, R.id.iv_face);
        Photo.pick(apply, R.id.iv_damage1);
        tap(apply.findViewById(R.id.tv_post));
        assertTrue(AppRun.waitFor(apply::isFinishing, 5000));
        assertEquals(AfterSalesActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }
}
