/*
 * Blurs a bitmap with a separable box filter. blur copies the pixels out, pass averages them along
 * each row into tmp, then along each column back into pix, and blur writes the result into the
 * bitmap. The same pass serves both directions by swapping the stride arguments.
 */
package com.dalrivia.electronics.util;

import android.graphics.Bitmap;

/**
 * 模糊: a box blur, run horizontally and then vertically.
 */
public class FastBlur {

    /**
     * @param canReuseInBitmap true to blur the given bitmap itself (it must be mutable)
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Without reuse, the copy is ARGB_8888 and mutable, so setPixels below can write to it; a
        // radius below 1 still returns that copy unchanged.
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Rows: len is the width, neighbours are 1 apart, and row starts are w apart.
        pass(pix, tmp, w, h, 1, w, radius);
        // Columns: len is the height, neighbours are w apart, and column starts are 1 apart; the
        // output goes back into pix.
        pass(tmp, pix, h, w, w, 1, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction: step is the
     * distance between neighbours, lineStep between lines.
     */
    private static void pass(int[] in, int[] out, int len, int lines, int step, int lineStep, int radius) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only pixels inside it, so with
                // radius 2 the first pixel averages 3 values and an inner one 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel is averaged on its own with truncating division; the unsigned shift
                // above keeps alpha from going negative.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
