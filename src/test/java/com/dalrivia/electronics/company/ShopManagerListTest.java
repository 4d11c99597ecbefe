/*
 * Robolectric tests for a shop's manager list, run against a scripted backend. Each test queues a
 * list answer, opens the screen with shop id "s1", clicks a row and picks an entry in the dialog
 * that opens. It then checks which request went out, or that none did. Before every test,
 * OaRun.mark and AppRun.login(3) run. An answer must be queued before the click or open that sends
 * its request.
 */
package com.dalrivia.electronics.company;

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

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.ui.dphone_oa.company.ShopManagerListAct;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A shop's managers (nothing opens this list; it is opened as its code expects, with "shopid"). */
@RunWith(RobolectricTestRunner.class)
public class ShopManagerListTest {
    /**
     * Two managers of shop s1: e1 has status "1" and e2 has status "0". The tests rely on row
     * index 1 being e2, and on e1 counting as the active manager that blocks e2's activation.
     */
    static final String MANAGERS = "[{\"salesmanid\":\"e1\",\"shopid\":\"s1\",\"realname\":\"王强\",\"tel\":\"13700000001\",\"status\":\"1\"},"
            + "{\"salesmanid\":\"e2\",\"shopid\":\"s1\",\"realname\":\"钱七\",\"tel\":\"13700000002\",\"status\":\"0\"}]";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void mark() {
        OaRun.mark();
        AppRun.login(3);
    }

    /**
     * The list answer is queued before opening because the screen requests the list as it opens.
     * The final assertion proves that the "shopid" extra is what the screen sends.
     */
    static Activity managers(String list) {
        answer("/manager/salesman_list", list);
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopManagerListAct.class).putExtra("shopid", "s1"));
        assertEquals("s1", sent("/manager/salesman_list").params.get("shopid"));
        return a;
    }

    @Test
    public void listsManagersAndDeletesAnInactiveOne() {
        Activity a = managers(MANAGERS);
        assertTrue(OaRun.shows(a, "钱七"));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        answer("/manager/salesman_delete", "\"\"");
        // Clicking e2's row opens a choice dialog, and entry 2 is the delete.
        click(OaRun.row(list, 1));
        OaRun.choose(2);
        assertEquals("e2", sent("/manager/salesman_delete").params.get("salesmanid"));
        // The delete answer is handled asynchronously, so the test polls up to 3 seconds for the
        // adapter to drop from two rows to one.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1, 3000));
        a.finish();
        // Once finished, the screen's result carries the remaining manager, e1, as an EmployeeBean
        // under EmployeeBean.KEY.
        assertEquals("e1", ((EmployeeBean) shadowOf(a).getResultIntent().getSerializableExtra(EmployeeBean.KEY)).getSalesmanid());
    }

    @Test
    public void secondActiveManagerIsRefused() {
        Activity a = managers(MANAGERS);
        OaRun.shows(a, "钱七");
        click(OaRun.row((RecyclerView) a.findViewById(R.id.recyclerview), 1));
        // Entry 1 on the inactive e2, while e1 is active, is refused with a toast instead of a
        // request. The bar action is refused with the same toast.
        OaRun.choose(1);
        assertEquals("已有激活的店长,请先停用", ShadowToast.getTextOfLatestToast());
        OaRun.barAction(a);
        assertEquals("已有激活的店长,请先停用", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts a screen or sends an activate request.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(sent("/manager/old_salesman_activate"));
    }

    @Test
    public void inactiveManagerIsActivatedWhenNoneIsActive() {
        // The only manager has status "2", so no manager is active and entry 1 does send the
        // activation.
        Activity a = managers("[{\"salesmanid\":\"e2\",\"shopid\":\"s1\",\"realname\":\"钱七\",\"tel\":\"13700000002\",\"status\":\"2\"}]");
        OaRun.shows(a, "钱七");
        answer("/manager/old_salesman_activate", "\"\"");
        click(OaRun.row((RecyclerView) a.findViewById(R.id.recyclerview), 0));
        OaRun.choose(1);
        assertEquals("e2", sent("/manager/old_salesman_activate").params.get("salesmanid"));
    }
}
