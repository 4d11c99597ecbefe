/*
 * Stand-in for LinePagerIndicator (MagicIndicator): a rounded line under the selected title,
 * as wide as the title (mode 0) or as its text (MODE_WRAP_CONTENT), widened by a negative
 * x offset; it slides to a newly selected title, its edges following the two interpolators.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * This is the only mode constant here, and any other value gives the title's full width.
     * MagicIndicator also defines MODE_MATCH_EDGE as 0 and MODE_EXACTLY, which uses a set line
     * width.
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode;
    private int lineHeight;
    private int xOffset;
    private int yOffset;
    private int roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private View from;
    private View to;
    private float fraction = 1f;
    private ValueAnimator animator;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Takes a single colour. MagicIndicator's setColors takes several colours and blends between
     * them as the pages scroll.
     */
    public void setColors(int color) {
        paint.setColor(color);
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    @Override
    public void onPageSelected(View titleView, int duration) {
        // The stub runs its own ValueAnimator over the given duration. MagicIndicator's line has
        // no such animation and instead follows the pager's scroll offsets.
        if (animator != null)
            animator.cancel();
        from = to == null ? titleView : to;
        to = titleView;
        fraction = 1f;
        if (duration > 0 && from != to) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (to == null)
            return;
        float[] a = edges(from), b = edges(to);
        float bottom = getHeight() - yOffset;
        rect.set(a[0] + (b[0] - a[0]) * startInterpolator.getInterpolation(fraction), bottom - lineHeight,
                a[1] + (b[1] - a[1]) * endInterpolator.getInterpolation(fraction), bottom);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private float[] edges(View title) {
        float left = title.getLeft(), right = title.getRight();
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView tv = (TextView) title;
            float textWidth = tv.getPaint().measureText(tv.getText().toString());
            left = (left + right - textWidth) / 2;
            right = left + textWidth;
        }
        return new float[]{left + xOffset, right - xOffset};
    }
}
