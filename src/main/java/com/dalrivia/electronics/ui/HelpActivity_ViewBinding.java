/*
 * Binds the help screen's title bar view to its activity on construction and clears that reference
 * on unbind. The activity reference is nulled before the field is cleared, so a second unbind call
 * finds it null and throws instead of silently running again.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity activity;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity activity, View view) {
        this.activity = activity;
        // Fails at bind time if the layout has no view with this id or it is not a TitleBar.
        activity.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.titlebar = null;
    }
}
