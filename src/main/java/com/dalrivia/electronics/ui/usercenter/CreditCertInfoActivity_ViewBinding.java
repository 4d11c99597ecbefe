/*
 * Wires CreditCertInfoActivity's layout to its fields and its one click handler. The constructor
 * looks up each required view under source, stores it in the target's fields, and sends clicks on
 * the type field, the pop-select row and the post button all to target.onViewClicked. It keeps
 * those three clicked views so unbind can detach their listeners. unbind then nulls both the
 * target's fields and its own references, and the target reference doubles as the flag that
 * bindings are live.
 */
package com.dalrivia.electronics.ui.usercenter;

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
 * Binds CreditCertInfoActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class CreditCertInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private CreditCertInfoActivity target;

    /**
     * Kept only so unbind can remove their click listeners; ll_pop_select and tv_post have no
     * field on the target at all.
     */
    private View edTypeView;
    private View llPopSelectView;
    private View tvPostView;

    @UiThread
    public CreditCertInfoActivity_ViewBinding(final CreditCertInfoActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        // ed_type is both a field and a click source, so it is found once as a plain View and then
        // cast, instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.ed_type, "field 'edType' and method 'onViewClicked'");
        target.edType = Utils.castView(view, R.id.ed_type, "field 'edType'", TextView.class);
        edTypeView = view;
        // All three listeners call the same onViewClicked and pass the clicked view p0, which is
        // the only way the handler can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", TextView.class);
        target.edPlace = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'edPlace'", EditText.class);
        target.edNameLink = Utils.findRequiredViewAsType(source, R.id.ed_name_link, "field 'edNameLink'", EditText.class);
        target.edNumberLink = Utils.findRequiredViewAsType(source, R.id.ed_number_link, "field 'edNumberLink'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_pop_select, "method 'onViewClicked'");
        llPopSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post, "method 'onViewClicked'");
        tvPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call super, or these bindings stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreditCertInfoActivity target = this.target;
        // A second unbind throws here, before it reaches the view references that the first call
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.edType = null;
        target.edAddress = null;
        target.edPlace = null;
        target.edNameLink = null;
        target.edNumberLink = null;

        // The anonymous listeners capture the final target, so removing them lets go of the
        // activity.
        edTypeView.setOnClickListener(null);
        edTypeView = null;
        llPopSelectView.setOnClickListener(null);
        llPopSelectView = null;
        tvPostView.setOnClickListener(null);
        tvPostView = null;
    }
}
