/*
 * Attaches a debouncing click listener to HomeProcessHolder's detail view. The listener forwards
 * to onViewClicked, and no fields are filled. Unbind detaches the listener and clears the
 * references. It works only once.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class HomeProcessHolder_ViewBinding implements Unbinder {
    private HomeProcessHolder target;

    private View viewDetail;

    @UiThread
    public HomeProcessHolder_ViewBinding(final HomeProcessHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
        viewDetail = view;
        // Quick repeated taps are dropped, so the help screen is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // This guard makes a second unbind throw, not fail on the already-cleared view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewDetail.setOnClickListener(null);
        viewDetail = null;
    }
}
