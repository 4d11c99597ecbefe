/*
 * Adjusts an activity's status and navigation bars: translucent flags, status bar colour, light
 * status bar icons and status bar height. Several methods switch to the parent activity when there
 * is one, so the flags land on the top-level window. setStatusBarColor2 picks its approach by API
 * level. On Lollipop and later it sets the window colour directly; on KitKat with
 * translucentStatus set, it places a coloured view of status bar height at the top of the decor
 * view and pads the content down by that height. The setters return false when the running API
 * level lacks the feature.
 */
package com.dalrivia.electronics.util;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalrivia.electronics.R;

public class SystemBarUtil {


    public static boolean setTranslucentStatus(Activity activity) {

        Activity acti = activity;
        // An embedded child activity does not own the top-level window, so the flag is added to
        // its parent's window instead.
        if (acti.getParent() != null) {
            acti = acti.getParent();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            acti.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return true;
        }
        return false;
    }

    public static boolean setStatusBarColor2(Activity activity, int color, boolean translucentStatus) {

        // The decor view is where the coloured bar view is added and later found by
        // R.id.status_bar; rootView, the first child of the content frame, is the view whose
        // padding is adjusted.
        ViewGroup mContentView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup nContentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootView = nContentView.getChildAt(0);
        View statusBarView = mContentView.findViewById(R.id.status_bar);
        Activity acti = activity;
        if (acti.getParent() != null) {
            acti = acti.getParent();
        }


        // From Lollipop on, translucentStatus is ignored and the window colours the bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            acti.getWindow().setStatusBarColor(color);
            return true;

        } else if (translucentStatus & Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            int statusBarHeight = getStatusBarHeight(acti);
            if (statusBarHeight <= 0) {
                return false;
            }

            acti.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // An earlier call already added the bar view, so only its colour changes; adding
            // another view would also push the padding down a second time.
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(color);
                return true;
            }

            statusBarView = new View(acti);
            // The height comes from getStatusBarHeight, and Gravity.TOP pins the view to the top
            // of the decor view's frame, under the translucent status bar.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            layoutParams.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setBackgroundColor(color);
            statusBarView.setId(R.id.status_bar);

            if (rootView != null) {
                // Moves the content below the new bar, since a translucent status bar lets content
                // draw underneath it.
                rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + getStatusBarHeight(acti), rootView.getPaddingRight(), rootView.getPaddingBottom());
            }

            mContentView.addView(statusBarView);
            return true;
        } else {
            if (rootView != null) {
                // On the non-translucent path, the root view is asked to fit system windows so it
                // keeps clear of the bars, and false reports that no colour was set.
                rootView.setFitsSystemWindows(true);
            }
            return false;
        }

    }


    public static boolean setLightStatusBar(Activity activity, boolean isDark) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {

                // Reads the current flags so that only the light status bar bit changes and the
                // others stay as they were.
                int ui = decorView.getSystemUiVisibility();
                if (isDark) {
                    // A light status bar makes the bar's icons dark, for use over a light colour.
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                }

                decorView.setSystemUiVisibility(ui);
                return true;
            }

        }

        return false;
    }


    public static boolean setTranslucentNavigation(Activity activity) {
        Activity acti = activity;
        if (acti.getParent() != null) {
            acti = acti.getParent();
        }

        // Follows the same parent-window rule as setTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            acti.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            return true;
        }
        return false;
    }


    public static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the platform has no such dimension, which is why only
        // positive ids are used.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        // 取不到系统高度时的备用值(dp)
        return PixelUtil.dpToPx(22);
    }
}
