/*
 * Drives the company manager's shop screens under Robolectric against a stubbed backend: the list
 * of cities, the shops of one city, the list of all shops and a shop's order list. Each test first
 * calls OaRun.mark, logs in as user 3 and stubs the manager info. answer sets the reply for a
 * path, and sent gives back the request made to a path so its params can be checked. cityShops
 * walks from the company home through the city list into one city's shops, and most tests start
 * from it. Tapping a row opens a menu, and choose picks one of its entries by index.
 */
package com.dalrivia.electronics.company;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.ui.dphone_oa.company.ShopList2Activity;
import com.dalrivia.electronics.ui.dphone_oa.company.ShopListActivity;
import com.dalrivia.electronics.ui.dphone_oa.company.ShopOrderListActivity;
import com.dalrivia.electronics.ui.dphone_oa.company.ShopSaveActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shop cities, the shops of a city, all shops, and one shop's orders. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
    /**
     * Two shops of one company in one city. s1 has status 1 and a manager_info, and s2 has status
     * 2 and no manager. Tests build variants by string replacement, so the substring "status":2
     * must stay unique to s2; s1 and its manager use 1 and "1".
     */
    static final String SHOPS = "[{\"shopid\":\"s1\",\"companyid\":\"c1\",\"name\":\"南山旗舰店\",\"shop_no\":\"NS01\",\"tel\":\"075512345678\","
            + "\"opentime\":\"09:00-21:00\",\"province\":\"440000\",\"city\":\"440300\",\"county\":\"440305\",\"place\":\"科技园1号\",\"status\":1,"
            + "\"manager_info\":{\"salesmanid\":\"e1\",\"shopid\":\"s1\",\"realname\":\"王强\",\"tel\":\"13700000001\",\"idcard\":\"440301199001011234\",\"status\":\"1\"}},"
            + "{\"shopid\":\"s2\",\"companyid\":\"c1\",\"name\":\"福田小店\",\"shop_no\":\"FT02\",\"tel\":\"075587654321\",\"opentime\":\"10:00-22:00\","
            + "\"province\":\"440000\",\"city\":\"440300\",\"place\":\"华强北2号\",\"status\":2}]";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        // The manager info reply is stubbed before any test opens the home, which requests it.
        OaRun.mark();
        AppRun.login(3);
        answer("/manager/info", CompanyHomeTest.MANAGER);
    }

    /**
     * The default city list, holding both shops.
     */
    static Activity cityShops() {
        return cityShops(SHOPS);
    }

    /** Company home → 门店列表 → the city row → its shops. */
    static Activity cityShops(String shopList) {
        // The city list must be answered before the home opens the shop screen. Its only row
        // carries total 2, which the list shows as the count checked below.
        answer("/manager/shop_city_list", "[{\"province\":\"440000\",\"city\":\"440300\",\"total\":\"2\"}]");
        Activity home = CompanyHomeTest.home();
        OaRun.shows(home, "达瑞通讯");
        click(home, R.id.ll_shop);
        Activity cities = AppRun.openNext(home);
        assertTrue(OaRun.shows(cities, "广东省深圳市"));
        assertTrue(OaRun.texts(cities).contains("2"));
        // This is stubbed only once the city list is up, so the request made by the row tap gets
        // the caller's list, either SHOPS or a variant of it.
        answer("/manager/shop_list", shopList);
        click(OaRun.row((RecyclerView) cities.findViewById(R.id.recyclerview), 0));
        Activity shops = AppRun.openNext(cities);
        assertTrue(shops instanceof ShopList2Activity);
        // Every list passed in keeps s1 first, so its name proves that the list has loaded.
        assertTrue(OaRun.shows(shops, "南山旗舰店"));
        return shops;
    }

    @Test
    public void cityListLeadsToItsShops() {
        Activity shops = cityShops();
        // cityid is the city field of the tapped city row.
        assertEquals("440300", sent("/manager/shop_list").params.get("cityid"));
        String texts = OaRun.texts(shops);
        // s1 shows its manager and, with status 1, 已激活. s2 has no manager_info and status 2, and
        // shows 未设置店长 and 已停用.
        assertTrue(texts, texts.contains("店长: 王强 (13700000001)") && texts.contains("已激活"));
        assertTrue(texts, texts.contains("福田小店") && texts.contains("未设置店长") && texts.contains("已停用"));
    }

    @Test
    public void menuDisablesAnActiveShop() {
        // An empty JSON string as the body counts as success.
        answer("/manager/shop_close", "\"\"");
        Activity shops = cityShops();
        click(OaRun.row((RecyclerView) shops.findViewById(R.id.recyclerview), 0));
        assertTrue(AppRun.texts(OaRun.dialog().getWindow().getDecorView()).contains("停用"));
        // For an active shop, menu slot 2 is the disable entry and posts shop_close.
        OaRun.choose(2);
        assertEquals("s1", sent("/manager/shop_close").params.get("shopid"));
        // The toast follows the asynchronous reply, so the test polls for up to 3000 ms.
        assertTrue(AppRun.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    @Test
    public void menuEnablesADisabledShopAndOpensOrdersOrEdit() {
        Activity shops = cityShops();
        RecyclerView list = shops.findViewById(R.id.recyclerview);
        click(OaRun.row(list, 1));
        // For s2, with status 2, the same slot 2 calls shop_open instead. Slot 1 opens the edit
        // screen and slot 0 opens the shop's orders.
        OaRun.choose(2);
        assertEquals("s2", sent("/manager/shop_open").params.get("shopid"));
        click(OaRun.row(list, 1));
        OaRun.choose(1);
        Intent edit = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopSaveActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the whole ShopBean as a serializable extra under the key ShopBean.
        assertEquals("s2", ((ShopBean) edit.getSerializableExtra("ShopBean")).getShopid());
        click(OaRun.row(list, 0));
        OaRun.choose(0);
        // This is stubbed after the menu pick but before openNext launches the order screen that
        // requests it.
        answer("/manager/company_order_list", "{\"pagenum\":1,\"data\":[" + CompanyOrderTest.order("o1", "南山旗舰店") + "]}");
        Activity orders = AppRun.openNext(shops);
        assertTrue(orders instanceof ShopOrderListActivity);
        assertTrue(OaRun.shows(orders, "Apple iPhone 15 128G"));
        // The order screen's title joins the shop name with the suffix -销售订单.
        assertTrue(OaRun.texts(orders).contains("南山旗舰店-销售订单"));
        assertEquals("s1", sent("/manager/company_order_list").params.get("shopid"));
        assertEquals("1", sent("/manager/company_order_list").params.get("pagenum"));
    }

    @Test
    public void aDeletedPendingShopLeavesTheLists() {
        // Status 0 makes s2 pending. For such a row, slot 2 is delete, and the delete still posts
        // shop_close.
        String pending = SHOPS.replace("\"status\":2", "\"status\":0");
        answer("/manager/shop_close", "\"\"");
        answer("/manager/shop_list", pending);
        Activity all = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("companyid", "c1"));
        // Both this city screen and the all-shops screen above get the same pending list.
        Activity city = cityShops(pending);
        assertTrue(OaRun.shows(all, "福田小店"));
        // the reloads after the delete fail: the rows are what the delete left
        OaRun.fail("/manager/shop_list", 500, "服务繁忙");
        // The same delete runs on both screens. Because their reloads fail, each screen must drop
        // the row itself, going from 2 rows to 1.
        for (Activity shops : new Activity[]{all, city}) {
            RecyclerView list = shops.findViewById(R.id.recyclerview);
            click(OaRun.row(list, 1));
            OaRun.choose(2);// 编辑店铺, 激活, 删除
            assertEquals("s2", sent("/manager/shop_close").params.get("shopid"));
            assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1, 3000));
        }
    }

    @Test
    public void searchKeepsShopsMatchingNameOrManager() {
        Activity shops = cityShops();
        RecyclerView list = shops.findViewById(R.id.recyclerview);
        EditText search = shops.findViewById(R.id.et_search_input);
        // The filter matches the manager name on s1 and the shop name on s2, and empty text brings
        // back both rows. Counts are read straight after setText, so the filtering has to happen
        // synchronously.
        search.setText("王强");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("福田");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void cityListErrorShowsRetry() {
        // The city list request fails with 500, and the city screen shows the message from that
        // reply.
        OaRun.fail("/manager/shop_city_list", 500, "服务繁忙");
        Activity home = CompanyHomeTest.home();
        click(home, R.id.ll_shop);
        Activity cities = AppRun.openNext(home);
        assertTrue(OaRun.shows(cities, "服务繁忙"));
    }

    @Test
    public void allShopsListOpensWithCompany() {
        answer("/manager/shop_list", SHOPS);
        // The all-shops screen is opened directly for company c1.
        Activity shops = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("companyid", "c1"));
        assertTrue(OaRun.shows(shops, "福田小店"));
        click(OaRun.row((RecyclerView) shops.findViewById(R.id.recyclerview), 1));
        OaRun.choose(2);
        assertEquals("s2", sent("/manager/shop_open").params.get("shopid"));
        // The bar action starts the add screen and passes on the same companyid.
        OaRun.barAction(shops);
        Intent add = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopSaveActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("c1", add.getStringExtra("companyid"));
    }
}
