/*
 * Covers the not-found page that a product page opens on error 3001. openEmpty reuses
 * CommodityActivityTest.openProduct, answers /product/recommend with three items and waits for
 * them to show. The product page is kept in comm because both tests check what becomes of it after
 * the user leaves the not-found page.
 */
package com.dalrivia.electronics.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The not-found page a missing product leads to, with its recommendations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class EmptyActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        AppRun.clicksReady();
        ActivityManager.finishAll();
    }

    /**
     * Set by openEmpty for the tests to check afterwards; it is null until openEmpty runs.
     */
    private Activity comm;

    private Activity openEmpty() {
        // month_cost is in cents: 15900 is shown as ¥159.00/月.
        AppRun.backend().answer("app.rental.example/product/recommend", "{\"errcode\":0,\"data\":["
                + "{\"productid\":\"2001\",\"name\":\"iPad Air 5\",\"month_cost\":\"15900\"},"
                + "{\"productid\":\"2002\",\"name\":\"MatePad 11\",\"month_cost\":\"9900\"},"
                + "{\"productid\":\"2003\",\"name\":\"Galaxy Tab S9\",\"month_cost\":\"12900\"}]}");
        comm = CommodityActivityTest.openProduct("{\"errcode\":3001,\"errinfo\":\"PRODUCT_NULL\"}");
        Activity empty = AppRun.openNext(comm);
        // Recommendations load after the page opens, so the test waits for the second one's name.
        AppRun.until(() -> CommodityActivityTest.texts(empty).contains("MatePad 11"), 5000);
        return empty;
    }

    @Test
    public void recommendationOpensProduct() {
        Activity empty = openEmpty();
        assertTrue(CommodityActivityTest.texts(empty).contains("iPad Air 5\n¥159.00/月"));
        GridView grid = empty.findViewById(R.id.gv_recommend);// the three in one row, each whole
        // Each of the three cells must exist with its bottom inside the grid, so all of them sit
        // fully in view.
        for (int i = 0; i < 3; i++) assertTrue(grid.getChildAt(i) != null && grid.getChildAt(i).getBottom() <= grid.getHeight());
        assertTrue(AppRun.clickText(empty.getWindow().getDecorView(), "MatePad 11"));
        Activity next = AppRun.openNext(empty);
        assertTrue(next instanceof CommodityActivity);
        // Tapping the second recommendation opens the product page for productid 2002 and closes
        // the not-found page.
        assertEquals("2002", ((CommodityBean) next.getIntent().getParcelableExtra("KEY_COMMODITY")).getProductid());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void moreGoesToSortTab() {
        Activity empty = openEmpty();
        empty.findViewById(R.id.ll_recommend_more).performClick();
        // Gives both pages time to finish and the tab time to switch.
        AppRun.settle(300);
        assertTrue(empty.isFinishing());
        assertTrue(comm.isFinishing());
        Activity main = ActivityManager.getActivity(MainActivity.class);
        // Tab 1 of the main screen's tab host is the one the more link selects.
        assertEquals(1, ((FragmentTabHost) main.findViewById(R.id.fragmenttabhost)).getCurrentTab());
    }
}
