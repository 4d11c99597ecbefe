/*
 * Binds SalesHomeActivity's header texts, rate views and a row of entry buttons. Every click,
 * whichever view it comes from, goes to the single onViewClicked(View) with the clicked view as
 * its argument, so that method must tell the entries apart by view or id. Ten views are clickable:
 * seven are also stored as fields on the activity, while iv_qrcode, ll_manage and ll_thdd are
 * reached only through their clicks. unbind clears all sixteen fields, then detaches all ten
 * listeners.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

/**
 * Binds SalesHomeActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class SalesHomeActivity_ViewBinding implements Unbinder {
    private SalesHomeActivity target;

    /**
     * One private reference per clickable view, needed because three have no field on the activity
     * and the others are nulled there before their listeners are removed.
     */
    private View llWdddView;
    private View llDyglView;
    private View llJlmxView;
    private View llWytxView;
    private View llQrcodeView;
    private View discountRateView;
    private View tvShopView;
    private View ivQrcodeView;
    private View llManageView;
    private View llThddView;

    /**
     * Runs on the UI thread as annotated; a missing required id throws partway through, leaving
     * the activity only partly bound.
     */
    @UiThread
    public SalesHomeActivity_ViewBinding(final SalesHomeActivity target, View source) {
        this.target = target;

        View view;
        // Field names do not always follow the ids: ll_btn_content fills llContent, insurance_num
        // fills insurancenum and old_insurance_num fills oldinsurance_num, so a rename on either
        // side must keep these pairs.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_btn_content, "field 'llContent'", LinearLayout.class);
        target.llManagerView = Utils.findRequiredViewAsType(source, R.id.ll_manager_view, "field 'llManagerView'", LinearLayout.class);
        // Looked up once as a View, then castView checks it is a LinearLayout for the field; the
        // same view object is kept for its listener.
        view = Utils.findRequiredView(source, R.id.ll_wddd, "field 'llWddd' and method 'onViewClicked'");
        target.llWddd = Utils.castView(view, R.id.ll_wddd, "field 'llWddd'", LinearLayout.class);
        llWdddView = view;
        // Passes p0 on, so onViewClicked receives this ll_wddd view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dygl, "field 'llDygl' and method 'onViewClicked'");
        target.llDygl = Utils.castView(view, R.id.ll_dygl, "field 'llDygl'", LinearLayout.class);
        llDyglView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jlmx, "field 'llJlmx' and method 'onViewClicked'");
        target.llJlmx = Utils.castView(view, R.id.ll_jlmx, "field 'llJlmx'", LinearLayout.class);
        llJlmxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wytx, "field 'llWytx' and method 'onViewClicked'");
        target.llWytx = Utils.castView(view, R.id.ll_wytx, "field 'llWytx'", LinearLayout.class);
        llWytxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode' and method 'onViewClicked'");
        target.llQrcode = Utils.castView(view, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
        llQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_rate and text_rate are display-only; the clickable part of the rate block is
        // discount_rate below.
        target.img_rate = Utils.findRequiredViewAsType(source, R.id.img_rate, "field 'img_rate'", ImageView.class);
        target.text_rate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'text_rate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.discount_rate, "field 'discount_rate' and method 'onViewClicked'");
        target.discount_rate = Utils.castView(view, R.id.discount_rate, "field 'discount_rate'", LinearLayout.class);
        discountRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
        target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
        tvShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.insurancenum = Utils.findRequiredViewAsType(source, R.id.insurance_num, "field 'insurancenum'", TextView.class);
        target.oldinsurance_num = Utils.findRequiredViewAsType(source, R.id.old_insurance_num, "field 'oldinsurance_num'", TextView.class);
        // viewBar is bound as a plain View with no type check, so any view type under view_bar
        // satisfies it.
        target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        // Only the click is bound here; the activity holds no field for this view, so this
        // listener is its only link to the activity.
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onViewClicked'");
        ivQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_manage, "method 'onViewClicked'");
        llManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the ten listeners; each new clickable id needs both a binding here and a
        // matching step in unbind.
        view = Utils.findRequiredView(source, R.id.ll_thdd, "method 'onViewClicked'");
        llThddView = view;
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
        SalesHomeActivity target = this.target;
        // A second call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first, in binding order; the listener removals that follow go through
        // this class's own references, which stay valid after the target's fields are gone.
        target.llContent = null;
        target.llManagerView = null;
        target.llWddd = null;
        target.llDygl = null;
        target.llJlmx = null;
        target.llWytx = null;
        target.llQrcode = null;
        target.img_rate = null;
        target.text_rate = null;
        target.discount_rate = null;
        target.tvName = null;
        target.tvShop = null;
        target.tvMoney = null;
        target.insurancenum = null;
        target.oldinsurance_num = null;
        target.viewBar = null;

        // Each listener is removed before its reference is dropped, which breaks the view's hold
        // on the captured target.
        llWdddView.setOnClickListener(null);
        llWdddView = null;
        llDyglView.setOnClickListener(null);
        llDyglView = null;
        llJlmxView.setOnClickListener(null);
        llJlmxView = null;
        llWytxView.setOnClickListener(null);
        llWytxView = null;
        llQrcodeView.setOnClickListener(null);
        llQrcodeView = null;
        discountRateView.setOnClickListener(null);
        discountRateView = null;
        tvShopView.setOnClickListener(null);
        tvShopView = null;
        ivQrcodeView.setOnClickListener(null);
        ivQrcodeView = null;
        llManageView.setOnClickListener(null);
        llManageView = null;
        llThddView.setOnClickListener(null);
        llThddView = null;
    }
}
