/*
 * Assigns the five views of the insurance progress list screen from a root view to the activity's
 * fields, and clears them again on unbind. No click listeners are set here; the activity itself
 * attaches the express id's listener once data arrives. Every id must exist in the layout with the
 * stated type, or construction fails.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class InsuranceStatusListActivity_ViewBinding implements Unbinder {
  private InsuranceStatusListActivity target;

  @UiThread
  public InsuranceStatusListActivity_ViewBinding(InsuranceStatusListActivity target, View source) {
    this.target = target;

    // Each lookup checks both presence and type; for example, recyclerview must be a RecyclerView.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.tvExpressType = Utils.findRequiredViewAsType(source, R.id.tv_express_type, "field 'tvExpressType'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceStatusListActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.llExpress = null;
    target.tvExpress = null;
    target.tvExpressType = null;
    target.recyclerview = null;
  }
}
