/*
 * Tests MXGetDataActivity, the data-import step, as opened by the step list for the taobao type
 * and directly for the carrier type. The screen finishes by itself, posting an auth_info JSON to
 * thirdparty_authinfo_save. That JSON's taskType repeats the type extra. The server's answer
 * decides whether the screen returns RESULT_OK with the 导入成功 toast or RESULT_CANCELED.
 */
package com.dalrivia.electronics.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.ui.usercenter.MXGetDataActivity;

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
public class MXGetDataActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void restore() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.restore("app.rental.example/credit/info");
    }

    @Test
    public void theHubsTaobaoStepImportsAndSavesTheResult() {
        AppRun.backend().answer("app.rental.example/credit/thirdparty_authinfo_save", "{\"errcode\":0,\"data\":{}}");
        // With face done and taobao_status 0, the first open step is the taobao import, so next()
        // must open this screen with type "taobao".
        Activity hub = CreditCertActivityTest.hub("{\"life_status\":1,\"base_status\":1,\"base_valid\":true,\"face_status\":1,"
                + "\"taobao_status\":0}", "{}");
        long saves = CreditCertActivityTest.count("/credit/thirdparty_authinfo_save");
        Activity mx = CreditCertActivityTest.next(hub);
        assertTrue(mx instanceof MXGetDataActivity);
        assertEquals("taobao", mx.getIntent().getStringExtra("type"));

        assertTrue(AppRun.waitFor(mx::isFinishing, 3000));
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(saves + 1, CreditCertActivityTest.count("/credit/thirdparty_authinfo_save"));
        JSONObject authInfo = JSON.parseObject(AppRun.lastRequest("/credit/thirdparty_authinfo_save").params.get("auth_info"));
        assertEquals("taobao", authInfo.getString("taskType"));
        // The saved auth_info must carry taskType taobao and code 1. The screen must return
        // RESULT_OK, so the list can tell the step succeeded.
        assertEquals(1, authInfo.getIntValue("code"));
        assertEquals(Activity.RESULT_OK, shadowOf(mx).getResultCode());
    }

    @Test
    public void aRefusedSaveClosesWithoutResult() {
        AppRun.login(0);
        AppRun.backend().answer("app.rental.example/credit/thirdparty_authinfo_save", "{\"errcode\":1,\"errinfo\":\"保存失败\",\"data\":{}}");
        // Opened directly with the carrier type, so the refused save can be traced to this screen
        // alone.
        Activity mx = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MXGetDataActivity.class).putExtra("type", "carrier"));
        assertTrue(AppRun.waitFor(mx::isFinishing, 3000));
        assertEquals("carrier", JSON.parseObject(AppRun.lastRequest("/credit/thirdparty_authinfo_save").params.get("auth_info")).getString("taskType"));
        // An errcode of 1 still closes the screen, but with RESULT_CANCELED, and the request was
        // sent with taskType carrier.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(mx).getResultCode());
    }
}
