/*
 * Binds PopInputRate's layout views to its fields and routes clicks on both buttons to
 * onViewClicked. The constructor looks up every view as required, and unbind reverses the work by
 * clearing the fields and click listeners.
 */
package com.dalrivia.electronics.ui.school_oa.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class PopInputRate_ViewBinding implements Unbinder {
    private PopInputRate target;

    private View cancelView;
    private View okView;

    @UiThread
    public PopInputRate_ViewBinding(final PopInputRate target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        cancelView = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding the view to
        // onViewClicked, where its id selects the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
        target.spinner = Utils.castView(view, R.id.spinner, "field 'spinner'", Spinner.class);


    }


    /**
     * It may run only once; a second call throws because target was already cleared. Clearing the
     * stored button views and their listeners drops the references back to the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        PopInputRate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnCancel = null;
        target.btnOk = null;
        target.spinner = null;


        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;


    }
}
