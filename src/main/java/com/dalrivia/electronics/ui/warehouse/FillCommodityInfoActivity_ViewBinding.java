/*
 * Connects a FillCommodityInfoActivity to its inflated layout. The constructor looks up each
 * required view under the given source, stores it in the activity's fields and attaches click
 * listeners, and unbind later undoes all of it. Clicks go to just two activity methods, each
 * passed the clicked view: onViewClicked for the upload image, next button and date field, and
 * onQrcode for five scan icons. The constructor must run before the activity reads those fields,
 * and unbind may run only once after it.
 */
package com.dalrivia.electronics.ui.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class FillCommodityInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private FillCommodityInfoActivity target;

    /**
     * Views that got click listeners are kept so unbind can detach them; the item-id, MEID and two
     * IMEI scan icons have no activity field, so these fields are the only reference to them.
     */
    private View viewIvUpload;
    private View viewIvQrcode;
    private View viewTvNext;
    private View viewEdDate;
    private View viewIvQrcodeItemid;
    private View viewIvQrcodeMeid;
    private View viewIvQrcodeImei1;
    private View viewIvQrcodeImei2;

    @UiThread
    public FillCommodityInfoActivity_ViewBinding(final FillCommodityInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with the quoted description in its message, if the id is
        // absent or the view has another type, so a layout change fails at bind time rather than
        // as a later null.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        // One lookup serves both the field and the listener, and the description names both uses.
        view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
        target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", UploadImageView.class);
        viewIvUpload = view;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked is shared with tv_next and ed_date, so the activity has to branch
                // on the passed view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onQrcode'");
        target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        viewIvQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQrcode(p0);
            }
        });
        target.edEx = Utils.findRequiredViewAsType(source, R.id.ed_ex, "field 'edEx'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edItemid = Utils.findRequiredViewAsType(source, R.id.ed_itemid, "field 'edItemid'", EditText.class);
        target.edMeid = Utils.findRequiredViewAsType(source, R.id.ed_meid, "field 'edMeid'", EditText.class);
        target.edImei1 = Utils.findRequiredViewAsType(source, R.id.ed_imei1, "field 'edImei1'", EditText.class);
        target.edImei2 = Utils.findRequiredViewAsType(source, R.id.ed_imei2, "field 'edImei2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ed_date, "field 'edDate' and method 'onViewClicked'");
        target.edDate = Utils.castView(view, R.id.ed_date, "field 'edDate'", TextView.class);
        viewEdDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        // These scan icons are bound for their click only. All five scan icons, iv_qrcode
        // included, call onQrcode with the icon itself, and that view is the only thing that tells
        // them apart.
        view = Utils.findRequiredView(source, R.id.iv_qrcode_itemid, "method 'onQrcode'");
        viewIvQrcodeItemid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQrcode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qrcode_meid, "method 'onQrcode'");
        viewIvQrcodeMeid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQrcode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qrcode_imei1, "method 'onQrcode'");
        viewIvQrcodeImei1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQrcode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qrcode_imei2, "method 'onQrcode'");
        viewIvQrcodeImei2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQrcode(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FillCommodityInfoActivity target = this.target;
        // A second unbind fails here instead of reaching listeners that were already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views of a layout that is going
        // away.
        target.titlebar = null;
        target.edCode = null;
        target.ivUpload = null;
        target.ivQrcode = null;
        target.edEx = null;
        target.tvNext = null;
        target.edItemid = null;
        target.edMeid = null;
        target.edImei1 = null;
        target.edImei2 = null;
        target.edDate = null;
        target.spinner = null;

        // Each anonymous listener captures the activity through target, so it is detached before
        // the view reference is dropped.
        viewIvUpload.setOnClickListener(null);
        viewIvUpload = null;
        viewIvQrcode.setOnClickListener(null);
        viewIvQrcode = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewEdDate.setOnClickListener(null);
        viewEdDate = null;
        viewIvQrcodeItemid.setOnClickListener(null);
        viewIvQrcodeItemid = null;
        viewIvQrcodeMeid.setOnClickListener(null);
        viewIvQrcodeMeid = null;
        viewIvQrcodeImei1.setOnClickListener(null);
        viewIvQrcodeImei1 = null;
        viewIvQrcodeImei2.setOnClickListener(null);
        viewIvQrcodeImei2 = null;
    }
}
