/*
 * Exercises the product page opened from the home screen, with the fake backend answering the
 * product, promotion and customer-service requests. openProduct is the common path: it registers
 * answers, launches the app and taps the product on home. It then waits until the page has
 * finished, started another screen or shown its get button, so each test checks one outcome. Every
 * test begins with all screens closed so earlier pages do not linger.
 */
package com.dalrivia.electronics.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.ui.EmptyActivity;
import com.dalrivia.electronics.ui.PreviewPhotoActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class CommodityActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        AppRun.clicksReady();
        ActivityManager.finishAll();// screens of earlier tests
    }

    static String data(String name) {
        // Reads a fixture from the test classpath as one string; the \A delimiter makes the whole
        // stream a single token.
        InputStream in = CommodityActivityTest.class.getResourceAsStream("/data/commodity/" + name);
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    static Activity openMain() {
        // Starts the app as the launcher would, opens the screen it starts next, and waits until
        // the first screen shows 热门推荐, the sign that home has loaded.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = AppRun.open(launch);
        AppRun.openNext(main);
        AppRun.until(() -> AppRun.texts(main.getWindow().getDecorView()).contains("热门推荐"), 5000);
        return main;
    }

    static String texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /** The product page as the home tab opens it, with the given /product/info answer. */
    static Activity openProduct(String info) {
        // Answers are registered before the app opens, so the product page finds them on its first
        // request.
        AppRun.backend().answer("app.rental.example/product/info", info);
        AppRun.backend().answer("act.rental.example/api/activity/promotion",
                "{\"errcode\":0,\"data\":{\"title\":\"新人立减\",\"url\":\"https://act.rental.example/new\"}}");
        Activity main = openMain();
        assertTrue(AppRun.clickText(main.getWindow().getDecorView(), "Apple iPhone 15 128G"));
        Activity comm = AppRun.openNext(main);
        // Waiting on any of the three outcomes lets error answers, which close the page or open
        // another one, return as soon as a successful load does.
        AppRun.until(() -> comm.isFinishing() || shadowOf(comm).peekNextStartedActivity() != null
                || comm.findViewById(R.id.tv_get).getVisibility() == View.VISIBLE, 5000);
        return comm;
    }

    static String lastParam(String path, String name) {
        // Returns the named parameter of the last recorded request to that path, or null when none
        // was sent.
        String value = null;
        for (backend.BackendServer.Request r : AppRun.backend().requests())
            if (r.path.equals(path)) value = r.params.get(name);
        return value;
    }

    @Test
    public void detailFromHomeShowsProductAndPromotion() {
        Activity comm = openProduct(data("product_info.json"));
        AppRun.until(() -> texts(comm).contains("新人立减"), 5000);
        String shown = texts(comm);
        // Texts are compared in the order the page shows them, so the name and the rental count
        // must be adjacent.
        assertTrue(shown, shown.contains("Apple iPhone 15\n120人已租"));
        assertTrue(shown, shown.contains("¥299/月\n12个月"));
        assertTrue(shown, shown.contains("商品\n详情"));
        // The product tapped on home is requested by productid 1001.
        assertEquals("1001", lastParam("/product/info", "productid"));

        // the promotion row opens its page
        assertTrue(AppRun.clickText(comm.getWindow().getDecorView(), "新人立减"));
        // The promotion row starts ZddH5Activity with the url from the promotion answer.
        Intent h5 = shadowOf(comm).getNextStartedActivity();
        assertEquals(ZddH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://act.rental.example/new", h5.getStringExtra("url"));
    }

    @Test
    public void coverOpensPhotoPreview() {
        Activity comm = openProduct(data("product_info.json"));
        ((View) comm.findViewById(R.id.vp_cover).findViewById(R.id.iv_cover).getParent()).performClick();
        // The preview gets the product's two cover photos and starts at the first, shown as 1/2.
        Activity preview = AppRun.openNext(comm);
        assertTrue(preview instanceof PreviewPhotoActivity);
        assertEquals(2, preview.getIntent().getStringArrayListExtra("photos").size());
        assertTrue(texts(preview).contains("1/2"));
    }

    @Test
    public void customerServiceOpensWebPage() {
        AppRun.backend().answer("app.rental.example/common/service_online", "{\"errcode\":0,\"data\":{\"url\":\"https://kf.rental.example/chat\"}}");
        Activity comm = openProduct(data("product_info.json"));
        comm.findViewById(R.id.tv_help).performClick();
        // The web page starts only after service_online answers, so the test waits for the started
        // intent before reading it.
        AppRun.until(() -> shadowOf(comm).peekNextStartedActivity() != null, 5000);
        Intent h5 = shadowOf(comm).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://kf.rental.example/chat", h5.getStringExtra("url"));
    }

    @Test
    public void shareShowsBoard() {
        Activity comm = openProduct(data("product_info.json"));
        comm.findViewById(R.id.iv_share).performClick();
        // The share board is a PopupWindow, found through the application's shadow rather than the
        // activity's.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        assertTrue(AppRun.texts(board.getContentView()).contains("分享至"));
    }

    @Test
    public void missingProductOpensEmptyPage() {
        // errcode 3001 opens the not-found page with type 0.
        Activity comm = openProduct("{\"errcode\":3001,\"errinfo\":\"PRODUCT_NULL\"}");
        Activity empty = AppRun.openNext(comm);
        assertTrue(empty instanceof EmptyActivity);
        assertEquals(0, empty.getIntent().getIntExtra("type", -1));
        assertTrue(texts(empty).contains("东西找不到啦\n暂无内容"));
        // leaving the empty page also closes the product page under it
        empty.finish();
        assertTrue(comm.isFinishing());
    }

    @Test
    public void otherErrorClosesProductPage() {
        // Any other error code closes the page and shows a toast.
        Activity comm = openProduct("{\"errcode\":5001,\"errinfo\":\"SERVER_BUSY\"}");
        assertTrue(comm.isFinishing());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void getWithoutPricesOpensEmptyPage() {
        // A product without prices loads normally; only tapping get leads to the empty page.
        Activity comm = openProduct("{\"errcode\":0,\"data\":{\"productid\":\"1001\",\"name\":\"Apple iPhone 15\",\"banners\":\"[]\",\"price_list\":[]}}");
        comm.findViewById(R.id.tv_get).performClick();
        Activity empty = AppRun.openNext(comm);
        assertTrue(empty instanceof EmptyActivity);
        assertTrue(texts(empty).contains("暂无数据"));
        empty.finish();
        // Closing this empty page leaves the product page open, unlike in the missing-product
        // case.
        assertTrue(!comm.isFinishing());
    }
}
