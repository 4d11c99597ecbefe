/*
 * Checks the lease-term picker used for products of type "4", fed by the inline PRODUCT answer
 * with three price entries. openPicker() goes from the product page's tv_get to
 * PopSelectConfigActivity. The tests then order after picking a term and a config, try to order
 * while logged out, or open the picker directly with an empty bean.
 */
package com.dalrivia.electronics.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.pop.PopSelectConfigActivity;
import com.dalrivia.electronics.ui.LoginActivity;
import com.dalrivia.electronics.ui.order.OrderConfirm2Activity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The lease-term picker of type 4 products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class PopSelectConfigTest {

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
     * Amounts are in cents: q2's month_cost 12900, market 259900 and buyout_cost 209900 show as
     * ¥129/月, ¥2599 and ¥2099. q1 and q2 share "白色/64G" at 12 and 6 months, and q3 is the only
     * "红蓝/64G" entry, at 12 months.
     */
    private static final String PRODUCT = "{\"errcode\":0,\"data\":{\"productid\":\"4001\",\"name\":\"Switch OLED\",\"type\":\"4\",\"banners\":\"[]\",\"price_list\":["
            + "{\"priceid\":\"q1\",\"months\":\"12\",\"formatInfo\":\"白色/64G\",\"month_cost\":\"9900\",\"buyout_cost\":\"199900\",\"market\":\"259900\"},"
            + "{\"priceid\":\"q2\",\"months\":\"6\",\"formatInfo\":\"白色/64G\",\"month_cost\":\"12900\",\"buyout_cost\":\"209900\",\"market\":\"259900\"},"
            + "{\"priceid\":\"q3\",\"months\":\"12\",\"formatInfo\":\"红蓝/64G\",\"month_cost\":\"9500\",\"buyout_cost\":\"189900\",\"market\":\"249900\"}]}}";

    private static Activity openPicker() {
        Activity comm = CommodityActivityTest.openProduct(PRODUCT);
        comm.findViewById(R.id.tv_get).performClick();
        Activity pop = AppRun.openNext(comm);
        assertTrue(pop instanceof PopSelectConfigActivity);
        return pop;
    }

    @Test
    public void pickTermAndOrder() {
        AppRun.login(0);
        Activity pop = openPicker();
        String shown = CommodityActivityTest.texts(pop);
        // shortest term first, its configs listed and its first config priced
        assertTrue(shown, shown.contains("6个月起\n12个月起"));
        // Six months has only q2, so its prices show first, in the order month price, market,
        // buyout.
        assertTrue(shown, shown.contains("¥129/月\n¥2599\n¥2099"));

        assertTrue(AppRun.clickText(pop.getWindow().getDecorView(), "12个月起"));
        AppRun.settle(100);
        // The config is tapped as "红蓝 / 64G", with spaces around the slash that formatInfo
        // "红蓝/64G" does not have.
        assertTrue(AppRun.clickText(pop.getWindow().getDecorView(), "红蓝 / 64G"));
        AppRun.settle(100);
        // q3's 9500, 249900 and 189900 cents give ¥95/月, ¥2499 and ¥1899.
        assertTrue(CommodityActivityTest.texts(pop).contains("¥95/月\n¥2499\n¥1899"));

        pop.findViewById(R.id.tv_get_now).performClick();
        Activity confirm = AppRun.openNext(pop);
        assertTrue(confirm instanceof OrderConfirm2Activity);
        CommodityBean picked = (CommodityBean) confirm.getIntent().getParcelableExtra("KEY_COMMODITY");
        // The intent's bean must carry q3, the entry that the 12-month term and "红蓝/64G" point to.
        assertEquals("q3", picked.getNowSelectCfg().getPriceid());
    }

    @Test
    public void orderNeedsLogin() {
        AppRun.logout();
        Activity pop = openPicker();
        pop.findViewById(R.id.tv_get_now).performClick();
        // When logged out, the order button opens LoginActivity instead of order confirmation.
        assertTrue(AppRun.openNext(pop) instanceof LoginActivity);
    }

    @Test
    public void nothingInStock() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopSelectConfigActivity.class)
                .putExtra("KEY_COMMODITY", (Parcelable) new CommodityBean());
        Activity pop = AppRun.open(intent);
        // A fresh CommodityBean with nothing set makes the picker finish at once and toast "没货了".
        assertTrue(pop.isFinishing());
        assertEquals("没货了", ShadowToast.getTextOfLatestToast());
    }
}
