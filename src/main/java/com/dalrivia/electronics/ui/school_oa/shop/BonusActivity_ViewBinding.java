/*
 * Connects BonusActivity's annotated view fields and its click handler to the views under a given
 * layout root, and undoes that in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. The two date labels also get a click listener that forwards to
 * onViewClicked, and they are kept in fields so that unbind can detach those listeners. unbind
 * clears every view field and both listeners, and it may run only once.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class BonusActivity_ViewBinding implements Unbinder {
  private BonusActivity target;

  /**
   * Start-date label, kept so that unbind can remove its click listener.
   */
  private View view2131231612;

  /**
   * End-date label, kept for the same reason.
   */
  private View view2131231498;

  @UiThread
  public BonusActivity_ViewBinding(final BonusActivity target, View source) {
    this.target = target;

    // Reused for the two clickable labels, because each needs a single lookup that serves both the
    // field assignment and the listener.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131231612 = view;
    // The debouncing listener helps stop a rapid double tap from opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131231498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusActivity target = this.target;
    // Clearing target first means a second call throws instead of silently clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvName = null;
    target.tvBonus = null;
    target.tvNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.statusview = null;
    target.recyclerview = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through target.
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
  }
}
