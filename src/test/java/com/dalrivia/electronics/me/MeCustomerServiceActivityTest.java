/*
 * Exercises the customer service screen opened from the me tab while signed out: its question
 * list, the phone line behind a confirm dialog, and the online chat page whose address comes from
 * the server. Text checks read every visible text from the decor view joined by newlines, so each
 * expected block also fixes the order of the rows.
 */
package com.dalrivia.electronics.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.ui.MeCustomerServiceActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeCustomerServiceActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Customer service, opened from the me tab without signing in. */
    static Activity open() {
        AppRun.logout();
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.ll_phone);
        Activity service = AppRun.openNext(main);
        assertTrue(service instanceof MeCustomerServiceActivity);
        return service;
    }

    @Test
    public void questionsOpenTheirAnswers() {
        Activity service = open();
        String texts = AppRun.texts(service.getWindow().getDecorView());
        // Before any tap, the category tabs, the heading and the questions appear back to back,
        // with no answer text between them.
        assertTrue(texts, texts.contains("租机\n支付\n售后\n常见问题\n租机需要什么条件？\n租期有多长？\n可以提前归还吗？"));
        assertTrue(AppRun.clickText(service.getWindow().getDecorView(), "租期有多长？"));
        AppRun.settle(300);
        texts = AppRun.texts(service.getWindow().getDecorView());
        // After the tap, the answer sits right after its own question and before the next one, so
        // only the tapped question is expanded.
        assertTrue(texts, texts.contains("租期有多长？\n支持6个月、12个月和24个月，租期从签收之日起计算。\n可以提前归还吗？"));
    }

    @Test
    public void dialsTheServiceLineAfterAsking() {
        Activity service = open();
        AppRun.click(service, R.id.ll_phone);
        // Dialing goes through the confirm dialog; the dial intent is read only after its OK
        // button is clicked.
        AppRun.clickInDialog(R.id.btn_ok);
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
    }

    @Test
    public void onlineServiceOpensTheServersPage() {
        // The answer is set before opening, so the online row's request finds it. The returned url
        // is passed unchanged to the H5 screen as its url extra.
        AppRun.backend().answer("app.rental.example/common/service_online", "{\"errcode\":0,\"data\":{\"url\":\"https://kefu.rental.example/chat\"}}");
        Activity service = open();
        AppRun.click(service, R.id.ll_online);
        Intent h5 = AppRun.startedWithin(service, H5Activity.class, 3000);
        assertEquals("https://kefu.rental.example/chat", h5.getStringExtra("url"));
    }
}
