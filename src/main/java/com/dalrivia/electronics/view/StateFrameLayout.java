/*
 * Gives a FrameLayout a state-dependent background made of three GradientDrawables (normal,
 * pressed, disabled) held in one StateListDrawable. The constructor reads fill colors, stroke
 * widths and colors, corner radius, dashes and fade duration from the StateButton styleable, then
 * sets the combined drawable as the background. The public setters change one stored value and
 * push it into the matching drawable, so changes show without rebuilding the list. When round mode
 * is on, each measure pass recomputes the corner radius from the measured height.
 */
package com.dalrivia.electronics.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalrivia.electronics.R;

public class StateFrameLayout extends FrameLayout {
	private int reservedInt1 = 0;
	private int reservedInt2 = 0;
	private int reservedInt3 = 0;

	/**
	 * Either the background already set on the view or a new list; in both cases the three state
	 * entries are added to it in setup.
	 */
	StateListDrawable stateDrawable;
	private GradientDrawable pressedDrawable;
	private GradientDrawable unableDrawable;
	private GradientDrawable normalDrawable;
	/**
	 * Slot 0 is enabled+pressed, 1 is enabled+focused, 2 is enabled and 3 is disabled; they are
	 * filled out of order so that the addState calls below can control priority.
	 */
	private int[][] stateSets;

	private int animationDuration = 0;
	private float radius = 0;
	private boolean isRound;
	private float dashWidth = 0;
	private float dashGap = 0;
	private int normalStrokeWidth = 0;
	private int pressedStrokeWidth = 0;
	private int unableStrokeWidth = 0;
	private int normalStrokeColor = 0;
	private int pressedStrokeColor = 0;
	private int unableStrokeColor = 0;
	private int normalBackgroundColor = 0;
	private int pressedBackgroundColor = 0;
	private int unableBackgroundColor = 0;

	public StateFrameLayout(Context context) {
		this(context, null);
	}

