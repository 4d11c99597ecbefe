/*
 * Assigns the repair upload screen's views from a root view to the activity's fields. Taps on the
 * two image views and the submit button all go to the activity's single onViewClicked. Each of the
 * three listeners passes the tapped view along, so the handler can tell them apart by id. The
 * three clickable views are also kept here, so unbind can detach their listeners after clearing
 * the activity's fields; unbind may run only once.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class InsuranceUpActivity_ViewBinding implements Unbinder {
  private InsuranceUpActivity target;

  private View ivQingdanView;
  private View ivFapiaoView;
  private View tvPostView;

  @UiThread
  public InsuranceUpActivity_ViewBinding(InsuranceUpActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    // rlInfo is bound but gets no listener here.
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    // Looked up as a plain View first, so the same instance is cast to UploadImageView and given
    // the listener; a view of another type makes castView fail.
    view = Utils.findRequiredView(source, R.id.iv_qingdan, "field 'ivQingdan' and method 'onViewClicked'");
    target.ivQingdan = Utils.castView(view, R.id.iv_qingdan, "field 'ivQingdan'", UploadImageView.class);
    ivQingdanView = view;
    // Passes the tapped view p0 through, which lets onViewClicked store its id in clickedViewId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fapiao, "field 'ivFapiao' and method 'onViewClicked'");
    target.ivFapiao = Utils.castView(view, R.id.iv_fapiao, "field 'ivFapiao'", UploadImageView.class);
    ivFapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    // A submit tap also reaches onViewClicked, which checks both image paths before posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceUpActivity target = this.target;
    // Guards against a second unbind, after target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivOrderCover = null;
    target.tvOrderTitle = null;
    target.tvOrderDetail = null;
    target.rlInfo = null;
    target.ivQingdan = null;
    target.ivFapiao = null;
    target.tvPost = null;

    // Removing the listeners drops the anonymous handlers that hold a reference to the activity.
    ivQingdanView.setOnClickListener(null);
    ivQingdanView = null;
    ivFapiaoView.setOnClickListener(null);
    ivFapiaoView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
  }
}
