/*
 * Tests the campus manager's member list and the add and edit screens opened from it. data answers
 * the list, activate and delete requests. members opens the list from the member home and waits
 * for the last row, so row 0 is g2 and row 1 is g3 from MEMBERS. Tests tap a row, pick from the
 * action dialog, and check both the request parameters and the list text. The add screen's result
 * is handed back to the list with receiveResult, and the list is then expected to reload; the last
 * test shows the rate popup on its own.
 */
package com.dalrivia.electronics.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.school_oa.bean.ShopBean;
import com.dalrivia.electronics.ui.school_oa.pop.PopInputRate;
import com.dalrivia.electronics.ui.school_oa.shop.AddShopMemberActivity;
import com.dalrivia.electronics.ui.school_oa.shop.ShopMemberListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Campus shop manager: the members (租东家) of the shop. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    static final String OK = RegionTest.OK;
    /**
     * Two members of school s1: g2 is inactive (status 0) with a bonus of 1250, expected as ¥12.5,
     * and g3 is active (status 1) with no nickname. Their order fixes the row indices the tests
     * tap.
     */
    static final String MEMBERS = OK + "["
            + "{\"agentid\":\"g2\",\"schoolid\":\"s1\",\"realname\":\"李娜\",\"nickname\":\"娜娜\",\"tel\":\"13700000002\",\"idcard\":\"420101199202021236\",\"status\":\"0\",\"bonus\":1250},"
            + "{\"agentid\":\"g3\",\"schoolid\":\"s1\",\"realname\":\"张伟\",\"tel\":\"13700000003\",\"idcard\":\"420101199303031238\",\"status\":\"1\",\"bonus\":0}]}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void data() {
        AppRun.clicksReady();
        AppRun.backend().answer("app.rental.example/agent/agent_list", MEMBERS);
        AppRun.backend().answer("app.rental.example/agent/agent_activate", OK + "\"\"}");
        AppRun.backend().answer("app.rental.example/agent/agent_delete", OK + "\"\"}");
    }

    static Activity members() {
        Activity home = ShopHomeTest.home(ShopHomeTest.MEMBER);
        AppRun.click(home, R.id.ll_dygl);
        Activity list = AppRun.openNext(home);
        assertTrue(list instanceof ShopMemberListActivity);
        // Waiting for the second member's name makes sure both rows exist before any test taps
        // them.
        assertTrue(AppRun.waitFor(() -> RegionTest.texts(list).contains("张伟"), 3000));
        return list;
    }

    @Test
    public void managerActivatesAndDeletesMembers() {
        Activity list = members();
        String shown = RegionTest.texts(list);
        assertTrue(shown, shown.contains("租东家管理") && shown.contains("¥12.5") && shown.contains("身份证号:420101199202021236") && shown.contains("未激活"));
        RegionTest.tapRow(list, 0);
        AppRun.pickInDialog(1);// 未激活: 编辑, 激活, 删除
        // Activating g2 is expected to update its row in place, so the inactive label disappears.
        assertTrue(AppRun.waitFor(() -> !RegionTest.texts(list).contains("未激活"), 3000));
        assertEquals("g2", AppRun.lastRequest("/agent/agent_activate").params.get("agentid"));
        RegionTest.tapRow(list, 1);
        AppRun.pickInDialog(1);// 已激活: 编辑, 停用
        // Stopping an active member goes through agent_delete, yet the row stays and is relabelled
        // 已停用.
        assertTrue(AppRun.waitFor(() -> RegionTest.texts(list).contains("已停用"), 3000));
        assertEquals("g3", AppRun.lastRequest("/agent/agent_delete").params.get("agentid"));
    }

    @Test
    public void deletingAnInactiveMemberRemovesTheRow() {
        Activity list = members();
        RegionTest.tapRow(list, 0);
        // For an inactive member choice 2 is delete, which removes the row instead of relabelling
        // it.
        AppRun.pickInDialog(2);
        assertTrue(AppRun.waitFor(() -> !RegionTest.texts(list).contains("李娜"), 3000));
        assertEquals("g2", AppRun.lastRequest("/agent/agent_delete").params.get("agentid"));
    }

    @Test
    public void managerAddsAMember() {
        Activity list = members();
        assertTrue(AppRun.clickText(list.getWindow().getDecorView(), "添加"));
        // Taken before openNext so the same intent can be passed to receiveResult at the end.
        Intent addIntent = shadowOf(list).peekNextStartedActivity();
        Activity add = AppRun.openNext(list);
        assertTrue(add instanceof AddShopMemberActivity);
        assertTrue(RegionTest.texts(add).contains("添加租东家"));
        AppRun.click(add, R.id.tv_get);
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are expected to be trimmed from the name that is sent.
        AppRun.type(add, R.id.ed_name, " 刘洋 ");
        AppRun.type(add, R.id.ed_phonenum, "13700000004");
        // Fourteen characters are rejected as an ID number; the 18-character value ending in X
        // passes.
        AppRun.type(add, R.id.ed_idcard, "42010119940404");
        AppRun.click(add, R.id.tv_get);
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());
        AppRun.type(add, R.id.ed_idcard, "42010119940404123X");
        AppRun.backend().answer("app.rental.example/agent/agent_save", OK + "{\"agentid\":\"g4\",\"realname\":\"刘洋\"}}");
        AppRun.click(add, R.id.tv_get);
        assertTrue(AppRun.waitFor(add::isFinishing, 3000));
        java.util.Map<String, String> sent = AppRun.lastRequest("/agent/agent_save").params;
        // The test expects the school id s1 of the list's members to reach the add screen.
        assertEquals("s1", sent.get("schoolid"));
        assertEquals("刘洋", sent.get("realname"));
        assertEquals("42010119940404123X", sent.get("idcard"));
        assertEquals("添加租东家成功", ShadowToast.getTextOfLatestToast());
        // Counted before the result is delivered, so the wait below sees only the reload that the
        // result triggers.
        int loads = RegionTest.count("/agent/agent_list");
        // Hands the add screen's result code and intent to the list as if the add screen had
        // returned on its own.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(AppRun.waitFor(() -> RegionTest.count("/agent/agent_list") > loads, 3000));
    }

    @Test
    public void managerEditsAMember() {
        Activity list = members();
        RegionTest.tapRow(list, 1);
        // Choice 0 is edit in both menus, and row 1 is g3.
        AppRun.pickInDialog(0);
        Activity edit = AppRun.openNext(list);
        assertTrue(RegionTest.texts(edit).contains("修改租东家"));
        // The edit form is filled in from the tapped member.
        assertEquals("13700000003", RegionTest.text(edit, R.id.ed_phonenum));
        // The ed_staffid field is the one sent as nickname.
        AppRun.type(edit, R.id.ed_staffid, "伟哥");
        AppRun.backend().answer("app.rental.example/agent/agent_save", OK + "{}}");
        AppRun.click(edit, R.id.tv_get);
        assertTrue(AppRun.waitFor(edit::isFinishing, 3000));
        assertEquals("g3", AppRun.lastRequest("/agent/agent_save").params.get("agentid"));
        assertEquals("伟哥", AppRun.lastRequest("/agent/agent_save").params.get("nickname"));
        assertEquals("修改信息成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyShopShowsEmptyView() {
        // An empty array is what makes the list show its empty view.
        AppRun.backend().answer("app.rental.example/agent/agent_list", OK + "[]}");
        AppRun.login(5);
        // Opened directly with an empty ShopBean under the ShopBean key, without going through the
        // member home.
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopMemberListActivity.class).putExtra("ShopBean", new ShopBean()));
        assertTrue(AppRun.waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 3000));
    }

    @Test
    public void rateInputShowsTheRates() {
        Activity list = members();
        PopInputRate pop = new PopInputRate();
        Bundle args = new Bundle();
        args.putString("title", "选择优惠比例");
        // Three options are given, so the spinner must report a count of 3.
        args.putStringArray("input_type", new String[]{"0", "0.5%", "1.0%"});
        pop.setArguments(args);
        // Uses the framework fragment manager; settle lets the dialog be created before getDialog
        // is read.
        pop.show(list.getFragmentManager(), "PopInputRate");
        AppRun.settle(100);
        View v = pop.getDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(v).contains("选择优惠比例"));
        assertEquals(View.GONE, v.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(3, ((Spinner) v.findViewById(R.id.spinner)).getCount());
        // OK is expected to dismiss the popup and remove it from the fragment manager.
        v.findViewById(R.id.btn_ok).performClick();
        AppRun.settle(100);
        assertFalse(pop.isAdded());
    }
}
