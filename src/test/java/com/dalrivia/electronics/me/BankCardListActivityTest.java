/*
 * Robolectric tests for the bank card list: showing and unbinding cards, the real-name check
 * before adding one, and picking a card for the cash desk. fromProfile reaches the list through
 * the me tab and the account screen. BankCardBindActivityTest reuses fromProfile along with CARDS
 * and count. Answers are set before a screen opens, since the list is requested as soon as it
 * loads.
 */
package com.dalrivia.electronics.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.BankCardBean;
import com.dalrivia.electronics.ui.usercenter.BankCardBindActivity;
import com.dalrivia.electronics.ui.usercenter.BankCardListActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertNameActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {
    /**
     * Two cards: b-1 is the one unbound from row 0, and b-2 is the one the cash desk picks from
     * row 1.
     */
    static final String CARDS = "{\"errcode\":0,\"data\":[{\"bankcardid\":\"b-1\",\"bank_name\":\"工商银行\",\"bank_code\":\"01020000\","
            + "\"cardno\":\"6222020200112233446\"},{\"bankcardid\":\"b-2\",\"bank_name\":\"某某银行\",\"bank_code\":\"09990000\",\"cardno\":\"6228480000000000000\"}]}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card list, opened from the profile's row 8 (the me tab's login row, then row 8). */
    static Activity fromProfile() {
        AppRun.login(0);
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.ll_login);
        Activity info = AppRun.openNext(main);
        // ll_userinfo8 is the account screen row leading to the card list; the assertion fails the
        // caller if another screen opens.
        AppRun.click(info, R.id.ll_userinfo8);
        Activity list = AppRun.openNext(info);
        assertTrue(list instanceof BankCardListActivity);
        return list;
    }

    static long count(String path) {
        // Counts by path alone, with no host and no mark, so the count covers every test in the
        // run; callers compare two counts rather than read one.
        return AppRun.backend().requests().stream().filter(r -> r.path.equals(path)).count();
    }

    static View row(Activity list, int i) {
        // The RecyclerView's i-th laid-out child, or null until it has that many rows.
        return ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(i);
    }

    @Test
    public void listsTheCardsAndUnbindsOne() {
        AppRun.backend().answer("app.rental.example/bankcard/list", CARDS);
        Activity list = fromProfile();
        // Waiting for the first bank name means the list answer is bound before the texts are
        // read.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(list.getWindow().getDecorView()).contains("工商银行"), 3000));
        String texts = AppRun.texts(list.getWindow().getDecorView());
        // The first card shows its first and last four digits with the middle masked, and the
        // second row's bank name follows it.
        assertTrue(texts, texts.contains("6222  ****  ****  3446\n某某银行"));
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty).getVisibility());

        AppRun.backend().answer("app.rental.example/bankcard/unbind", "{\"errcode\":0,\"data\":{}}");
        // The next list answer is empty, so the reload after unbinding shows tv_empty.
        AppRun.backend().answer("app.rental.example/bankcard/list", "{\"errcode\":0,\"data\":[]}");
        // A long press on row 0 asks to unbind it, and OK in the dialog sends unbind with b-1.
        row(list, 0).performLongClick();
        AppRun.clickInDialog(R.id.btn_ok);
        assertTrue(AppRun.waitFor(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE, 3000));
        assertEquals("b-1", AppRun.lastRequest("/bankcard/unbind").params.get("bankcardid"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingACardNeedsAnApprovedRealName() {
        AppRun.backend().answer("app.rental.example/bankcard/list", CARDS);
        // status 0 in the real-name info makes the add button open the real-name screen with a
        // toast instead of the bind screen.
        AppRun.backend().answer("app.rental.example/user/life_info", "{\"errcode\":0,\"data\":{\"realname\":\"王五\",\"status\":0}}");
        Activity list = fromProfile();
        AppRun.click(list, R.id.tv_post);
        assertNotNull(AppRun.startedWithin(list, CreditCertNameActivity.class, 3000));
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());

        AppRun.backend().answer("app.rental.example/user/life_info", "{\"errcode\":0,\"data\":{\"realname\":\"王五\",\"status\":1}}");
        while (shadowOf(list).getNextStartedActivityForResult() != null) ;
        AppRun.click(list, R.id.tv_post);
        AppRun.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null, 3000);
        assertEquals(BankCardBindActivity.class.getName(),
                shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theCashDeskPicksACard() {
        AppRun.login(0);
        AppRun.backend().answer("app.rental.example/bankcard/list", CARDS);
        // With the select extra, a row click finishes the list with RESULT_OK and the card under
        // BankCardBean.KEY.
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), BankCardListActivity.class).putExtra("select", true));
        assertTrue(AppRun.waitFor(() -> row(list, 1) != null, 3000));
        row(list, 1).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("b-2", ((BankCardBean) shadowOf(list).getResultIntent().getSerializableExtra(BankCardBean.KEY)).getBankcardid());
    }
}
