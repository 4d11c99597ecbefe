/*
 * Fills EmployeeListActivity's four view fields from the inflated source, failing in the
 * constructor if the layout lacks any of them. No clicks are bound here, so the binding keeps no
 * view references of its own and unbind only has to null the target's fields.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Binds EmployeeListActivity's views from its layout; unbind clears them and may run once.
 */
public class EmployeeListActivity_ViewBinding implements Unbinder {
    private EmployeeListActivity target;

    @UiThread
    public EmployeeListActivity_ViewBinding(EmployeeListActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.flOrders = Utils.findRequiredViewAsType(source, R.id.fl_orders, "field 'flOrders'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets target be cleared at once while the fields are still reached through
        // it.
        EmployeeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.recyclerview = null;
        target.llEmpty = null;
        target.flOrders = null;
    }
}
