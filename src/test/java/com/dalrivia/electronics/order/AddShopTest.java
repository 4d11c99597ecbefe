/*
 * Opens the shop picker directly, walks the area picker four levels down, then checks the shop
 * search that follows and the shop the picker hands back. openInArea scripts the shop list and the
 * area levels, and returns the shop screen once the area picker has closed. The first test picks a
 * shop; in the second, the search widens and still comes back empty.
 */
package com.dalrivia.electronics.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.ui.AddShopActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The pick-up shop picker, opened as the confirm screen opens it for pick type 2 (which the channel
 * dialog no longer offers): it asks for an area first, then lists the shops there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AddShopTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        OrderConfirmTest.begin();
    }

    private static Activity openInArea(String shops) {
        // Both answers are set before the shop screen opens, because it starts the area picker at
        // once and the first level needs the province list.
        AppRun.backend().answer("app.rental.example/shop/list_in_area", shops);
        AppRun.backend().answer("config.example/area_list", "{\"errcode\":0,\"data\":[{\"areaid\":\"440000\",\"name\":\"广东省\"}]}");
        Activity add = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AddShopActivity.class));
        Activity picker = AppRun.openNext(add);
        assertTrue(picker instanceof PopSelectAddressActivity);
        // Four levels are picked; each answer is the list of the level after the clicked name. The
        // final {} follows the street pick, after which the picker closes.
        AddressTest.pickArea(picker, new String[]{"广东省", "广州市", "天河区", "石牌街道"}, new String[]{
                "{\"errcode\":0,\"data\":[{\"areaid\":\"440100\",\"name\":\"广州市\"}]}",
                "{\"errcode\":0,\"data\":[{\"areaid\":\"440106\",\"name\":\"天河区\"}]}",
                "{\"errcode\":0,\"data\":[{\"areaid\":\"440106001\",\"name\":\"石牌街道\"}]}", "{}"});
        OrderConfirmTest.back(add, picker);
        return add;
    }

    @Test
    public void pickShopInArea() {
        Activity add = openInArea("{\"errcode\":0,\"data\":[{\"shopid\":\"s9\",\"name\":\"天河体验店\",\"tel\":\"020-88886666\","
                + "\"province\":\"440000\",\"city\":\"440100\",\"county\":\"440106\",\"place\":\"天河路1号\"}]}");
        AppRun.until(() -> OrderConfirmTest.texts(add).contains("天河体验店"), 3000);
        // The search sends the picked city id and the street-level id as town.
        BackendServer.Request list = OrderConfirmTest.last("/shop/list_in_area");
        assertEquals("440100", list.params.get("city"));
        assertEquals("440106001", list.params.get("town"));
        // Each shop row shows the name, the phone, then the area names looked up from its
        // province, city and county ids, followed by its place.
        assertTrue(OrderConfirmTest.texts(add).contains("天河体验店\n020-88886666\n广东省广州市天河区天河路1号"));

        assertTrue(AppRun.clickText(add.getWindow().getDecorView(), "天河体验店"));
        assertTrue(add.isFinishing());
        // Tapping a row closes the screen and puts the shop into the result intent as a ShopBean
        // under the ShopBean key.
        assertEquals("s9", ((ShopBean) shadowOf(add).getResultIntent().getSerializableExtra("ShopBean")).getShopid());
    }

    @Test
    public void noShopWidensOnceThenSaysSo() {
        Activity add = openInArea("{\"errcode\":0,\"data\":[]}");
        AppRun.until(() -> OrderConfirmTest.texts(add).contains("没有找到门店"), 3000);
        // the second search leaves the town out
        assertNull(OrderConfirmTest.last("/shop/list_in_area").params.get("town"));
        // The wider search keeps the county id of the picked district. An empty list on both tries
        // ends in the no-shop text.
        assertEquals("440106", OrderConfirmTest.last("/shop/list_in_area").params.get("county"));
    }
}
