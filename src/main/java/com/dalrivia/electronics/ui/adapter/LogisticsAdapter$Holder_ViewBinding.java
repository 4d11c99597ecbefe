/*
 * Connects a LogisticsAdapter.Holder to one inflated logistics row by finding its time and date
 * texts, dot view, info text and two line views by id and storing them in the holder's fields. A
 * missing view makes the lookup throw with the field named in the message. unbind nulls those
 * fields and may run only once.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.DiyStyleTextView;
import com.dalrivia.electronics.widget.pagecontrol.DotView;

public class LogisticsAdapter$Holder_ViewBinding implements Unbinder {
  private LogisticsAdapter.Holder holder;

  @UiThread
  public LogisticsAdapter$Holder_ViewBinding(LogisticsAdapter.Holder holder, View source) {
    this.holder = holder;

    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.dotview = Utils.findRequiredViewAsType(source, R.id.dotview, "field 'dotview'", DotView.class);
    holder.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", DiyStyleTextView.class);
    holder.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    holder.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAdapter.Holder holder = this.holder;
    // A second unbind finds holder already null and throws instead of clearing again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTime = null;
    holder.tvDate = null;
    holder.dotview = null;
    holder.tvInfo = null;
    holder.vLine1 = null;
    holder.vLine2 = null;
  }
}
