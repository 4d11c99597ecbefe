/*
 * A single-line TextView whose text scrolls endlessly.
 */
package com.dalrivia.electronics.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯: one line that scrolls without needing focus.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Always reporting focus lets several instances on one screen scroll at once.
     */
    @Override
    public boolean isFocused() {
        // the marquee only runs in a focused view
        return true;
    }
}
