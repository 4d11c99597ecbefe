/*
 * Stand-in for ViewPagerHelper (net.lucode.hackware.magicindicator): makes the indicator's
 * selection follow a ViewPager.
 */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    private static final int DURATION = 150;

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Selection only; the library also forwards scroll offsets during swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position, DURATION);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem(), 0);
    }
}
