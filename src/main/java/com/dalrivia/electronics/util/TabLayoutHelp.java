/*
 * Adjusts a TabLayout's tab views after layout, so each tab, and the indicator drawn under it, is
 * narrowed by a fixed margin.
 */
package com.dalrivia.electronics.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

public class TabLayoutHelp {

    /**
     * Narrows each tab's indicator by giving the tab views marginDp of margin on both sides.
     */
    public static void setIndicatorWidth(final TabLayout tabLayout, final int marginDp) {
        // Posted so it runs after the TabLayout has built its tab views; tabs added later are not
        // adjusted.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // the first child of a TabLayout is the strip that holds the tab views
                LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
                int margin = PixelUtil.dpToPx(marginDp);
                // Each tab loses marginDp on both sides, so 10 dp narrows it by 20 dp in total.
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    lp.leftMargin = margin;
                    lp.rightMargin = margin;
                    // setLayoutParams requests a new layout so the changed margins take effect.
                    tab.setLayoutParams(lp);
                }
            }
        });
    }
}
