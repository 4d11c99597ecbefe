/*
 * Shows a horizontal row of DotViews that mirrors a ViewPager's current page, with optional timed
 * auto-advance and drag-to-select on the dots. No dots appear until setViewPager registers the
 * page listener, stores the count and builds them; each style setter then rebuilds every dot.
 * Auto-play posts a Handler runnable that advances the pager and reposts itself. A user drag
 * pauses it, and the scroll-state listener resumes it. Scroll speed is changed by swapping the
 * ViewPager's private scroller, via reflection, for a FixedSpeedScroller.
 */
package com.dalrivia.electronics.widget.pagecontrol;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * @说明: 控制小点的样式
 */
public class PageControl extends LinearLayout{
	
	private Handler handler = new Handler();
	private ViewPager viewPager;
	/**
	 * -1 means no pager is attached yet. It also makes updateDots return early, so style setters
	 * called before setViewPager never touch the null pager.
	 */
	private int pageCount = -1;
	private int currentDot = -1;
	private int dotColor = Color.parseColor("#77ffffff"); //默认颜色
	private int selectedDotColor = Color.parseColor("#bbffffff"); //默认颜色
	private float dotScale = 1.0f; //默认的间距系数（间距为当前宽度乘以系数）
	private int dotWidth = 10; //默认10像素的宽度
	private int dotHeight = 10; //默认10像素的高度
	/**
	 * This is static, so the limit is shared by every instance.
	 */
	private static int maxDots = 30; //最大的点数（如果页数比此数目大，PageControl就不显示）
	private int dotDrawMode; //点的绘制模式 0:圆 1:方形 2:五角星 3:圆环 4圆角矩形 默认0(填充实心模式)
	
