/*
 * Connects the fragment's recyclerview field to the view with id recyclerview under source. On
 * unbind it clears the field, so the fragment keeps no reference to the list.
 */
package com.dalrivia.electronics.fragment.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

/**
 * Binds CommodityDetaiFragment's views from its layout; unbind clears them and may run once.
 */
public class CommodityDetaiFragment_ViewBinding implements Unbinder {
    private CommodityDetaiFragment target;

    @UiThread
    public CommodityDetaiFragment_ViewBinding(CommodityDetaiFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or the view is not a
        // RecyclerView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityDetaiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
