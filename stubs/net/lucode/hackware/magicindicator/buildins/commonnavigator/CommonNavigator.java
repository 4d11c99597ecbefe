/*
 * Stand-in for CommonNavigator (MagicIndicator): a row of the adapter's titles with its
 * indicator drawn over them; in adjust mode the titles share the width, otherwise the row
 * scrolls sideways and keeps the selected title in view.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Builds the titles and the indicator from the adapter, with the first title selected. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        scrollView = null;
        Context context = getContext();
        int match = LayoutParams.MATCH_PARENT, wrap = LayoutParams.WRAP_CONTENT;
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new LayoutParams(adjustMode ? match : wrap, match));
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            titleContainer.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, match, 1)
                    : new LinearLayout.LayoutParams(wrap, match));
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View)
            content.addView((View) indicator, new LayoutParams(match, match));
        if (adjustMode) {
            addView(content, new LayoutParams(match, match));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new LayoutParams(wrap, match));
            addView(scrollView, new LayoutParams(match, match));
        }
        onPageSelected(0, 0);
    }

    /**
     * Titles and indicator hear only of the final selection, not of the scroll in between, which
     * the library also passes them as pages move.
     */
    public void onPageSelected(int index, int duration) {
        int count = titleContainer == null ? 0 : titleContainer.getChildCount();
        if (index < 0 || index >= count)
            return;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index)
                title.onSelected(i, count);
            else
                title.onDeselected(i, count);
        }
        final View selected = titleContainer.getChildAt(index);
        if (indicator != null)
            indicator.onPageSelected(selected, duration);
        if (scrollView != null) {
            final HorizontalScrollView scroll = scrollView;
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.smoothScrollTo(selected.getLeft() - (scroll.getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }
}
