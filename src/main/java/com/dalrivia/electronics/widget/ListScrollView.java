package com.dalrivia.electronics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll changes to one listener.
 */
public class ListScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChanged2(ListScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollChangeListener listener;

    public ListScrollView(Context context) {
        super(context);
    }

    public ListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) listener.onScrollChanged2(this, x, y, oldx, oldy);
    }
}
