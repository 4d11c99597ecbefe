/*
 * Connects AfterSalesExpStatusActivity to its layout: the constructor finds each view by id in
 * source and stores it in the matching activity field, and unbind clears those fields again. Only
 * the tv_get view also gets a click listener, which forwards to onViewClicked. That view is kept
 * in viewTvGet so unbind can detach the listener. unbind may run only once after construction; a
 * second call throws.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class AfterSalesExpStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private AfterSalesExpStatusActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewTvGet;

  @UiThread
  public AfterSalesExpStatusActivity_ViewBinding(final AfterSalesExpStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description when the id is missing or the
    // view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.edExpnum = Utils.findRequiredViewAsType(source, R.id.ed_expnum, "field 'edExpnum'", EditText.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    // Looked up as a plain View first so the same instance can be cast for the field and also get
    // the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    viewTvGet = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The progress dots and lines are bound as plain View because the activity only changes their
    // selected state.
    target.vPro1 = Utils.findRequiredView(source, R.id.v_pro1, "field 'vPro1'");
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vPro2 = Utils.findRequiredView(source, R.id.v_pro2, "field 'vPro2'");
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vPro3 = Utils.findRequiredView(source, R.id.v_pro3, "field 'vPro3'");
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    target.vPro4 = Utils.findRequiredView(source, R.id.v_pro4, "field 'vPro4'");
    target.tvPro1 = Utils.findRequiredViewAsType(source, R.id.tv_pro1, "field 'tvPro1'", TextView.class);
    target.tvPro2 = Utils.findRequiredViewAsType(source, R.id.tv_pro2, "field 'tvPro2'", TextView.class);
    target.tvPro3 = Utils.findRequiredViewAsType(source, R.id.tv_pro3, "field 'tvPro3'", TextView.class);
    target.tvPro4 = Utils.findRequiredViewAsType(source, R.id.tv_pro4, "field 'tvPro4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesExpStatusActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Drops the activity's references to its views; after this the fields must not be used.
    target.titlebar = null;
    target.ivOrderCover = null;
    target.tvOrderTitle = null;
    target.tvOrderDetail = null;
    target.tvTypeTitle = null;
    target.edExpnum = null;
    target.tvReason = null;
    target.tvName = null;
    target.tvPhonenum = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvGet = null;
    target.vPro1 = null;
    target.vLine1 = null;
    target.vPro2 = null;
    target.vLine2 = null;
    target.vPro3 = null;
    target.vLine3 = null;
    target.vPro4 = null;
    target.tvPro1 = null;
    target.tvPro2 = null;
    target.tvPro3 = null;
    target.tvPro4 = null;

    // Detached so a later tap no longer calls onViewClicked on an unbound activity.
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
  }
}
