/*
 * Plays a 200 ms decelerating rotation on a view: true turns it from 0 to 180 degrees, and false
 * turns it from -180 back to 0.
 */
package com.dalrivia.electronics.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimeUtil {
    public static void rotateView(View view, boolean rotation) {
        ObjectAnimator rotate;
        if (rotation) {
            rotate = ObjectAnimator.ofFloat(view, "rotation", 0, 180);
        } else {
            rotate = ObjectAnimator.ofFloat(view, "rotation", -180, 0);
        }
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setDuration(200);
        rotate.start();
    }

}
