/*
 * Fills the view fields of a CommManagerCfgAdapter list-item holder and routes taps on the edit
 * label to the holder's onViewClicked with the tapped view. The edit view is also kept in this
 * object, so unbind can remove its listener after the holder's fields are nulled. unbind throws
 * IllegalStateException if called a second time.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.DiyStyleTextView;

public class CommManagerCfgAdapter$Holder_ViewBinding implements Unbinder {
  private CommManagerCfgAdapter.Holder target;

  private View editView;

  @UiThread
  public CommManagerCfgAdapter$Holder_ViewBinding(final CommManagerCfgAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.tvCfginfo = Utils.findRequiredViewAsType(source, R.id.tv_cfginfo, "field 'tvCfginfo'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // tv_edit is looked up once and used both as the tvEdit field and as the click target. The
    // debouncing listener ignores taps while a previous click is still being handled.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMarker = Utils.findRequiredViewAsType(source, R.id.tv_marker, "field 'tvMarker'", DiyStyleTextView.class);
    target.llCfg = Utils.findRequiredViewAsType(source, R.id.ll_cfg, "field 'llCfg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommManagerCfgAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCfginfo = null;
    target.tvDiscount = null;
    target.tvEdit = null;
    target.tvMarker = null;
    target.llCfg = null;

    // Removing the listener drops the reference it holds to the holder.
    editView.setOnClickListener(null);
    editView = null;
  }
}
