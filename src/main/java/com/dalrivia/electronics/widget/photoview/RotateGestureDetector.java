/*
 * Turns two-finger touch movement into rotation steps. It tracks the slope of the line through
 * pointers 0 and 1. On each move it reports the change in that slope's arctangent, in degrees, to
 * the listener, along with the midpoint of the two pointers.
 */
package com.dalrivia.electronics.widget.photoview;

import android.view.MotionEvent;

/**
 * 获取旋转角度
 */
public class RotateGestureDetector {
    private OnRotateListener listener;
    private float x0, y0, x1, y1;
    private float previousSlope;
    private float currentSlope;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The count includes the pointer that is changing state. So this resets the
                // baseline when a second finger lands, or when one of two fingers lifts.
                if (event.getPointerCount() == 2) {
                    previousSlope = calculateSlope(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = calculateSlope(event);
                    // atan keeps angles within -90..90 degrees. For example, slope 1 then -1 gives
                    // -45 - 45 = -90.
                    double deg = Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(previousSlope));
                    if (Math.abs(deg) <= 120.0) {//如果一次旋转的角度超过120，则认为其是异常干扰
                        listener.onRotate((float) deg, (x0 + x1) / 2.0f, (y0 + y1) / 2.0f);
                    }
                    previousSlope = currentSlope;
                }
                break;
            default:
                break;
        }
    }

    private float calculateSlope(MotionEvent event) {
        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);
        // If the pointers line up vertically the divisor is zero and the slope is infinite (atan
        // gives ±90). If they coincide the result is NaN, and a NaN angle fails the 120-degree
        // check.
        return ((y1 - y0) / (x1 - x0));
    }
}
