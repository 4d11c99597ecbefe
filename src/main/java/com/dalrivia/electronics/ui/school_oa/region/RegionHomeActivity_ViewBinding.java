/*
 * Assigns RegionHomeActivity's bar view and three text views from the source view, and routes
 * clicks on ll_shop to the activity's no-argument onViewClicked. The ll_shop view is kept here
 * only so unbind can detach it. unbind nulls the activity's fields, removes the listener and
 * throws on a second call.
 */
package com.dalrivia.electronics.ui.school_oa.region;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

/**
 * Binds RegionHomeActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class RegionHomeActivity_ViewBinding implements Unbinder {
    private RegionHomeActivity target;

    /**
     * The only reference to ll_shop, which has no field in the activity, so unbind can remove its
     * listener.
     */
    private View llShopView;

    @UiThread
    public RegionHomeActivity_ViewBinding(final RegionHomeActivity target, View source) {
        this.target = target;

        View view;
        // Bound as a plain View, so no cast is made; the activity only changes its visibility.
        target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // This lookup exists only to attach the click listener, and it still throws if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
        llShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the handler takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegionHomeActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBar = null;
        target.tvName = null;
        target.tvShop = null;
        target.tvMoney = null;

        // Removing the listener drops the view's hold on the activity through the captured target.
        llShopView.setOnClickListener(null);
        llShopView = null;
    }
}
