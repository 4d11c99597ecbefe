/*
 * Wires OrderReturnQrcodeActivity's @BindView fields and its tv_get click to the same ids that
 * OrderQrcodeDetailActivity's binding uses, failing in the constructor when any id is missing from
 * the layout. unbind reverses this: the target's fields go null first, then the stored tv_get view
 * loses its listener.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Binds OrderReturnQrcodeActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class OrderReturnQrcodeActivity_ViewBinding implements Unbinder {
    private OrderReturnQrcodeActivity target;

    /**
     * Holds tv_get apart from target.tvGet so the listener can still be removed after the target's
     * field is cleared.
     */
    private View tvGetView;

    @UiThread
    public OrderReturnQrcodeActivity_ViewBinding(final OrderReturnQrcodeActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
        target.tvXdfs = Utils.findRequiredViewAsType(source, R.id.tv_xdfs, "field 'tvXdfs'", TextView.class);
        target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        // The description names both the field and the method, and is the text a missing-view
        // error would carry.
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
        tvGetView = view;
        // Each click reaches onViewClicked, which does nothing until the after-sales record has
        // loaded.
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
        OrderReturnQrcodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before clearing is what makes a second unbind throw above.
        this.target = null;

        target.titlebar = null;
        target.ivOrderCover = null;
        target.tvOrderTitle = null;
        target.tvOrderDetail = null;
        target.tvShr = null;
        target.tvXdfs = null;
        target.tvXdsj = null;
        target.tvOrderNum = null;
        target.tvGet = null;

        // Without this, the view would keep the listener and, through it, the activity.
        tvGetView.setOnClickListener(null);
        tvGetView = null;
    }
}
