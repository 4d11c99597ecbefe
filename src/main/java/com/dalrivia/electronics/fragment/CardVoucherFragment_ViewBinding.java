/*
 * Binds CardVoucherFragment's recyclerview and llEmpty to views looked up by id, failing at bind
 * time if either is missing or of the wrong type, and sets both to null again on unbind.
 */
package com.dalrivia.electronics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class CardVoucherFragment_ViewBinding implements Unbinder {
    private CardVoucherFragment target;

    @UiThread
    public CardVoucherFragment_ViewBinding(CardVoucherFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardVoucherFragment target = this.target;
        // Only the first unbind clears the fields; a repeat throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.llEmpty = null;
    }
}
