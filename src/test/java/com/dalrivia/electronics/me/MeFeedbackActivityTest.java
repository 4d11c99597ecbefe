/*
 * Sends feedback from the me tab while signed in, and checks both the length rule and what reaches
 * the server. Text under ten characters is refused with a toast and the screen stays open. A long
 * enough text is posted with the chosen type, and the screen closes with a thanks toast.
 */
package com.dalrivia.electronics.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.MeFeedbackActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MeFeedbackActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsTheTextWithTheChosenType() {
        AppRun.backend().answer("app.rental.example/user/feedback", "{\"errcode\":0,\"data\":\"\"}");
        AppRun.login(0);
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.ll_callback);
        Activity feedback = AppRun.openNext(main);
        assertTrue(feedback instanceof MeFeedbackActivity);
        assertTrue(AppRun.texts(feedback.getWindow().getDecorView()).contains("功能建议\n订单问题\n支付问题\n其他"));

        AppRun.type(feedback, R.id.ed_msg, "太短了");
        // The counter shows the characters typed out of a 500 limit. Three characters give 3/500,
        // short of the ten the send button needs.
        assertEquals("3/500", ((TextView) feedback.findViewById(R.id.tv_count)).getText().toString());
        AppRun.click(feedback, R.id.tv_get);
        assertEquals("至少10个字", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        assertTrue(AppRun.clickText(feedback.getWindow().getDecorView(), "订单问题"));
        AppRun.type(feedback, R.id.ed_msg, "订单详情页的物流信息一直不更新");
        AppRun.click(feedback, R.id.tv_get);
        // The second text has 15 characters, so it passes. The screen finishing is the sign that
        // the post came back.
        assertTrue(AppRun.waitFor(feedback::isFinishing, 3000));
        assertEquals("感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        BackendServer.Request sent = AppRun.lastRequest("/user/feedback");
        assertEquals("订单详情页的物流信息一直不更新", sent.params.get("content"));
        // The type is the chosen option's position counted from one: order issues is second of the
        // four options, so 2.
        assertEquals("2", sent.params.get("type"));
    }
}
