/*
 * Tests the campus member's bonus screens: the withdrawal screen reached from the member home, its
 * confirm and account dialogs, and the manager's performance list with its date range. Each test
 * builds the home from a member JSON string, often ShopHomeTest.MEMBER with one field changed
 * through String.replace. data answers the withdrawal, withdrawal-list and account-save requests
 * beforehand. The helpers open the screen, read the latest dialog and confirm it, and amounts sent
 * in hundredths are expected on screen in yuan.
 */
package com.dalrivia.electronics.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.school_oa.shop.BonusActivity;
import com.dalrivia.electronics.ui.school_oa.shop.BonusGetActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Campus shop member: bonus withdrawal and performance. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {

    /**
     * The success envelope stops right after data:, so every answer appends its payload and one
     * closing brace, as in OK + "\"\"}".
     */
    static final String OK = RegionTest.OK;

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void data() {
        AppRun.clicksReady();
        // This entry's bonus of 15000 is expected to appear as 150 on screen.
        AppRun.backend().answer("app.rental.example/agent/bonus_withdraw_list", OK + "[{\"bonus\":15000,\"account\":\"13700000001\",\"ymdhms0\":\"2024-05-01 09:00:00\",\"status\":1}]}");
        AppRun.backend().answer("app.rental.example/agent/bonus_withdraw", OK + "\"\"}");
        AppRun.backend().answer("app.rental.example/agent/account_save", OK + "\"\"}");
    }

    /** The withdrawal screen as the member home opens it, with the member it hands on. */
    static Activity withdrawal(String member) {
        Activity home = ShopHomeTest.home(member);
        AppRun.click(home, R.id.ll_wytx);
        Activity get = AppRun.openNext(home);
        assertTrue(get instanceof BonusGetActivity);
        // The wait result is not asserted; the call only holds until the list request has been
        // made, and the short settle lets its answer render before callers read the screen.
        AppRun.waitFor(() -> AppRun.lastRequest("/agent/bonus_withdraw_list") != null, 3000);
        AppRun.settle(100);
        return get;
    }

    /**
     * Clicks OK in the newest dialog, then idles the main looper so the work that click posted
     * runs before the caller asserts.
     */
    static void ok() {
        dialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Root view of the most recently shown dialog, so callers must read it right after the action
     * that opens the dialog they mean.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void memberWithdrawsBonus() {
        Activity get = withdrawal(ShopHomeTest.MEMBER);
        String shown = RegionTest.texts(get);
        // Expected amounts: bonus 1234567 as a total of ¥12345.67, bonus2 20000 as ¥200
        // withdrawable, and the account shown with the real name in brackets.
        assertTrue(shown, shown.contains("¥12345.67") && shown.contains("¥200") && shown.contains("13700000001(王磊)") && shown.contains("150"));
        // Counted before withdrawing so the last wait can detect the list being requested again.
        int lists = RegionTest.count("/agent/bonus_withdraw_list");
        AppRun.click(get, R.id.btn_get);
        assertTrue(AppRun.texts(dialog()).contains("确定提现¥200到\n 13700000001 \n这个支付宝账户上吗?"));
        ok();
        assertTrue(AppRun.waitFor(() -> "已提交申请,预计2小时内到账".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("POST", AppRun.lastRequest("/agent/bonus_withdraw").method);
        assertTrue(AppRun.waitFor(() -> RegionTest.count("/agent/bonus_withdraw_list") > lists, 3000));
    }

    @Test
    public void withdrawalNeedsEnoughConsistentBonus() {
        // Lowering bonus2 to 9999, which is 99.99 yuan, falls under the 100 yuan minimum.
        Activity get = withdrawal(ShopHomeTest.MEMBER.replace("\"bonus2\":20000", "\"bonus2\":9999"));
        AppRun.click(get, R.id.btn_get);
        assertEquals("可提现金额小于100元", ShadowToast.getTextOfLatestToast());
        // Bonus set to 10000 while bonus2 stays 20000 makes the withdrawable part larger than the
        // total, which must be refused as inconsistent data.
        get = withdrawal(ShopHomeTest.MEMBER.replace("\"bonus\":1234567", "\"bonus\":10000"));
        AppRun.click(get, R.id.btn_get);
        assertEquals("金额数据有误,请联系管理员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberWithoutAccountSetsOne() {
        // The field is removed together with its trailing comma so the JSON stays valid.
        Activity get = withdrawal(ShopHomeTest.MEMBER.replace("\"alipay_account\":\"13700000001\",", ""));
        // the account dialog opens by itself
        assertTrue(AppRun.texts(dialog()).contains("设置支付宝收款账户\n(账户实名必须为王磊)"));
        ((android.widget.EditText) dialog().findViewById(R.id.ed_text)).setText("wanglei@");
        // wanglei@ fails the account format check, and the dialog is opened again through
        // tv_account for the second try.
        ok();
        assertEquals("支付宝账户格式有误", ShadowToast.getTextOfLatestToast());
        AppRun.click(get, R.id.tv_account);
        ((android.widget.EditText) dialog().findViewById(R.id.ed_text)).setText("wanglei@example.com");
        ok();
        assertTrue(AppRun.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("wanglei@example.com", AppRun.lastRequest("/agent/account_save").params.get("account"));
        // The account row is expected to show the new account right after the save.
        assertEquals("wanglei@example.com(王磊)", RegionTest.text(get, R.id.tv_account));
    }

    @Test
    public void managerSeesPerformanceForADateRange() {
        // Registered before the screen opens, because the screen loads this list at once.
        AppRun.backend().answer("app.rental.example/agent/order_bonus_list", OK + "[{\"name\":\"王磊\",\"count\":3,\"money\":4500},{\"name\":\"李娜\",\"count\":2,\"money\":1250}]}");
        Activity home = ShopHomeTest.home(ShopHomeTest.MEMBER);
        AppRun.click(home, R.id.ll_yjdd);
        Activity bonus = AppRun.openNext(home);
        assertTrue(bonus instanceof BonusActivity);
        assertTrue(AppRun.waitFor(() -> RegionTest.texts(bonus).contains("李娜"), 3000));
        String shown = RegionTest.texts(bonus);
        // Totals over both rows: 4500 + 1250 = 5750 hundredths is shown as ¥57.5, and 3 + 2 = 5
        // orders appears on a line of its own.
        assertTrue(shown, shown.contains("业绩管理") && shown.contains("东湖大学店") && shown.contains("¥57.5") && shown.contains("\n5\n"));
        String end = RegionTest.text(bonus, R.id.tv_end_time);
        // The first load already sends the end date that is shown on screen.
        assertEquals(end, AppRun.lastRequest("/agent/order_bonus_list").params.get("end_date"));

        AppRun.click(bonus, R.id.tv_start_time);
        // Only the year is changed; confirming must reload the list with the new start date and
        // leave the end date as it was.
        ShopHomeTest.find(dialog(), NumberPicker.class).setValue(2020);
        AppRun.clickText(dialog(), "确定");
        String start = RegionTest.text(bonus, R.id.tv_start_time);
        assertTrue(start, start.startsWith("2020-"));
        assertTrue(AppRun.waitFor(() -> start.equals(AppRun.lastRequest("/agent/order_bonus_list").params.get("start_date")), 3000));
        assertEquals(end, AppRun.lastRequest("/agent/order_bonus_list").params.get("end_date"));
    }
}
