/*
 * Loads images from files, content uris and views at a bounded size and writes them out as JPEG. A
 * uri is read twice: once for bounds only, then as a sampled decode whose power-of-two factor
 * comes from sampleSize, after which decodeBounded scales the rest exactly to fit. compress,
 * compressToFile and saveScaled all forward to compressImage; resize differs only in taking a
 * quality instead of a minimum sample. Read and write failures are printed and give null or no
 * file rather than throwing.
 */
package com.dalrivia.electronics.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.dalrivia.electronics.AppContext;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片压缩与保存. "scale" is a sample factor: the image is read at 1/scale of its size (0 or 1 = full size).
 */
public class BitmapUtil {
    /** longest side a shot is read at */
    private static final int MAX_SIDE = 1920;

    /**
     * The sample factor that brings the picture at path within MAX_SIDE.
     */
    public static int decodeFile(String path) {
        // Only bounds are read, so no pixels are allocated; an unreadable file leaves outWidth and
        // outHeight at -1, and the result is then 1.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return sampleSize(o.outWidth, o.outHeight, MAX_SIDE, MAX_SIDE);
    }

    public static Bitmap decodeUri(Uri uri) {
        return decodeUri(uri, 1);
    }

    /**
     * A scale of 1 or less returns the same bitmap object; otherwise a new bitmap is made, each
     * side at least 1 pixel.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int scale) {
        if (scale <= 1) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale), Math.max(1, bitmap.getHeight() / scale), true);
    }

    /**
     * JPEG, quality 90.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path, 90);
    }

    /**
     * Reads the image at uri at most maxW x maxH (sampled at least by scale) and saves it as JPEG to path.
     */
    public static void compressImage(Uri uri, String path, int maxW, int maxH, int scale) {
        Bitmap bitmap = decodeBounded(uri, maxW, maxH, scale);
        if (bitmap != null) saveBitmap(bitmap, path, 90);
    }

    public static void compress(Uri uri, String path, int maxW, int maxH, int scale) {
        compressImage(uri, path, maxW, maxH, scale);
    }

    public static void compressToFile(Uri uri, String path, int maxW, int maxH, int scale) {
        compressImage(uri, path, maxW, maxH, scale);
    }

    public static void saveScaled(Uri uri, String path, int maxW, int maxH, int scale) {
        compressImage(uri, path, maxW, maxH, scale);
    }

    /**
     * As compressImage, with the given JPEG quality.
     */
    public static void resize(Uri uri, String path, int maxW, int maxH, int quality) {
        Bitmap bitmap = decodeBounded(uri, maxW, maxH, 1);
        if (bitmap != null) saveBitmap(bitmap, path, quality);
    }

    /**
     * 截图: draws the view at its laid-out size.
     */
    public static Bitmap fromView(View view) {
        // A view not yet laid out has width or height 0, which createBitmap rejects, hence the
        // floor of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap decodeBounded(Uri uri, int maxW, int maxH, int scale) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // The bounds pass consumes the stream, so decodeUri opens the uri a second time.
        try (InputStream in = AppContext.getInstance().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Example: a 4000x3000 image against 1920x1920 gets sample 2 and is read as 2000x1500,
        // then scaled by 0.96 to 1920x1440; a larger scale argument wins over the computed sample.
        Bitmap bitmap = decodeUri(uri, Math.max(scale, sampleSize(o.outWidth, o.outHeight, maxW, maxH)));
        if (bitmap == null) return null;
        // sampling goes by powers of two, so the rest is scaled exactly
        float f = Math.min(1f, Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight()));
        // f is capped at 1, so an image already within bounds is never enlarged.
        if (f < 1f)
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * f)), Math.max(1, (int) (bitmap.getHeight() * f)), true);
        return bitmap;
    }

    private static Bitmap decodeUri(Uri uri, int sample) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // A factor of 0 or less decodes at full size.
        o.inSampleSize = Math.max(1, sample);
        try (InputStream in = AppContext.getInstance().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int sampleSize(int w, int h, int maxW, int maxH) {
        int sample = 1;
        while (w / (sample * 2) >= maxW || h / (sample * 2) >= maxH) sample *= 2;
        return sample;
    }

    /**
     * Quality runs 0 to 100 as Bitmap.compress takes it; an unwritable path is printed and nothing
     * is saved.
     */
    private static void saveBitmap(Bitmap bitmap, String path, int quality) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
