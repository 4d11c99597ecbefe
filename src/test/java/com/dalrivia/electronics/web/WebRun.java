/*
 * Drives the me tab's scan the way a user does: scan() launches the main screen, switches to tab2,
 * grants the camera, taps the QR icon, builds the started CaptureActivity from its intent, types
 * the text and presses its button, then hands the capture screen's result back to the main screen.
 * openStarted opens the screen of a class that an activity started.
 */
package com.dalrivia.electronics.web;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.song.lib.qrcode.CaptureActivity;

/** The me tab's scan as a user runs it: the scanner stand-in gets the code typed and hands it back. */
class WebRun {

    static Activity scan(String text) {
        Activity main = AppRun.launch();
        main.findViewById(R.id.tab2).performClick();
        // Lets the tab finish loading before its QR icon is tapped.
        AppRun.settle(200);
        // Granted before the tap so the icon starts the scanner rather than asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.iv_qrcode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        // Children are handled in order, so the EditText must come before the Button or the button
        // would send the text before it is typed.
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof EditText) ((EditText) v).setText(text);
            else if (v instanceof Button) v.performClick();
        }
        // Forwards the exact result code and intent that the capture screen set.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AppRun.settle(100);
        return main;
    }

    /** Opens the screen of that class that the activity started. */
    static Activity openStarted(Activity from, Class<?> screen) {
        Intent i = AppRun.started(from, screen);
        // Null when the activity started no screen of that class.
        return i == null ? null : AppRun.open(i);
    }
}
