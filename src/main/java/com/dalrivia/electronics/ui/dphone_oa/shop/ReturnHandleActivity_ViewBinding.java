/*
 * Binds ReturnHandleActivity's annotated fields and click handler to views in a given root view.
 * The constructor finds each required view, casts it to the field's declared type and stores it in
 * the activity. For the seven clickable views, it also keeps its own reference and installs a
 * debouncing listener that forwards to onViewClicked. unbind reverses this in a single allowed
 * call: it nulls the activity's fields, then detaches and drops each listener it installed.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class ReturnHandleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is also how a second unbind call is
     * detected.
     */
    private ReturnHandleActivity target;

    /**
     * These references exist only so that unbind can remove the click listeners later.
     */
    private View llTypeView;
    private View ivQrcodeImei1View;
    private View ivQrcodeImei2View;
    private View ivDamage1View;
    private View ivDamage2View;
    private View ivDamage3View;
    private View tvPostView;

    /**
     * Each lookup below fails with an exception naming the field if the id is missing from source
     * or has an incompatible type, so a layout change surfaces at bind time rather than as a null
     * later.
     */
    @UiThread
    public ReturnHandleActivity_ViewBinding(ReturnHandleActivity target, View source) {
        this.target = target;

        target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        target.tvTypeInfo = Utils.findRequiredViewAsType(source, R.id.tv_type_info, "field 'tvTypeInfo'", TextView.class);
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", ImageView.class);
        View view;
        // For clickable views the error text names both the field and onViewClicked, since both
        // depend on the view existing.
        view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
        target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
        llTypeView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
        // still being handled, which keeps quick double taps from firing the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners forward to the single onViewClicked, which tells the views
                // apart by id.
                target.onViewClicked(p0);
            }
        });
        target.edEx = Utils.findRequiredViewAsType(source, R.id.ed_ex, "field 'edEx'", EditText.class);
        target.llFailV = Utils.findRequiredViewAsType(source, R.id.ll_fail_v, "field 'llFailV'", LinearLayout.class);
        target.edImei1 = Utils.findRequiredViewAsType(source, R.id.ed_imei1, "field 'edImei1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_qrcode_imei1, "field 'ivQrcodeImei1' and method 'onViewClicked'");
        target.ivQrcodeImei1 = Utils.castView(view, R.id.iv_qrcode_imei1, "field 'ivQrcodeImei1'", ImageView.class);
        ivQrcodeImei1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edImei2 = Utils.findRequiredViewAsType(source, R.id.ed_imei2, "field 'edImei2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_qrcode_imei2, "field 'ivQrcodeImei2' and method 'onViewClicked'");
        target.ivQrcodeImei2 = Utils.castView(view, R.id.iv_qrcode_imei2, "field 'ivQrcodeImei2'", ImageView.class);
        ivQrcodeImei2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_damage1, "field 'ivDamage1' and method 'onViewClicked'");
        target.ivDamage1 = Utils.castView(view, R.id.iv_damage1, "field 'ivDamage1'", UploadImageView.class);
        ivDamage1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_damage2, "field 'ivDamage2' and method 'onViewClicked'");
        target.ivDamage2 = Utils.castView(view, R.id.iv_damage2, "field 'ivDamage2'", UploadImageView.class);
        ivDamage2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_damage3, "field 'ivDamage3' and method 'onViewClicked'");
        target.ivDamage3 = Utils.castView(view, R.id.iv_damage3, "field 'ivDamage3'", UploadImageView.class);
        ivDamage3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
        target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
        tvPostView = view;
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
        // A local copy is taken so the activity's fields can still be cleared after this.target is
        // set to null.
        ReturnHandleActivity target = this.target;
        // A second call throws instead of failing silently, so unbind must be called exactly once
        // per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields keeps the activity from holding on to views after unbind.
        target.ivOrderCover = null;
        target.tvOrderTitle = null;
        target.tvOrderDetail = null;
        target.tvTypeInfo = null;
        target.llInput = null;
        target.titlebar = null;
        target.tvType = null;
        target.tvTag = null;
        target.llType = null;
        target.edEx = null;
        target.llFailV = null;
        target.edImei1 = null;
        target.ivQrcodeImei1 = null;
        target.edImei2 = null;
        target.ivQrcodeImei2 = null;
        target.ivDamage1 = null;
        target.ivDamage2 = null;
        target.ivDamage3 = null;
        target.llGroup = null;
        target.tvPost = null;

        // Each listener is an inner class that refers to target, so it is detached from its view
        // before the binder drops that view.
        llTypeView.setOnClickListener(null);
        this.llTypeView = null;
        ivQrcodeImei1View.setOnClickListener(null);
        this.ivQrcodeImei1View = null;
        ivQrcodeImei2View.setOnClickListener(null);
        this.ivQrcodeImei2View = null;
        ivDamage1View.setOnClickListener(null);
        this.ivDamage1View = null;
        ivDamage2View.setOnClickListener(null);
        this.ivDamage2View = null;
        ivDamage3View.setOnClickListener(null);
        this.ivDamage3View = null;
        tvPostView.setOnClickListener(null);
        this.tvPostView = null;
    }
}
