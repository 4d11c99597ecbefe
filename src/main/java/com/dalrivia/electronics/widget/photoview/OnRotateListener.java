/*
 * Callback that receives a rotation step in degrees and its focus point.
 */
package com.dalrivia.electronics.widget.photoview;

interface OnRotateListener {
    void onRotate(float deg, float focusX, float focusY);
}
