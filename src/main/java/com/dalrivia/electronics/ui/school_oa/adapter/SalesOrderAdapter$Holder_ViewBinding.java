/*
 * Wires the twelve views of one SalesOrderAdapter row into the holder's fields by id. They are
 * order number, order and completion times, cover, title, status, user name, phone, school,
 * discount rate, commission rate and amount. All twelve are released on unbind.
 */
package com.dalrivia.electronics.ui.school_oa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class SalesOrderAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind. The null check in unbind relies on this.
     */
    private SalesOrderAdapter.Holder target;

    @UiThread
    public SalesOrderAdapter$Holder_ViewBinding(SalesOrderAdapter.Holder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view type throws. item_school_order
        // must therefore define all twelve ids, with iv_order_cover as an ImageView and the rest
        // as TextViews.
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderDown = Utils.findRequiredViewAsType(source, R.id.tv_order_down, "field 'tvOrderDown'", TextView.class);
        target.tvOrderOk = Utils.findRequiredViewAsType(source, R.id.tv_order_ok, "field 'tvOrderOk'", TextView.class);
        target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_discount_rate, "field 'tvDiscountRate'", TextView.class);
        target.tvCommissionRate = Utils.findRequiredViewAsType(source, R.id.tv_commission_rate, "field 'tvCommissionRate'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesOrderAdapter.Holder target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here. A new holder field needs both a
        // lookup above and a line here, or the holder keeps that view alive.
        target.tvOrderNum = null;
        target.tvOrderDown = null;
        target.tvOrderOk = null;
        target.ivOrderCover = null;
        target.tvOrderTitle = null;
        target.tvOrderStatus = null;
        target.tvUsername = null;
        target.tvTel = null;
        target.tvSchool = null;
        target.tvDiscountRate = null;
        target.tvCommissionRate = null;
        target.tvCount = null;
    }
}