	public StateFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.buttonStyle);
	}

	public StateFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(attrs);
	}

	@SuppressWarnings("deprecation")
	private void setup(AttributeSet attrs) {
		stateSets = new int[4][];
		// By this point the superclass constructor has applied any background from XML, so an
		// existing StateListDrawable is kept and its earlier states take precedence over the ones
		// appended here.
		Drawable bd = getBackground();
		if (bd != null && (bd instanceof StateListDrawable)) {
			stateDrawable = (StateListDrawable) bd;
		} else {
			stateDrawable = new StateListDrawable();
		}
		normalDrawable = new GradientDrawable();
		pressedDrawable = new GradientDrawable();
		unableDrawable = new GradientDrawable();
		stateSets[0] = new int[] { android.R.attr.state_enabled,
				android.R.attr.state_pressed };
		stateSets[1] = new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused };
		stateSets[3] = new int[] { -android.R.attr.state_enabled };
		stateSets[2] = new int[] { android.R.attr.state_enabled };
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.StateButton);
		// Attributes are read by position in the StateButton styleable; the fade duration defaults
		// to 0, which switches states with no fade.
		animationDuration = ta.getInteger(0, animationDuration);
		stateDrawable.setEnterFadeDuration(animationDuration);

		normalBackgroundColor = ta.getColor(1, 0);
		pressedBackgroundColor = ta.getColor(5, 0);
		unableBackgroundColor = ta.getColor(13, 0);

		normalDrawable.setColor(normalBackgroundColor);
		pressedDrawable.setColor(pressedBackgroundColor);
		unableDrawable.setColor(unableBackgroundColor);

		radius = ta.getDimensionPixelSize(9, 0);
		isRound = ta.getBoolean(10, false);
		normalDrawable.setCornerRadius(radius);
		pressedDrawable.setCornerRadius(radius);
		unableDrawable.setCornerRadius(radius);

		// both dash values are read from the same attribute index
		dashWidth = ta.getDimensionPixelSize(12, 0);
		dashGap = ta.getDimensionPixelSize(12, 0);

		normalStrokeWidth = ta.getDimensionPixelSize(3, 0);
		pressedStrokeWidth = ta.getDimensionPixelSize(7, 0);
		unableStrokeWidth = ta.getDimensionPixelSize(15, 0);

		normalStrokeColor = ta.getColor(2, 0);
		pressedStrokeColor = ta.getColor(6, 0);
		unableStrokeColor = ta.getColor(14, 0);

		// Runs after all stroke and dash fields are read, because applyStroke uses the current
		// dashWidth and dashGap fields.
		applyAllStrokes();

		// StateListDrawable uses the first set that matches, so pressed or focused states win over
		// the plain enabled set. A disabled view matches only slot 3, and any other enabled view
		// falls through to the normal drawable.
		stateDrawable.addState(stateSets[0], pressedDrawable);
		stateDrawable.addState(stateSets[1], pressedDrawable);
		stateDrawable.addState(stateSets[3], unableDrawable);
		stateDrawable.addState(stateSets[2], normalDrawable);

		setBackgroundDrawable(stateDrawable);
		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Re-applies round mode after each measure, so a height change updates the radius; a
		// height of 120 px gives a radius of 60.
		setRound(isRound);
	}

	/**
	 * Each stroke setter stores one value and re-applies the stroke using the stored partner
	 * value, so changing the color keeps the current width and the reverse.
	 */
	public void setNormalStrokeColor(@ColorInt int normalStrokeColor) {
		this.normalStrokeColor = normalStrokeColor;
		applyStroke(normalDrawable, this.normalStrokeColor, normalStrokeWidth);
	}

	public void setPressedStrokeColor(@ColorInt int pressedStrokeColor) {
		this.pressedStrokeColor = pressedStrokeColor;
		applyStroke(pressedDrawable, this.pressedStrokeColor,
				pressedStrokeWidth);
	}

	public void setUnableStrokeColor(@ColorInt int unableStrokeColor) {
		this.unableStrokeColor = unableStrokeColor;
		applyStroke(unableDrawable, this.unableStrokeColor, unableStrokeWidth);
	}

	public void setNormalStrokeWidth(int normalStrokeWidth) {
		this.normalStrokeWidth = normalStrokeWidth;
		applyStroke(normalDrawable, normalStrokeColor, this.normalStrokeWidth);
	}

	public void setPressedStrokeWidth(int pressedStrokeWidth) {
		this.pressedStrokeWidth = pressedStrokeWidth;
		applyStroke(pressedDrawable, pressedStrokeColor,
				this.pressedStrokeWidth);
	}

	public void setUnableStrokeWidth(int unableStrokeWidth) {
		this.unableStrokeWidth = unableStrokeWidth;
		applyStroke(unableDrawable, unableStrokeColor, this.unableStrokeWidth);
	}

	private void applyAllStrokes() {
		applyStroke(normalDrawable, normalStrokeColor, normalStrokeWidth);
		applyStroke(pressedDrawable, pressedStrokeColor, pressedStrokeWidth);
		applyStroke(unableDrawable, unableStrokeColor, unableStrokeWidth);
	}

	private void applyStroke(GradientDrawable drawable, int strokeColor,
			int strokeWidth) {
		drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
	}

	/**
	 * Updates all three drawables together so that the states keep the same shape.
	 */
	public void setRadius(@FloatRange(from = 0) float radius) {
		this.radius = radius;
		normalDrawable.setCornerRadius(radius);
		pressedDrawable.setCornerRadius(radius);
		unableDrawable.setCornerRadius(radius);
	}

	/**
	 * Before the first measure getMeasuredHeight is 0, giving a radius of 0; the onMeasure hook
	 * then applies the real half-height.
	 */
	public void setRound(boolean isRound) {
		this.isRound = isRound;
		int h = getMeasuredHeight();
		if (this.isRound) {
			setRadius(h / 2.0f);
		}
	}

	/**
	 * 分别设置四个角的度数
	 */
	public void setRadius(float[] radius) {
		// GradientDrawable takes eight values here, an x and y radius for each of the four
		// corners; the stored radius field is left unchanged.
		normalDrawable.setCornerRadii(radius);
		pressedDrawable.setCornerRadii(radius);
		unableDrawable.setCornerRadii(radius);
	}

	public void setNormalBackgroundColor(@ColorInt int normalBackgroundColor) {
		this.normalBackgroundColor = normalBackgroundColor;
		normalDrawable.setColor(this.normalBackgroundColor);
	}

	public void setPressedBackgroundColor(@ColorInt int pressedBackgroundColor) {
		this.pressedBackgroundColor = pressedBackgroundColor;
		pressedDrawable.setColor(this.pressedBackgroundColor);
	}

	public void setUnableBackgroundColor(@ColorInt int unableBackgroundColor) {
		this.unableBackgroundColor = unableBackgroundColor;
		unableDrawable.setColor(this.unableBackgroundColor);
	}

	/**
	 * Only the fade-in of the entering state drawable is set.
	 */
	public void setAnimationDuration(@IntRange(from = 0) int animationDuration) {
		this.animationDuration = animationDuration;
		stateDrawable.setEnterFadeDuration(this.animationDuration);
	}

}
