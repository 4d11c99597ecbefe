/*
 * Covers editing the shipping address from the confirm screen: opening it from the mail channel's
 * edit icon, choosing a new area level by level, saving, and seeing the new address back on the
 * confirm screen. Two helpers are shared with the shop tests. places builds an area list answer,
 * and pickArea clicks through the area picker, scripting each level's answer just before the click
 * that loads it. A save without a new area keeps the stored area text, and a save with only a name
 * filled in is refused before any request.
 */
package com.dalrivia.electronics.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.ui.order.AddressActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Editing the shipping address from the confirm screen, with the area picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AddressTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        OrderConfirmTest.begin();
    }

    private static final String AREA = "config.example/area_list";

    private static String places(String... idNames) {
        // Arguments come in id and name pairs, so their count must be even. Two arguments give one
        // entry, and no arguments give an empty list.
        StringBuilder sb = new StringBuilder("{\"errcode\":0,\"data\":[");
        for (int i = 0; i < idNames.length; i += 2)
            sb.append(i > 0 ? "," : "").append("{\"areaid\":\"").append(idNames[i]).append("\",\"name\":\"").append(idNames[i + 1]).append("\"}");
        return sb.append("]}").toString();
    }

    /** Picks the given area names level by level; each answer is the list the next level shows. */
    static void pickArea(Activity picker, String[] names, String[] answers) {
        for (int i = 0; i < names.length; i++) {
            // The answer goes in before the click, so the request that click triggers finds the
            // next level's list. The first level's list must already be answered by the caller.
            AppRun.backend().answer(AREA, answers[i]);
            final String name = names[i];
            AppRun.until(() -> OrderConfirmTest.texts(picker).contains(name), 3000);
            assertTrue(name, AppRun.clickText(picker.getWindow().getDecorView(), name));
            // The settle lets the next level's list load before the loop waits for the next name.
            AppRun.settle(100);
        }
        // After the last click the picker is expected to close by itself, since the last answer
        // leaves nothing further to pick.
        AppRun.until(() -> picker.isFinishing(), 3000);
    }

    /** The address screen, opened by the confirm screen's edit icon for its mail address. */
    static Activity editFromConfirm(Activity confirm) {
        AppRun.backend().answer("app.rental.example/user/address_save", "{\"errcode\":0,\"data\":{\"addressid\":\"a1\"}}");
        // Channel 0 is the mail channel, whose card carries the edit icon. The save answer is set
        // first, so the later save finds it.
        OrderConfirmTest.channel(confirm, 0);
        AppRun.clicksReady();
        confirm.findViewById(R.id.iv_edit).performClick();
        return AppRun.openNext(confirm);
    }

    @Test
    public void editAddressWithAreaPicker() {
        AppRun.backend().answer(AREA, places("440000", "广东省", "330000", "浙江省"));
        Activity confirm = OrderConfirmTest.openConfirm();
        Activity edit = editFromConfirm(confirm);
        assertTrue(edit instanceof AddressActivity);
        // The form opens filled from the confirm screen's address: the name, the phone, the area
        // text, then the place.
        assertTrue(OrderConfirmTest.texts(edit).contains("林晓\n13812345678\n广东省广州市天河区\n天河路1号"));

        edit.findViewById(R.id.ll_pop_select).performClick();
        Activity picker = AppRun.openNext(edit);
        assertTrue(picker instanceof PopSelectAddressActivity);
        pickArea(picker, new String[]{"浙江省", "杭州市", "西湖区"}, new String[]{places("330100", "杭州市"),
                places("330106", "西湖区", "330110", "余杭区"), places()});
        OrderConfirmTest.back(edit, picker);
        assertTrue(OrderConfirmTest.texts(edit).contains("浙江省杭州市西湖区"));

        ((EditText) edit.findViewById(R.id.ed_place)).setText("文三路2号");
        assertTrue(AppRun.clickText(edit.getWindow().getDecorView(), "保存"));
        AppRun.until(() -> edit.isFinishing(), 3000);
        BackendServer.Request save = OrderConfirmTest.last("/user/address_save");
        assertEquals("330000", save.params.get("province"));
        assertEquals("330106", save.params.get("county"));
        assertEquals("文三路2号", save.params.get("place"));
        // A newly picked area is sent as its names, each followed by a space, so three names leave
        // a trailing space. The ids go out as separate fields.
        assertEquals("浙江省 杭州市 西湖区 ", save.params.get("address"));

        OrderConfirmTest.back(confirm, edit);
        // The confirm screen shows the area names run together, then a space, then the place.
        assertTrue(OrderConfirmTest.texts(confirm).contains("林晓\n13812345678\n浙江省杭州市西湖区 文三路2号"));
    }

    @Test
    public void anAddressSavedWithoutANewAreaKeepsItsAreaText() {
        Activity edit = editFromConfirm(OrderConfirmTest.openConfirm());
        ((EditText) edit.findViewById(R.id.ed_place)).setText("天河路3号");
        assertTrue(AppRun.clickText(edit.getWindow().getDecorView(), "保存"));
        AppRun.until(() -> edit.isFinishing(), 3000);
        BackendServer.Request save = OrderConfirmTest.last("/user/address_save");
        assertEquals("天河路3号", save.params.get("place"));
        // Without a new pick, the stored area text is sent back unchanged, with no spaces added.
        assertEquals("广东省广州市天河区", save.params.get("address"));
    }

    @Test
    public void incompleteAddressIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("KEY_ADDRESS", new AddressBean());
        Activity edit = AppRun.open(intent);
        ((EditText) edit.findViewById(R.id.ed_name)).setText("林晓");
        assertTrue(AppRun.clickText(edit.getWindow().getDecorView(), "保存"));
        // Only the name is filled in an empty AddressBean, so the save is refused with a toast,
        // the screen stays open and no save request reaches the backend.
        assertEquals("请完整填写地址信息", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        assertEquals(null, OrderConfirmTest.last("/user/address_save"));
    }
}
