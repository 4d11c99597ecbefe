/*
 * Robolectric tests for binding a bank card. The main test reaches the bind screen the way a user
 * does, from the profile's card list. It sends the card and phone, then the SMS code, and checks
 * that the list reloads once the bind screen's result is handed back. The other tests check the
 * card and phone rules before anything is sent, and the simple add screen opened on its own.
 */
package com.dalrivia.electronics.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.usercenter.BankCardAddActivity;
import com.dalrivia.electronics.ui.usercenter.BankCardBindActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BankCardBindActivityTest {
    /**
     * A success answer with empty data, used for the verify call.
     */
    static final String OK = "{\"errcode\":0,\"data\":{}}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() {
        // Runs the main looper's pending work after each test, so queued work finishes before the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsACardWithTheSmsCodeAndTheListReloads() {
        AppRun.backend().answer("app.rental.example/bankcard/list", BankCardListActivityTest.CARDS);
        AppRun.backend().answer("app.rental.example/user/life_info", "{\"errcode\":0,\"data\":{\"realname\":\"王五\",\"status\":1}}");
        AppRun.backend().answer("app.rental.example/bankcard/bind", "{\"errcode\":0,\"data\":{\"bankcardid\":\"b-9\"}}");
        AppRun.backend().answer("app.rental.example/bankcard/verfy", OK);
        Activity list = BankCardListActivityTest.fromProfile();
        AppRun.click(list, R.id.tv_post);
        // A one-element array so the lambda below can set it.
        Intent[] toBind = {null};
        AppRun.waitFor(() -> {
            // Takes started-for-result intents one by one until the one for BankCardBindActivity
            // turns up, skipping any other screen the tap started.
            for (ShadowActivity.IntentForResult r; toBind[0] == null && (r = shadowOf(list).getNextStartedActivityForResult()) != null; )
                if (r.intent.getComponent().getClassName().equals(BankCardBindActivity.class.getName())) toBind[0] = r.intent;
            return toBind[0] != null;
        }, 3000);
        // The bind screen is opened from the very intent the list sent, so that its result can be
        // delivered back with that same intent.
        Activity bind = AppRun.open(toBind[0]);
        assertTrue(bind instanceof BankCardBindActivity);
        // The code field stays hidden until the first send succeeds.
        assertFalse(bind.findViewById(R.id.ed_code).isShown());

        AppRun.type(bind, R.id.ed_bankcard, "6222020200112233446");
        // The card field groups the digits by four as they are typed: 19 digits become 4+4+4+4+3
        // with spaces.
        assertEquals("6222 0202 0011 2233 446", text(bind, R.id.ed_bankcard));
        AppRun.type(bind, R.id.ed_tel, "13812345678");
        AppRun.click(bind, R.id.tv_post);
        // The button text switches once the bind answer comes back; the card field then hides and
        // the code field shows.
        assertTrue(AppRun.waitFor(() -> "签约绑定".equals(text(bind, R.id.tv_post)), 3000));
        assertEquals("等待验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.findViewById(R.id.ed_code).isShown());
        assertFalse(bind.findViewById(R.id.ed_bankcard).isShown());
        BackendServer.Request first = AppRun.lastRequest("/bankcard/bind");
        // The card is sent without the display spaces.
        assertEquals("6222020200112233446", first.params.get("cardno"));
        assertEquals("13812345678", first.params.get("tel"));

        AppRun.click(bind, R.id.tv_post);
        // A second tap with an empty code is refused with a toast before any verify request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AppRun.type(bind, R.id.ed_code, "123456");
        AppRun.click(bind, R.id.tv_post);
        assertTrue(AppRun.waitFor(bind::isFinishing, 3000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Request verify = AppRun.lastRequest("/bankcard/verfy");
        assertEquals("123456", verify.params.get("verify_code"));
        // Verify carries the bankcardid b-9 from the bind answer together with the code.
        assertEquals("b-9", verify.params.get("bankcardid"));

        long lists = BankCardListActivityTest.count("/bankcard/list");
        // Counts the list requests first, then hands the bind screen's result code and intent to
        // the list, which must request the list again.
        shadowOf(list).receiveResult(toBind[0], shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(AppRun.waitFor(() -> BankCardListActivityTest.count("/bankcard/list") > lists, 3000));
    }

    @Test
    public void checksCardAndPhoneBeforeSending() {
        AppRun.login(0);
        Activity bind = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), BankCardBindActivity.class));
        // This number differs from the accepted one only in its last digit and is refused as a
        // wrong card; the phone number starting with 2 is refused next.
        AppRun.type(bind, R.id.ed_bankcard, "6222020200112233445");
        AppRun.click(bind, R.id.tv_post);
        assertEquals("银行卡号有误", ShadowToast.getTextOfLatestToast());
        AppRun.type(bind, R.id.ed_bankcard, "6222020200112233446");
        AppRun.type(bind, R.id.ed_tel, "2381234567");
        AppRun.click(bind, R.id.tv_post);
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
    }

    /** The simple add screen: nothing in the app opens it, so it is opened as its own code expects (no extras). */
    @Test
    public void theSimpleAddScreenSendsTheNumberAsTyped() {
        AppRun.login(0);
        AppRun.backend().answer("app.rental.example/bankcard/bind", "{\"errcode\":0,\"data\":{\"bankcardid\":\"b-9\"}}");
        Activity add = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), BankCardAddActivity.class));
        // On this screen a number typed with spaces is refused, while the same digits without
        // spaces are sent exactly as typed.
        AppRun.type(add, R.id.ed_bankcard, "6222 0202 0011 2233 446");
        AppRun.click(add, R.id.tv_post);
        assertEquals("银行卡号有误", ShadowToast.getTextOfLatestToast());
        AppRun.type(add, R.id.ed_bankcard, "6222020200112233446");
        AppRun.click(add, R.id.tv_post);
        assertTrue(AppRun.waitFor(add::isFinishing, 3000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6222020200112233446", AppRun.lastRequest("/bankcard/bind").params.get("cardno"));
    }
}
