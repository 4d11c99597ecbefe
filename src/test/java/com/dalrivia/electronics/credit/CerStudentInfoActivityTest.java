/*
 * Robolectric tests for the student info form and its school picker. open logs in as user 0,
 * queues the student_info answer and opens the form directly. The school picker first asks for a
 * province in PopSelectAddressActivity, loads that province's schools, filters them by the search
 * text and returns the one clicked. Results between screens are delivered by hand with
 * receiveResult, so each test feeds every hop itself.
 */
package com.dalrivia.electronics.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.ui.SchoolRetrievalActivity;
import com.dalrivia.electronics.ui.usercenter.CerStudentInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Student info, opened as the legacy identity check opens it, with the school picker. */
@RunWith(RobolectricTestRunner.class)
public class CerStudentInfoActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity open(String studentInfo) {
        AppRun.login(0);
        AppRun.backend().answer("app.rental.example/user/student_info", studentInfo);
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CerStudentInfoActivity.class));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void picksASchoolByProvinceAndSearchThenSaves() {
        AppRun.backend().answer("conf.campus-shop.example/school_list", "{\"errcode\":0,\"data\":{\"B\":[{\"schoolid\":7,"
                + "\"school_name\":\"北京大学\"}],\"Q\":[{\"schoolid\":12,\"school_name\":\"清华大学\"}]}}");
        AppRun.backend().answer("app.rental.example/user/student_save", "{\"errcode\":0,\"data\":{}}");
        Activity student = open("{\"errcode\":0,\"data\":{\"school\":\"清华大学\",\"schoolid\":\"12\",\"iscollege\":1,"
                + "\"year\":\"2020\",\"major\":\"数学\",\"province\":\"110000\",\"city\":\"110100\",\"county\":\"110108\",\"place\":\"学院路\"}}");
        // The loaded codes 110000, 110100 and 110108 are shown as one joined address, which
        // arrives asynchronously. An iscollege of 1 shows as the university level.
        assertTrue(AppRun.waitFor(() -> text(student, R.id.ed_address).equals("北京市北京市海淀区"), 3000));
        assertEquals("大学及以上", text(student, R.id.tv_xueli));

        AppRun.click(student, R.id.v_select_school);
        // The form starts the picker for a result, and this record is used later to deliver the
        // picker's result back.
        ShadowActivity.IntentForResult toPicker = shadowOf(student).getNextStartedActivityForResult();
        Activity picker = AppRun.open(toPicker.intent);
        assertTrue(picker instanceof SchoolRetrievalActivity);
        // the picker asks for the province first
        Intent province = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(PopSelectAddressActivity.class.getName(), province.getComponent().getClassName());
        assertTrue(province.getBooleanExtra("isSelectProvince", false));
        // The province is given as an OK result carrying both the code and the display name. The
        // school list is then requested with that code.
        shadowOf(picker).receiveResult(province, Activity.RESULT_OK,
                new Intent().putExtra("province", "110000").putExtra("province_name", "北京市"));
        // The school answer is grouped under letter keys, and the schools from those groups are
        // shown in the picker's list.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(picker.getWindow().getDecorView()).contains("清华大学"), 3000));
        assertEquals("110000", AppRun.lastRequest("/school_list").params.get("province"));

        // The search text leaves one row, and clicking it finishes the picker with that school as
        // its result.
        AppRun.type(picker, R.id.et_search_input, "北京");
        ListView list = picker.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result is delivered to the form, replacing the loaded school with the
        // picked one.
        shadowOf(student).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京大学", text(student, R.id.ed_school));

        AppRun.click(student, R.id.tv_post);
        assertTrue(AppRun.waitFor(student::isFinishing, 3000));
        BackendServer.Request save = AppRun.lastRequest("/user/student_save");
        assertEquals("北京大学", save.params.get("school"));
        // The save sends the picked school's id, 7, instead of the loaded "12". The loaded
        // iscollege and place are sent unchanged.
        assertEquals("7", save.params.get("schoolid"));
        assertEquals("1", save.params.get("iscollege"));
        assertEquals("学院路", save.params.get("place"));
    }

    @Test
    public void checksSchoolAndYear() {
        // On an empty form, the school is checked before the entry year.
        Activity student = open("{\"errcode\":0,\"data\":{}}");
        AppRun.click(student, R.id.tv_post);
        assertEquals("请输入学校名字", ShadowToast.getTextOfLatestToast());
        AppRun.type(student, R.id.ed_school, "第一中学");
        AppRun.click(student, R.id.tv_post);
        assertEquals("请输入正确的入学年份", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingTheProvinceClosesTheSchoolPicker() {
        // Opened on its own, the picker asks for a province at once, and a cancelled answer closes
        // the picker.
        Activity picker = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SchoolRetrievalActivity.class));
        Intent province = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(province, Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
    }
}
