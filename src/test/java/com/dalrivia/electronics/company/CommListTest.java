/*
 * Covers the company side's commodity list and the cap on the discount for each configuration.
 * edit() walks company home → ll_manage → first row → CommEditActivity and checks the requests
 * along the way. The tests then save a cap of 300, refuse 6000, and check that a salesman (login
 * 1) sees the caps without an edit control. mark() in @Before records where this test's requests
 * start and answers /manager/info and the discount list for product 1001.
 */
package com.dalrivia.electronics.company;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.dphone_oa.company.CommEditActivity;
import com.dalrivia.electronics.ui.dphone_oa.company.CommListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Commodities by brand and the most discount a shop may give on each configuration. */
@RunWith(RobolectricTestRunner.class)
public class CommListTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(3);
        answer("/manager/info", CompanyHomeTest.MANAGER);
        // market 599900 is in cents, so the machine value reads 5999元; a discount of "0" shows as
        // "未限制".
        answer("/manager/product_discount_list", "[{\"productid\":\"1001\",\"priceid\":\"p1\",\"formatInfo\":\"黑色/128G\",\"market\":\"599900\",\"discount\":\"0\"}]");
    }

    /** Company home → 商品管理 → the first commodity of the first brand. */
    static Activity edit() {
        Activity home = CompanyHomeTest.home();
        click(home, R.id.ll_manage);
        Activity list = AppRun.openNext(home);
        assertTrue(list instanceof CommListActivity);
        assertTrue(OaRun.shows(list, "Apple iPhone 15 128G"));
        String texts = OaRun.texts(list);
        assertTrue(texts, texts.contains("苹果") && texts.contains("华为") && texts.contains("小米"));
        // The list request must carry type "1".
        assertEquals("1", sent("/product/list").params.get("type"));
        // row() lays the list out so that row 0 has a view to click.
        click(OaRun.row((RecyclerView) list.findViewById(R.id.recyclerview), 0));
        Activity edit = AppRun.openNext(list);
        assertTrue(edit instanceof CommEditActivity);
        assertTrue(OaRun.shows(edit, "黑色/128G"));
        // Opening a row asks for the discount list of that row's productid.
        assertEquals("1001", sent("/manager/product_discount_list").params.get("productid"));
        return edit;
    }

    @Test
    public void managerSetsTheMostDiscount() {
        Activity edit = edit();
        assertTrue(OaRun.texts(edit), OaRun.texts(edit).contains("未限制") && OaRun.texts(edit).contains("机器价值:5999元"));
        // The save request is answered with an empty string as its data.
        answer("/manager/product_discount_save", "\"\"");
        click(OaRun.row((RecyclerView) edit.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_edit));
        OaRun.type("300");
        OaRun.tap("确定");
        Map<String, String> p = sent("/manager/product_discount_save").params;
        assertEquals("1001", p.get("productid"));
        assertEquals("p1", p.get("priceid"));
        // The typed amount is sent as free_value, together with the row's productid and priceid.
        assertEquals("300", p.get("free_value"));
        assertTrue(AppRun.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The row must then show the saved amount as "300元".
        assertTrue(OaRun.shows(edit, "300元"));
    }

    @Test
    public void discountAboveTheMachineValueIsRefused() {
        Activity edit = edit();
        click(OaRun.row((RecyclerView) edit.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_edit));
        OaRun.type("6000");
        OaRun.tap("确定");
        // 6000 is more than the 5999 the configuration is worth, so the dialog refuses it with a
        // toast.
        assertEquals("优惠金额不能大于商品价格", ShadowToast.getTextOfLatestToast());
        // sent() waits its full 3000 ms before returning null, so this also checks that nothing
        // was sent in that time.
        assertNull(sent("/manager/product_discount_save"));
    }

    @Test
    public void salesmanOnlyReadsTheDiscounts() {
        // The salesman's answer ties him to shop s1, whose name the sales home must show.
        answer("/salesman/info", "{\"salesmanid\":\"e1\",\"shopid\":\"s1\",\"realname\":\"王强\",\"tel\":\"13700000001\",\"type\":\"1\",\"shop\":{\"shopid\":\"s1\",\"name\":\"南山旗舰店\"}}");
        AppRun.login(1);
        Activity sales = AppRun.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.dalrivia.electronics.ui.dphone_oa.shop.SalesHomeActivity.class));
        assertTrue(OaRun.shows(sales, "南山旗舰店"));
        click(sales, R.id.ll_manage);
        Activity list = AppRun.openNext(sales);
        assertTrue(OaRun.shows(list, "Apple iPhone 15 128G"));
        click(OaRun.row((RecyclerView) list.findViewById(R.id.recyclerview), 0));
        Activity edit = AppRun.openNext(list);
        assertTrue(OaRun.shows(edit, "黑色/128G"));
        View row = OaRun.row((RecyclerView) edit.findViewById(R.id.recyclerview), 0);
        // For a salesman the row's tv_edit is hidden, and tapping the row opens no fragment tagged
        // "coupon".
        assertEquals(View.GONE, row.findViewById(R.id.tv_edit).getVisibility());
        click(row);
        assertNull(edit.getFragmentManager().findFragmentByTag("coupon"));
    }
}
