/*
 * Shows swipeable guide pages when the installed version code is higher than the one stored in
 * preferences, and records the new code. Otherwise it fades in the launcher icon and finishes when
 * the fade ends. The setContentView override makes the window full-screen or translucent before
 * any content is shown. Back is ignored, so the guide closes only from a tap on its last page and
 * the splash only when its animation ends.
 */
package com.dalrivia.electronics.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalrivia.electronics.R;

/**
 * 启动页
 */
@Deprecated
public class Splash2Activity extends Activity {

	final int launcherIcon = R.mipmap.ic_launcher;// 启动图标
	/**
	 * Four guide pages. Their count also decides which page a tap closes.
	 */
	final int pageImages[] = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
	/**
	 * Length of the fade, in milliseconds.
	 */
	final int animDuration = 1688;// 渐变动画时间
	private Application application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = getApplication();
		checkVersion();
	}

	@Override
	public void setContentView(View view) {
		// From Lollipop on, the status bar becomes transparent and the navigation bar translucent.
		// KitKat makes both bars translucent. Older versions fall back to full-screen.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			getWindow().setStatusBarColor(Color.TRANSPARENT);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Lets the content draw behind the system bars instead of being padded around them.
		view.setFitsSystemWindows(false);
		hideSystemUi();
		super.setContentView(view);
	}

	/** Hides the system UI. */
	@SuppressLint("InlinedApi")
	public void hideSystemUi() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Immersive sticky mode hides the navigation bar, and it comes back only briefly after
			// a swipe.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} else {
			getWindow().getDecorView().setSystemUiVisibility(8);
		}
	}

	/**
	 * 判断版本号
	 */
	protected void checkVersion() {
		// If the package lookup fails, this stays 0, which is never higher than the stored value,
		// so the fade splash is shown.
		int newCode = 0;// 新版本号
		try {
			newCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// 历史版本
		int recorderVersion = sharedPreferences.getInt("KET_REC_VER", 0);
		// 新版本
		if(newCode > recorderVersion){
			// Example: on a fresh install the stored value is 0, so versionCode 5 shows the guide
			// and stores 5. On the next launch, 5 > 5 is false and the fade splash runs.
			showGuidePages();
			// 更新存储版本号
			sharedPreferences.edit().putInt("KET_REC_VER", newCode).apply();
		}
		// 旧版本
		else {
			showFadeSplash();
		}
	}

	private void showGuidePages(){
		ViewPager viewPager = new ViewPager(this);
		viewPager.setAdapter(new MyPagerAdpater(this, pageImages));
		setContentView(viewPager);
	}

	// 显示渐变启动屏
	private void showFadeSplash(){
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(launcherIcon);
		// Fades from 30% to full opacity over animDuration, then finishSplash closes the activity.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);
		alphaAnimation.setDuration(animDuration);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finishSplash();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		imageView.setAnimation(alphaAnimation);
		setContentView(imageView);
	}

	public void finishSplash(){
		Splash2Activity.this.finish();
	}

	@Override
	public void onBackPressed() {
	}

	/**
	 * Supplies one full-bleed ImageView per image resource. The view itself serves as the page's
	 * key object.
	 */
	private class MyPagerAdpater extends PagerAdapter {

		private Context context;
		private int images[];

		MyPagerAdpater(Context context, int images[]){
			this.context = context;
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Any error while reading the drawing cache is printed and swallowed, so the page view
			// is still removed from the container.
			try {
				ImageView imageView = ((ImageView) object);
				imageView.setDrawingCacheEnabled(true);
				Bitmap bitmap= Bitmap.createBitmap(imageView.getDrawingCache());
				imageView.setDrawingCacheEnabled(false);
				if      (bitmap != null && !bitmap.isRecycled()){
					bitmap.recycle();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			Object objCallback = null;
			// With no images, no view is added and null is returned.
			if (images != null && images.length > 0) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setImageResource(images[position]);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Only a tap on the last page closes the guide. Taps on earlier pages do
						// nothing.
						if(position+1 == getCount()){
							finishSplash();
						}
					}
				});
				container.addView(iv);
				objCallback = iv;
			}
			return objCallback;
		}
	}
}
