/*
 * Wires three views from an inflated layout into a MyOrdersFragment's fields and later clears
 * them. The constructor must run on the layout's root view before the fragment uses those fields.
 * unbind releases them once the view goes away, and a second unbind throws.
 */
package com.dalrivia.electronics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.StatusView;

import org.song.refreshlayout.QSRefreshLayout;

public class MyOrdersFragment_ViewBinding implements Unbinder {
    private MyOrdersFragment target;

    @UiThread
    public MyOrdersFragment_ViewBinding(MyOrdersFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the string
        // names the field in that message.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
        target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrdersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.recyclerview = null;
        target.statusview = null;
        target.qsRefreshLayout = null;
    }
}
