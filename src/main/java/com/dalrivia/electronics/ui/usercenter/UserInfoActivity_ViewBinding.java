/*
 * Wires the views of UserInfoActivity's layout into the activity and routes their taps to it, in
 * the form ButterKnife binders take. The constructor looks each id up under the given root view
 * and stores twelve of those views in the activity's fields. It attaches a debouncing click
 * listener to eleven views, and every listener calls the activity's single onViewClicked(View)
 * handler. This binding keeps its own references to those eleven clickable views so that unbind
 * can detach their listeners later. unbind may be called only once, and afterwards the activity's
 * bound fields are null.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.CircleImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class UserInfoActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private UserInfoActivity activity;
    /**
     * Clickable views are held here as well as in the activity, because four of them (ll_userinfo7
     * to ll_userinfo9 and ll_qrcode) have no activity field, and unbind needs every one of them to
     * remove its listener.
     */
    private View llUserinfo1View;
    private View llUserinfo2View;
    private View llUserinfo3View;
    private View llUserinfo4View;
    private View llUserinfo5View;
    private View tvLogoutView;
    private View llUserinfo6View;
    private View llUserinfo7View;
    private View llUserinfo8View;
    private View llUserinfo9View;
    private View llQrcodeView;

    /**
     * Annotated for the UI thread since it touches views. Every lookup is required: a missing id
     * or a wrong view class makes ButterKnife throw, and the quoted description, such as "field
     * 'ivFace'", names the member in that error.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity activity, View view) {
        this.activity = activity;

        activity.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", TitleBar.class);

        activity.ivFace = Utils.findRequiredViewAsType(view, R.id.iv_face, "field 'ivFace'", CircleImageView.class);

        // The view is looked up once as a plain View. That one result is cast for the activity
        // field and also reused for the listener, which is why the description names both the
        // field and the method.
        View view_llUserinfo1 = Utils.findRequiredView(view, R.id.ll_userinfo1, "field 'llUserinfo1' and method 'onViewClicked'");

        activity.llUserinfo1 = Utils.castView(view_llUserinfo1, R.id.ll_userinfo1, "field 'llUserinfo1'", LinearLayout.class);

        this.llUserinfo1View = view_llUserinfo1;

        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap triggers onViewClicked only once. The listener captures the constructor's activity
        // parameter, so removing the listener in unbind is the only thing that stops it from
        // calling the activity.
        view_llUserinfo1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because the one shared handler has to tell the
                // eleven click sources apart from the view it receives.
                activity.onViewClicked(v);
            }
        });

        // Display-only views such as tvName get no listener, so this binding keeps no reference to
        // them.
        activity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);

        View view_llUserinfo2 = Utils.findRequiredView(view, R.id.ll_userinfo2, "field 'llUserinfo2' and method 'onViewClicked'");

        activity.llUserinfo2 = Utils.castView(view_llUserinfo2, R.id.ll_userinfo2, "field 'llUserinfo2'", LinearLayout.class);

        this.llUserinfo2View = view_llUserinfo2;

        view_llUserinfo2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        activity.tvPhonenum = Utils.findRequiredViewAsType(view, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);

        View view_llUserinfo3 = Utils.findRequiredView(view, R.id.ll_userinfo3, "field 'llUserinfo3' and method 'onViewClicked'");

        activity.llUserinfo3 = Utils.castView(view_llUserinfo3, R.id.ll_userinfo3, "field 'llUserinfo3'", LinearLayout.class);

        this.llUserinfo3View = view_llUserinfo3;

        view_llUserinfo3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        View view_llUserinfo4 = Utils.findRequiredView(view, R.id.ll_userinfo4, "field 'llUserinfo4' and method 'onViewClicked'");

        activity.llUserinfo4 = Utils.castView(view_llUserinfo4, R.id.ll_userinfo4, "field 'llUserinfo4'", LinearLayout.class);

        this.llUserinfo4View = view_llUserinfo4;

        view_llUserinfo4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        activity.tvZfbdk = Utils.findRequiredViewAsType(view, R.id.tv_zfbdk, "field 'tvZfbdk'", TextView.class);

        View view_llUserinfo5 = Utils.findRequiredView(view, R.id.ll_userinfo5, "field 'llUserinfo5' and method 'onViewClicked'");

        activity.llUserinfo5 = Utils.castView(view_llUserinfo5, R.id.ll_userinfo5, "field 'llUserinfo5'", LinearLayout.class);

        this.llUserinfo5View = view_llUserinfo5;

        view_llUserinfo5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        View view_tvLogout = Utils.findRequiredView(view, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");

        activity.tvLogout = Utils.castView(view_tvLogout, R.id.tv_logout, "field 'tvLogout'", TextView.class);

        this.tvLogoutView = view_tvLogout;

        view_tvLogout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        View view_llUserinfo6 = Utils.findRequiredView(view, R.id.ll_userinfo6, "field 'llUserinfo6' and method 'onViewClicked'");

        activity.llUserinfo6 = Utils.castView(view_llUserinfo6, R.id.ll_userinfo6, "field 'llUserinfo6'", LinearLayout.class);

        this.llUserinfo6View = view_llUserinfo6;

        view_llUserinfo6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        // From here on the views are bound only for clicks. The activity has no field for them, so
        // the reference lives only in this binding.
        View view_llUserinfo7View = Utils.findRequiredView(view, R.id.ll_userinfo7, "method 'onViewClicked'");
        this.llUserinfo7View = view_llUserinfo7View;

        view_llUserinfo7View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        View view_llUserinfo8View = Utils.findRequiredView(view, R.id.ll_userinfo8, "method 'onViewClicked'");
        this.llUserinfo8View = view_llUserinfo8View;

        view_llUserinfo8View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        View view_llUserinfo9View = Utils.findRequiredView(view, R.id.ll_userinfo9, "method 'onViewClicked'");
        this.llUserinfo9View = view_llUserinfo9View;

        view_llUserinfo9View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        View view_llQrcodeView = Utils.findRequiredView(view, R.id.ll_qrcode, "method 'onViewClicked'");
        this.llQrcodeView = view_llQrcodeView;

        view_llQrcodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity activity = this.activity;

        // Guards against a second call: this.activity is set to null right below, so a repeated
        // unbind throws here instead of calling setOnClickListener on view fields that are already
        // null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        // Clears every view field that the constructor set on the activity, so the activity holds
        // none of them after unbind.
        activity.titlebar = null;

        activity.ivFace = null;

        activity.llUserinfo1 = null;

        activity.tvName = null;

        activity.llUserinfo2 = null;

        activity.tvPhonenum = null;

        activity.llUserinfo3 = null;

        activity.llUserinfo4 = null;

        activity.tvZfbdk = null;

        activity.llUserinfo5 = null;

        activity.tvLogout = null;

        activity.llUserinfo6 = null;

        // Each listener is removed before its reference is dropped, and after this, taps on these
        // views no longer reach the activity.
        llUserinfo1View.setOnClickListener(null);
        llUserinfo1View = null;

        llUserinfo2View.setOnClickListener(null);
        llUserinfo2View = null;

        llUserinfo3View.setOnClickListener(null);
        llUserinfo3View = null;

        llUserinfo4View.setOnClickListener(null);
        llUserinfo4View = null;

        llUserinfo5View.setOnClickListener(null);
        llUserinfo5View = null;

        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;

        llUserinfo6View.setOnClickListener(null);
        llUserinfo6View = null;

        llUserinfo7View.setOnClickListener(null);
        llUserinfo7View = null;

        llUserinfo8View.setOnClickListener(null);
        llUserinfo8View = null;

        llUserinfo9View.setOnClickListener(null);
        llUserinfo9View = null;

        llQrcodeView.setOnClickListener(null);
        llQrcodeView = null;
    }
}
