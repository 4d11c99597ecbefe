/*
 * Tests CreditCertActivity, the step list reached from the profile, under a tall screen so that
 * every step row is laid out. hub() sets the credit/info and life_info answers, opens the list and
 * waits for it to be drawn. next() then opens whatever step the next button starts. Tests compare
 * request counts taken before and after an action with count(), so requests left over from earlier
 * tests do not matter. Each case feeds a different mix of step states and checks which screen,
 * toast or button text that state leads to.
 */
package com.dalrivia.electronics.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.usercenter.CreditCertActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertInfoActivity;
import com.dalrivia.electronics.ui.usercenter.DDCreditActivity;
import com.dalrivia.electronics.ui.usercenter.MXGetDataActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CreditCertActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void restore() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Every test here answers credit/info with its own step states, so that path is handed
        // back to AppRun.restore after each test.
        AppRun.restore("app.rental.example/credit/info");
    }

    /** The credit steps, opened from the profile's row 9, the server holding the given step states. */
    static Activity hub(String creditInfo, String lifeInfo) {
        // Both answers must be in place before the profile opens the list, because the list is
        // expected to load them when it starts.
        AppRun.backend().answer("app.rental.example/credit/info", "{\"errcode\":0,\"data\":" + creditInfo + "}");
        AppRun.backend().answer("app.rental.example/user/life_info", "{\"errcode\":0,\"data\":" + lifeInfo + "}");
        Activity info = UserInfoActivityTest.profile();
        AppRun.click(info, R.id.ll_userinfo9);
        Activity hub = AppRun.openNext(info);
        assertTrue(hub instanceof CreditCertActivity);
        // The student row is used only as a sign that the list has been drawn. The result of
        // waitFor is not checked here, so a slow draw shows up later as a failed text assertion.
        AppRun.waitFor(() -> AppRun.texts(hub.getWindow().getDecorView()).contains("学信网授权(学生)"), 3000);
        return hub;
    }

    /** The step the hub's next button opens for its result. */
    static Activity next(Activity hub) {
        AppRun.click(hub, R.id.tv_next);
        // The intent is opened as a separate activity through AppRun.open, so the step screen is a
        // live activity that the test can drive.
        return AppRun.open(shadowOf(hub).getNextStartedActivityForResult().intent);
    }

    static long count(String path) {
        // Matches on the path alone, so requests to any host with this path are counted.
        return AppRun.backend().requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void nextOpensTheFirstOpenStepAndBaseInfoIsSaved() {
        Activity hub = hub("{\"life_status\":1,\"base_status\":0,\"base_valid\":true,\"credit_status\":0}",
                "{\"realname\":\"王五\",\"type\":1,\"status\":1}");
        String texts = AppRun.texts(hub.getWindow().getDecorView());
        // With life_status 1 and base_status 0, the text starts with the header, the finished
        // state and the real-name row. The base-info row must then read 未完成, its title and 未认证.
        assertTrue(texts, texts.startsWith("信用认证\n已完成认证\n实名认证\n"));
        assertTrue(texts, texts.contains("未完成\n基本信息\n未认证"));

        // The first step that is still open is the base info, so the next button must lead there.
        Activity base = next(hub);
        assertTrue(base instanceof CreditCertInfoActivity);
        AppRun.click(base, R.id.ed_type);
        // Picking the second entry of the type dialog is expected to be sent as type "2" in the
        // save.
        AppRun.pickInDialog(1);
        AppRun.click(base, R.id.ll_pop_select);
        Intent address = shadowOf(base).getNextStartedActivityForResult().intent;
        shadowOf(base).receiveResult(address, Activity.RESULT_OK, new Intent().putExtra("province", "110000")
                .putExtra("city", "110100").putExtra("county", "110105"));
        AppRun.type(base, R.id.ed_place, "建国路1号");
        AppRun.type(base, R.id.ed_name_link, "李四");
        AppRun.type(base, R.id.ed_number_link, "1370000");
        AppRun.click(base, R.id.tv_post);
        // The seven-digit contact number 1370000 is refused locally, so no base_save answer is
        // needed yet.
        assertEquals("紧急联系人电话有误", ShadowToast.getTextOfLatestToast());

        AppRun.backend().answer("app.rental.example/user/base_save", "{\"errcode\":0,\"data\":{}}");
        // The baseline is taken just before the accepted save, so that only reloads caused by that
        // save are counted.
        long reloads = count("/credit/info");
        AppRun.type(base, R.id.ed_number_link, "13700000000");
        AppRun.click(base, R.id.tv_post);
        assertTrue(AppRun.waitFor(base::isFinishing, 3000));
        assertEquals("基本信息已保存", ShadowToast.getTextOfLatestToast());
        BackendServer.Request save = AppRun.lastRequest("/user/base_save");
        assertEquals("2", save.params.get("type"));
        assertEquals("110105", save.params.get("county"));
        assertEquals("13700000000", save.params.get("linktel"));
        // the hub reads the steps again on the credit notice
        assertTrue(AppRun.waitFor(() -> count("/credit/info") > reloads, 3000));
    }

    @Test
    public void aTappedStepFollowsItsState() {
        Activity hub = hub("{\"life_status\":1,\"base_status\":0,\"base_valid\":true,\"face_status\":1,\"taobao_status\":2,"
                + "\"carrier_status\":0,\"credit_status\":0}", "{}");
        // face_status 1 gives the passed toast, and taobao_status 2 gives the in-progress toast. A
        // carrier step tapped while base_status is 0 asks for the base info and opens
        // CreditCertInfoActivity, which the last assertion reads.
        AppRun.clickText(hub.getWindow().getDecorView(), "人脸识别");
        assertEquals("已通过验证", ShadowToast.getTextOfLatestToast());
        AppRun.settle(520);
        AppRun.clickText(hub.getWindow().getDecorView(), "淘宝授权");
        assertEquals("正在认证中,请稍等", ShadowToast.getTextOfLatestToast());
        AppRun.settle(520);
        AppRun.clickText(hub.getWindow().getDecorView(), "运营商授权(工薪)");
        assertEquals("请完善基本信息", ShadowToast.getTextOfLatestToast());
        assertEquals(CreditCertInfoActivity.class.getName(),
                shadowOf(hub).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The hub, once the user's real-name answer (type 1, 学生) has been applied. */
    static Activity studentHub(String steps) {
        // The baseline lets the helper wait for the life_info fetch that this opening causes. The
        // user's type in that answer decides which steps are shown.
        long lifeInfos = count("/user/life_info");
        // steps is spliced in after credit_status, so it must be one or more JSON fields with no
        // leading or trailing comma.
        Activity hub = hub("{\"life_status\":1,\"base_status\":1,\"base_valid\":true,\"face_status\":1,\"taobao_status\":1,"
                + "\"taobao_valid\":true,\"credit_status\":0," + steps + "}", "{\"realname\":\"王五\",\"type\":1,\"status\":1}");
        AppRun.until(() -> count("/user/life_info") > lifeInfos, 3000);
        AppRun.settle(200);
        return hub;
    }

    @Test
    public void aStudentIsUnlockedByChsiAndSeesEachStepOnce() {
        // the first visit keeps the user's type; later visits start from it
        studentHub("\"carrier_status\":1,\"carrier_valid\":true,\"chsi_status\":0");
        Activity hub = studentHub("\"carrier_status\":1,\"carrier_valid\":true,\"chsi_status\":0");
        String texts = AppRun.texts(hub.getWindow().getDecorView());
        // With carrier done but chsi_status 0, the list is not complete. The next button therefore
        // opens MXGetDataActivity with type "chsi".
        assertFalse(texts, texts.contains("恭喜完成认证,点击申请额度"));
        Activity chsi = next(hub);
        assertTrue(chsi instanceof MXGetDataActivity);
        assertEquals("chsi", chsi.getIntent().getStringExtra("type"));

        hub = studentHub("\"carrier_status\":0,\"chsi_status\":1,\"chsi_valid\":true");
        assertEquals("恭喜完成认证,点击申请额度", ((TextView) hub.findViewById(R.id.tv_next)).getText().toString());
        texts = AppRun.texts(hub.getWindow().getDecorView());
        // indexOf equal to lastIndexOf proves that each of the two rows appears exactly once in
        // the drawn text.
        for (String step : new String[]{"运营商授权(工薪)", "学信网授权(学生)"})
            assertEquals(texts, texts.indexOf(step), texts.lastIndexOf(step));
        AppRun.click(hub, R.id.tv_next);
        assertNotNull(AppRun.started(hub, DDCreditActivity.class));
    }

    @Test
    public void allDoneOpensTheCreditResultAndANoticeReloads() {
        // credit_status 2 switches the button to viewing the limit. The opened DDCreditActivity
        // receives the whole credit/info data as the JSON extra "info".
        Activity hub = hub("{\"life_status\":1,\"base_status\":1,\"base_valid\":true,\"face_status\":1,\"taobao_status\":1,"
                + "\"taobao_valid\":true,\"credit_status\":2,\"credit_value\":50000}", "{}");
        assertEquals("恭喜完成认证,点击查看额度", ((TextView) hub.findViewById(R.id.tv_next)).getText().toString());
        AppRun.click(hub, R.id.tv_next);
        Intent result = AppRun.started(hub, DDCreditActivity.class);
        assertNotNull(result);
        assertEquals(2, JSON.parseObject(result.getStringExtra("info")).getIntValue("credit_status"));

        // After the notice, the request count must rise above this baseline within three seconds.
        long reloads = count("/credit/info");
        NoticeManager.sendEmptyNotice("KEY_NOTICE_CREDIT_RESULT");
        assertTrue(AppRun.waitFor(() -> count("/credit/info") > reloads, 3000));
    }
}
