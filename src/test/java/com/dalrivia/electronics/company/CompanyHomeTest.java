/*
 * Checks the company home a manager (login type 3) sees: the header filled from /manager/info, the
 * screens its entries start with their extras, and how a failing /manager/info closes it. The user
 * is logged out only on MANAGER_NULL. MANAGER is the shared /manager/info data that the other
 * company tests answer with too. home() opens the screen directly, while
 * managerLogsInAndOpensCompanyHome goes through the launcher and the phone login of
 * OaRun.logInAndOpen().
 */
package com.dalrivia.electronics.company;

import static com.dalrivia.electronics.company.OaRun.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.CompanyManagerBean;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.ui.dphone_oa.company.CommListActivity;
import com.dalrivia.electronics.ui.dphone_oa.company.CompanyHomeActivity;
import com.dalrivia.electronics.ui.dphone_oa.company.CompanyOrderActivity;
import com.dalrivia.electronics.ui.dphone_oa.company.ShopCityListActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.BonusGetActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.MoneyFlowActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CompanyHomeTest {
    /**
     * bonus is in cents, so 123456 shows as 1234.56. companyid c1 and managerid m1 come back as
     * extras of the shop-list and bonus screens.
     */
    public static final String MANAGER = "{\"managerid\":\"m1\",\"companyid\":\"c1\",\"realname\":\"周明\",\"tel\":\"13900000003\","
            + "\"bonus\":\"123456\",\"bonus2\":\"20000\",\"alipay_account\":\"zm@mail.example\",\"company_info\":{\"name\":\"达瑞通讯\"}}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @AfterClass
    public static void restore() throws Exception {
        // logInAndOpen() answers /user/info with its own role, so the start data's answer is put
        // back after the class for the classes that follow.
        OaRun.restoreUserInfo();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(3);
        // Answered after mark() and login, so each test starts from this manager; a single test
        // may replace it before opening home.
        answer("/manager/info", MANAGER);
    }

    public static CompanyHomeActivity home() {
        return (CompanyHomeActivity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CompanyHomeActivity.class));
    }

    @Test
    public void managerLogsInAndOpensCompanyHome() {
        Activity home = OaRun.logInAndOpen("13900000003", 3, R.id.ll_company_manage);
        assertTrue(home instanceof CompanyHomeActivity);
        assertTrue(OaRun.shows(home, "达瑞通讯"));
        String texts = OaRun.texts(home);
        assertTrue(texts, texts.contains("周明 13900000003"));
        assertTrue(texts, texts.contains("1234.56"));
    }

    @Test
    public void aManagerWithoutCompanyInfoSeesTheRestOfHisHome() {
        // Removing company_info keeps the rest of MANAGER, and the name, phone and bonus must
        // still show.
        answer("/manager/info", MANAGER.replace(",\"company_info\":{\"name\":\"达瑞通讯\"}", ""));
        CompanyHomeActivity home = home();
        assertTrue(OaRun.shows(home, "周明 13900000003"));
        assertTrue(OaRun.texts(home).contains("1234.56"));
    }

    @Test
    public void entriesOpenTheirScreens() {
        CompanyHomeActivity home = home();
        assertTrue(OaRun.shows(home, "达瑞通讯"));
        OaRun.click(home, R.id.ll_shop);
        // getNextStartedActivity() takes intents off the queue in order, so each call after a
        // click sees the intent that click started.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopCityListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("companyid"));
        OaRun.click(home, R.id.ll_jianli);
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(MoneyFlowActivity.class.getName(), next.getComponent().getClassName());
        // The money-flow screen must be started with inType 2 from here.
        assertEquals(2, next.getIntExtra("inType", 0));
        OaRun.click(home, R.id.ll_manage);
        assertEquals(CommListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        OaRun.click(home, R.id.ll_ddgl);
        assertEquals(CompanyOrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        OaRun.click(home, R.id.ll_tixian);
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(BonusGetActivity.class.getName(), next.getComponent().getClassName());
        // The bonus screen gets the whole manager bean as a Serializable under
        // CompanyManagerBean.KEY.
        assertEquals("m1", ((CompanyManagerBean) next.getSerializableExtra(CompanyManagerBean.KEY)).getManagerid());
    }

    @Test
    public void lostManagerAccountLogsOut() {
        // errcode 1 with errinfo MANAGER_NULL ends the session: home finishes, the user is logged
        // out, and "身份已失效" is toasted.
        OaRun.fail("/manager/info", 1, "MANAGER_NULL");
        CompanyHomeActivity home = home();
        assertTrue(home.isFinishing());
        assertFalse(UserManage.isLoggedIn());
        assertEquals("身份已失效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherErrorClosesHomeButKeepsSession() {
        // Any other error, here 500, finishes home but keeps the user logged in.
        OaRun.fail("/manager/info", 500, "busy");
        CompanyHomeActivity home = home();
        assertTrue(home.isFinishing());
        assertTrue(UserManage.isLoggedIn());
    }
}
