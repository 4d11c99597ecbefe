/*
 * Connects HomeHotHolder to its inflated row. It fills the list and title fields from required
 * views and sends clicks on the "all" view to onViewClicked through a debouncing listener. Unbind
 * clears those fields, detaches the listener and drops the references.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class HomeHotHolder_ViewBinding implements Unbinder {
    private HomeHotHolder target;

    private View viewAll;

    @UiThread
    public HomeHotHolder_ViewBinding(final HomeHotHolder target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // If the layout lacks tv_all, this throws with the method description.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        viewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHotHolder target = this.target;
        // A second unbind throws, because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.tvTitle = null;

        viewAll.setOnClickListener(null);
        viewAll = null;
    }
}
