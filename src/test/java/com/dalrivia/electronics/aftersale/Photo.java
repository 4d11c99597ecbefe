/*
 * Helpers for the upload screens. pick follows the user's path from an upload slot through the
 * chooser dialog and the gallery result to a finished upload. image makes the picture file that
 * result carries, and shown reads a view's own visibility.
 */
package com.dalrivia.electronics.aftersale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.orders.Data;
import com.dalrivia.electronics.view.UploadImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowActivity;

/** A photo taken from the gallery the way a user picks one for an upload slot. */
public class Photo {

    /** Taps the slot, picks "从相册中选择", returns a picture as the gallery would and waits for the upload. */
    public static void pick(Activity a, int slotId) {
        UploadImageView slot = a.findViewById(slotId);
        Data.tap(slot);
        // Index 1 of the chooser dialog is the gallery entry, as the ACTION_PICK check below
        // confirms.
        Data.pickInDialog(1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertTrue(Intent.ACTION_PICK.equals(pick.intent.getAction()));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        // getImageid becomes non-null once the upload has been answered, so later submits see the
        // uploaded image.
        assertTrue(AppRun.waitFor(() -> slot.getImageid() != null, 5000));
    }

    /**
     * Writes a 40×30 red JPEG at quality 90 to a new temp file; an IOException is rethrown
     * unchecked so callers need no throws clause.
     */
    static File image() {
        try {
            File f = File.createTempFile("photo", ".jpg");
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            FileOutputStream out = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return f;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static boolean shown(View v) {
        // Checks only the view's own flag, unlike View.isShown, which also needs every parent to
        // be visible.
        return v.getVisibility() == View.VISIBLE;
    }
}
