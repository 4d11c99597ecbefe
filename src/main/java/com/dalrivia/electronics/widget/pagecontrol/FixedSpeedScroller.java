/*
 * A Scroller that ignores any duration passed by callers and always uses its own, 800 ms unless
 * setDuration changes it. PageControl installs it into a ViewPager so page changes animate at a
 * set speed.
 */
package com.dalrivia.electronics.widget.pagecontrol;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * @说明: 用来控制滑动的速度 
 */
public class FixedSpeedScroller extends Scroller {
    
    private int duration = 800;
 
    public FixedSpeedScroller(Context context, Interpolator interpolator) {
       super(context, interpolator);
    }
 
	public FixedSpeedScroller(Context context) {
		super(context);
	}
	
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
 
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
    
    /**
     * This only affects scrolls started after the call.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
    
}
