/*
 * Connects ShopDetailActivity's fields to the views in its layout and attaches click handlers for
 * the phone number, the cover image and the edit label. The constructor looks up each view by id,
 * stores it in the activity, and keeps the three clickable views so that unbind can detach their
 * listeners. unbind nulls every field and listener and can run only once per binding.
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
import com.dalrivia.electronics.view.CustomScrollView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import lib.zdd.amap.ShopMapView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    private ShopDetailActivity target;

    /**
     * The three clickable views are held here, with editView further down, only so unbind can
     * remove their listeners.
     */
    private View phoneView;
    private View coverView;

    @UiThread
    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup throw, and the quoted text
        // names the field in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEditCover = Utils.findRequiredViewAsType(source, R.id.tv_edit_cover, "field 'tvEditCover'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_phonenum, "field 'tvPhonenum' and method 'onViewClicked'");
        target.tvPhonenum = Utils.castView(view, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        phoneView = view;
        // Debouncing ignores a repeat click that arrives before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The phone view calls the no-argument onViewClicked, while the edit view below
                // calls the TextView overload of the same name.
                target.onViewClicked();
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'coverClicked'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.coverClicked();
            }
        });
        target.shopMapview = Utils.findRequiredViewAsType(source, R.id.shop_mapview, "field 'shopMapview'", ShopMapView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is cast to TextView before the call, and the cast throws if the
                // view has another type.
                target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, TextView.class));
            }
        });
        target.tvLatlng = Utils.findRequiredViewAsType(source, R.id.tv_latlng, "field 'tvLatlng'", TextView.class);
    }

    private View editView;

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailActivity target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are, so any later call, even after a failure further
        // down, is caught by the check above.
        this.target = null;

        target.titlebar = null;
        target.tvShopName = null;
        target.tvTime = null;
        target.tvEditCover = null;
        target.tvPhonenum = null;
        target.tvAddress = null;
        target.ivCover = null;
        target.shopMapview = null;
        target.scrollView = null;
        target.tvEdit = null;
        target.tvLatlng = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // click handlers.
        phoneView.setOnClickListener(null);
        phoneView = null;
        coverView.setOnClickListener(null);
        coverView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
