/*
 * Assigns SalesOrderActivity's title bar, status view and list by id; there are no click handlers,
 * so unbind only nulls those three fields. unbind clears target first and throws on a second call.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Binds SalesOrderActivity's views from its layout; unbind clears them and may run once.
 */
public class SalesOrderActivity_ViewBinding implements Unbinder {
    private SalesOrderActivity target;

    @UiThread
    public SalesOrderActivity_ViewBinding(SalesOrderActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so the layout and the field types must stay in step.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesOrderActivity target = this.target;
        // Guards against a repeated unbind, which would otherwise null the fields of an activity
        // that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.statusview = null;
        target.recyclerview = null;
    }
}
