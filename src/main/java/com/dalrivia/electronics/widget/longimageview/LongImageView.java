/*
 * A bare View subclass with only the inflation constructor; it draws nothing and holds no state.
 */
package com.dalrivia.electronics.widget.longimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Place of a long-image view in the detail rows; CommDetailAdapter binds it but shows its images
 * in iv_img, so nothing is drawn here.
 */
public class LongImageView extends View {

    public LongImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
