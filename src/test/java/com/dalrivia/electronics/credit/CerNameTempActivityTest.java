/*
 * Robolectric tests for the real-name form, opened for a result from row 7 of the profile. open
 * queues the life_info answer that the form loads, so each test sets up the form by choosing that
 * answer. Posting saves through life_save and then starts either the student info or the work info
 * screen, depending on the type. After every test, the main looper is idled so that pending tasks
 * run before the next test.
 */
package com.dalrivia.electronics.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.usercenter.CerNameTempActivity;
import com.dalrivia.electronics.ui.usercenter.CerStudentInfoActivity;
import com.dalrivia.electronics.ui.usercenter.CerWorkInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The real-name form, opened from the profile's row 7. */
@RunWith(RobolectricTestRunner.class)
public class CerNameTempActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Address and contact fields spliced into the life_info answers. The linkman is later expected
     * among the saved params.
     */
    static final String ADDRESS = "\"province\":\"110000\",\"city\":\"110100\",\"county\":\"110105\",\"place\":\"建国路1号\","
            + "\"linkman\":\"李四\",\"linktel\":\"13700000000\"";

    static Activity open(String lifeInfo) {
        AppRun.backend().answer("app.rental.example/user/life_info", lifeInfo);
        Activity info = UserInfoActivityTest.profile();
        AppRun.click(info, R.id.ll_userinfo7);
        // The profile starts the form for a result, and that intent is opened as the form.
        Activity cer = AppRun.open(shadowOf(info).getNextStartedActivityForResult().intent);
        assertTrue(cer instanceof CerNameTempActivity);
        return cer;
    }

    static long count(String path) {
        // Counts every recorded request to the path. Tests compare against a count taken first,
        // because earlier requests may already be recorded.
        return AppRun.backend().requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void savesAndGoesOnToStudentOrWorkInfo() {
        AppRun.backend().answer("app.rental.example/user/life_save", "{\"errcode\":0,\"data\":{}}");
        Activity cer = open("{\"errcode\":0,\"data\":{\"realname\":\"王五\",\"idcard_no\":\"11010119900307123X\",\"type\":1,"
                + "\"idcard_front\":\"f.jpg\",\"idcard_back\":\"b.jpg\",\"faceimg\":\"h.jpg\"," + ADDRESS + "}}");
        // Type 1 is shown as the student label once the loaded data arrives, so the test waits for
        // it. The button then shows the label for saving changes.
        assertTrue(AppRun.waitFor(() -> "学生".equals(((TextView) cer.findViewById(R.id.ed_type)).getText().toString()), 3000));
        assertEquals("保存修改", ((TextView) cer.findViewById(R.id.tv_post)).getText().toString());

        AppRun.click(cer, R.id.tv_post);
        assertNotNull(AppRun.startedWithin(cer, CerStudentInfoActivity.class, 3000));
        // With no new photo picked, the saved faceimg is the file name from the loaded data.
        assertEquals("h.jpg", AppRun.lastRequest("/user/life_save").params.get("faceimg"));
        assertEquals("李四", AppRun.lastRequest("/user/life_save").params.get("linkman"));

        // Choosing entry 1 in the type dialog switches the next screen from student info to work
        // info.
        AppRun.click(cer, R.id.ed_type);
        AppRun.pickInDialog(1);
        AppRun.click(cer, R.id.tv_post);
        assertNotNull(AppRun.startedWithin(cer, CerWorkInfoActivity.class, 3000));
        cer.finish();
        assertTrue(cer.isFinishing());
    }

    @Test
    public void cardPhotosAreReadAndMustMatchTheForm() throws Exception {
        AppRun.backend().answer("app.rental.example/common/ocr_idcard", "{\"errcode\":0,\"data\":{\"name\":\"王五\","
                + "\"num\":\"11010119900307123X\",\"end_date\":\"20400101\"}}");
        AppRun.backend().answer("app.rental.example/user/life_save", "{\"errcode\":0,\"data\":{}}");
        Activity cer = open("{\"errcode\":0,\"data\":{\"type\":2," + ADDRESS + "}}");
        long ocr = count("/common/ocr_idcard");
        // The front and back photos each send one OCR request, so each is awaited by its count.
        // The face photo sends none, so the test only settles.
        CreditCertNameActivityTest.pickPhoto(cer, R.id.iv_front);
        assertTrue(AppRun.waitFor(() -> count("/common/ocr_idcard") == ocr + 1, 5000));
        CreditCertNameActivityTest.pickPhoto(cer, R.id.iv_back);
        assertTrue(AppRun.waitFor(() -> count("/common/ocr_idcard") == ocr + 2, 5000));
        CreditCertNameActivityTest.pickPhoto(cer, R.id.iv_face);
        AppRun.settle(500);
        // The typed name differs from the name read from the card, so posting is refused with a
        // toast and the front photo's error label is shown.
        AppRun.type(cer, R.id.ed_name, "王六");
        AppRun.type(cer, R.id.ed_number, "11010119900307123X");
        AppRun.click(cer, R.id.tv_post);
        assertEquals("身份证姓名与填写的不符合", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cer.findViewById(R.id.tv_front_error).getVisibility());

        AppRun.type(cer, R.id.ed_name, "王五");
        AppRun.click(cer, R.id.tv_post);
        assertNotNull(AppRun.startedWithin(cer, CerWorkInfoActivity.class, 3000));
        // The saved face image is now a name of the form "u", digits, ".jpg", not one from the
        // loaded data, which had none.
        assertTrue(AppRun.lastRequest("/user/life_save").params.get("faceimg").matches("u\\d+\\.jpg"));
    }

    @Test
    public void checksTheFormAndAsksBeforeLeaving() {
        Activity cer = open("{\"errcode\":0,\"data\":{}}");
        // On an empty form, the name is the first thing checked.
        AppRun.click(cer, R.id.tv_post);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        // finish() does not finish the form at first but opens a confirm dialog. Only its negative
        // button, once the looper runs the click, finishes the form.
        cer.finish();
        assertFalse(cer.isFinishing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cer.isFinishing());
    }
}
