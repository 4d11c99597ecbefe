/*
 * Checks that links in the dalrivia scheme reach MainActivity through the system's own intent
 * resolution, and that the app then starts the screen named by the link's type and data. Each test
 * builds a browsable VIEW intent and lets the package manager pick the activity. It then opens
 * that activity through AppRun and inspects what it started next.
 */
package com.dalrivia.electronics.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.FriendInfoActivity;
import com.dalrivia.electronics.ui.MainActivity;
import com.dalrivia.electronics.ui.MyCardVoucherActivity;
import com.dalrivia.electronics.ui.SplashActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;

/** Links dalrivia://…?type=…&data=… start the app (MainActivity's VIEW filter), and task/JumpStartTask opens what they name. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Runs once before any test, so the backend exists before the first screen is opened.
     */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /** A link tapped in a browser or another app: the system finds the app's screen for it and starts it. */
    static Activity follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the manifest's intent filters. A link that no filter matches
        // gives a null target, and the next line then fails with a NullPointerException rather
        // than an assertion.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // The intent is made explicit only after resolution, so the activity opened is the one the
        // filter picked, and it still carries the link's data.
        return AppRun.open(view.setClassName(target.activityInfo.packageName, target.activityInfo.name));
    }

    @Test
    public void productLinkOpensTheProduct() {
        // The link's data value is the product id, and it must arrive inside the CommodityBean
        // extra rather than as a plain string.
        Activity main = follow("dalrivia://open?type=product&data=1003");
        Intent product = AppRun.started(main, CommodityActivity.class);
        assertEquals("1003", ((CommodityBean) product.getSerializableExtra("KEY_COMMODITY")).getProductid());
    }

    @Test
    public void otherLinks() {
        assertNotNull(AppRun.started(follow("dalrivia://open?type=coupon"), MyCardVoucherActivity.class));
        // The data is percent-encoded, so this checks that the url extra arrives decoded.
        assertEquals("https://app-host.example/act/5", AppRun.started(follow("dalrivia://open?type=activity&data=https%3A%2F%2Fapp-host.example%2Fact%2F5"),
                ZddH5Activity.class).getStringExtra("url"));
        AppRun.login(0);
        // Base64 output can contain +, / and =, which Uri.encode escapes so the query value
        // survives parsing unchanged.
        String friend = Base64.getEncoder().encodeToString("{\"biztype\":6,\"userid\":\"200\"}".getBytes());
        assertNotNull(AppRun.started(follow("dalrivia://scan?data=" + Uri.encode(friend)), FriendInfoActivity.class));
        // a link that names nothing leaves the app on its start
        Activity plain = follow("dalrivia://open");
        // Drains every started activity. Intents with no component are skipped and any explicit
        // one must be SplashActivity, so the loop also passes when nothing was started.
        for (Intent next; (next = shadowOf(plain).getNextStartedActivity()) != null; )
            if (next.getComponent() != null) assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
