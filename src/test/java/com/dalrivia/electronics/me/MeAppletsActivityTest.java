/*
 * Checks that the mini-program row on the applets screen hands off to Alipay through an alipays
 * link, and shows a toast when nothing on the device can take that link. open() signs in as user 0
 * and walks from the me tab. The first test registers an Alipay activity with the shadow package
 * manager before opening; the second leaves the package manager empty.
 */
package com.dalrivia.electronics.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.MeAppletsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeAppletsActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity open() {
        AppRun.login(0);
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.ll_xiaochengxv);
        Activity applets = AppRun.openNext(main);
        assertTrue(applets instanceof MeAppletsActivity);
        return applets;
    }

    @Test
    public void opensTheMiniProgramInAlipay() {
        // The activity gets a VIEW filter for the alipays scheme in the default category, which is
        // what lets the screen's link resolve. Without the filter the click takes the toast path
        // checked in the next test.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.SchemeLauncherActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        pm.addIntentFilterForActivity(alipay, filter);

        Activity applets = open();
        AppRun.click(applets, R.id.ll_alipay);
        Intent start = shadowOf(applets).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, start.getAction());
        // Only the scheme, the path and the appId query key are checked, so the appId value itself
        // can change without breaking this test.
        assertTrue(start.getDataString(), start.getDataString().startsWith("alipays://platformapi/startapp?appId="));
    }

    @Test
    public void withoutAlipayItSaysSo() {
        Activity applets = open();
        AppRun.click(applets, R.id.ll_alipay);
        // With no handler for the link, the screen shows the not-installed toast and starts no
        // activity.
        assertEquals("没有安装支付宝", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(applets).getNextStartedActivity());
    }
}
