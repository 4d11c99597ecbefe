/*
 * Looks up the list, status view and refresh layout by id in the fragment's root view and assigns
 * them to PreOrdersFragment's fields, which initView then uses. unbind nulls those fields and can
 * run only once; a second call throws IllegalStateException.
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

public class PreOrdersFragment_ViewBinding implements Unbinder {
    private PreOrdersFragment target;

    @UiThread
    public PreOrdersFragment_ViewBinding(PreOrdersFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is of another type, so a layout without these
        // ids fails here rather than later in initView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
        target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreOrdersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields marks the bindings as released.
        this.target = null;

        target.recyclerview = null;
        target.statusview = null;
        target.qsRefreshLayout = null;
    }
}
