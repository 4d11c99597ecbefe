/*
 * Runs the app once under Robolectric as a JUnit test and prints each screen's view tree to
 * stdout. The backend is started in @BeforeClass, and the optional login is set before the
 * launcher opens. The screen the launcher starts is opened next, and the looper is settled for
 * 2500 ms before printing. A second screen, if asked for, is built from a class name and string
 * extras. main runs the same test through JUnitCore and exits with 0 on success and 1 otherwise.
 */
package com.dalrivia.electronics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app as a user would: the backend stand-in on its data (system property backend.data,
 * default stubs/backend-data), then the manifest's launcher activity under Robolectric, and prints
 * what the screen shows. System property launch.activity (e.g. .ui.CommodityActivity) opens that
 * screen next, with the string extras of launch.extras (key=value,key=value); launch.login=TYPE
 * starts with a logged-in user of that role type (see AppRun.login).
 * Run: mvn -q test -Dtest=LaunchApp [-Dlaunch.activity=... -Dlaunch.extras=...]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LaunchApp {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        String login = System.getProperty("launch.login", "");
        // A non-numeric launch.login throws NumberFormatException and fails the run.
        if (!login.isEmpty()) AppRun.login(Integer.parseInt(login));
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = AppRun.open(start);
        Activity splash = AppRun.openNext(main);
        AppRun.settle(2500);
        // The note appears only when openNext found a next screen and that screen has finished
        // itself by now.
        System.out.println("== " + main.getClass().getName() + (splash != null && splash.isFinishing() ? " (splash closed)" : ""));
        System.out.println(AppRun.tree(main.getWindow().getDecorView()));

        String next = System.getProperty("launch.activity", "");
        if (!next.isEmpty()) {
            // A leading dot is resolved against the app's package, so ".ui.X" becomes the package
            // name followed by ".ui.X".
            Intent intent = new Intent().setClassName(app, next.startsWith(".") ? app.getPackageName() + next : next);
            for (String kv : System.getProperty("launch.extras", "").split(",")) {
                // Each pair splits at its first '=', so values may contain '='; pieces without
                // '=', including the empty default, are skipped.
                if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
            Activity shown = AppRun.open(intent);
            AppRun.settle(1500);
            System.out.println("== " + shown.getClass().getName());
            System.out.println(AppRun.tree(shown.getWindow().getDecorView()));
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }
}
