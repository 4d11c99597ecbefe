/*
 * Draws a coupon-style decoration in one of six layouts, chosen by the direction field. The
 * constructor reads colour, gap, dash width, thickness and direction from the view's styled
 * attributes and sets up one shared fill paint. onDraw then branches on direction. Modes 0 and 1
 * draw a half circle at each end plus a dashed line between them. Modes 2 to 5 draw a row of
 * circles centred on one edge.
 */
package com.dalrivia.electronics.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalrivia.electronics.R;

public class CouponView extends View {

	private Paint paint = new Paint();
	private int color; 
	private int gap; 
	private int dashWidth; 
	private int thickness; 
	private float density = getContext().getResources().getDisplayMetrics().density;
	// 0/1: dashed line with half circles at the ends (horizontal/vertical), 2-5: row of circles along an edge
	private int direction;

	public CouponView(Context context) {
		this(context, null);
	}

	public CouponView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		final TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.CouponView);
		// Attributes are read by their index in R.styleable.CouponView; a missing attribute falls
		// back to 0xfff2f2f2 or 10 pixels.
		color = a.getColor(0, 0xfff2f2f2);
		gap = a.getDimensionPixelSize(4, 10);
		dashWidth = a.getDimensionPixelSize(2, 10);
		thickness = a.getDimensionPixelSize(
				1, (int) (10));
		direction=a.getInt(3, 0);
		a.recycle();

		paint.setColor(color);
		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.FILL);

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		if(direction==0){
			// The circles are centred on the left and right edges with radius h/2, so only their
			// inner halves fall inside the view.
			canvas.drawCircle(0, h/2, h/2, paint);
			canvas.drawCircle(w, h/2, h/2, paint);
			Rect rectangle = new Rect();
			rectangle.top = (h - thickness) / 2;
			rectangle.bottom = rectangle.top + thickness;
	
			// A dash starts every dashWidth + gap pixels; with dashWidth 10, gap 10 and w 45,
			// dashes start at 0, 20 and 40, and the last one reaches 50, past the edge.
			for (int i = 0; i < w; i += dashWidth + gap) {
				rectangle.left = i;
				rectangle.right = i + dashWidth;
				canvas.drawRect(rectangle, paint);
			}
		}
		if(direction==1){
			canvas.drawCircle(w/2, 0, w/2, paint);
			canvas.drawCircle(w/2, h, w/2, paint);
			Rect rectangle = new Rect();
			// In vertical mode the roles swap: dashWidth is the line's horizontal width and
			// thickness is the length of each dash.
			rectangle.left = (w - dashWidth) / 2;
			rectangle.right = rectangle.left + dashWidth;
			
			for (int i = 0; i < h; i += thickness + gap) {
				rectangle.top = i;
				rectangle.bottom = i + thickness;
				canvas.drawRect(rectangle, paint);
			}
		}
		if(direction==2){
			// The circles have radius w and are centred on the left edge, so half of each shows.
			// The first centre is at w so the first circle touches the top, and a step of 2w + gap
			// leaves gap pixels between neighbours: w 10, gap 10, h 100 gives centres 10, 40 and
			// 70.
			for (int i = w; i < h; i += w + gap + w) {
				canvas.drawCircle(0, i, w, paint);
			}
		}
		if(direction==3){
			for (int i = w; i < h; i += w + gap + w) {
				canvas.drawCircle(w, i, w, paint);
			}
		}
		if(direction==4){
			// Horizontal rows use radius h with a step of 2h + gap, but the first centre is at h/2
			// rather than h, so the first circle is cut by the left edge.
			for (int i = h/2; i < w; i += h + gap + h) {
				canvas.drawCircle(i, 0, h, paint);
			}
		}
		if(direction==5){
			for (int i = h/2; i < w; i += h + gap + h) {
				canvas.drawCircle(i, h, h, paint);
			}
		}
	}
}
