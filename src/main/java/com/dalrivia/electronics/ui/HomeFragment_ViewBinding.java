/*
 * Wires the home fragment's header view, refresh layout and list from its inflated layout, looked
 * up by id and checked for type. Unbind nulls those three fields so the fragment holds no view
 * references afterwards. Unbind can run only once: the target is cleared first, so a second call
 * throws.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

import org.song.refreshlayout.QSRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // view_head is bound as a plain View with no type check, unlike the other two fields.
        target.view_head = Utils.findRequiredView(source, R.id.view_head, "field 'view_head'");
        target.qsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qsRefreshLayout, "field 'qsRefreshLayout'", QSRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view_head = null;
        target.qsRefreshLayout = null;
        target.recyclerView = null;
    }
}
