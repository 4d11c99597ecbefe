/*
 * Connects CommodityPage1's view fields to views found by id under a source view, and routes
 * clicks on the promotion row to onViewClicked. unbind clears those fields and the click listener,
 * and may be called only once.
 */
package com.dalrivia.electronics.fragment.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.pagecontrol.PageControl;

public class CommodityPage1_ViewBinding implements Unbinder {
    /**
     * The page whose fields are filled. It is set to null by unbind, which marks the bindings as
     * cleared.
     */
    private CommodityPage1 target;

    /**
     * The promotion row is kept here so unbind can remove its click listener after the target's
     * field is cleared.
     */
    private View actView;

    @UiThread
    public CommodityPage1_ViewBinding(final CommodityPage1 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class. The quoted text names the field in that error.
        target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
        target.vpCover = Utils.findRequiredViewAsType(source, R.id.vp_cover, "field 'vpCover'", ViewPager.class);
        target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'pageControl'", PageControl.class);
        target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        target.tvNewMoney = Utils.findRequiredViewAsType(source, R.id.tv_new_money, "field 'tvNewMoney'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
        View view;
        // The row is looked up once and used both for the llAct field and for the click handler.
        view = Utils.findRequiredView(source, R.id.ll_act, "field 'llAct' and method 'onViewClicked'");
        target.llAct = Utils.castView(view, R.id.ll_act, "field 'llAct'", LinearLayout.class);
        actView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityPage1 target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flHead = null;
        target.vpCover = null;
        target.pageControl = null;
        target.tvPage = null;
        target.tvName = null;
        target.tvLikeCount = null;
        target.tvNewMoney = null;
        target.tvMoney = null;
        target.tvMonth = null;
        target.tvActTitle = null;
        target.llAct = null;

        // The listener is removed so the row no longer holds a reference to the page after
        // unbinding.
        actView.setOnClickListener(null);
        actView = null;
    }
}
