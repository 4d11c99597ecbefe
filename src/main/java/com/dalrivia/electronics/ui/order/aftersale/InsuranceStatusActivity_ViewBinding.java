/*
 * Looks up the insurance status screen's views in a root view and assigns them to the activity's
 * fields. It also wires four views to the activity's click handlers through debouncing listeners.
 * The constructor does all lookup and wiring at once, so every listed id must exist in the layout
 * with the expected type, or construction fails. The four clickable views are kept in this
 * object's own fields so that unbind can detach their listeners. Unbind clears the activity's
 * fields and those listeners, and may run only once per binding.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class InsuranceStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private InsuranceStatusActivity target;

  /**
   * Clickable views held only so their listeners can be removed on unbind; ll_look is among them
   * although the activity has no field for it.
   */
  private View rlInfoView;
  private View tvOkView;
  private View tvGetView;
  private View llLookView;

  @UiThread
  public InsuranceStatusActivity_ViewBinding(InsuranceStatusActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    // Looked up once as a plain View so the same instance is both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onInfo'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    rlInfoView = view;
    // Forwards a tap on rl_info to onInfo; the debouncing base class filters taps that follow each
    // other too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfo();
      }
    });
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onOk'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vPro1 = Utils.findRequiredViewAsType(source, R.id.v_pro1, "field 'vPro1'", TextView.class);
    // vLine1 is taken as a plain View, so no type check is made on it.
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vPro2 = Utils.findRequiredViewAsType(source, R.id.v_pro2, "field 'vPro2'", TextView.class);
    target.tvPro1 = Utils.findRequiredViewAsType(source, R.id.tv_pro1, "field 'tvPro1'", TextView.class);
    target.tvPro2 = Utils.findRequiredViewAsType(source, R.id.tv_pro2, "field 'tvPro2'", TextView.class);
    // ll_look has only the onLook handler and no matching field, so its view is held solely in
    // llLookView.
    view = Utils.findRequiredView(source, R.id.ll_look, "method 'onLook'");
    llLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the activity's fields can still be
    // cleared below.
    InsuranceStatusActivity target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivOrderCover = null;
    target.tvOrderTitle = null;
    target.tvOrderDetail = null;
    target.rlInfo = null;
    target.tvTypeTitle = null;
    target.tvReason = null;
    target.llBtn = null;
    target.tvOk = null;
    target.tvGet = null;
    target.vPro1 = null;
    target.vLine1 = null;
    target.vPro2 = null;
    target.tvPro1 = null;
    target.tvPro2 = null;

    // Removing the listeners stops the views from holding handlers that reference the activity.
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    llLookView.setOnClickListener(null);
    llLookView = null;
  }
}
