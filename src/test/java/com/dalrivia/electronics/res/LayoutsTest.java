/*
 * Inflates every XML file under src/main/res/layout inside a themed screen and collects each
 * failure by name, so one run reports all broken layouts at once. The directory is read relative
 * to the working directory, so the test must run from the module directory.
 */
package com.dalrivia.electronics.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of res/layout inflates in an app screen, with the view classes it names. */
    @Test
    public void everyLayoutInflates() {
        // The activity is built but not created and is themed by hand, so layouts that read theme
        // attributes resolve them against AppTheme.
        Activity activity = Robolectric.buildActivity(com.dalrivia.electronics.ui.EmptyActivity.class).get();
        activity.setTheme(com.dalrivia.electronics.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        File[] files = new File("src/main/res/layout").listFiles();
        for (File f : files) {
            String name = f.getName().replace(".xml", "");
            // A file with no matching layout resource gives id 0, inflating 0 throws, and the file
            // is listed as a failure.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                // The parent supplies layout params without attaching the view, so the root's
                // layout attributes are still applied.
                inflater.inflate(id, new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // A missing directory already throws in the loop. This count stops a near-empty directory
        // from passing with no failures.
        assertTrue(files.length > 150);
        assertEquals(new ArrayList<String>(), failed);
    }
}
