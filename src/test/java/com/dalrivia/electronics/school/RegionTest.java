/*
 * Covers the region manager flow: logging in and reaching the school list, searching it,
 * activating, closing and deleting schools, retrying after a failed load, and creating or editing
 * a school with its trainee manager. The class also supplies helpers that other test classes
 * reuse: the OK envelope, texts, text, tapRow, and count, which counts recorded backend requests
 * by path. data answers the school list and the open and close requests before each test, and
 * schoolList logs in and opens the list for area a1. Results from finished screens are delivered
 * to their callers by hand with receiveResult.
 */
package com.dalrivia.electronics.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.ui.school_oa.bean.ShopMemberBean;
import com.dalrivia.electronics.ui.school_oa.region.RegionHomeActivity;
import com.dalrivia.electronics.ui.school_oa.region.ShopListActivity;
import com.dalrivia.electronics.ui.school_oa.region.ShopManagerChangeAct;
import com.dalrivia.electronics.ui.school_oa.region.ShopSaveActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Region manager: home, school list, school create/edit, trainee manager. */
@RunWith(RobolectricTestRunner.class)
public class RegionTest {

    /**
     * Success envelope that stops right after data:, so every answer appends its payload and one
     * closing brace; BonusTest and MemberTest reuse it.
     */
    static final String OK = "{\"errcode\":0,\"errinfo\":\"\",\"data\":";
    /**
     * Two schools in area a1. s1 is inactive (status 0) with manager g1; s2 is active (status 1)
     * with no manager and no phone. full_place is a JSON array encoded inside a string, which is
     * why the escapes are doubled.
     */
    static final String SCHOOLS = OK + "["
            + "{\"schoolid\":\"s1\",\"areaid\":\"a1\",\"name\":\"东湖大学店\",\"tel\":\"02788880001\",\"opentime\":\"08:00-22:00\",\"province\":\"42\",\"full_place\":\"[\\\"湖北 武汉\\\",\\\"东湖路1号\\\"]\",\"place\":\"东湖路1号\",\"status\":0,"
            + "\"manager_info\":{\"agentid\":\"g1\",\"schoolid\":\"s1\",\"realname\":\"王磊\",\"tel\":\"13700000001\",\"idcard\":\"420101199001011234\",\"status\":\"0\"}},"
            + "{\"schoolid\":\"s2\",\"areaid\":\"a1\",\"name\":\"南湖学院店\",\"opentime\":\"09:00-21:00\",\"full_place\":\"[\\\"湖北 武汉\\\",\\\"南湖路2号\\\"]\",\"status\":1}]}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @AfterClass
    public static void reset() throws Exception {
        AppRun.restore("app.rental.example/user/info");
    }

    @Before
    public void data() {
        AppRun.clicksReady();
        AppRun.backend().answer("app.rental.example/partner/school_list", SCHOOLS);
        AppRun.backend().answer("app.rental.example/partner/school_open", OK + "\"\"}");
        AppRun.backend().answer("app.rental.example/partner/school_close", OK + "\"\"}");
    }

