/*
 * Draws a left-pointing back arrow as two anti-aliased lines whose stroke, length and margin are
 * fixed in dp and converted to pixels on each draw. Touch events set a checked flag that picks one
 * of two colors, and both setCheck and setColors request a redraw through invalidate.
 */
package com.dalrivia.electronics.widget.bar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 返回箭头
 */

public class BackView extends View {
    private Paint paint;
    private boolean checked;
    /**
     * These sizes are in dp; at density 2 onDraw gives a 3.2px stroke, a 20px arrow and a 24px
     * left margin.
     */
    private final float strokeWidthDp = 1.6f;
    private final float arrowSizeDp = 10.0f;
    private final float marginDp = 12f;
    private int uncheckedColor = Color.parseColor("#ffffff");
    private int checkedColor = Color.parseColor("#aaffffff");

    public BackView(Context context) {
        this(context, null);
    }

    public BackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();

        final float density = getContext().getResources().getDisplayMetrics().density;
        float strokeWidth = strokeWidthDp * density;
        float arrowSize = arrowSizeDp * density;
        float marginLP = marginDp * density;

        paint = new Paint();
        paint.setColor(checked ? checkedColor : uncheckedColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        float centerX = height / 2f;
        float x = 0.9f * arrowSize;
        // The two strokes start a quarter stroke width below and above the vertical middle so they
        // overlap at the tip, then end 0.9 of the arrow size above and below it (18px each way at
        // density 2).
        canvas.drawLine(marginLP, centerX + strokeWidth / 4,
                marginLP + arrowSize, centerX - x, paint);
        canvas.drawLine(marginLP, centerX - strokeWidth / 4,
                marginLP + arrowSize, centerX + x, paint);
    }

    public void setColors(int unchecked, int checked) {
        uncheckedColor = unchecked;
        checkedColor = checked;
        invalidate();
    }

    public void setCheck(boolean check) {
        // Skips the redraw when nothing changed, since every move event lands here.
        if (checked == check) return;
        checked = check;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move show the checked color; up, cancel and any other action restore the normal
        // one, and the event still goes to View so click listeners fire.
        boolean isCheck = event.getAction() == MotionEvent.ACTION_DOWN | event.getAction() == MotionEvent.ACTION_MOVE;
        if (isCheck) {
            setCheck(true);
        } else {
            setCheck(false);
        }
        return super.onTouchEvent(event);
    }
}
