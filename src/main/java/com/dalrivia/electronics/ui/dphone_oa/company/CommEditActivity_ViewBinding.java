/*
 * Binds the five view fields of `CommEditActivity` to views found under a source view, and clears
 * them on unbind. Each lookup uses `findRequiredViewAsType`, which fails if the id is missing or
 * the view has the wrong type. `unbind` may run only once; a second call throws.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class CommEditActivity_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and nulled in `unbind`; a null value means the bindings are
   * already cleared.
   */
  private CommEditActivity target;

  @UiThread
  public CommEditActivity_ViewBinding(CommEditActivity target, View source) {
    this.target = target;

    // All five fields are assigned before the constructor returns, so activity code that reads
    // them afterwards sees bound views.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommEditActivity target = this.target;
    // This guard makes `unbind` one-shot: the second call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivOrderCover = null;
    target.tvOrderTitle = null;
    target.tvOrderDetail = null;
    target.recyclerview = null;
  }
}
