/*
 * A ScrollView that only declares a scroll-listener interface, whose callback gets the view with
 * the new and old scroll positions; the class itself stores no listener and overrides nothing.
 */
package com.dalrivia.electronics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView whose scroll listener HomeFragment implements.
 */
public class ListScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChanged2(ListScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public ListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
