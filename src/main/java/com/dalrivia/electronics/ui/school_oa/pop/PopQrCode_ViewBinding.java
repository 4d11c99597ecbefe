/*
 * Binds PopQrCode's layout views to its four fields. The constructor looks each view up as
 * required and casts it, and unbind clears the fields again. There are no click listeners here;
 * the long-press handler is installed by PopQrCode itself.
 */
package com.dalrivia.electronics.ui.school_oa.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class PopQrCode_ViewBinding implements Unbinder {
    private PopQrCode target;

    @UiThread
    public PopQrCode_ViewBinding(PopQrCode target, View source) {
        this.target = target;
        View view;
        // llContent keeps the plain View type, so no cast is needed; it is the area snapshotted
        // for sharing.
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = view;

        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivImgcode'");
        target.ivImgcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivImgcode'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = Utils.castView(view, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);

        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
        target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);


    }


    /**
     * It may run only once; a second call throws IllegalStateException because target is already
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        PopQrCode target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.llContent = null;
        target.ivImgcode = null;
        target.pbLoading = null;
        target.tv_code = null;


    }
}
