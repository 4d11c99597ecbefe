/*
 * Binds RepaymentPlanFragment's list and empty view from its layout and clears both in unbind,
 * which throws if it runs twice.
 */
package com.dalrivia.electronics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class RepaymentPlanFragment_ViewBinding implements Unbinder {
    private RepaymentPlanFragment target;

    @UiThread
    public RepaymentPlanFragment_ViewBinding(RepaymentPlanFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Fetched as a plain View, since the fragment only changes its visibility.
        target.tv_empty = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentPlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail the check above.
        this.target = null;

        target.recyclerview = null;
        target.tv_empty = null;
    }
}
