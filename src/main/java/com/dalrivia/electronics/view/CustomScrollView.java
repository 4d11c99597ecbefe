/*
 * A ScrollView whose touch scrolling can be switched off with setScanScroll and which reports
 * every scroll offset change to at most one registered listener.
 */
package com.dalrivia.electronics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	

	public interface OnScrollChangeListener {

		public void onScrollChanged3(ScrollView scrollView, int h1, int v1, int h2, int v2);

	}

	private OnScrollChangeListener l;
	
	private boolean scanEnabled=true;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context) {
		super(context);
	}
	
	public void setScanScroll(boolean enabled){
		scanEnabled=enabled;
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While scanning is disabled, both methods return false, so the view neither takes touches
		// from its children nor scrolls on drag.
		return scanEnabled&&super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scanEnabled&&super.onTouchEvent(ev);
	}


	public void setOnScrollChangeListener(OnScrollChangeListener l2) {
		l = l2;
	}

	@Override
	protected void onScrollChanged(int h1, int v1, int h2, int v2) {
		super.onScrollChanged(h1, v1, h2, v2);
		if (l != null) {
			// The arguments follow View.onScrollChanged: new horizontal and vertical offsets
			// first, then the old ones.
			l.onScrollChanged3(this, h1, v1, h2, v2);
		}
	}

}
