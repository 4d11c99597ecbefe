/*
 * Connects AfterSalesApplyActivity's fields and click handler to the inflated views for
 * ButterKnife. The constructor finds each view by id in source, assigns it to the activity, and
 * gives the seven clickable views a DebouncingOnClickListener that forwards to onViewClicked. It
 * keeps its own references to those seven views so that unbind can detach their listeners. unbind
 * nulls every field it assigned, and a second call throws because target is already null.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class AfterSalesApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; the null doubles as the already-unbound flag.
   */
  private AfterSalesApplyActivity target;

  /**
   * This and the other view references below are kept only so unbind can remove their click
   * listeners.
   */
  private View llTypeView;

  private View ivFaceView;

  private View ivReportView;

  private View tvPostView;

  private View damage1View;

  private View damage2View;

  private View damage3View;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
   * so the layout must contain every id used here.
   */
  @UiThread
  public AfterSalesApplyActivity_ViewBinding(final AfterSalesApplyActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", ImageView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Looked up once and used both for the field cast and for the listener. The description string
    // names both, so a failure message points to either use.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    // The debouncing listener drops taps that arrive while an earlier one is still being handled,
    // so a double tap does not open two dialogs or send two posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edEx = Utils.findRequiredViewAsType(source, R.id.ed_ex, "field 'edEx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", UploadImageView.class);
    ivFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", UploadImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tvGroupInfo'", TextView.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The damage slots have no fields of their own. They are looked up again below to build the
    // list.
    view = Utils.findRequiredView(source, R.id.iv_damage1, "method 'onViewClicked'");
    damage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_damage2, "method 'onViewClicked'");
    damage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_damage3, "method 'onViewClicked'");
    damage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list order damage1, damage2, damage3 is the order in which the activity iterates and
    // collects image ids.
    target.uploadImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_damage1, "field 'uploadImageViews'", UploadImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_damage2, "field 'uploadImageViews'", UploadImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_damage3, "field 'uploadImageViews'", UploadImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesApplyActivity target = this.target;
    // Prevents a second unbind from touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderCover = null;
    target.tvOrderTitle = null;
    target.tvOrderDetail = null;
    target.tvTag = null;
    target.titlebar = null;
    target.tvType = null;
    target.llType = null;
    target.edEx = null;
    target.ivFace = null;
    target.ivReport = null;
    target.tvGroupInfo = null;
    target.llReport = null;
    target.llGroup = null;
    target.tvPost = null;
    target.uploadImageViews = null;

    // Detaching the listeners stops released views from calling back into the activity.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    damage1View.setOnClickListener(null);
    damage1View = null;
    damage2View.setOnClickListener(null);
    damage2View = null;
    damage3View.setOnClickListener(null);
    damage3View = null;
  }
}
