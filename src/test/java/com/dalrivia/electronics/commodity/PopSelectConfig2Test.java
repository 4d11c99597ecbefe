/*
 * Opens the configuration and insurance picker from a product page built from product_info.json.
 * It taps options by their text and checks the prices shown, the toast each incomplete choice
 * gives, and the extras passed on to order confirmation. Every test starts logged in as user 0
 * with no open activities. openPicker() and tap() carry the path from product page to picker, and
 * getNow() returns the toast left by the order button.
 */
package com.dalrivia.electronics.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.pop.PopSelectConfigActivity2;
import com.dalrivia.electronics.ui.order.OrderConfirm2Activity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The configuration and insurance picker of phones, computers and pads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class PopSelectConfig2Test {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        AppRun.clicksReady();
        ActivityManager.finishAll();
        AppRun.login(0);
    }

    private static Activity openPicker() {
        // The default product is the shared test data read through CommodityActivityTest.data().
        return openPicker(CommodityActivityTest.data("product_info.json"));
    }

    private static Activity openPicker(String product) {
        Activity comm = CommodityActivityTest.openProduct(product);
        // tv_get on the product page must open a PopSelectConfigActivity2.
        comm.findViewById(R.id.tv_get).performClick();
        Activity pop = AppRun.openNext(comm);
        assertTrue(pop instanceof PopSelectConfigActivity2);
        return pop;
    }

    private static void tap(Activity pop, String... texts) {
        for (String text : texts) {
            // Each text must be found and tapped, and a failed assertion names the missing one.
            // The 100 ms settle lets the picker redraw before the next tap.
            assertTrue(text, AppRun.clickText(pop.getWindow().getDecorView(), text));
            AppRun.settle(100);
        }
    }

    private static String getNow(Activity pop) {
        // clicksReady() is called before each tap of the order button, just as reset() calls it
        // once per test.
        AppRun.clicksReady();
        pop.findViewById(R.id.tv_get_now).performClick();
        // Only the latest toast is read, so a tap that shows no toast returns whatever the
        // previous one said.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pickConfigAndInsuranceThenOrder() {
        Activity pop = openPicker();
        String shown = CommodityActivityTest.texts(pop);
        // options no config uses are left out; one-option properties come chosen
        assertTrue(shown, shown.contains("颜色\n黑色\n白色\n存储\n128G\n256G\n内存\n6G\n网络\n全网通\n租期\n12个月起\n24个月\n"));
        assertTrue(shown, !shown.contains("成色"));

        tap(pop, "黑色", "256G");
        // black 256G exists only for 24 months: the price follows the one config left
        assertTrue(CommodityActivityTest.texts(pop), CommodityActivityTest.texts(pop).contains("¥259/月\n¥6999\n¥4599"));
        tap(pop, "128G", "12个月起", "碎屏保尊享版");
        assertTrue(CommodityActivityTest.texts(pop).contains("¥149/起"));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.markup_text).getVisibility());

        getNow(pop);
        Activity confirm = AppRun.openNext(pop);
        assertTrue(confirm instanceof OrderConfirm2Activity);
        // The chosen configuration travels inside the Parcelable KEY_COMMODITY, and its
        // getNowSelectCfg() must be p1. The insurance choice goes alongside as insureId "12" and
        // insurance_type 0.
        assertEquals("p1", ((CommodityBean) confirm.getIntent().getParcelableExtra("KEY_COMMODITY")).getNowSelectCfg().getPriceid());
        assertEquals("12", confirm.getIntent().getStringExtra("insureId"));
        assertEquals(0, confirm.getIntent().getIntExtra("insurance_type", -1));
    }

    @Test
    public void validationToasts() {
        Activity pop = openPicker();
        // The toasts follow a fixed order: colour first, then term, then insurance. Each names the
        // first choice still missing.
        assertEquals("请选择颜色", getNow(pop));
        tap(pop, "黑色", "128G");
        assertEquals("请选择租期", getNow(pop));
        tap(pop, "12个月起");
        assertEquals("请选择保险", getNow(pop));
        // tapping a chosen option again clears it
        tap(pop, "12个月起");
        assertEquals("请选择租期", getNow(pop));
        assertTrue(!pop.isFinishing());
    }

    @Test
    public void twoInsuranceOptionsStillAskForOne() {
        JSONObject product = JSON.parseObject(CommodityActivityTest.data("product_info.json"));
        List<Object> insurance = product.getJSONObject("data").getJSONArray("price_list").getJSONObject(0).getJSONArray("insurance_list");
        // Clears every insurance entry from index 2 on, leaving two in the first price entry;
        // subList throws if the list holds fewer than two.
        insurance.subList(2, insurance.size()).clear();
        Activity pop = openPicker(product.toJSONString());
        tap(pop, "黑色", "128G", "12个月起");
        // Even with just two options none comes chosen, so the order button still asks for
        // insurance.
        assertEquals("请选择保险", getNow(pop));
    }
}
