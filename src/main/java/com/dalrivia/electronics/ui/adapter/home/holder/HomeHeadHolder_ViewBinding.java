/*
 * Connects HomeHeadHolder to its inflated row. It looks up the four views the holder uses and
 * stores them in its fields. It also gives each of the three area views a click listener that
 * forwards to onViewClicked. The area views are kept so unbind can detach those listeners. Unbind
 * clears the holder's fields and this binding's references, and may be called only once.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.pagecontrol.PageControl;

public class HomeHeadHolder_ViewBinding implements Unbinder {
    private HomeHeadHolder target;

    private View viewArea1;
    private View viewArea2;
    private View viewArea3;

    @UiThread
    public HomeHeadHolder_ViewBinding(final HomeHeadHolder target, View source) {
        this.target = target;

        // findRequiredView throws with the given description if the layout lacks this id. A
        // missing view therefore fails at construction time, not later as a null field.
        target.itemHeadBanner = Utils.findRequiredView(source, R.id.item_head_banner, "field 'itemHeadBanner'");
        target.itemHeadImgBg = Utils.findRequiredViewAsType(source, R.id.item_head_img_bg, "field 'itemHeadImgBg'", ImageView.class);
        target.itemHeadVp = Utils.findRequiredViewAsType(source, R.id.item_head_vp, "field 'itemHeadVp'", ViewPager.class);
        target.itemHeadPageControl = Utils.findRequiredViewAsType(source, R.id.item_head_page_control, "field 'itemHeadPageControl'", PageControl.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_head_area1, "method 'onViewClicked'");
        // Kept so unbind can remove the listener from this exact view.
        viewArea1 = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // does not send the notice twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_head_area2, "method 'onViewClicked'");
        viewArea2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_head_area3, "method 'onViewClicked'");
        viewArea3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so this.target can be nulled first. A second unbind then sees null
        // and throws.
        HomeHeadHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemHeadBanner = null;
        target.itemHeadImgBg = null;
        target.itemHeadVp = null;
        target.itemHeadPageControl = null;

        viewArea1.setOnClickListener(null);
        viewArea1 = null;
        viewArea2.setOnClickListener(null);
        viewArea2 = null;
        viewArea3.setOnClickListener(null);
        viewArea3 = null;
    }
}
