/*
 * The constructor looks up the required title bar and Alipay row in the inflated source view,
 * throwing if either id is missing, and wires the row's click to onViewClicked. unbind later drops
 * both the binding's and the view's references to the activity.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Binds MeAppletsActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class MeAppletsActivity_ViewBinding implements Unbinder {
    private MeAppletsActivity target;

    /**
     * Kept only so unbind can remove the click listener, which holds the target.
     */
    private View llAlipayView;

    @UiThread
    public MeAppletsActivity_ViewBinding(final MeAppletsActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
        llAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeAppletsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;

        llAlipayView.setOnClickListener(null);
        llAlipayView = null;
    }
}
