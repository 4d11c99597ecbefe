/*
 * Binds InsurenceFragment's four view fields to views looked up by id in the inflated layout and
 * clears them again on unbind. The constructor must run before the fragment touches any of those
 * fields.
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
import com.dalrivia.electronics.widget.bar.StatusView;

import org.song.refreshlayout.QSRefreshLayout;

public class InsurenceFragment_ViewBinding implements Unbinder {
    private InsurenceFragment target;

    @UiThread
    public InsurenceFragment_ViewBinding(InsurenceFragment target, View source) {
        this.target = target;

        // Each lookup is required: a layout without this id, or with a view of another type, fails
        // here instead of leaving a null field to crash later.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
        target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsurenceFragment target = this.target;
        // unbind works only once; a second call throws, because target is cleared before the
        // fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.llEmpty = null;
        target.statusview = null;
        target.qsRefreshLayout = null;
    }
}
