/*
 * Checks the bonus money screens. MoneyFlowActivity pages through bonus_list, and BonusGetActivity
 * shows what can be withdrawn, submits bonus_withdraw and edits the payout account. The same
 * screens serve a salesman through /salesman paths and a company manager, user 3, through /manager
 * paths. Backend amounts are in hundredths, so bonus2 1500000 shows as ¥15000.
 */
package com.dalrivia.electronics.salesman;

import static com.dalrivia.electronics.company.OaRun.answer;
import static com.dalrivia.electronics.company.OaRun.click;
import static com.dalrivia.electronics.company.OaRun.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.company.CompanyHomeTest;
import com.dalrivia.electronics.company.OaRun;
import com.dalrivia.electronics.ui.dphone_oa.shop.BonusGetActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.MoneyFlowActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bonus money flow and its withdrawal, for a salesman and for a company manager. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * Page 1 holds two entries: an income with an order number in remark, and a withdrawal (in_out
     * 1) with an empty remark.
     */
    static final String FLOW = "{\"pagenum\":1,\"data\":[{\"reason\":\"sales_royalty\",\"in_out\":0,\"bonus\":\"5000\",\"ymdhms\":\"2024-05-01 10:20:30\",\"remark\":\"202405010001\"},"
            + "{\"reason\":\"salesman_bonus_withdraw\",\"in_out\":1,\"bonus\":\"10000\",\"ymdhms\":\"2024-05-02 09:00:00\",\"remark\":\"\"}]}";
    /**
     * One withdrawal application of 10000 hundredths.
     */
    static final String APPLIES = "[{\"bonus\":10000,\"account\":\"13700000001\",\"ymdhms0\":\"2024-05-02 09:00:00\",\"status\":1}]";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(1);
        answer("/salesman/info", SalesHomeTest.SALESMAN);
        answer("/salesman/bonus_withdraw_list", APPLIES);
    }

    /**
     * Taps the given entry on the sales home and returns the screen it started.
     */
    static Activity open(int entry) {
        Activity home = SalesHomeTest.home();
        SalesHomeTest.tap(home, entry);
        return AppRun.openNext(home);
    }

    @Test
    public void salesmansFlowPagesUntilNoMore() {
        answer("/salesman/bonus_list", FLOW);
        Activity flow = open(R.id.ll_jlmx);
        assertTrue(flow instanceof MoneyFlowActivity);
        // The remark is shown as the order number, and the timestamp only as month, day, hour and
        // minute.
        assertTrue(OaRun.shows(flow, "订单编号:202405010001"));
        assertTrue(OaRun.texts(flow).contains("已出账"));
        assertTrue(OaRun.texts(flow).contains("05月01日 10:20"));
        // Pages start at 1. An empty page 2 ends paging with a toast and adds no rows, so the two
        // from page 1 remain.
        assertEquals("1", sent("/salesman/bonus_list").params.get("pagenum"));
        RecyclerView list = flow.findViewById(R.id.recyclerview);
        answer("/salesman/bonus_list", "{\"pagenum\":2,\"data\":[]}");
        OaRun.loadMore(list);
        assertTrue(AppRun.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("2", sent("/salesman/bonus_list").params.get("pagenum"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void managersFlowAndWithdrawalUseTheManagerPaths() {
        AppRun.login(3);
        answer("/manager/info", CompanyHomeTest.MANAGER);
        answer("/manager/bonus_list", FLOW);
        answer("/manager/bonus_withdraw_list", APPLIES);
        answer("/manager/bonus_withdraw", "\"\"");
        Activity home = CompanyHomeTest.home();
        click(home, R.id.ll_jianli);
        // The manager's home has its own entries, but they open the same flow screen, fed from
        // /manager/bonus_list.
        assertTrue(OaRun.shows(AppRun.openNext(home), "订单编号:202405010001"));
        click(home, R.id.ll_tixian);
        Activity get = AppRun.openNext(home);
        assertTrue(OaRun.shows(get, "zm@mail.example(周明)"));
        assertTrue(OaRun.texts(get).contains("¥200"));
        sent("/manager/bonus_withdraw_list");
        click(get, R.id.tv_get);
        // Confirming the dialog sends the withdrawal; the toast comes after its reply, hence the
        // wait.
        OaRun.tap("确定");
        assertTrue(AppRun.waitFor(() -> "已提交申请,预计2小时内到账".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(sent("/manager/bonus_withdraw") != null);
    }

    @Test
    public void salesmanWithdrawsAndSetsHisAccount() {
        answer("/salesman/bonus_withdraw", "\"\"");
        answer("/salesman/account_save", "\"\"");
        Activity get = open(R.id.ll_wytx);
        assertTrue(get instanceof BonusGetActivity);
        assertTrue(OaRun.shows(get, "13700000001(王强)"));
        // The dialog offers the bonus2 amount, 1500000 hundredths as ¥15000, and 100 appears as
        // the minimum.
        assertTrue(OaRun.texts(get).contains("¥25000") && OaRun.texts(get).contains("¥15000"));
        assertTrue(OaRun.texts(get).contains("100"));
        click(get, R.id.tv_get);
        assertTrue(AppRun.texts(OaRun.dialog().getWindow().getDecorView()).contains("确定提现¥15000到"));
        OaRun.tap("确定");
        assertTrue(sent("/salesman/bonus_withdraw") != null);
        click(get, R.id.tv_edit);
        // An incomplete mail address is refused with a toast. A complete one is saved through
        // account_save and then shown next to the salesman's name.
        OaRun.type("wq@");
        OaRun.tap("确定");
        assertEquals("支付宝账户格式有误", ShadowToast.getTextOfLatestToast());
        click(get, R.id.tv_edit);
        OaRun.type("wq@mail.example");
        OaRun.tap("确定");
        assertEquals("wq@mail.example", sent("/salesman/account_save").params.get("account"));
        assertTrue(OaRun.shows(get, "wq@mail.example(王强)"));
    }

    @Test
    public void withdrawalRulesStopIt() {
        // 9999 hundredths is ¥99.99, under the ¥100 minimum, so the tap stops with the minimum
        // toast.
        answer("/salesman/info", SalesHomeTest.SALESMAN.replace("\"bonus2\":\"1500000\"", "\"bonus2\":\"9999\""));
        Activity get = open(R.id.ll_wytx);
        click(get, R.id.tv_get);
        assertEquals("可提现金额小于100元", ShadowToast.getTextOfLatestToast());
        // 3000000 hundredths is refused too, but with the data-error toast rather than the minimum
        // one.
        answer("/salesman/info", SalesHomeTest.SALESMAN.replace("\"bonus2\":\"1500000\"", "\"bonus2\":\"3000000\""));
        get = open(R.id.ll_wytx);
        click(get, R.id.tv_get);
        assertEquals("金额数据有误,请联系管理员", ShadowToast.getTextOfLatestToast());
        // With no account saved, opening the screen asks for one at once. Across all three cases
        // bonus_withdraw is never sent.
        answer("/salesman/info", SalesHomeTest.SALESMAN.replace("\"alipay_account\":\"13700000001\"", "\"alipay_account\":\"\""));
        get = open(R.id.ll_wytx);
        assertTrue(AppRun.texts(OaRun.dialog().getWindow().getDecorView()).contains("设置支付宝收款账户"));
        assertNull(sent("/salesman/bonus_withdraw"));
    }
}
