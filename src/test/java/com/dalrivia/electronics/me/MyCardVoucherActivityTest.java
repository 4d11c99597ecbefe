/*
 * Checks the coupon screen reached from the me tab. It splits one coupon list into unused, used
 * and lapsed tabs, and a tap leads either to a product page or to the main screen's category tab,
 * depending on the coupon. open() scripts the list, signs in and waits until the first coupon's
 * name is drawn; it also returns the main screen, since a brand coupon acts on it. tab() swipes
 * the pager and finds that page's list by its fragment argument.
 */
package com.dalrivia.electronics.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.MyCardVoucherActivity;
import com.dalrivia.electronics.ui.SortFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyCardVoucherActivityTest {
    /**
     * Five coupons go into the three tabs. c1 carries a one-item product list and c2 has type 1
     * and a brand; both are status 0 and still valid, so unused holds 2. c4 has status 1, so used
     * holds 1. c3 is status 0 but past its end date, and c5 has status 2, so lapsed holds 2.
     */
    static final String COUPONS = "{\"errcode\":0,\"data\":["
            + coupon("c1", "手机立减券", 3, 0, "2099-12-31") + ",\"productids\":\"[1001]\",\"product_list\":[{\"productid\":\"1001\",\"name\":\"iPhone 15\"}]},"
            + coupon("c2", "品牌券", 2, 0, "2099-12-31") + ",\"type\":\"1\",\"brand\":\"apple\"},"
            + coupon("c3", "过期券", 1, 0, "2001-01-01") + "},"
            + coupon("c4", "已用券", 1, 1, "2099-12-31") + "},"
            + coupon("c5", "失效券", 1, 2, "2099-12-31") + "}]}";

    /**
     * The object is left open, so each caller appends its own fields and the closing brace. Every
     * coupon shares the same value, start date and tips.
     */
    static String coupon(String id, String name, int target, int status, String end) {
        return "{\"couponid\":\"" + id + "\",\"name\":\"" + name + "\",\"target_type\":" + target + ",\"status\":" + status
                + ",\"free_value\":5000,\"startdate\":\"2024-01-01 00:00:00\",\"enddate\":\"" + end + "\",\"tips\":\"限租机\"";
    }

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity[] open() {
        AppRun.backend().answer("app.rental.example/activity/coupon_list", COUPONS);
        AppRun.login(0);
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.ll_my_card);
        Activity coupons = AppRun.openNext(main);
        assertTrue(coupons instanceof MyCardVoucherActivity);
        AppRun.waitFor(() -> AppRun.texts(coupons.getWindow().getDecorView()).contains("手机立减券"), 3000);
        return new Activity[]{main, coupons};
    }

    /** The list of the tab at page, shown as the user swipes to it. */
    static RecyclerView tab(Activity coupons, int page) {
        ((ViewPager) coupons.findViewById(R.id.viewpager)).setCurrentItem(page);
        // The short settle lets the pager attach the fragment for the new page before the fragment
        // manager is searched.
        AppRun.settle(100);
        // Each page fragment carries its index under KEY_PAGE. When no attached fragment has that
        // index, the method returns null.
        for (Fragment f : ((AppCompatActivity) coupons).getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("KEY_PAGE") == page) return f.getView().findViewById(R.id.recyclerview);
        return null;
    }

    @Test
    public void sortsTheCouponsIntoThreeTabs() {
        Activity coupons = open()[1];
        assertTrue(AppRun.texts(coupons.getWindow().getDecorView()).contains("未使用\n已使用\n已失效"));
        assertEquals(2, tab(coupons, 0).getAdapter().getItemCount());
        assertEquals(1, tab(coupons, 1).getAdapter().getItemCount());
        // a coupon past its end date counts as lapsed
        assertEquals(2, tab(coupons, 2).getAdapter().getItemCount());
        String lapsed = AppRun.texts(tab(coupons, 2));
        assertTrue(lapsed, lapsed.contains("过期券") && lapsed.contains("失效券"));
    }

    @Test
    public void aSingleProductCouponOpensTheProduct() {
        Activity coupons = open()[1];
        // The first row of the unused tab is c1, whose product list holds one product, so the tap
        // opens the product screen with that product's id.
        tab(coupons, 0).getChildAt(0).performClick();
        CommodityBean bean = (CommodityBean) AppRun.started(coupons, CommodityActivity.class).getSerializableExtra("KEY_COMMODITY");
        assertEquals("1001", bean.getProductid());
    }

    @Test
    public void aBrandCouponGoesToTheCategoryTab() {
        Activity[] screens = open();
        // The second row is c2, a type 1 coupon with a brand. The tap closes the coupon screen,
        // stores the brand in SortFragment.extraKey, and selects the main screen's first tab
        // instead of its second.
        tab(screens[1], 0).getChildAt(1).performClick();
        assertTrue(screens[1].isFinishing());
        assertEquals("apple", SortFragment.extraKey);
        assertTrue(screens[0].findViewById(R.id.tab1).isSelected());
        assertFalse(screens[0].findViewById(R.id.tab2).isSelected());
    }
}
