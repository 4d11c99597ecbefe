/*
 * Binds the three views BasePagerActivity needs: the title bar, the tab indicator and the view
 * pager. The constructor finds each one by id in the source view and assigns it to the matching
 * field. unbind nulls all three.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BasePagerActivity_ViewBinding implements Unbinder {
  private BasePagerActivity target;

  @UiThread
  public BasePagerActivity_ViewBinding(BasePagerActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in the layout with the expected type; ButterKnife's
    // helper throws when it is missing, so a layout without one of these ids fails at bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePagerActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here rather than
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.magicIndicator = null;
    target.viewpager = null;
  }
}
