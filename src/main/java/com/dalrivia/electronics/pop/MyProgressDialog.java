/*
 * A progress dialog with a spinning image and a message, which can be shown after a delay and
 * ignores back unless made cancelable. The constructor builds the rotation before initView
 * attaches it to the spinner. showDelayed posts a runnable that dismiss removes, so dismissing
 * before the delay cancels the pending show. Exceptions from the underlying show and dismiss calls
 * are printed instead of thrown.
 */
package com.dalrivia.electronics.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.dalrivia.electronics.R;

public class MyProgressDialog extends Dialog {

    private View spinnerView;
    private RotateAnimation rotateAnimation;
    private TextView messageView;

    private boolean cancelable;
    private boolean shown;
    /**
     * Created in initView, so it posts to the looper of the thread that built the dialog.
     */
    private Handler handler;

    public MyProgressDialog(Context context) {
        this(context, R.style.Theme_Dialog_Progress);
    }

    public MyProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Ten turns about the view's center per cycle. With the 15 s duration set in initView,
        // that is one turn every 1.5 s, repeating without end.
        rotateAnimation = new RotateAnimation(0.0F, 360.0F * 10,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        initView();
    }

    private void initView() {
        this.handler = new Handler();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.pop_progress, null);
        this.spinnerView = v.findViewById(R.id.iv_prog);
        this.messageView = ((TextView) v.findViewById(R.id.tv_prog));
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setDuration(1000 * 15);
        spinnerView.setAnimation(rotateAnimation);

        setContentView(v);
    }

    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first show relies on the animation attached in initView; later shows restart it
        // explicitly.
        if (this.shown) {
            this.spinnerView.startAnimation(this.rotateAnimation);
        }
        this.shown = true;
    }

    public void showDelayed(int delayMillis) {
        // A zero or negative delay shows the dialog at once.
        if (delayMillis <= 0) {
            show();
            return;
        }
        this.handler.postDelayed(this.showRunnable, delayMillis);
    }

    private Runnable showRunnable = new Runnable() {
        public void run() {
            MyProgressDialog.this.show();
        }
    };

    public void dismiss() {
        // Removing the pending runnable first means a dismiss before the delay runs out stops the
        // dialog from appearing later.
        this.handler.removeCallbacks(this.showRunnable);
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessage(CharSequence message) {
        this.messageView.setText(message);
    }


    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Mirrors the flag because onBackPressed reads it. It starts false, so back is ignored
        // until setCancelable(true) is called.
        this.cancelable = flag;
    }

    public void onBackPressed() {
        if (this.cancelable)
            super.onBackPressed();
    }
}
