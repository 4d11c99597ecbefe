/*
 * Builds a Button background from styled attributes. Three GradientDrawables for normal, pressed
 * and disabled share one corner radius and dash, and a StateListDrawable picks among them by
 * state. The text colours come from a ColorStateList over the same states. The drawables are kept
 * in a field so onMeasure can round their corners once the height is known.
 */
package com.dalrivia.electronics.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.dalrivia.electronics.R;

/**
 * The Button twin of StateFrameLayout: the same R.styleable.StateButton attributes give a
 * pressed / disabled / normal background, and the text colours follow the same states.
 */
public class StateButton extends Button {
    private boolean isRound;
    private GradientDrawable[] drawables;

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // positions within R.styleable.StateButton, as in StateFrameLayout; 4, 8 and 16 are the
        // normal, pressed and unable text colours
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StateButton);
        // Dimensions are read as whole pixels and widened to float. An unset attribute gives 0,
        // which means square corners for the radius and a solid stroke for the dash.
        float radius = ta.getDimensionPixelSize(9, 0);
        float dash = ta.getDimensionPixelSize(12, 0);
        isRound = ta.getBoolean(10, false);
        GradientDrawable normal = drawable(ta.getColor(1, 0), ta.getDimensionPixelSize(3, 0), ta.getColor(2, 0), radius, dash);
        GradientDrawable pressed = drawable(ta.getColor(5, 0), ta.getDimensionPixelSize(7, 0), ta.getColor(6, 0), radius, dash);
        GradientDrawable unable = drawable(ta.getColor(13, 0), ta.getDimensionPixelSize(15, 0), ta.getColor(14, 0), radius, dash);

        drawables = new GradientDrawable[]{normal, pressed, unable};
        StateListDrawable states = new StateListDrawable();
        states.setEnterFadeDuration(ta.getInteger(0, 0));
        // first match wins, so the plain enabled state goes last
        states.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressed);
        // Focus also shows the pressed look, so keyboard or d-pad focus is visible.
        states.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, pressed);
        states.addState(new int[]{-android.R.attr.state_enabled}, unable);
        states.addState(new int[]{android.R.attr.state_enabled}, normal);
        setBackgroundDrawable(states);

        // The theme's current text colour is the fallback for the normal colour, and the normal
        // colour is the fallback for pressed and disabled. A button with no text-colour attributes
        // therefore keeps its theme colour in every state.
        int textColor = getCurrentTextColor();
        int normalText = ta.getColor(4, textColor);
        setTextColor(new ColorStateList(new int[][]{
                {android.R.attr.state_enabled, android.R.attr.state_pressed},
                {-android.R.attr.state_enabled}, {}},
                new int[]{ta.getColor(8, normalText), ta.getColor(16, normalText), normalText}));
        // Recycled only after every attribute read above.
        ta.recycle();
    }

    private static GradientDrawable drawable(int color, int strokeWidth, int strokeColor, float radius, float dash) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        // as in StateFrameLayout, the dash width is also the gap
        d.setStroke(strokeWidth, strokeColor, dash, dash);
        return d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // round: the radius is half the measured height
        if (isRound) {
            // Example: a measured height of 40 px gives a radius of 20, so both ends are full
            // semicircles. This replaces the radius attribute on every measure pass.
            for (GradientDrawable d : drawables) d.setCornerRadius(getMeasuredHeight() / 2f);
        }
    }
}
