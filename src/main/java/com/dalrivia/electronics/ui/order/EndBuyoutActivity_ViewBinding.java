/*
 * Looks up each required view of EndBuyoutActivity in the source view and stores it in the
 * activity's fields. Clicks on the WeChat pay row, the Alipay row and tv_get all go to the single
 * onViewClicked(View), which receives the clicked view. The three clickable views are also kept
 * here, so unbind can detach their listeners after it has cleared the activity's fields. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.dalrivia.electronics.ui.order;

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
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Binds EndBuyoutActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class EndBuyoutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null here to detect a second call.
     */
    private EndBuyoutActivity target;

    /**
     * Held apart from the activity's fields, which unbind nulls first, so the listeners can still
     * be removed afterwards.
     */
    private View llWechatPayView;
    private View llAlipayView;
    private View tvGetView;

    @UiThread
    public EndBuyoutActivity_ViewBinding(final EndBuyoutActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once as a plain View, then cast to the
        // field's type and given its listener.
        View view;
        target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        target.tvBuyout1 = Utils.findRequiredViewAsType(source, R.id.tv_buyout1, "field 'tvBuyout1'", TextView.class);
        target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
        // findRequiredView throws if the id is missing from the layout; the description names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay' and method 'onViewClicked'");
        target.llWechatPay = Utils.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
        llWechatPayView = view;
        // DebouncingOnClickListener blocks further clicks on any debounced view until the main
        // thread re-enables them, so a rapid double tap yields one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
        target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        llAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_get is both a field and a click target, so it goes through the same find, cast and
        // listener steps as the pay rows.
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
        tvGetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBuyout2 = Utils.findRequiredViewAsType(source, R.id.tv_buyout2, "field 'tvBuyout2'", TextView.class);
        target.llPaytypes = Utils.findRequiredViewAsType(source, R.id.ll_paytypes, "field 'llPaytypes'", LinearLayout.class);
        // findRequiredViewAsType throws if a view is absent or has another type, so every field is
        // non-null once the constructor returns.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EndBuyoutActivity target = this.target;
        // A second unbind fails loudly instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any repeated call is stopped by the check
        // above.
        this.target = null;

        target.ivOrderCover = null;
        target.tvOrderTitle = null;
        target.tvOrderDetail = null;
        target.tvBuyout1 = null;
        target.tvOrderid = null;
        target.tvDeposit = null;
        target.ivWechatPay = null;
        target.llWechatPay = null;
        target.ivAlipay = null;
        target.llAlipay = null;
        target.tvGet = null;
        target.tvBuyout2 = null;
        target.llPaytypes = null;
        target.titlebar = null;

        // Each listener captures target, so removing it stops a view that outlives the activity
        // from still referring to it.
        llWechatPayView.setOnClickListener(null);
        llWechatPayView = null;
        llAlipayView.setOnClickListener(null);
        llAlipayView = null;
        tvGetView.setOnClickListener(null);
        tvGetView = null;
    }
}
