/*
 * Opens Splash2Activity directly with Robolectric and checks both of its faces: a four-page guide
 * on the first open and a fading image after that. The first build records that the guide was
 * seen, since the second build in the same test shows an ImageView.
 */
package com.dalrivia.electronics.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.ui.Splash2Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen nothing in the app opens (Splash2Activity), opened as its own code expects. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * The first child of the content frame is the root the activity set: a ViewPager for the
     * guide, an ImageView for the fade.
     */
    static View content(Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void oldSplashGuidesANewVersionOnceThenFades() {
        Activity guide = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        ViewPager pages = (ViewPager) content(guide);
        assertEquals(4, pages.getAdapter().getCount());
        // Neither a tap on the first page nor a back press may close the guide.
        pages.getChildAt(0).performClick();
        guide.onBackPressed();
        assertFalse(guide.isFinishing());
        // only the last page's tap ends the guide
        pages.setCurrentItem(3);
        AppRun.settle(100);
        // Clicking every loaded child avoids depending on which child index holds page 3; taps on
        // the other children must do nothing.
        for (int i = 0; i < pages.getChildCount(); i++) pages.getChildAt(i).performClick();
        assertTrue(guide.isFinishing());

        Activity fade = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        assertTrue(content(fade) instanceof ImageView);
        // Two seconds of settling covers the fade, after which the screen finishes itself.
        AppRun.settle(2000);
        assertTrue(fade.isFinishing());
    }
}
