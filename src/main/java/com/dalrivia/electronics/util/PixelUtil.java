/*
 * Converts dp to pixels and reports screen size, using display metrics from the application
 * context captured when the class loads.
 */
package com.dalrivia.electronics.util;

import android.content.Context;

import com.dalrivia.electronics.AppContext;

public class PixelUtil {

    private static Context context = AppContext.getInstance();

    /**
     * dp转换成对应手机的像素px
     */
    public static int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
