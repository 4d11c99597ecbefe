/*
 * Binds RecommendFragment's grid field and routes clicks on the "more" layout to onViewClicked.
 * The click view is held in a field so unbind can detach its listener. unbind also clears the grid
 * field, and it throws if the bindings were already cleared.
 */
package com.dalrivia.electronics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    private View recommendMoreView;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        target.gvRecommend = Utils.findRequiredViewAsType(source, R.id.gv_recommend, "field 'gvRecommend'", GridView.class);
        View view;
        // The message names the method that needs this view, and a missing id throws here.
        view = Utils.findRequiredView(source, R.id.ll_recommend_more, "method 'onViewClicked'");
        recommendMoreView = view;
        // The debouncing listener keeps a burst of taps from calling onViewClicked repeatedly.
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
        RecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvRecommend = null;

        // Removing the listener drops its reference to the fragment.
        recommendMoreView.setOnClickListener(null);
        recommendMoreView = null;
    }
}
