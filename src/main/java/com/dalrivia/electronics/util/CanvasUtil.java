/*
 * Copies a bitmap by drawing it onto a fresh ARGB_8888 bitmap of the same size, giving a mutable
 * copy whatever the source config.
 */
package com.dalrivia.electronics.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class CanvasUtil {

    /**
     * Redraws src on a new ARGB_8888 bitmap, so its transparent parts stay transparent.
     */
    public static Bitmap toBitmap(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, 0, 0, null);
        return out;
    }
}
