/*
 * Connects a FillExpressActivity to its layout. The constructor fills each bound field from the
 * source view and wires the scan icon to onQrClick and the next button to onViewClicked; unbind
 * clears the fields and listeners again.
 */
package com.dalrivia.electronics.ui.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class FillExpressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a repeat call throws instead of running twice.
     */
    private FillExpressActivity target;

    /**
     * Only the two clickable views are kept, since unbind needs them to detach their listeners.
     */
    private View viewIvQrcode;
    private View viewTvNext;

    @UiThread
    public FillExpressActivity_ViewBinding(final FillExpressActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvCheckcode = Utils.findRequiredViewAsType(source, R.id.tv_checkcode, "field 'tvCheckcode'", TextView.class);
        target.edExpnum = Utils.findRequiredViewAsType(source, R.id.ed_expnum, "field 'edExpnum'", EditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        // llCheckCode is declared as a plain View, so no cast or type check is done here.
        target.llCheckCode = Utils.findRequiredView(source, R.id.ll_checkcode, "field 'llCheckCode'");
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onQrClick'");
        target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        viewIvQrcode = view;
        // Neither handler takes the clicked view, so the listener drops its argument; the
        // debouncing base ignores a click that comes too soon after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQrClick();
            }
        });
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FillExpressActivity target = this.target;
        // Calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvCheckcode = null;
        target.edExpnum = null;
        target.tvName = null;
        target.tvPhonenum = null;
        target.llCheckCode = null;
        target.ivQrcode = null;
        target.rlAddress = null;
        target.tvAddress = null;
        target.tvCall = null;
        target.tvNext = null;
        target.spinner = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped, leaving the views no path back to the activity.
        viewIvQrcode.setOnClickListener(null);
        viewIvQrcode = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
