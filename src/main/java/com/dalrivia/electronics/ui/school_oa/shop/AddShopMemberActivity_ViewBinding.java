/*
 * Binds AddShopMemberActivity's form inputs and its save button by id, and routes taps on the
 * button through a debounced listener to onViewClicked. The button's view is kept here so unbind
 * can remove its listener after nulling the activity's fields. unbind may run once; a second call
 * throws.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Binds AddShopMemberActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class AddShopMemberActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees null and throws.
     */
    private AddShopMemberActivity target;

    private View tvGetView;

    @UiThread
    public AddShopMemberActivity_ViewBinding(final AddShopMemberActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edPhonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);
        target.edIdcard = Utils.findRequiredViewAsType(source, R.id.ed_idcard, "field 'edIdcard'", EditText.class);
        // The field edStaffno is bound to the ed_staffid id; the lookup fails at once if that view
        // is missing or is not an EditText.
        target.edStaffno = Utils.findRequiredViewAsType(source, R.id.ed_staffid, "field 'edStaffno'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
        tvGetView = view;
        // The debounced listener keeps a fast double tap from starting two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddShopMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.edName = null;
        target.edPhonenum = null;
        target.edIdcard = null;
        target.edStaffno = null;
        target.tvGet = null;

        // Detaching the listener releases its captured reference to the activity.
        tvGetView.setOnClickListener(null);
        tvGetView = null;
    }
}
