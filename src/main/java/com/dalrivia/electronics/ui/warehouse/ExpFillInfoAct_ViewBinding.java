/*
 * Binds ExpFillInfoAct's title bar and two edit texts into the activity and routes taps on tv_next
 * to its no-argument onViewClicked, in the ButterKnife way. The activity and view references are
 * kept so that unbind can clear those fields and detach the listener, and unbind may be called
 * only once.
 */
package com.dalrivia.electronics.ui.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class ExpFillInfoAct_ViewBinding implements Unbinder {

    private ExpFillInfoAct activity;
    private View tvNextView;

    @UiThread
    public ExpFillInfoAct_ViewBinding(ExpFillInfoAct activity, View view) {
        this.activity = activity;

        activity.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", TitleBar.class);

        activity.edCode = Utils.findRequiredViewAsType(view, R.id.ed_code, "field 'edCode'", EditText.class);

        activity.edCodeAuth = Utils.findRequiredViewAsType(view, R.id.ed_code_auth, "field 'edCodeAuth'", EditText.class);

        // tv_next has no activity field, so only this binding keeps a reference to it, which
        // unbind uses to remove its listener.
        View view_tvNext = Utils.findRequiredView(view, R.id.tv_next, "method 'onViewClicked'");
        this.tvNextView = view_tvNext;

        view_tvNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no View, matching onViewClicked() in ExpFillInfoAct. The
                // debouncing listener drops a click that follows another too closely.
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpFillInfoAct activity = this.activity;

        // this.activity is set to null next, so a repeated unbind throws here rather than calling
        // into tvNextView, which is already null by then.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        activity.titlebar = null;

        activity.edCode = null;

        activity.edCodeAuth = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
