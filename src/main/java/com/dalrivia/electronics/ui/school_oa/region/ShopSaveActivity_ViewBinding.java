/*
 * Wires ShopSaveActivity's layout to its fields and click handlers with ButterKnife. The
 * constructor looks up each view by id, assigns the activity's fields and attaches debounced click
 * listeners that call back into the activity. Each clickable view is also kept in this object's
 * own fields, so unbind can detach its listener after the activity's fields are nulled. The
 * constructor must run on the UI thread once the layout exists, and unbind may be called once; a
 * second call throws.
 */
package com.dalrivia.electronics.ui.school_oa.region;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.ContainsEmojiEditText;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * Binds ShopSaveActivity's views and clicks from its layout; unbind clears them and may run once.
 */
public class ShopSaveActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as cleared, which is how a second unbind
     * is detected.
     */
    private ShopSaveActivity target;

    /**
     * Each of these keeps a clicked view so unbind can remove its listener; ll_etime, ll_stime and
     * iv_edit have no field on the activity, so these are their only references.
     */
    private View tvGetView;
    private View llManagerChangeView;
    private View llPopSelectView;
    private View llEtimeView;
    private View llStimeView;
    private View ivEditView;

    @UiThread
    public ShopSaveActivity_ViewBinding(final ShopSaveActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is missing or
        // the view has another type, so the layout and the field types must agree.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edPhonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", TextView.class);
        target.edPlace = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'edPlace'", ContainsEmojiEditText.class);
        target.edShopno = Utils.findRequiredViewAsType(source, R.id.ed_shopno, "field 'edShopno'", EditText.class);
        target.tvStime = Utils.findRequiredViewAsType(source, R.id.tv_stime, "field 'tvStime'", TextView.class);
        target.tvEtime = Utils.findRequiredViewAsType(source, R.id.tv_etime, "field 'tvEtime'", TextView.class);
        // tv_get is both a field and a click target, so it is found once as a plain View, cast for
        // the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
        tvGetView = view;
        // The debounced listener drops repeat taps that arrive before the previous click is
        // handled, so a fast double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked; ll_etime and ll_stime below call the
                // overload that takes the clicked view.
                target.onViewClicked();
            }
        });
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
        target.rlManagerInfo = Utils.findRequiredViewAsType(source, R.id.rl_manager_info, "field 'rlManagerInfo'", RelativeLayout.class);
        target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_manager_change, "field 'llManagerChange' and method 'onManagerd'");
        target.llManagerChange = Utils.castView(view, R.id.ll_manager_change, "field 'llManagerChange'", LinearLayout.class);
        llManagerChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManagerd();
            }
        });
        target.llShopManager = Utils.findRequiredViewAsType(source, R.id.ll_shop_manager, "field 'llShopManager'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_pop_select, "field 'llPopSelect' and method 'onAddress'");
        target.llPopSelect = Utils.castView(view, R.id.ll_pop_select, "field 'llPopSelect'", LinearLayout.class);
        llPopSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddress();
            }
        });
        // The two time rows go to the same handler and pass the clicked view, the only argument
        // that differs between them.
        view = Utils.findRequiredView(source, R.id.ll_etime, "method 'onViewClicked'");
        llEtimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_stime, "method 'onViewClicked'");
        llStimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_edit has only a handler, dianzhangEdit, and no activity field.
        view = Utils.findRequiredView(source, R.id.iv_edit, "method 'dianzhangEdit'");
        ivEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dianzhangEdit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSaveActivity target = this.target;
        // Clearing target first means any later call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first; the listeners' captured target still refers to
        // the activity until they are removed below.
        target.titlebar = null;
        target.edName = null;
        target.edPhonenum = null;
        target.edAddress = null;
        target.edPlace = null;
        target.edShopno = null;
        target.tvStime = null;
        target.tvEtime = null;
        target.tvGet = null;
        target.tvPhonenum = null;
        target.tvName = null;
        target.tvStatus = null;
        target.tvOrdernum = null;
        target.rlManagerInfo = null;
        target.tvManager = null;
        target.llManagerChange = null;
        target.llShopManager = null;
        target.llPopSelect = null;

        // Removing each listener drops the anonymous listener's reference to the activity, so the
        // views no longer keep it reachable.
        tvGetView.setOnClickListener(null);
        tvGetView = null;
        llManagerChangeView.setOnClickListener(null);
        llManagerChangeView = null;
        llPopSelectView.setOnClickListener(null);
        llPopSelectView = null;
        llEtimeView.setOnClickListener(null);
        llEtimeView = null;
        llStimeView.setOnClickListener(null);
        llStimeView = null;
        ivEditView.setOnClickListener(null);
        ivEditView = null;
    }
}
