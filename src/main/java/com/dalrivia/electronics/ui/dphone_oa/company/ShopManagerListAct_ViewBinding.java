/*
 * Connects ShopManagerListAct to its layout. The constructor finds the title bar, the list and the
 * empty-state container in the source view and stores them in the activity's fields, and unbind
 * later clears those fields.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class ShopManagerListAct_ViewBinding implements Unbinder {
  private ShopManagerListAct target;

  @UiThread
  public ShopManagerListAct_ViewBinding(ShopManagerListAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, makes the call throw, and
    // the quoted field name appears in the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManagerListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail at the check above.
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.llEmpty = null;
  }
}
