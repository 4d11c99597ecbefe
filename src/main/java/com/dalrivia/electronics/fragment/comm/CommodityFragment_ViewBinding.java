/*
 * Fills the fragment's two FrameLayout fields from the ids fl_page1 and fl_page2 under source.
 * unbind nulls them so the fragment no longer holds the layout.
 */
package com.dalrivia.electronics.fragment.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

/**
 * Binds CommodityFragment's views from its layout; unbind clears them and may run once.
 */
public class CommodityFragment_ViewBinding implements Unbinder {
    private CommodityFragment target;

    @UiThread
    public CommodityFragment_ViewBinding(CommodityFragment target, View source) {
        this.target = target;

        // A missing id, or a view that is not a FrameLayout, throws IllegalStateException naming
        // the field.
        target.flPage1 = Utils.findRequiredViewAsType(source, R.id.fl_page1, "field 'flPage1'", FrameLayout.class);
        target.flPage2 = Utils.findRequiredViewAsType(source, R.id.fl_page2, "field 'flPage2'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind call throws at the guard above.
        this.target = null;

        target.flPage1 = null;
        target.flPage2 = null;
    }
}
