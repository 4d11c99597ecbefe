/*
 * Binds the three TextViews of a BonusAdapter row (name, count, money) from the row view by id. It
 * nulls them again on unbind, so the holder lets go of its views.
 */
package com.dalrivia.electronics.ui.school_oa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class BonusAdapter$Holder_ViewBinding implements Unbinder {
    private BonusAdapter.Holder target;

    @UiThread
    public BonusAdapter$Holder_ViewBinding(BonusAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view is not a TextView, so
        // item_bouns must contain all three.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BonusAdapter.Holder target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvNum = null;
        target.tvCost = null;
    }
}
