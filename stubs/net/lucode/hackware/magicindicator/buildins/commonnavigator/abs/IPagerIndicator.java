/*
 * Stand-in for IPagerIndicator (MagicIndicator): the mark under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * MagicIndicator's own interface instead takes the position, the scroll offsets and the titles'
 * position data.
 */
public interface IPagerIndicator {

    /** Moves to the given title view, animated over duration ms (0: at once). */
    void onPageSelected(View titleView, int duration);
}
