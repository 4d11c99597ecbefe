/*
 * Drives the home screen through Robolectric to check three info pages: the rental-process page,
 * the advantage page with its button back to the main tabs, and the shop page reached by scanning
 * a shop's code on the me tab. Each test opens the main screen with
 * CommodityActivityTest.openMain() and follows each newly started screen with AppRun.openNext().
 * It then asserts on the text that screen shows and on the parameters the backend received.
 */
package com.dalrivia.electronics.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.util.Base64;
import android.widget.EditText;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.ui.AdvantageActivity;
import com.dalrivia.electronics.ui.HelpActivity;
import com.dalrivia.electronics.ui.ShopInfoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The rental-process and advantage pages of the home tab, and the public shop page a shop's QR code opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class InfoPagesTest {

    @BeforeClass
    public static void backend() {
        // The backend is started once per class, so every test can register answers on it before
        // the app asks.
        AppRun.backend();
    }

    @Before
    public void reset() {
        AppRun.clicksReady();
        // All activities are finished before each test, so a screen left from the last test is
        // never taken as the next screen.
        ActivityManager.finishAll();
    }

    @Test
    public void processPageFromHome() {
        Activity main = CommodityActivityTest.openMain();
        // The assertion fails when no view showing "查看流程" is found to tap.
        assertTrue(AppRun.clickText(main.getWindow().getDecorView(), "查看流程"));
        Activity help = AppRun.openNext(main);
        assertTrue(help instanceof HelpActivity);
        assertTrue(CommodityActivityTest.texts(help).contains("租机流程"));
    }

    @Test
    public void advantagePageLeadsToSortTab() {
        Activity main = CommodityActivityTest.openMain();
        assertTrue(AppRun.clickText(main.getWindow().getDecorView(), "了解详情"));
        Activity adv = AppRun.openNext(main);
        assertTrue(adv instanceof AdvantageActivity);
        assertTrue(CommodityActivityTest.texts(adv).contains("租机优势"));
        adv.findViewById(R.id.tv_get_now).performClick();
        // Queued work runs for 200 ms before the checks that the advantage page finished and that
        // main moved to tab index 1.
        AppRun.settle(200);
        assertTrue(adv.isFinishing());
        assertEquals(1, ((FragmentTabHost) main.findViewById(R.id.fragmenttabhost)).getCurrentTab());
    }

    @Test
    public void shopQrcodeOpensShopPage() {
        AppRun.login(0);
        AppRun.backend().answer("app.rental.example/shop/public_info", "{\"errcode\":0,\"data\":{\"shopid\":\"s9\",\"name\":\"天河体验店\","
                + "\"tel\":\"020-88886666\",\"opentime\":\"10:00-22:00\",\"province\":\"440000\",\"city\":\"440100\",\"county\":\"440106\","
                + "\"place\":\"天河路1号\",\"location\":\"23.13,113.32\"}}");
        AppRun.backend().answer("app.rental.example/common/come_from_bind", "{\"errcode\":0}");
        // Granted before the tap, so the tap on iv_qrcode can open the scanner that openNext()
        // expects next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Activity main = CommodityActivityTest.openMain();
        main.findViewById(R.id.tab2).performClick();
        AppRun.settle(300);
        main.findViewById(R.id.iv_qrcode).performClick();
        Activity scan = AppRun.openNext(main);
        // the scanner reads the shop's code
        String code = Base64.encodeToString("{\"biztype\":7,\"shopid\":\"s9\"}".getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
        ((EditText) scan.findViewById(android.R.id.content).getRootView().findFocus()).setText(code);
        assertTrue(AppRun.clickText(scan.getWindow().getDecorView(), "确定"));
        // The scanner's result is handed by hand to main, the activity that started it, so main
        // acts on the code as after a scan.
        shadowOf(main).receiveResult(scan.getIntent(), Activity.RESULT_OK, shadowOf(scan).getResultIntent());

        Activity shop = AppRun.openNext(main);
        assertTrue(shop instanceof ShopInfoActivity);
        // Waits up to 5000 ms for the /shop/public_info answer to reach the screen, using the
        // place as the sign.
        AppRun.until(() -> CommodityActivityTest.texts(shop).contains("天河路1号"), 5000);
        String shown = CommodityActivityTest.texts(shop);
        // The region codes 440000, 440100 and 440106 are expected to show as three names joined
        // before the place "天河路1号", after the name, opening time and phone.
        assertTrue(shown, shown.contains("天河体验店\n10:00-22:00\n020-88886666\n广东省广州市天河区天河路1号\n"));
        // the map's marker and the coordinates
        assertTrue(shown, shown.contains("天河体验店\n020-88886666\n23.13,113.32"));
        assertEquals("s9", CommodityActivityTest.lastParam("/shop/public_info", "shopid"));
        AppRun.until(() -> CommodityActivityTest.lastParam("/common/come_from_bind", "come_from") != null, 3000);
        // come_from is "shop_" followed by the scanned shopid, here "shop_s9".
        assertEquals("shop_s9", CommodityActivityTest.lastParam("/common/come_from_bind", "come_from"));
    }
}
