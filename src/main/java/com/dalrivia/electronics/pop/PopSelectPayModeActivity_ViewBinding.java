/*
 * Connects PopSelectPayModeActivity's layout to its fields and sends clicks from ten views, the
 * payment rows plus the close icon, to the activity's single onViewClicked, which tells them apart
 * by id. Ten views become activity fields. Five rows (ll_1, ll_2, ll_3, ll_6, ll_credit) are bound
 * for clicks only and are held solely in this object's own fields. unbind uses those retained
 * views to remove listeners, and target going null marks the binding as spent, so a second unbind
 * throws.
 */
package com.dalrivia.electronics.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.DiyStyleTextView;

public class PopSelectPayModeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null value is the only record that the binding was cleared.
   */
  private PopSelectPayModeActivity target;

  /**
   * Each of these ten fields keeps a clickable view so its listener can be removed later,
   * including rows the activity never stores.
   */
  private View viewLl4;

  private View viewTvClose;

  private View viewLl7;

  private View viewLlWx;

  private View viewLlZfb;

  private View viewLl1;

  private View viewLl2;

  private View viewLl3;

  private View viewLl6;

  private View viewLlCredit;

  @UiThread
  public PopSelectPayModeActivity_ViewBinding(final PopSelectPayModeActivity target, View source) {
    this.target = target;

    View view;
    // ll_4 goes into ddView as a plain View with no cast, so any view type is accepted under that
    // id.
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'ddView' and method 'onViewClicked'");
    target.ddView = view;
    viewLl4 = view;
    // The listener forwards the clicked view itself, which lets onViewClicked switch on getId.
    // Debouncing drops clicks that arrive while it is disabled after a prior click, so a double
    // tap cannot set a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvZhima = Utils.findRequiredViewAsType(source, R.id.tv_zhima, "field 'tvZhima'", TextView.class);
    target.tvHuabei = Utils.findRequiredViewAsType(source, R.id.tv_huabei, "field 'tvHuabei'", TextView.class);
    target.tvDongdong = Utils.findRequiredViewAsType(source, R.id.tv_dongdong, "field 'tvDongdong'", TextView.class);
    // Cast to DiyStyleTextView, so the layout must use that class under tv_dongdong_value, or
    // binding fails with an exception naming this field.
    target.tvDongdongValue = Utils.findRequiredViewAsType(source, R.id.tv_dongdong_value, "field 'tvDongdongValue'", DiyStyleTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_7, "field 'll7' and method 'onViewClicked'");
    target.ll7 = Utils.castView(view, R.id.ll_7, "field 'll7'", LinearLayout.class);
    viewLl7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'll_wx' and method 'onViewClicked'");
    target.ll_wx = Utils.castView(view, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'll_zfb' and method 'onViewClicked'");
    target.ll_zfb = Utils.castView(view, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    viewLlZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No activity field receives this row; it exists only as a click source, so viewLl1 is the
    // only reference used to detach it.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    viewLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    viewLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_6, "method 'onViewClicked'");
    viewLl6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_credit, "method 'onViewClicked'");
    viewLlCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopSelectPayModeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ddView = null;
    target.tvClose = null;
    target.tvDeposit = null;
    target.tvZhima = null;
    target.tvHuabei = null;
    target.tvDongdong = null;
    target.tvDongdongValue = null;
    target.ll7 = null;
    target.ll_wx = null;
    target.ll_zfb = null;

    // Listener removal goes through the retained views because the matching activity fields were
    // nulled above, and five of these views never had an activity field.
    viewLl4.setOnClickListener(null);
    viewLl4 = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewLl7.setOnClickListener(null);
    viewLl7 = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlZfb.setOnClickListener(null);
    viewLlZfb = null;
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLl3.setOnClickListener(null);
    viewLl3 = null;
    viewLl6.setOnClickListener(null);
    viewLl6 = null;
    viewLlCredit.setOnClickListener(null);
    viewLlCredit = null;
  }
}
