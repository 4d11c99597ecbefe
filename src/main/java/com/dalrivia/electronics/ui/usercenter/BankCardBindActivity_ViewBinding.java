/*
 * Connects BankCardBindActivity's title bar, both form sections, all three input fields and the
 * post button to its fields, and sends clicks on the post button to onPost, which the activity
 * uses for both the bind step and the verify step. unbind sets every field back to null and
 * detaches the click listener.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class BankCardBindActivity_ViewBinding implements Unbinder {
    private BankCardBindActivity target;

    /**
     * Kept so that unbind can detach the listener from the same view it was set on.
     */
    private View postView;

    @UiThread
    public BankCardBindActivity_ViewBinding(BankCardBindActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.edBankcard = Utils.findRequiredViewAsType(source, R.id.ed_bankcard, "field 'edBankcard'", EditText.class);
        target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditText.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        // The post view is looked up once and used both for the field cast and for the click
        // handler, so the error text names both.
        View view_post = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onPost'");
        target.tvPost = Utils.castView(view_post, R.id.tv_post, "field 'tvPost'", TextView.class);
        postView = view_post;
        // The debouncing listener drops repeated taps in one main-thread cycle, so a double tap
        // cannot send the bind request twice before codeSent is set.
        view_post.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPost();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardBindActivity target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.ll1 = null;
        target.edBankcard = null;
        target.edTel = null;
        target.ll2 = null;
        target.edCode = null;
        target.tvPost = null;

        // Detaching the listener keeps a later click from reaching onPost after the fields have
        // been cleared.
        postView.setOnClickListener(null);
        postView = null;
    }
}