    /**
     * All text under the activity's window, for use in contains checks.
     */
    static String texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /**
     * Waits for the second school so both rows exist, in SCHOOLS order, before a test taps them.
     */
    static Activity schoolList() {
        AppRun.login(4);
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("areaid", "a1"));
        assertTrue(AppRun.waitFor(() -> texts(list).contains("南湖学院店"), 3000));
        return list;
    }

    /**
     * getChildAt indexes the rows currently laid out, which matches the adapter position only
     * while the list is unscrolled; the two-row lists used here keep that true.
     */
    static void tapRow(Activity a, int row) {
        ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(row).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void regionManagerLogsInAndOpensSchoolList() {
        // Starts logged out so the whole phone login runs against the answers registered below.
        AppRun.logout();
        String info = "{\"userid\":\"300\",\"tel\":\"13900000004\",\"nickname\":\"区经理\",\"type\":4}";
        AppRun.backend().answer("app.rental.example/common/login", OK + "{\"sessionid\":\"s300\",\"token\":\"t300\",\"username\":\"13900000004\",\"userInfo\":" + info + "}}");
        AppRun.backend().answer("app.rental.example/user/info", OK + info + "}");
        // A bonus of 123456 hundredths is expected on screen as 1234.56, and the area name comes
        // from area_info.
        AppRun.backend().answer("app.rental.example/partner/info", OK + "{\"partnerid\":\"p1\",\"areaid\":\"a1\",\"realname\":\"赵强\",\"tel\":\"13900000004\",\"bonus\":\"123456\",\"area_info\":{\"areaName\":\"湖北省武汉市\"}}}");
        Activity main = AppRun.launch();
        AppRun.click(main, R.id.tab2);
        // The settle lets the tab switch finish before that tab's login entry is clicked.
        AppRun.settle(300);
        AppRun.click(main, R.id.ll_login);
        Activity login = AppRun.openNext(main);
        AppRun.click(login, R.id.btn_phone);
        Activity phone = AppRun.openNext(login);
        AppRun.type(phone, R.id.ed_number, "13900000004");
        AppRun.type(phone, R.id.ed_msgcode, "123456");
        AppRun.click(phone, R.id.btn_login);
        // The region entry appears only once the logged-in profile has loaded, so the test waits
        // for it.
        View entry = main.findViewById(R.id.ll_region_manage);
        assertTrue(AppRun.waitFor(() -> entry.getVisibility() == View.VISIBLE, 3000));
        entry.performClick();
        Activity home = AppRun.openNext(main);
        assertTrue(home instanceof RegionHomeActivity);
        assertTrue(AppRun.waitFor(() -> texts(home).contains("赵强 13900000004"), 3000));
        assertEquals("1234.56", text(home, R.id.tv_money));
        assertEquals("湖北省武汉市", text(home, R.id.tv_shop));
        AppRun.click(home, R.id.ll_shop);
        // Peeked before openNext to check that the area id a1 from the partner info is handed to
        // the school list.
        Intent next = shadowOf(home).peekNextStartedActivity();
        assertEquals("a1", next.getStringExtra("areaid"));
        Activity list = AppRun.openNext(home);
        assertTrue(AppRun.waitFor(() -> texts(list).contains("南湖学院店"), 3000));
        String shown = texts(list);
        // The manager line is built from manager_info, and the address joins the two full_place
        // entries after a leading space.
        assertTrue(shown, shown.contains("校园管理") && shown.contains("管培生: 王磊 (13700000001)") && shown.contains(" 湖北 武汉 东湖路1号"));
        // Status 0 shows as 未激活 and status 1 as 已激活, and s2, which has no manager_info, shows
        // 未设置管培生.
        assertTrue(shown, shown.contains("未激活") && shown.contains("未设置管培生") && shown.contains("已激活"));
    }

    @Test
    public void schoolListSearchesByNameOrManager() {
        Activity list = schoolList();
        // Each result is checked right after typing, without waiting. 南湖 matches a name, 13700
        // matches only s1's manager phone, and empty text brings every row back.
        AppRun.type(list, R.id.et_search_input, "南湖");
        assertFalse(texts(list).contains("东湖大学店"));
        AppRun.type(list, R.id.et_search_input, "13700");
        assertTrue(texts(list).contains("东湖大学店"));
        assertFalse(texts(list).contains("南湖学院店"));
        AppRun.type(list, R.id.et_search_input, "");
        assertTrue(texts(list).contains("南湖学院店"));
    }

    @Test
    public void schoolListActivatesAndClosesSchools() {
        Activity list = schoolList();
        tapRow(list, 0);
        AppRun.pickInDialog(1);// 未激活: 编辑店铺, 激活, 删除
        assertTrue(AppRun.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("s1", AppRun.lastRequest("/partner/school_open").params.get("schoolid"));
        tapRow(list, 1);
        AppRun.pickInDialog(0);// 已激活: 编辑店铺, 停用
        // An active school refuses editing with a toast and starts no activity.
        assertEquals("上线状态不能编辑", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(list).peekNextStartedActivity() == null);
        // Counted first so the wait can tell a new close request from earlier ones.
        int closes = count("/partner/school_close");
        tapRow(list, 1);
        AppRun.pickInDialog(1);
        assertTrue(AppRun.waitFor(() -> count("/partner/school_close") > closes, 3000));
        assertEquals("s2", AppRun.lastRequest("/partner/school_close").params.get("schoolid"));
    }

    @Test
    public void aDeletedSchoolLeavesTheList() {
        Activity list = schoolList();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Any reload after the delete now fails, so a row count of 1 shows the row was removed
        // from the adapter itself.
        AppRun.backend().answer("app.rental.example/partner/school_list", "{\"errcode\":500,\"errinfo\":\"服务繁忙\"}");
        tapRow(list, 0);
        AppRun.pickInDialog(2);// 未激活: 编辑店铺, 激活, 删除
        assertTrue(AppRun.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Delete sends the school_close request with the school's id.
        assertEquals("s1", AppRun.lastRequest("/partner/school_close").params.get("schoolid"));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void schoolListErrorShowsRetry() {
        AppRun.backend().answer("app.rental.example/partner/school_list", "{\"errcode\":500,\"errinfo\":\"服务繁忙\"}");
        AppRun.login(4);
        // No areaid extra is passed here. The errinfo text must appear on screen, and btn_reload
        // retries once the good answer is back.
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class));
        assertTrue(AppRun.waitFor(() -> texts(list).contains("服务繁忙"), 3000));
        AppRun.backend().answer("app.rental.example/partner/school_list", SCHOOLS);
        AppRun.click(list, R.id.btn_reload);
        assertTrue(AppRun.waitFor(() -> texts(list).contains("南湖学院店"), 3000));
    }

    @Test
    public void newSchoolIsSavedAndGetsAManager() {
        Activity list = schoolList();
        assertTrue(AppRun.clickText(list.getWindow().getDecorView(), "新增"));
        Intent saveIntent = shadowOf(list).peekNextStartedActivity();
        Activity save = AppRun.openNext(list);
        assertTrue(save instanceof ShopSaveActivity);
        assertTrue(texts(save).contains("新增门店"));
        AppRun.click(save, R.id.tv_get);
        // The expected validation order is name, then address, then detailed place.
        assertEquals("请填写店名", ShadowToast.getTextOfLatestToast());
        AppRun.type(save, R.id.ed_name, "光谷大学店");
        AppRun.type(save, R.id.ed_phonenum, "02788880003");
        AppRun.click(save, R.id.tv_get);
        assertEquals("请选择店铺地址", ShadowToast.getTextOfLatestToast());

        // area picker: one province, then no cities
        AppRun.backend().answer("config.example/area_list", OK + "[{\"areaid\":\"42\",\"name\":\"湖北\"}]}");
        AppRun.click(save, R.id.ll_pop_select);
        // Kept so the picker's result can be delivered back to the form.
        Intent pickIntent = shadowOf(save).peekNextStartedActivity();
        Activity picker = AppRun.openNext(save);
        assertTrue(picker instanceof PopSelectAddressActivity);
        assertTrue(AppRun.waitFor(() -> texts(picker).contains("湖北"), 3000));
        // Switched to an empty list once the provinces are shown, so picking 湖北 finds no cities
        // and the picker finishes with the province alone.
        AppRun.backend().answer("config.example/area_list", OK + "[]}");
        tapRow(picker, 0);
        assertTrue(AppRun.waitFor(picker::isFinishing, 3000));
        shadowOf(save).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(text(save, R.id.ed_address).startsWith("湖北"));

        AppRun.click(save, R.id.ll_stime);
        // Confirming the time dialog without changes fills the start time as HH:MM.
        AppRun.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(text(save, R.id.tv_stime).matches("\\d\\d:\\d\\d"));
        AppRun.click(save, R.id.tv_get);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        AppRun.type(save, R.id.ed_place, "光谷路3号");
        AppRun.backend().answer("app.rental.example/partner/school_agent_save", OK + "{\"schoolid\":\"s9\",\"areaid\":\"a1\",\"name\":\"光谷大学店\",\"opentime\":\"08:00-\"}}");
        AppRun.click(save, R.id.tv_get);
        assertTrue(AppRun.waitFor(save::isFinishing, 3000));
        java.util.Map<String, String> sent = AppRun.lastRequest("/partner/school_agent_save").params;
        assertEquals("光谷大学店", sent.get("name"));
        // province 42 is the areaid of the area picked in the picker.
        assertEquals("42", sent.get("province"));
        // full_place is sent as a JSON array holding the region text and the detailed place.
        assertTrue(sent.get("full_place"), sent.get("full_place").startsWith("[\"湖北") && sent.get("full_place").endsWith("\"光谷路3号\"]"));
        // RESULT_OK is what later makes the list reload.
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());

        // the new school's manager is asked for at once
        Activity manager = AppRun.openNext(save);
        assertTrue(manager instanceof ShopManagerChangeAct);
        assertTrue(texts(manager).contains("添加管培生"));
        AppRun.type(manager, R.id.ed_name, "李娜");
        // Seven digits are rejected as a phone number; the eleven-digit value passes.
        AppRun.type(manager, R.id.ed_phonenum, "1370000");
        AppRun.click(manager, R.id.tv_get);
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        AppRun.type(manager, R.id.ed_phonenum, "13700000009");
        AppRun.type(manager, R.id.ed_idcard, "420101199202021236");
        AppRun.backend().answer("app.rental.example/partner/agent_activate", OK + "{\"agentid\":\"g9\",\"realname\":\"李娜\"}}");
        AppRun.click(manager, R.id.tv_get);
        assertTrue(AppRun.waitFor(manager::isFinishing, 3000));
        sent = AppRun.lastRequest("/partner/agent_activate").params;
        // schoolid s9 comes from the save response, so the manager form relies on the id of the
        // school just saved.
        assertEquals("s9", sent.get("schoolid"));
        assertEquals("13700000009", sent.get("tel"));
        // The activate response's agentid g9 is returned in the result intent under
        // ShopMemberBean.KEY.
        assertEquals("g9", ((ShopMemberBean) shadowOf(manager).getResultIntent().getSerializableExtra(ShopMemberBean.KEY)).getAgentid());

        // back on the list, the saved school makes it reload
        int loads = count("/partner/school_list");
        // Delivered with null data; RESULT_OK alone must be enough for the list to load again.
        shadowOf(list).receiveResult(saveIntent, Activity.RESULT_OK, null);
        assertTrue(AppRun.waitFor(() -> count("/partner/school_list") > loads, 3000));
    }

    /**
     * Counts the recorded requests whose path, without the host, equals the given path exactly;
     * callers compare a count taken before an action with one taken after.
     */
    static int count(String path) {
        int n = 0;
        for (backend.BackendServer.Request r : AppRun.backend().requests()) if (r.path.equals(path)) n++;
        return n;
    }

    @Test
    public void anEditedSchoolKeepsItsAddress() {
        // a province the area dictionary names, so the form shows its region
        AppRun.backend().answer("app.rental.example/partner/school_list", SCHOOLS.replace("\"province\":\"42\"", "\"province\":\"440000\",\"city\":\"440100\""));
        Activity list = schoolList();
        tapRow(list, 0);
        // Choice 0 is edit, which s1 allows because it is inactive.
        AppRun.pickInDialog(0);
        Activity save = AppRun.openNext(list);
        AppRun.type(save, R.id.ed_name, "东湖大学二店");
        AppRun.backend().answer("app.rental.example/partner/school_agent_save", OK + "{}}");
        AppRun.click(save, R.id.tv_get);
        assertTrue(AppRun.waitFor(save::isFinishing, 3000));
        java.util.Map<String, String> sent = AppRun.lastRequest("/partner/school_agent_save").params;
        assertEquals("东湖大学二店", sent.get("name"));
        // The original full_place string is sent back unchanged.
        assertEquals("[\"湖北 武汉\",\"东湖路1号\"]", sent.get("full_place"));
    }

    @Test
    public void schoolIsEditedAndItsManagerActivated() {
        Activity list = schoolList();
        tapRow(list, 0);
        AppRun.pickInDialog(0);
        Activity save = AppRun.openNext(list);
        assertTrue(save instanceof ShopSaveActivity);
        String shown = texts(save);
        assertTrue(shown, shown.contains("校园店铺信息") && shown.contains("东湖大学店") && shown.contains("未激活(点击激活)"));
        // The opentime 08:00-22:00 is split at the dash into a start time and an end time.
        assertEquals("08:00", text(save, R.id.tv_stime));
        assertEquals("22:00", text(save, R.id.tv_etime));
        AppRun.click(save, R.id.ll_pop_select);
        // For an existing school the address picker is locked.
        assertEquals("地址不能修改", ShadowToast.getTextOfLatestToast());

        AppRun.backend().answer("app.rental.example/partner/old_agent_activate", OK + "{}}");
        AppRun.click(save, R.id.rl_manager_info);
        // Choice 0 in the manager dialog activates g1 through old_agent_activate.
        AppRun.pickInDialog(0);
        assertTrue(AppRun.waitFor(() -> "已激活".equals(text(save, R.id.tv_status)), 3000));
        // Checked in the raw body rather than in params, because this request carries agentid in a
        // JSON body.
        assertTrue(AppRun.lastRequest("/partner/old_agent_activate").body.contains("\"agentid\":\"g1\""));

        AppRun.click(save, R.id.iv_edit);
        Activity manager = AppRun.openNext(save);
        // The manager form opens filled in for editing and titled 管培生信息 instead of 添加管培生.
        assertTrue(texts(manager).contains("管培生信息"));
        assertEquals("王磊", text(manager, R.id.ed_name));
        AppRun.type(manager, R.id.ed_name, "王磊磊");
        AppRun.backend().answer("app.rental.example/partner/agent_save", OK + "{}}");
        AppRun.click(manager, R.id.tv_get);
        assertTrue(AppRun.waitFor(manager::isFinishing, 3000));
        java.util.Map<String, String> sent = AppRun.lastRequest("/partner/agent_save").params;
        // The save names both the manager g1 and its school s1.
        assertEquals("g1", sent.get("agentid"));
        assertEquals("s1", sent.get("schoolid"));
        assertEquals("王磊磊", sent.get("realname"));
    }
}
