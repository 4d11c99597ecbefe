/*
 * Drives the order confirm screen and the contract screen under Robolectric against the shared
 * test backend, using OrderConfirmTest's helpers for setup. The preview test opens the confirm
 * screen and taps the agreement link. It then checks that the started web-view intent's URL
 * carries the product, price, guarantee, insurance and user ids, plus a cost_info JSON stripped of
 * activity data. The template test answers the user-info endpoint and loads the region dictionary
 * first. It then opens ContractActivity with a ContractBean and checks that the HTML it loads has
 * every placeholder filled.
 */
package com.dalrivia.electronics.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.bean.ContractBean;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.ui.ContractActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The contract preview of the confirm screen, and the contract screen drawn from its template. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class ContractTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void reset() {
        // Resets screens, login and the request mark, so last() in these tests sees only this
        // test's requests.
        OrderConfirmTest.begin();
    }

    @Test
    public void previewFromConfirm() {
        Activity confirm = OrderConfirmTest.openConfirm();
        AppRun.clicksReady();
        confirm.findViewById(R.id.tv_xieyi).performClick();
        Intent h5 = shadowOf(confirm).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        Uri url = Uri.parse(h5.getStringExtra("url"));
        // Only the prefix is compared, so the parameter order is free; each parameter is then read
        // by name.
        assertTrue(url.toString(), url.toString().startsWith("http://contract.example/preview?"));
        assertEquals("1001", url.getQueryParameter("productid"));
        assertEquals("p1", url.getQueryParameter("priceid"));
        assertEquals("4", url.getQueryParameter("guarantee"));
        assertEquals("12", url.getQueryParameter("insuranceproid"));
        assertEquals("100086", url.getQueryParameter("userid"));
        // the prices the screen shows, without the coupon, activity and discount parts
        assertEquals(29900, JSON.parseObject(url.getQueryParameter("cost_info")).getIntValue("total_cost"));
        // The served cost answer does contain an activity_info key
        // (insuranceBoxDecidesTheInsurance inserts before it), so this proves the screen removes
        // it before building cost_info.
        assertTrue(!url.getQueryParameter("cost_info").contains("activity_info"));
    }

    @Test
    public void contractScreenFillsTemplate() {
        // Supplies the name, ID number, region codes and street that the contract template's
        // tenant line is built from.
        AppRun.backend().answer("app.rental.example/user/life_info", "{\"errcode\":0,\"data\":{\"realname\":\"林晓\",\"idcard_no\":\"440106199001011234\","
                + "\"province\":\"440000\",\"city\":\"440100\",\"county\":\"440106\",\"place\":\"天河路1号\"}}");
        // the buyer's province dictionary is at hand, as after any address of it was shown
        TextView shown = new TextView(RuntimeEnvironment.getApplication());
        AddressDictManage.showAddress(shown, "440000", "440100", "440106", null);
        // The TextView getting text is the sign that the codes 440000/440100/440106 could be
        // resolved, so the contract screen can name the region without waiting.
        AppRun.until(() -> shown.length() > 0, 3000);
        ContractBean bean = new ContractBean();
        bean.setHtml_name("contract_12.html");
        bean.setProduct_name("Apple iPhone 15");
        bean.setMonth_count("12");
        Activity contract = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class).putExtra("ContractBean", bean));
        // The contract is loaded as a data string, not a URL, so the filled template is read from
        // getLastLoadData().
        AppRun.until(() -> shadowOf(((ContractActivity) contract).webView).getLastLoadData() != null, 3000);
        String html = shadowOf(((ContractActivity) contract).webView).getLastLoadData().data;
        // One exact substring checks the name, ID, resolved region names, street, phone and the
        // separators between them together.
        assertTrue(html, html.contains("承租方（乙方）：林晓　身份证号：440106199001011234<br>地址：广东省广州市天河区 天河路1号　电话：13812345678"));
        assertTrue(html.contains("一、租赁物：Apple iPhone 15，"));
        // Any leftover brace would mean a template placeholder the screen did not replace.
        assertTrue(!html.contains("{"));
    }
}
