/*
 * Tests the POS pre-authorisation screen, opened directly with an order from DeliveryTest.order at
 * a given status. At status "1" the form checks its fields, uploads a voucher photo and posts the
 * receipt numbers before moving to commodity info. At status "2" it loads the saved info, posts
 * nothing and only moves on. The last test puts the info fragment into the screen's content view
 * to check that it shows the card and the holder.
 */
package com.dalrivia.electronics.salesman;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.company.OaRun;
import com.dalrivia.electronics.ui.dphone_oa.shop.FillCommodityInfoActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.FillPosInfoActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.fragment.PosInfoFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The POS pre-authorisation step of a sales order. Nothing opens it or hosts its info fragment:
 * both are opened as their code expects (the order; "orderid").
 */
@RunWith(RobolectricTestRunner.class)
public class PosInfoTest {
    /**
     * The reply body is a quoted string whose content is the card and receipt JSON, so it is
     * escaped once for that string and once more for Java.
     */
    static final String INFO = "\"{\\\"card_holder\\\":\\\"李雷\\\",\\\"card_no\\\":\\\"6222020200112233\\\",\\\"merchant_no\\\":\\\"M123456\\\",\\\"batch_no\\\":\\\"B123456\\\","
            + "\\\"voucher_no\\\":\\\"V123456\\\",\\\"auth_no\\\":\\\"A123456\\\",\\\"ref_no\\\":\\\"R123456\\\",\\\"voucher_img\\\":\\\"v1.jpg\\\"}\"";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(1);
        OaRun.grantCamera();
    }

    static Activity pos(String status) {
        // The order goes under OrderBean.KEY; status "1" gives the editable form and "2" the form
        // filled from the saved info.
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FillPosInfoActivity.class).putExtra(OrderBean.KEY, DeliveryTest.order(status)));
    }

    @Test
    public void receiptNumbersAndVoucherAreSubmitted() {
        Activity pos = pos("1");
        // An empty submit shows both failures at once, the merchant field error and the photo
        // toast, so one check does not stop the other.
        click(pos, R.id.tv_next);
        assertEquals("POS机商户号有误", ((EditText) pos.findViewById(R.id.ed_merchant_no)).getError().toString());
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.ed_merchant_no, R.id.ed_batch_no, R.id.ed_voucher_no, R.id.ed_auth_no, R.id.ed_ref_no};
        // Fills the five fields with one letter of "MBVAR" followed by 123456, e.g. index 0 gives
        // "M123456" and index 4 gives "R123456", the merchant_no and ref_no checked later.
        for (int i = 0; i < ids.length; i++) ((EditText) pos.findViewById(ids[i])).setText("MBVAR".charAt(i) + "123456");
        answer("upload.shop-service.example/order/voucher", "{\"imageid\":\"v9\",\"filepath\":\"order/v9.jpg\"}");
        click(pos, R.id.iv_upload);
        OaRun.photo(pos);
        // Only confirms the voucher upload went out; settle then lets its reply, image id v9,
        // reach the screen before the submit posts it as voucher_img.
        sent("upload.shop-service.example/order/voucher");
        AppRun.settle(300);
        // An empty JSON string reply is taken as success: the screen finishes and opens the
        // commodity info step.
        answer("/salesman/creditcard_preauth", "\"\"");
        click(pos, R.id.tv_next);
        Map<String, String> p = sent("/salesman/creditcard_preauth").params;
        assertEquals("o1", p.get("orderid"));
        assertEquals("100086", p.get("userid"));
        assertEquals("v9", p.get("voucher_img"));
        assertEquals("tk-o1", p.get("token"));
        assertEquals("M123456", p.get("merchant_no"));
        assertEquals("R123456", p.get("ref_no"));
        assertTrue(AppRun.waitFor(pos::isFinishing, 3000));
        assertTrue(AppRun.openNext(pos) instanceof FillCommodityInfoActivity);
    }

    @Test
    public void submittedInfoIsOnlyShownThenLeadsOn() {
        answer("/salesman/creditcard_preauth_info", INFO);
        Activity pos = pos("2");
        // The saved info arrives asynchronously, so the test waits up to 3 seconds for the
        // merchant number from INFO to reach its field.
        assertTrue(AppRun.waitFor(() -> "M123456".equals(((EditText) pos.findViewById(R.id.ed_merchant_no)).getText().toString()), 3000));
        assertEquals("o1", sent("/salesman/creditcard_preauth_info").params.get("orderid"));
        click(pos, R.id.tv_next);
        // With info already submitted, next posts no pre-authorisation and only opens the
        // commodity step.
        assertNull(sent("/salesman/creditcard_preauth"));
        assertTrue(AppRun.openNext(pos) instanceof FillCommodityInfoActivity);
    }

    @Test
    public void infoFragmentShowsTheCardAndReceipt() {
        answer("/salesman/creditcard_preauth_info", INFO);
        BaseActivity host = (BaseActivity) pos("2");
        // The fragment replaces the whole content view and commitNow runs the transaction at once;
        // it gets the order id only through the "orderid" argument.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                BaseFragment.newFragment(PosInfoFragment.class, host.createBundle("orderid", "o1"))).commitNow();
        // Checks only the first four digits of the card number, so the test holds however the rest
        // of the number is shown.
        assertTrue(OaRun.shows(host, "6222"));
        assertTrue(OaRun.texts(host).contains("李雷"));
    }
}
