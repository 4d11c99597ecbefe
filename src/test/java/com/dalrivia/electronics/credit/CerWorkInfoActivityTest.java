/*
 * Tests CerWorkInfoActivity under Robolectric against the recorded backend. The screen loads the
 * saved work record and refuses a short company phone without closing. It then takes a new address
 * from PopSelectAddressActivity as an activity result and posts the save. Answers are registered
 * before the screen opens, and the last assertions read the recorded save request to see which
 * values reached the server.
 */
package com.dalrivia.electronics.credit;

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
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.ui.usercenter.CerWorkInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Work info, opened as the legacy identity check opens it. */
@RunWith(RobolectricTestRunner.class)
public class CerWorkInfoActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() {
        // Drains tasks still queued on the main looper, so work posted by this test's screen does
        // not run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsEditsAndSaves() {
        AppRun.login(0);
        AppRun.backend().answer("app.rental.example/user/worker_info", "{\"errcode\":0,\"data\":{\"company\":\"达瑞电子\","
                + "\"position\":\"工程师\",\"tel\":\"01088886666\",\"province\":\"110000\",\"city\":\"110100\",\"county\":\"110105\",\"place\":\"建国路1号\"}}");
        AppRun.backend().answer("app.rental.example/user/worker_save", "{\"errcode\":0,\"data\":{}}");
        Activity work = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CerWorkInfoActivity.class));
        // The loaded codes 110000, 110100 and 110105 must appear as the joined names 北京市北京市朝阳区.
        // Waiting for that text also shows that the worker_info answer has been applied before the
        // company field is read.
        assertTrue(AppRun.waitFor(() -> "北京市北京市朝阳区".equals(((TextView) work.findViewById(R.id.ed_address)).getText().toString()), 3000));
        assertEquals("达瑞电子", ((TextView) work.findViewById(R.id.ed_company)).getText().toString());

        // A four-digit number such as 8888 is refused with the company-phone toast, and the screen
        // stays open.
        AppRun.type(work, R.id.ed_tel, "8888");
        AppRun.click(work, R.id.tv_post);
        assertEquals("请输入公司电话", ShadowToast.getTextOfLatestToast());
        assertFalse(work.isFinishing());

        AppRun.type(work, R.id.ed_tel, "01066668888");
        AppRun.click(work, R.id.ed_address);
        // The picker's intent must be handed back to receiveResult, so that the result reaches the
        // screen under the same request.
        Intent address = shadowOf(work).getNextStartedActivityForResult().intent;
        assertEquals(PopSelectAddressActivity.class.getName(), address.getComponent().getClassName());
        shadowOf(work).receiveResult(address, Activity.RESULT_OK, new Intent().putExtra("province", "310000")
                .putExtra("city", "310100").putExtra("county", "310104"));
        AppRun.click(work, R.id.tv_post);
        assertTrue(AppRun.waitFor(work::isFinishing, 3000));
        // The picked county 310104 must replace the loaded 110105, and the save carries type "2".
        BackendServer.Request save = AppRun.lastRequest("/user/worker_save");
        assertEquals("01066668888", save.params.get("tel"));
        assertEquals("310104", save.params.get("county"));
        assertEquals("2", save.params.get("type"));
    }
}
