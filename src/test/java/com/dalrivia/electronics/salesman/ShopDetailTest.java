/*
 * Drives the shop detail screen under Robolectric. mark registers canned answers for the salesman
 * profile and the shop, and detail opens the screen from the sales home. Each test then acts on
 * the screen and checks the rendered text and the parameters recorded for /shop/info and
 * /shop/save. The map and cover tests share one expectation: every save carries both the shop's
 * current location and its cover, so a cover saved after a map pick must keep the picked place.
 */
package com.dalrivia.electronics.salesman;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.company.OaRun;
import com.dalrivia.electronics.ui.dphone_oa.shop.ShopDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shop's page: details, cover and place on the map. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(1);
        // Both answers must be registered before detail opens the screens, because those screens
        // request them as they load.
        answer("/salesman/info", SalesHomeTest.SALESMAN);
        answer("/shop/info", "{\"shopid\":\"s1\",\"name\":\"南山旗舰店\",\"tel\":\"075512345678\",\"opentime\":\"09:00-22:00\",\"province\":\"440000\","
                + "\"city\":\"440300\",\"county\":\"440305\",\"place\":\"科技园1号\",\"location\":\"22.54,113.95\",\"imgurl\":\"\"}");
    }

    /**
     * Opens the detail screen the way a user does, by tapping the shop entry on the sales home.
     * Waiting for the opening time 09:00-22:00 to appear ensures the /shop/info answer has been
     * rendered before any test inspects the screen.
     */
    static Activity detail() {
        Activity home = SalesHomeTest.home();
        SalesHomeTest.tap(home, R.id.tv_shop);
        Activity detail = AppRun.openNext(home);
        assertTrue(detail instanceof ShopDetailActivity);
        assertTrue(OaRun.shows(detail, "09:00-22:00"));
        return detail;
    }

    @Test
    public void shopShownWithItsPlace() {
        Activity detail = detail();
        assertEquals("s1", sent("/shop/info").params.get("shopid"));
        String texts = OaRun.texts(detail);
        // The address line puts the three region codes, rendered as names, ahead of place, so this
        // check fails if the region lookup goes wrong even when place itself is shown.
        assertTrue(texts, texts.contains("广东省深圳市南山区科技园1号") && texts.contains("075512345678") && texts.contains("22.54,113.95"));
        // With the SALESMAN profile as given (type 1), the edit button is visible;
        // plainSalesmanOnlyViewsTheShop shows type 0 hiding it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void managerPicksThePlaceOnTheMap() {
        OaRun.grantCamera();
        Activity detail = detail();
        click(detail, R.id.tv_edit);
        assertEquals("请点击地图确定位置", ShadowToast.getTextOfLatestToast());
        View map = detail.findViewById(R.id.shop_mapview);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a single tap at (100,100) on the
        // map view; settle then gives the map time to turn that point into coordinates.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        AppRun.settle(500);
        assertTrue(OaRun.shows(detail, "完成编辑"));
        String picked = ((TextView) detail.findViewById(R.id.tv_latlng)).getText().toString();
        // The picked value must be two decimals joined by a comma and must differ from the stored
        // 22.54,113.95, which proves the tap replaced the location.
        assertTrue(picked, picked.matches("\\d+\\.\\d+,\\d+\\.\\d+") && !picked.equals("22.54,113.95"));
        // Registered before the second click, because that click is the one that sends the save.
        answer("/shop/save", "\"\"");
        click(detail, R.id.tv_edit);
        assertEquals(picked, sent("/shop/save").params.get("location"));
        assertEquals("s1", sent("/shop/save").params.get("shopid"));
        assertTrue(AppRun.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 3000));

        // a cover changed next keeps the new place
        answer("upload.storeapp.example/shop/cover", "{\"imageid\":\"c9\",\"filepath\":\"shop/c9.jpg\"}");
        // The upload answer's filepath shop/c9.jpg must come back as imgurl in the next save, and
        // that save must still carry the picked location.
        click(detail, R.id.iv_cover);
        OaRun.choose(0);
        OaRun.photo(detail);
        OaRun.photo(detail);
        assertEquals("shop/c9.jpg", sent("/shop/save").params.get("imgurl"));
        assertEquals(picked, sent("/shop/save").params.get("location"));
    }

    @Test
    public void managerReplacesTheCover() {
        OaRun.grantCamera();
        Activity detail = detail();
        answer("upload.storeapp.example/shop/cover", "{\"imageid\":\"c9\",\"filepath\":\"shop/c9.jpg\"}");
        answer("/shop/save", "\"\"");
        click(detail, R.id.iv_cover);
        OaRun.choose(0);
        OaRun.photo(detail);
        OaRun.photo(detail);
        // The upload is expected to carry the file under the field name iamge.
        assertTrue(sent("upload.storeapp.example/shop/cover").files.containsKey("iamge"));
        assertEquals("shop/c9.jpg", sent("/shop/save").params.get("imgurl"));
        // No map edit happened here, so the save keeps the location loaded from /shop/info.
        assertEquals("22.54,113.95", sent("/shop/save").params.get("location"));
    }

    @Test
    public void plainSalesmanOnlyViewsTheShop() {
        // This answer is registered after mark has run and before the screen opens, and the test
        // relies on it replacing the manager profile.
        answer("/salesman/info", SalesHomeTest.SALESMAN.replace("\"type\":\"1\"", "\"type\":\"0\""));
        Activity detail = detail();
        assertEquals(View.GONE, detail.findViewById(R.id.tv_edit).getVisibility());
        assertFalse(detail.findViewById(R.id.iv_cover).isClickable());
    }
}
