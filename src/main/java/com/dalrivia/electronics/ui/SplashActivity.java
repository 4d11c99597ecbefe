/*
 * Shows the splash layout with a fade-in and closes itself in one of two ways. A timeout fires
 * after delayMs, or the main screen signals "KEY_MAIN_LOADDATA_OK", after which it waits until at
 * least minShowMs has passed since the content was set. The skipped flag, when true, stops both
 * paths from finishing. Back presses are ignored.
 */
package com.dalrivia.electronics.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.NoticeManager;

/**
 * 启动页
 */
public class SplashActivity extends Activity implements NoticeManager.Notice {

    /**
     * Upper bound in ms before the splash closes, even without the ready notice.
     */
    protected int delayMs = 2333;// 超时跳转时间
    /**
     * Minimum time the splash stays up. It is also the length of the fade-in.
     */
    protected int minShowMs = 1000;// 静置时间
    protected Handler handler = new Handler();
    protected long startTime;
    protected ImageView splashImage;
    protected boolean skipped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createSplashView());
        // Starts the timeout path. Finishing happens only through jumpRunnable or jumpWhenReady.
        handler.postDelayed(jumpRunnable, delayMs);
        onAfterCreate();
    }

    private void onAfterCreate(){}

    /**
     * 创建启动图View
     * @return view
     */
    private View createSplashView(){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_splash, null, false);
        splashImage = (ImageView) view.findViewById(R.id.iv_splash);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);
        alphaAnimation.setDuration(minShowMs);
        view.setAnimation(alphaAnimation);
        return view;
    }

    /**
     * 尽快跳转
     */
    public void jumpWhenReady(){
        if(skipped){
            return;
        }
        // Elapsed time is counted from setContentView. Example: a notice 400 ms after the content
        // was set reposts the jump for 600 ms, and a notice at 1200 ms finishes at once.
        long hasShowMs = System.currentTimeMillis() - startTime;
        // 已经显示完
        if(hasShowMs > minShowMs){
            finishSplash();
        }
        // 延迟
        else {
            handler.postDelayed(jumpRunnable, minShowMs - hasShowMs);
        }
    }

    Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            if(!skipped) {
                finishSplash();
            }
        }
    };

    @Override
    public void onBackPressed() {
    }

    // 重点!!!此时才设置全屏 独立界面
    @Override
    public void setContentView(View view) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.setContentView(view);
        // startTime is taken only once the content is set, so minShowMs measures visible time. The
        // ready listener is registered here as well.
        startTime = System.currentTimeMillis();
        NoticeManager.addListener("KEY_MAIN_LOADDATA_OK", this);// 监听主界面加载相关数据完成通知
    }

    public void finishSplash(){
        SplashActivity.this.finish();
    }

    @Override
    public void onNotice(Object data) {
        jumpWhenReady();
    }
}
