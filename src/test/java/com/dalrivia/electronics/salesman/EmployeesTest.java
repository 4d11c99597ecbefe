/*
 * Covers the shop manager's staff screens, reached from the sales home. EmployeeListActivity lists
 * subordinates, AddEmployeeActivity adds or edits one through subordinate_save, and a row's menu
 * can show that employee's orders over the list. Each test logs in user 1 and pre-answers the
 * salesman info and the staff list. After a save the list gets a new answer and the form's result,
 * which makes it reload.
 */
package com.dalrivia.electronics.salesman;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.company.OaRun;
import com.dalrivia.electronics.ui.dphone_oa.shop.AddEmployeeActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.EmployeeListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The shop manager's staff: the list, adding and editing one, and one's orders. */
@RunWith(RobolectricTestRunner.class)
public class EmployeesTest {
    /**
     * One active employee whose bonus is given in hundredths, so 12345 shows as ¥123.45.
     */
    static final String STAFF = "[{\"salesmanid\":\"e2\",\"shopid\":\"s1\",\"realname\":\"钱七\",\"tel\":\"13700000002\",\"idcard\":\"440301199505051234\","
            + "\"staffno\":\"A02\",\"bonus\":\"12345\",\"status\":\"1\"}]";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(1);
        answer("/salesman/info", SalesHomeTest.SALESMAN);
        answer("/salesman/subordinate_list", STAFF);
    }

    /** Sales home → 店员管理. */
    static Activity staff() {
        // Returns only once the listed employee is on screen, so callers can tap rows at once.
        Activity home = SalesHomeTest.home();
        SalesHomeTest.tap(home, R.id.ll_dygl);
        Activity staff = AppRun.openNext(home);
        assertTrue(staff instanceof EmployeeListActivity);
        assertTrue(OaRun.shows(staff, "钱七"));
        return staff;
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void staffListedAndOneAdded() {
        Activity staff = staff();
        String texts = OaRun.texts(staff);
        // Status 1 is shown as activated, and the ID number is shown with its label.
        assertTrue(texts, texts.contains("¥123.45") && texts.contains("已激活") && texts.contains("身份证号:440301199505051234"));
        OaRun.barAction(staff);
        Intent add = shadowOf(staff).getNextStartedActivity();
        // The bar action starts the add form. The same intent is passed back later as the request
        // when the result is delivered.
        Activity form = AppRun.open(add);
        assertTrue(form instanceof AddEmployeeActivity);
        assertTrue(OaRun.texts(form).contains("添加店员"));
        set(form, R.id.ed_name, " 孙八 ");
        set(form, R.id.ed_phonenum, "13700000008");
        set(form, R.id.ed_idcard, "44030119950505123");
        // A 17-character ID number is refused with a toast before anything is sent. The name was
        // typed with spaces, so the sent realname shows they are trimmed.
        click(form, R.id.tv_get);
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());
        set(form, R.id.ed_idcard, "440301199505051238");
        set(form, R.id.ed_staffid, "A08");
        // Registered only after the refused try, so that first tap could not have reached a reply.
        answer("/salesman/subordinate_save", "{\"salesmanid\":\"e8\",\"realname\":\"孙八\"}");
        click(form, R.id.tv_get);
        Map<String, String> p = sent("/salesman/subordinate_save").params;
        assertEquals("孙八", p.get("realname"));
        assertEquals("13700000008", p.get("tel"));
        assertEquals("A08", p.get("staffno"));
        assertTrue(AppRun.waitFor(form::isFinishing, 3000));
        // Marked again so the next sent and shows checks see only the reload.
        OaRun.mark();
        answer("/salesman/subordinate_list", STAFF.replace("]", ",{\"salesmanid\":\"e8\",\"realname\":\"孙八\",\"status\":\"0\"}]"));
        // Feeding the form's result code and intent back to the list makes it reload, and the new
        // row can only come from the second list answer.
        OaRun.result(staff, add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(OaRun.shows(staff, "孙八"));
    }

    @Test
    public void employeeEditedKeepsPhoneAndId() {
        Activity staff = staff();
        // In row 0's menu, choice 0 opens the edit form and choice 1 shows the employee's orders.
        click(OaRun.row((RecyclerView) staff.findViewById(R.id.recyclerview), 0));
        OaRun.choose(0);
        Activity form = AppRun.openNext(staff);
        assertTrue(OaRun.texts(form).contains("修改店员"));
        // The edit form is filled from the row, and the save carries the row's salesmanid along
        // with the changed staff number.
        assertEquals("13700000002", ((EditText) form.findViewById(R.id.ed_phonenum)).getText().toString());
        set(form, R.id.ed_staffid, "B02");
        answer("/salesman/subordinate_save", "{}");
        click(form, R.id.tv_get);
        assertEquals("e2", sent("/salesman/subordinate_save").params.get("salesmanid"));
        assertEquals("B02", sent("/salesman/subordinate_save").params.get("staffno"));
    }

    @Test
    public void employeesOrdersShownOverTheList() {
        answer("/salesman/shop_order_list", "{\"pagenum\":1,\"data\":[" + SalesOrdersTest.order("o5", "9") + "]}");
        Activity staff = staff();
        click(OaRun.row((RecyclerView) staff.findViewById(R.id.recyclerview), 0));
        OaRun.choose(1);
        // The orders appear on the list screen itself, under a title naming the employee, and are
        // fetched by that employee's salesmanid.
        assertTrue(OaRun.shows(staff, "订单编号：o5"));
        assertTrue(OaRun.texts(staff).contains("钱七的订单"));
        assertEquals("e2", sent("/salesman/shop_order_list").params.get("salesmanid"));
        // The first back press closes the orders overlay rather than the screen, hiding fl_orders
        // and restoring the list title.
        staff.onBackPressed();
        AppRun.settle(200);
        assertEquals(View.GONE, staff.findViewById(R.id.fl_orders).getVisibility());
        assertTrue(OaRun.texts(staff).contains("店员管理"));
    }

    @Test
    public void noStaffShowsEmpty() {
        answer("/salesman/subordinate_list", "[]");
        Activity home = SalesHomeTest.home();
        SalesHomeTest.tap(home, R.id.ll_dygl);
        Activity staff = AppRun.openNext(home);
        // The empty view appears only after the empty list arrives, hence the wait.
        assertTrue(AppRun.waitFor(() -> staff.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 3000));
    }
}
