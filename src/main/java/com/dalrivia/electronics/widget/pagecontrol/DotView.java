/*
 * Draws one page-indicator dot whose shape is chosen by an integer mode and whose fill switches
 * between two colors by a checked flag. Each setter stores its value and calls invalidate, so the
 * next onDraw repaints with a freshly built Paint. drawStar reuses that Paint, so it only draws
 * correctly when called from onDraw.
 */
package com.dalrivia.electronics.widget.pagecontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View {
	
	private int uncheckedColor = Color.parseColor("#88ffffff");
	private int checkedColor = Color.parseColor("#ffffff");
	private Paint paint;
	private boolean check;
	/**
	 * Mode 0 draws a circle, 1 a square, 2 a star, 3 a ring, 4 a rounded rectangle; any other
	 * value draws nothing.
	 */
	private int drawMode = 0;
	
	public DotView(Context context) {
		super(context);
	}
	
	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		float width = this.getWidth();
		float height = this.getHeight();

		paint = new Paint();
		paint.setColor(this.check ? this.checkedColor : this.uncheckedColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
		switch(drawMode) {
		case 0: //圆
			// The center is at height/2 on both axes and the radius is the smaller half-side. For
			// example, a 20x10 view gives cx=5 and radius 5.
			float cx = height / 2.0f;
			float radius = width < height ? width / 2.0f : cx;
			canvas.drawCircle(cx, cx, radius, paint);
			break;
			
		case 1: //方形
			canvas.drawRect(0, 0, width, height, paint);
			break;
			
		case 2: //五角星
			drawStar(canvas);
			break;
			
		case 3: //圆环
			// The outer disc always uses the unchecked color. Only a checked dot adds an inner
			// disc at 70% of the radius.
			paint.setColor(this.uncheckedColor);
			cx = height / 2.0f;
			radius = width < height ? width / 2.0f : cx;
			canvas.drawCircle(cx, cx, radius, paint);
			if(check) {
				paint.setColor(this.checkedColor);
				radius = width < height ? width / 2.0f * 0.7f : cx * 0.7f;
				canvas.drawCircle(cx, cx, radius, paint);
			}
			break;
			
		case 4: //圆角矩形
			RectF rect = new RectF(0, 0, width, height);
			// A corner radius of half the height makes both ends fully round, giving a pill shape
			// when the view is wider than tall.
			float corner = height / 2.0f;
			canvas.drawRoundRect(rect, corner, corner, paint);
			break;
			
		default:
			break; //空心 什么都没有
		}
	}
	
	public void setColors(int uncheckedColor, int checkedColor) {
		this.uncheckedColor = uncheckedColor;
		this.checkedColor = checkedColor;
		this.invalidate();
	}

	public void setCheck(boolean check) {
		this.check = check;
		this.invalidate();
	}
	
	public void setDrawMode(int mode) {
		this.drawMode = mode;
		this.invalidate();
	}
	
	/**
	 * Builds 10 points that alternate between radius h/2 and h/4. They start at -18 degrees and
	 * advance 36 degrees each step, because subtracting 2*stepAngle adds pi/5. All points are
	 * shifted by h/2 to centre the star in an h-by-h square.
	 */
	private void drawStar(Canvas canvas) {
		final int h = this.getHeight();
		float[][] coordinates = new float[10][2];
		boolean out = true;
		float stepAngle = (float)(-Math.PI / 10);
		float angle = stepAngle;
		for(int i = 0; i < 10; i++) {
			// These are integer divisions before widening, so h=10 gives radii 5 and 2.
			float l = out ? h / 2 : h / 4;
			coordinates[i][0] = (float)(l * Math.cos(angle));
			coordinates[i][1] = (float)(l * Math.sin(angle));
			angle -= stepAngle * 2;
			out = !out;
		}

		Path path = new Path();
		float offset = h / 2;
		for (float[] coordinate : coordinates) {
			path.lineTo(coordinate[0] + offset, coordinate[1] + offset);
		}
		path.lineTo(coordinates[0][0] + offset, coordinates[0][1] + offset);
		path.close();
		
		canvas.drawPath(path, paint);
	}
	
}
