/*
 * Binds BonusGetActivity's title bar, bonus texts, status view and list by id, and routes taps on
 * tv_account to edit and on btn_get to get through debounced listeners. Both clickable views are
 * stored here so unbind can detach their listeners; btn_get has no activity field, so this object
 * holds its only reference. unbind clears the activity's fields first and throws if called a
 * second time.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Binds BonusGetActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class BonusGetActivity_ViewBinding implements Unbinder {
    private BonusGetActivity target;

    /**
     * tvAccountView backs a field that is also a click target; btnGetView is only a click target.
     */
    private View tvAccountView;
    private View btnGetView;

    @UiThread
    public BonusGetActivity_ViewBinding(final BonusGetActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
        // The lookup and the cast share one view, so tv_account must be a TextView or binding
        // fails with an error naming tvAccount.
        view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'edit'");
        target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
        tvAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvBonus2 = Utils.findRequiredViewAsType(source, R.id.tv_bonus2, "field 'tvBonus2'", TextView.class);
        // Only the method is named in the error text because btn_get is not a field.
        view = Utils.findRequiredView(source, R.id.btn_get, "method 'get'");
        btnGetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.get();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BonusGetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated unbind throws instead of touching the fields
        // again.
        this.target = null;

        target.titlebar = null;
        target.tvBonus = null;
        target.tvAccount = null;
        target.statusview = null;
        target.recyclerview = null;
        target.tvBonus2 = null;

        tvAccountView.setOnClickListener(null);
        tvAccountView = null;
        btnGetView.setOnClickListener(null);
        btnGetView = null;
    }
}
