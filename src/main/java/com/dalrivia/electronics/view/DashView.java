/*
 * Fills its whole width with light grey vertical bars that span the full height. Bar width and
 * spacing are recomputed from screen density on every draw, along with a new paint and rectangle.
 */
package com.dalrivia.electronics.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class DashView extends View {

	private Paint paint;
	private int color = Color.parseColor("#f2f2f2");
	private int gap; 
	private int dashWidth; 

	public DashView(Context context) {
		super(context, null);
	}

	public DashView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DashView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth();
		float h = getHeight();
		float density = getContext().getResources().getDisplayMetrics().density;

		// These are 2 dp gaps and 4 dp bars; at density 2 that gives a 4 px gap and an 8 px bar,
		// so bars start every 12 px.
		gap = (int) (2 * density);
		dashWidth = (int) (4 * density);
		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.FILL);
		Rect rectangle = new Rect();

		rectangle.bottom = (int) h;
		rectangle.top = 0;
		// The loop only checks where a bar starts, so the last bar can run past w.
		for (int i = 0; i < w; i += dashWidth + gap) {
			rectangle.left = i;
			rectangle.right = i + dashWidth;
			canvas.drawRect(rectangle, paint);
		}
	}

}
