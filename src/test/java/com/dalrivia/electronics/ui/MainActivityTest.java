package com.dalrivia.electronics.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrivia.electronics.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void startsFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = AppRun.open(launch);
        AppRun.settle(3000);
        System.out.println(AppRun.backend().requests());
        System.out.println(AppRun.tree(main.getWindow().getDecorView()));
        assertTrue(main instanceof MainActivity);
    }
}
