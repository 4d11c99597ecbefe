/*
 * Binds CerNameTempActivity's form by id: the name and number inputs, three photo slots, the
 * address and contact fields, and an error text. Six views get debounced click listeners. The
 * three image views, tv_post and ll_pop_select call onViewClicked with the tapped view, while
 * ed_type calls the no-argument overload. Each clickable view is kept here so unbind can detach
 * its listener after the activity's fields are nulled; ll_pop_select has no field on the activity,
 * so this object holds its only reference. unbind may run once.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Binds CerNameTempActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class CerNameTempActivity_ViewBinding implements Unbinder {
    private CerNameTempActivity target;

    /**
     * One per click target, held only so unbind can remove its listener.
     */
    private View ivFrontView;
    private View ivBackView;
    private View ivFaceView;
    private View tvPostView;
    private View edTypeView;
    private View llPopSelectView;

    @UiThread
    public CerNameTempActivity_ViewBinding(final CerNameTempActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
        // Each clickable view is looked up once, cast for the activity field and stored for
        // unbind; a missing id or a wrong type fails with an error naming both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
        target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
        ivFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners that pass a view share this handler and differ only in the
                // view they pass.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
        target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
        ivFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
        target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
        tvPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ed_type, "field 'edType' and method 'onViewClicked'");
        // ed_type must be a TextView in the layout; unlike the others, its taps go to
        // onViewClicked without the view.
        target.edType = Utils.castView(view, R.id.ed_type, "field 'edType'", TextView.class);
        edTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // These fields take no clicks, so unbind only nulls them.
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", TextView.class);
        target.edPlace = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'edPlace'", EditText.class);
        target.edNameLink = Utils.findRequiredViewAsType(source, R.id.ed_name_link, "field 'edNameLink'", EditText.class);
        target.edNumberLink = Utils.findRequiredViewAsType(source, R.id.ed_number_link, "field 'edNumberLink'", EditText.class);
        target.tvFrontError = Utils.findRequiredViewAsType(source, R.id.tv_front_error, "field 'tvFrontError'", TextView.class);
        // ll_pop_select joins the shared handler without a field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_pop_select, "method 'onViewClicked'");
        llPopSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CerNameTempActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.titlebar = null;
        target.edName = null;
        target.edNumber = null;
        target.ivFront = null;
        target.ivBack = null;
        target.ivFace = null;
        target.tvPost = null;
        target.edType = null;
        target.edAddress = null;
        target.edPlace = null;
        target.edNameLink = null;
        target.edNumberLink = null;
        target.tvFrontError = null;

        // Every stored view drops its listener so that no listener keeps the activity reachable.
        ivFrontView.setOnClickListener(null);
        ivFrontView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivFaceView.setOnClickListener(null);
        ivFaceView = null;
        tvPostView.setOnClickListener(null);
        tvPostView = null;
        edTypeView.setOnClickListener(null);
        edTypeView = null;
        llPopSelectView.setOnClickListener(null);
        llPopSelectView = null;
    }
}
