/*
 * Connects BankCardAddActivity's title bar, post button and card field to its fields, and sends
 * clicks on the post button to onPost.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class BankCardAddActivity_ViewBinding implements Unbinder {
    private BankCardAddActivity target;

    /**
     * Kept so that unbind can remove the click listener from this same view.
     */
    private View postView;

    @UiThread
    public BankCardAddActivity_ViewBinding(BankCardAddActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        // The post view is looked up once and used both for the field cast and for the click
        // handler, so the error text names both.
        View view_post = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onPost'");
        target.tvPost = Utils.castView(view_post, R.id.tv_post, "field 'tvPost'", TextView.class);
        postView = view_post;
        // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
        // next queued task, so a quick double tap does not post twice.
        view_post.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPost();
            }
        });
        target.edBankcard = Utils.findRequiredViewAsType(source, R.id.ed_bankcard, "field 'edBankcard'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvPost = null;
        target.edBankcard = null;

        // Removing the listener stops a later click from calling onPost on an activity whose
        // fields are now null.
        postView.setOnClickListener(null);
        postView = null;
    }
}
