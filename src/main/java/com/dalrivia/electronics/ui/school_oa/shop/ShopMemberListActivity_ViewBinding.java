/*
 * Binds the list screen's title bar, recycler view and empty placeholder into
 * ShopMemberListActivity's fields, and sets them back to null on unbind.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class ShopMemberListActivity_ViewBinding implements Unbinder {
    private ShopMemberListActivity target;

    @UiThread
    public ShopMemberListActivity_ViewBinding(ShopMemberListActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the layout lacks the view or the view
        // has another type.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopMemberListActivity target = this.target;
        // unbind may run only once; a second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.recyclerview = null;
        target.llEmpty = null;
    }
}
