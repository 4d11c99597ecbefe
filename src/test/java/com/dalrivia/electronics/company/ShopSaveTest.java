/*
 * Robolectric tests for the shop save screen and the manager screen it leads to. A new shop is
 * reached through the company home and the city list, and newShop asserts that path. Its form is
 * filled by set, by a three-level area picker whose result is passed back by hand, and by
 * pickTime. Saving finishes the screen and opens the manager add screen, which receives the new
 * shop id. An existing shop is edited by passing a bean from shop(), built on ShopsTest.SHOPS, as
 * the "ShopBean" extra. Every test first queues the /manager/info answer that the company home
 * needs.
 */
package com.dalrivia.electronics.company;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.ui.dphone_oa.company.ShopManagerChangeAct;
import com.dalrivia.electronics.ui.dphone_oa.company.ShopSaveActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Creating and editing a shop, and adding, replacing or editing its manager. */
@RunWith(RobolectricTestRunner.class)
public class ShopSaveTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(3);
        answer("/manager/info", CompanyHomeTest.MANAGER);
    }

    /** Company home → 门店列表 → 新增. */
    static Activity newShop() {
        // The city list answer is one row with total "2". It is needed because newShop goes
        // through the city screen, whose bar action starts the save screen.
        answer("/manager/shop_city_list", "[{\"province\":\"440000\",\"city\":\"440300\",\"total\":\"2\"}]");
        Activity home = CompanyHomeTest.home();
        click(home, R.id.ll_shop);
        Activity cities = AppRun.openNext(home);
        OaRun.barAction(cities);
        Activity save = AppRun.openNext(cities);
        assertTrue(save instanceof ShopSaveActivity);
        return save;
    }

    /**
     * Sets the field's text directly, with no key events.
     */
    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void pickTime(Activity a, int id, int hour, int minute) {
        click(a, id);
        // The time dialog's wheels are reached through the parent of its first NumberPicker. Child
        // 0 is taken as the hour and child 1 as the minute. For example, 9:00 and then 21:30 yield
        // the opentime "09:00-21:30" asserted later.
        ViewGroup wheels = (ViewGroup) OaRun.first(OaRun.dialog().getWindow().getDecorView(), NumberPicker.class).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(hour);
        ((NumberPicker) wheels.getChildAt(1)).setValue(minute);
        OaRun.tap("确定");
    }

    /**
     * Takes shop s1, whose manager is e1, from ShopsTest.SHOPS and overrides only the manager's
     * status. Tests use "0" for inactive and "1" for active.
     */
    static ShopBean shop(String managerStatus) {
        ShopBean shop = JSON.parseObject(ShopsTest.SHOPS, ShopBean[].class)[0];
        shop.getManager_info().setStatus(managerStatus);
        return shop;
    }

    @Test
    public void newShopIsSavedThenItsManagerAdded() {
        Activity save = newShop();
        assertTrue(OaRun.texts(save).contains("新增门店"));
        set(save, R.id.ed_name, "宝安新店");
        set(save, R.id.ed_phonenum, "075500001111");
        set(save, R.id.ed_shopno, "BA03");
        set(save, R.id.ed_place, "宝安大道3号");
        click(save, R.id.ll_pop_select);
        // The area row starts the address picker. This intent is kept so the picker's result can
        // be delivered to the save screen against it.
        Intent pick = shadowOf(save).getNextStartedActivity();
        assertEquals(PopSelectAddressActivity.class.getName(), pick.getComponent().getClassName());
        String[][] levels = {{"440000", "广东省"}, {"440300", "深圳市"}, {"440305", "南山区"}};
        // The first area answer is the province level, which the picker shows when it opens.
        OaRun.answer("config.example/area_list", "[{\"areaid\":\"440000\",\"name\":\"广东省\"}]");
        Activity picker = AppRun.open(pick);
        // Each pass checks that the current level is shown, queues the next level and clicks row
        // 0. Pass 0 queues city 440300 and pass 1 queues county 440305. Pass 2 queues an empty
        // list, after which the picker finishes.
        for (int i = 0; i < levels.length; i++) {
            assertTrue(OaRun.shows(picker, levels[i][1]));
            OaRun.answer("config.example/area_list", i == 2 ? "[]" : "[{\"areaid\":\"" + levels[i + 1][0] + "\",\"name\":\"" + levels[i + 1][1] + "\"}]");
            click(OaRun.row((RecyclerView) picker.findViewById(R.id.recyclerview), 0));
            // Gives the next level's request time to be answered before the next pass checks it.
            AppRun.settle(300);
        }
        assertTrue(AppRun.waitFor(picker::isFinishing, 3000));
        // The picker's result is passed to the save screen by hand, which then shows the three
        // level names joined together.
        OaRun.result(save, pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(OaRun.shows(save, "广东省深圳市南山区"));
        pickTime(save, R.id.ll_stime, 9, 0);
        pickTime(save, R.id.ll_etime, 21, 30);
        // The save answer gives the new shop id "s9", which the manager screen must send later.
        answer("/manager/shop_save", "{\"shopid\":\"s9\",\"companyid\":\"c1\",\"name\":\"宝安新店\",\"opentime\":\"09:00-21:30\",\"status\":0}");
        click(save, R.id.tv_get);
        Map<String, String> p = sent("/manager/shop_save").params;
        assertEquals("c1", p.get("companyid"));
        assertEquals("宝安新店", p.get("name"));
        assertEquals("075500001111", p.get("tel"));
        assertEquals("BA03", p.get("shopno"));
        // Only the county code, the last level picked, is asserted as the area sent.
        assertEquals("440305", p.get("county"));
        assertEquals("宝安大道3号", p.get("place"));
        assertEquals("09:00-21:30", p.get("opentime"));
        assertTrue(AppRun.waitFor(save::isFinishing, 3000));
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());

        // After saving with RESULT_OK, the save screen has started the manager add screen, titled
        // for adding.
        Activity manager = AppRun.openNext(save);
        assertTrue(manager instanceof ShopManagerChangeAct);
        assertTrue(OaRun.texts(manager).contains("添加店长"));
        set(manager, R.id.ed_name, "赵六");
        set(manager, R.id.ed_phonenum, "1370000");
        set(manager, R.id.ed_idcard, "440301199203041236");
        // A seven-digit phone number is refused with a toast before any request is sent.
        click(manager, R.id.tv_get);
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        set(manager, R.id.ed_phonenum, "13700000009");
        answer("/manager/salesman_activate", "{\"salesmanid\":\"e9\",\"shopid\":\"s9\",\"realname\":\"赵六\",\"tel\":\"13700000009\",\"status\":\"1\"}");
        click(manager, R.id.tv_get);
        p = sent("/manager/salesman_activate").params;
        // The manager request carries "s9", the id from the save answer, so the shop id is passed
        // between the two screens.
        assertEquals("s9", p.get("shopid"));
        assertEquals("赵六", p.get("realname"));
        assertEquals("440301199203041236", p.get("idcard"));
        assertTrue(AppRun.waitFor(manager::isFinishing, 3000));
        // The finished manager screen returns the created employee e9 as an EmployeeBean.
        assertEquals("e9", ((EmployeeBean) shadowOf(manager).getResultIntent().getSerializableExtra(EmployeeBean.KEY)).getSalesmanid());
    }

    @Test
    public void emptyNameOrMissingAreaIsRefused() {
        Activity save = newShop();
        // Checks run in order: the name is checked first, and then the area even after the other
        // fields are filled. Neither refusal sends a save request.
        click(save, R.id.tv_get);
        assertEquals("请填写店名", ShadowToast.getTextOfLatestToast());
        set(save, R.id.ed_name, "宝安新店");
        set(save, R.id.ed_phonenum, "075500001111");
        set(save, R.id.ed_shopno, "BA03");
        click(save, R.id.tv_get);
        assertEquals("请选择店铺地址", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/manager/shop_save"));
    }

    @Test
    public void editedShopKeepsItsAreaAndItsManagerCanBeActivated() {
        // When editing, the bean's opentime "09:00-21:00" is shown split into its two times. Its
        // manager status "0" shows the not-activated label.
        Activity save = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopSaveActivity.class).putExtra("ShopBean", shop("0")));
        String texts = OaRun.texts(save);
        assertTrue(texts, texts.contains("店铺信息") && texts.contains("未激活(点击激活)") && texts.contains("09:00") && texts.contains("21:00"));
        assertEquals("南山旗舰店", ((EditText) save.findViewById(R.id.ed_name)).getText().toString());
        // An existing shop's area cannot be changed, so the click gives a toast instead of opening
        // the picker.
        click(save, R.id.ll_pop_select);
        assertEquals("地址不能修改", ShadowToast.getTextOfLatestToast());
        answer("/manager/old_salesman_activate", "\"\"");
        // Clicking the inactive manager's row opens a dialog, and entry 0 activates e1. The label
        // then changes to activated.
        click(save, R.id.rl_manager_info);
        OaRun.choose(0);
        assertEquals("e1", sent("/manager/old_salesman_activate").params.get("salesmanid"));
        assertTrue(OaRun.shows(save, "已激活"));
        answer("/manager/shop_save", "{}");
        click(save, R.id.tv_get);
        // When editing, the save sends the bean's shopid and companyid.
        assertEquals("s1", sent("/manager/shop_save").params.get("shopid"));
        assertEquals("c1", sent("/manager/shop_save").params.get("companyid"));
        assertTrue(AppRun.waitFor(save::isFinishing, 3000));
    }

    @Test
    public void managerIsEditedOrReplacedFromTheShop() {
        Activity save = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopSaveActivity.class).putExtra("ShopBean", shop("1")));
        // With an active manager, the change row starts the manager screen with the shop id and
        // "isChange" true. That screen opens titled for replacing.
        click(save, R.id.ll_manager_change);
        Intent change = shadowOf(save).getNextStartedActivity();
        assertEquals("s1", change.getStringExtra("shopid"));
        assertTrue(change.getBooleanExtra("isChange", false));
        assertTrue(OaRun.texts(AppRun.open(change)).contains("更换店长"));

        // The edit icon starts the manager screen filled from the bean's manager, so the phone
        // shown is e1's.
        click(save, R.id.iv_edit);
        Intent edit = shadowOf(save).getNextStartedActivity();
        Activity manager = AppRun.open(edit);
        assertTrue(OaRun.texts(manager).contains("店长信息"));
        assertEquals("13700000001", ((EditText) manager.findViewById(R.id.ed_phonenum)).getText().toString());
        set(manager, R.id.ed_name, "王强强");
        answer("/manager/salesman_save", "{}");
        click(manager, R.id.tv_get);
        Map<String, String> p = sent("/manager/salesman_save").params;
        assertEquals("e1", p.get("salesmanid"));
        assertEquals("s1", p.get("shopid"));
        assertEquals("王强强", p.get("realname"));
        // The save answer is handled asynchronously, so the test waits for the success toast.
        assertTrue(AppRun.waitFor(() -> "修改信息成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The manager screen's result is passed back to the shop screen, which then shows the
        // edited name.
        OaRun.result(save, edit, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertTrue(OaRun.shows(save, "王强强"));
    }
}
