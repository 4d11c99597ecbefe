/*
 * Binds a PopDragImage to its layout by looking up the drag view and the progress bar by id and
 * assigning them to the fragment's fields. unbind nulls both fields and throws if it is called a
 * second time; no click listeners are set up.
 */
package com.dalrivia.electronics.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.DragImageView;

public class PopDragImage_ViewBinding implements Unbinder {
  private PopDragImage target;

  @UiThread
  public PopDragImage_ViewBinding(PopDragImage target, View source) {
    this.target = target;

    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopDragImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragView = null;
    target.pbLoading = null;
  }
}
