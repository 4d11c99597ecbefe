/*
 * Connects a SearchAdapter.Holder to its row view. The constructor looks up the five row views by
 * id in source and assigns them to the holder's fields, and unbind sets those fields back to null.
 */
package com.dalrivia.electronics.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.DiyStyleTextView;

public class SearchAdapter$Holder_ViewBinding implements Unbinder {
    private SearchAdapter.Holder target;

    @UiThread
    public SearchAdapter$Holder_ViewBinding(SearchAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has a different type, so
        // the item layout must contain all five.
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", DiyStyleTextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAdapter.Holder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLetter = null;
        target.tvLine = null;
        target.ivHead = null;
        target.tvTitle = null;
        target.llContent = null;
    }
}
