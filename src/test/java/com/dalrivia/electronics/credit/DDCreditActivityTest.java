/*
 * Tests DDCreditActivity, the credit result screen. It is reached from a finished step list, or
 * opened directly with a given credit/info answer. The tests check which panels are visible for a
 * granted limit, a missing answer, a first application and a failed one. They also check that a
 * credit notice reloads the info and switches the panels. Request counts for credit/apply are
 * reused from CreditCertActivityTest to prove how many applications each case sends.
 */
package com.dalrivia.electronics.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.usercenter.DDCreditActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DDCreditActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void restore() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.restore("app.rental.example/credit/info");
    }

    static boolean shows(Activity a, int id) {
        // Only VISIBLE counts as shown, so both INVISIBLE and GONE read as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Activity open(String creditInfo) {
        AppRun.login(0);
        AppRun.backend().answer("app.rental.example/credit/info", "{\"errcode\":0,\"data\":" + creditInfo + "}");
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), DDCreditActivity.class));
    }

    @Test
    public void theHubOpensTheGrantedLimit() {
        Activity hub = CreditCertActivityTest.hub("{\"life_status\":1,\"base_status\":1,\"base_valid\":true,\"face_status\":1,"
                + "\"taobao_status\":1,\"taobao_valid\":true,\"credit_status\":2,\"credit_value\":50000,\"credit_value2\":12000}", "{}");
        AppRun.click(hub, R.id.tv_next);
        Activity credit = AppRun.openNext(hub);
        assertTrue(credit instanceof DDCreditActivity);
        assertTrue(shows(credit, R.id.ll_success));
        assertTrue(shows(credit, R.id.ll_bar));
        // The asserted figures match the values read as hundredths. credit_value 50000 gives the
        // total ¥500, and 50000 minus credit_value2 12000 gives 38000, shown as 380.
        assertEquals("380", ((TextView) credit.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("总额度:¥500", ((TextView) credit.findViewById(R.id.tv_credit)).getText().toString());
        // browsing on goes back to the main screen
        AppRun.click(credit, R.id.btn_stroll);
        // Browsing on must finish both this screen and the step list under it.
        assertTrue(credit.isFinishing() && hub.isFinishing());
    }

    @Test
    public void anAnswerWithoutDataClosesTheScreen() {
        // The data part is the JSON literal null, and the screen must close by itself within three
        // seconds.
        Activity credit = open("null");
        assertTrue(AppRun.waitFor(credit::isFinishing, 3000));
    }

    @Test
    public void noApplicationYetAppliesAtOnce() {
        AppRun.backend().answer("app.rental.example/credit/apply", "{\"errcode\":0,\"data\":{}}");
        long applies = CreditCertActivityTest.count("/credit/apply");
        // credit_status 0 with no credit_data must send exactly one application on opening, show
        // the applying panel and hide the bar.
        Activity credit = open("{\"credit_status\":0}");
        assertTrue(AppRun.waitFor(() -> "已提交评估,请等待结果通知".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(applies + 1, CreditCertActivityTest.count("/credit/apply"));
        assertTrue(shows(credit, R.id.ll_applying));
        assertTrue(!shows(credit, R.id.ll_bar));
    }

    @Test
    public void aFailedApplicationCanBeRetriedAndANoticeReloads() {
        AppRun.backend().answer("app.rental.example/credit/apply", "{\"errcode\":1,\"errinfo\":\"评估繁忙\",\"data\":{}}");
        Activity credit = open("{\"credit_status\":0,\"credit_data\":\"d-1\"}");
        // Here the opening application fails, and the fail panel shows once it does. The baseline
        // is taken after that, so the retry button is proven to send exactly one more.
        assertTrue(AppRun.waitFor(() -> shows(credit, R.id.ll_fail), 3000));
        long applies = CreditCertActivityTest.count("/credit/apply");
        AppRun.click(credit, R.id.btn_look);
        assertTrue(AppRun.waitFor(() -> "评估繁忙".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(applies + 1, CreditCertActivityTest.count("/credit/apply"));
        assertTrue(shows(credit, R.id.ll_fail));

        // A new credit/info answer with status 1 plus the notice must move the screen from the
        // fail panel to the applying one. The after-test restore resets this answer.
        AppRun.backend().answer("app.rental.example/credit/info", "{\"errcode\":0,\"data\":{\"credit_status\":1}}");
        NoticeManager.sendEmptyNotice("KEY_NOTICE_CREDIT_RESULT");
        assertTrue(AppRun.waitFor(() -> shows(credit, R.id.ll_applying), 3000));
        assertTrue(!shows(credit, R.id.ll_fail));
    }
}
