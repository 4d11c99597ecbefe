/*
 * Binds the two image views of the detail-image row to CommDetailAdapter.Holder in the constructor
 * and clears them in unbind. There are no click handlers, so unbinding only drops the field
 * references.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.longimageview.LongImageView;

public class CommDetailAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a second call can be detected.
   */
  private CommDetailAdapter.Holder target;

  @UiThread
  public CommDetailAdapter$Holder_ViewBinding(CommDetailAdapter.Holder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivLong = Utils.findRequiredViewAsType(source, R.id.iv_long, "field 'ivLong'", LongImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommDetailAdapter.Holder target = this.target;
    // A second unbind throws, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivLong = null;
  }
}
