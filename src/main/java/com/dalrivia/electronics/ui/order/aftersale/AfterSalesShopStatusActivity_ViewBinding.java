/*
 * Connects AfterSalesShopStatusActivity's annotated fields to the views under a given root view
 * and routes clicks on tv_get to onViewClicked. The constructor looks up each id as a required
 * view, so a layout that lacks one of them fails there rather than leaving a null field. unbind
 * reverses this by clearing every bound field and the click listener, and it can run only once per
 * binding.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class AfterSalesShopStatusActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private AfterSalesShopStatusActivity target;

    /**
     * Kept on its own so unbind can still remove the listener after target.tvGet has been set to
     * null.
     */
    private View tvGetView;

    @UiThread
    public AfterSalesShopStatusActivity_ViewBinding(final AfterSalesShopStatusActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
        target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        View view;
        // The description names both the field and the click method, for the error raised when
        // tv_get is missing.
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
        tvGetView = view;
        // The debouncing listener collapses rapid repeated taps into one call, so a double tap
        // does not send the receipt request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.flBtn = Utils.findRequiredViewAsType(source, R.id.fl_btn, "field 'flBtn'", FrameLayout.class);
        target.vPro1 = Utils.findRequiredView(source, R.id.v_pro1, "field 'vPro1'");
        target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
        target.vPro2 = Utils.findRequiredView(source, R.id.v_pro2, "field 'vPro2'");
        target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
        target.vPro3 = Utils.findRequiredView(source, R.id.v_pro3, "field 'vPro3'");
        target.tvPro1 = Utils.findRequiredViewAsType(source, R.id.tv_pro1, "field 'tvPro1'", TextView.class);
        target.tvPro2 = Utils.findRequiredViewAsType(source, R.id.tv_pro2, "field 'tvPro2'", TextView.class);
        target.tvPro3 = Utils.findRequiredViewAsType(source, R.id.tv_pro3, "field 'tvPro3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSalesShopStatusActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.ivOrderCover = null;
        target.tvOrderTitle = null;
        target.tvOrderDetail = null;
        target.tvTypeTitle = null;
        target.iv_qrcode = null;
        target.tvReason = null;
        target.tvGet = null;
        target.flBtn = null;
        target.vPro1 = null;
        target.vLine1 = null;
        target.vPro2 = null;
        target.vLine2 = null;
        target.vPro3 = null;
        target.tvPro1 = null;
        target.tvPro2 = null;
        target.tvPro3 = null;

        // Removing the listener drops the view's reference to the activity through the click
        // handler.
        tvGetView.setOnClickListener(null);
        tvGetView = null;
    }
}
