/*
 * Gestures stay off until enable() is called. After that, each touch goes in turn to a scale
 * detector, a rotate detector and a plain gesture detector. All three edit one Matrix. toMatrix
 * copies the current scale type's image matrix once and switches to MATRIX, and reset switches
 * back to the saved type. scale tracks only the zoom level; rotating and dragging leave it
 * unchanged.
 */
package com.dalrivia.electronics.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放图片. After enable(): pinch to zoom (1x to 4x), drag while zoomed, two fingers rotate,
 * double tap zooms 2x or back, a single tap is a click. Letting go at 1x returns to the view's
 * own scale type.
 */
public class PhotoView extends ImageView implements OnRotateListener {
    private static final float MAX_SCALE = 4;

    private boolean enabled;
    private float scale = 1;
    private final Matrix matrix = new Matrix();
    private ScaleType originType;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private RotateGestureDetector rotateDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap timeout, so a double tap
                // never also counts as a click.
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1) reset();
                else zoom(2, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags pan the image only when it is zoomed; at 1x scrolls are consumed but do
                // nothing.
                if (scale > 1) {
                    toMatrix();
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
        rotateDetector = new RotateGestureDetector(this);
    }

    /**
     * 开启缩放
     */
    public void enable() {
        enabled = true;
    }

    @Override
    public void onRotate(float deg, float focusX, float focusY) {
        toMatrix();
        matrix.postRotate(deg, focusX, focusY);
        setImageMatrix(matrix);
    }

    private void zoom(float factor, float focusX, float focusY) {
        // The factor is clamped so the running scale stays between 1 and MAX_SCALE. For example,
        // at scale 3 a factor of 2 becomes 4/3, which brings scale to 4.
        factor = Math.max(1, Math.min(MAX_SCALE, scale * factor)) / scale;
        toMatrix();
        scale *= factor;
        matrix.postScale(factor, factor, focusX, focusY);
        setImageMatrix(matrix);
    }

    /**
     * Switches to a matrix that starts from what the current scale type shows.
     */
    private void toMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            originType = getScaleType();
            // Copying the current image matrix keeps the picture where the old scale type placed
            // it, so switching to MATRIX doesn't make it jump.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    private void reset() {
        scale = 1;
        // Restoring the scale type sets the matrix aside; the next gesture starts again from a
        // fresh copy in toMatrix.
        if (originType != null) {
            setScaleType(originType);
            originType = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Releasing at 1x also drops any rotation and panning, because the original scale type
        // comes back.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && scale <= 1) reset();
        // a zoomed or pinched image keeps the touches from the pager around it
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(scale > 1 || event.getPointerCount() > 1);
        return true;
    }
}
