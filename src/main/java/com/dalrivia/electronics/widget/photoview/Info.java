/*
 * Holds one snapshot of an image view's geometry: four rectangles, a pivot point, two scale
 * factors and the scale type.
 */
package com.dalrivia.electronics.widget.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class Info {
    RectF baseRect = new RectF();
    RectF displayRect = new RectF();
    RectF suppRect = new RectF();
    PointF pivot = new PointF();
    float baseScale, suppScale;
    RectF viewRect = new RectF();
    ImageView.ScaleType scaleType;

    /**
     * Copies each rectangle and the pivot into this object's own instances with set(), so later
     * changes to the caller's objects leave this snapshot unchanged.
     */
    public Info(RectF baseRect, RectF displayRect, RectF suppRect, RectF viewRect, PointF pivot, float baseScale, float suppScale, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.displayRect.set(displayRect);
        this.suppRect.set(suppRect);
        this.baseScale = baseScale;
        this.scaleType = scaleType;
        this.suppScale = suppScale;
        this.viewRect.set(viewRect);
        this.pivot.set(pivot);
    }
}
