/*
 * Fills EndReturnActivity's five view fields from the source view and wires tv_get, which the
 * activity does not store, to its no-argument onViewClicked. unbind nulls those fields and
 * detaches the listener, and it throws if run a second time.
 */
package com.dalrivia.electronics.ui.order;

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
 * Binds EndReturnActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class EndReturnActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; null marks the bindings as cleared.
     */
    private EndReturnActivity target;

    /**
     * The only reference to tv_get, since the activity has no field for it; unbind needs it to
     * remove the listener.
     */
    private View tvGetView;

    @UiThread
    public EndReturnActivity_ViewBinding(final EndReturnActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
        // Looked up as a plain View because only its click is used; a missing id still throws.
        view = Utils.findRequiredView(source, R.id.tv_get, "method 'onViewClicked'");
        tvGetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is dropped because the activity's handler takes no
                // arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EndReturnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so any later call is caught by the check above.
        this.target = null;

        target.titlebar = null;
        target.ivOrderCover = null;
        target.tvOrderTitle = null;
        target.tvOrderDetail = null;
        target.tvOrderid = null;

        // Removing the listener drops the captured reference to the activity held by the view.
        tvGetView.setOnClickListener(null);
        tvGetView = null;
    }
}