	public PageControl(Context context) {
		this(context, null);
	}
	
	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setHorizontal();
	}
	
	private void setHorizontal() {
		this.setOrientation(LinearLayout.HORIZONTAL); //固定滚动条为横向
	}
	
	public void setViewPager(ViewPager viewPager, int count) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(pageChangeListener);
		this.pageCount = count;
		if(autoPlay) this.setScrollDuration(scrollDuration);
		this.updateDots();
	}
	
	private void updateDots() {
		this.removeAllViews();
		if(pageCount > maxDots || pageCount <= 0) return;
		
		// The modulo maps a looping pager's large index to a dot. For example, item 23 with 5
		// pages selects dot 3.
		currentDot = viewPager.getCurrentItem() % pageCount;
		for(int i = 0; i < pageCount; i++) {
			DotView dot = new DotView(this.getContext());
			LayoutParams params = new LayoutParams(dotWidth, dotHeight);
			// Each side gets half of dotWidth*dotScale, so neighbouring dots are dotWidth*dotScale
			// apart. With the defaults, that is 5px per side and 10px between dots.
			params.setMargins((int)(dotWidth * dotScale / 2), 0, (int)(dotWidth * dotScale / 2), 0);
			dot.setLayoutParams(params);
			dot.setColors(dotColor, selectedDotColor);
			dot.setDrawMode(dotDrawMode);
			dot.setCheck(currentDot == i);
			this.addView(dot);
		}
	}
	
	public PageControl setDotDrawMode(int mode) {
		this.dotDrawMode = mode;
		this.updateDots();
		return this;
	}
	
	public PageControl setDotSize(int size) {
		return setDotSize(size, size);
	}
	
	public PageControl setDotSize(int width, int height) {
		this.dotWidth = width;
		this.dotHeight = height;
		this.updateDots();
		return this;
	}
	
	public PageControl setDotScale(float scale) {
		this.dotScale = scale;
		this.updateDots();
		return this;
	}
	
	public PageControl setDotColors(int dotColor, int selectedDotColor) {
		this.dotColor = dotColor;
		this.selectedDotColor = selectedDotColor;
		this.updateDots();
		return this;
	}
	
	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			if(pageCount == -1 || currentDot == -1) return;
			if(pageCount > maxDots) return;
			position = position % pageCount; //ViewPager循环播放时会对位置造成影响
			
			// Guards against a page count that no longer matches the number of built dots.
			if(position >= PageControl.this.getChildCount()) return;

			DotView lastDot = (DotView)PageControl.this.getChildAt(currentDot);
			DotView nowDot = (DotView)PageControl.this.getChildAt(position);
			lastDot.setCheck(false);
			nowDot.setCheck(true);
			currentDot = position;
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			if(autoPlay == false) return;
			// ViewPager reports 1 while dragging and 0 when idle. A drag pauses auto-play and
			// switches to a 300 ms snap. On idle, the configured speed and timer are restored only
			// if that drag caused the pause. Auto-advances never set resumeAutoPlay, because the
			// runnable reposts itself.
			if(state == 1) { //代表正在滑动
				PageControl.this.stopAutoPlay();
				PageControl.this.setScrollDuration(300);
				resumeAutoPlay = true;
			} else if(state == 0) { //代表已经滑动完成
				if(resumeAutoPlay) {
					PageControl.this.startAutoPlay();
					PageControl.this.setScrollDuration(scrollDuration);
				}
				resumeAutoPlay = false;
			}
		}
		
	};
	
	private boolean autoPlay;
	private Runnable autoPlayRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Returning here skips the repost, so auto-play stays stopped until startAutoPlay is
			// called again.
			if(viewPager == null || viewPager.getAdapter() == null) return;
			int current = viewPager.getCurrentItem();
			int count = viewPager.getAdapter().getCount();
			// Wraps to the first page after the last, using the adapter's count rather than
			// pageCount. For example, current 4 of 5 goes to 0.
			int i = current + 1;
			if(i >= count) i = 0;
			viewPager.setCurrentItem(i);
			PageControl.this.startAutoPlay();
		}
	};
	private boolean resumeAutoPlay; //滑动结束后恢复播放
	private int autoPlayDelay = 4096; //默认延时4秒
	private int scrollDuration = 300; //默认翻页事件为300毫秒
	
	/**
	 * This may be called before setViewPager, which then applies the stored scrollDuration when
	 * autoPlay is set.
	 */
	public PageControl setAutoPlay(int autoPlayDelay, int scrollDuration) {
		this.autoPlayDelay = autoPlayDelay;
		this.scrollDuration = scrollDuration;
		autoPlay = true;
		if(viewPager != null) {
			this.setScrollDuration(scrollDuration);
		}
		this.startAutoPlay();
		return this;
	}
	
	public void startAutoPlay() {
		// Removing first keeps at most one pending runnable, so repeated calls restart the delay
		// instead of stacking advances.
		handler.removeCallbacks(autoPlayRunnable);
		handler.postDelayed(autoPlayRunnable, autoPlayDelay);
	}
	
	public void stopAutoPlay() {
		handler.removeCallbacks(autoPlayRunnable);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(autoPlay) this.startAutoPlay();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		this.stopAutoPlay();
		super.onDetachedFromWindow();
	}
	
	public void setScrollDuration(int duration) {
		try {
			 // Any exception, including one from a null viewPager or a missing field, is printed,
			 // and the pager keeps its current scroller. Each call installs a new scroller.
			 Field field = ViewPager.class.getDeclaredField("mScroller");  
			 field.setAccessible(true);  
			 FixedSpeedScroller scroller = new FixedSpeedScroller(this.getContext(), new AccelerateDecelerateInterpolator());
			 scroller.setDuration(duration);
			 field.set(viewPager, scroller);
		 } catch (Exception e) {
			 e.printStackTrace();  
		 } 
	}
	
	/**
	 * While this is false, touches go straight to LinearLayout's default handling.
	 */
	private boolean touchEnabled = false;
	private boolean touchInside = false;  //如果点击发生在小点阵列内 则设为true
	private int touchIndex; //被点击小点位置
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(touchEnabled == false || this.pageCount <= 0) return super.onTouchEvent(event);
		
		int touch = (int)event.getX(); //触碰的位置
		int minTouch = this.getChildAt(0).getLeft(); //当前小点阵列的左边界
		int maxTouch = this.getChildAt(pageCount - 1).getRight(); //当前小点阵列的右边界
		int index = 0;
		
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press counts as inside when it falls within 100px of the dot row on either side.
			touchInside = touch >= minTouch - 100 && touch < maxTouch + 100;
			if(touchInside == false) return super.onTouchEvent(event);
			if(autoPlay) this.stopAutoPlay();
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchInside = false;
			if(autoPlay) this.startAutoPlay();
			break;
			
		case MotionEvent.ACTION_MOVE:
			if(touchInside == false) return super.onTouchEvent(event);
			// The finger's position across the row is scaled to a dot index. For example, with the
			// row spanning 0 to 100, 5 pages and touch 50, the index is 2. The index is then
			// clamped to 0..pageCount.
			index = (touch - minTouch) * this.pageCount / (maxTouch - minTouch); //落点对应的小点序号
			if(index < 0) index = 0;
			if(index > this.pageCount) index = this.pageCount;
			// Keeps a looping pager in its current block of pageCount pages. For example, current
			// item 12 with 5 pages gives base 10, so dot 2 maps to item 12.
			index = viewPager.getCurrentItem() / this.pageCount * this.pageCount + index;
			// Skips setCurrentItem when the move lands on the same item as the previous move.
			if(touchIndex == index) break;
			viewPager.setCurrentItem(index);
			touchIndex = index;
			break;
		}

		// Returning true for a press inside the row keeps the following MOVE and UP events coming
		// to this view.
		return touchInside;
	}
	
}
