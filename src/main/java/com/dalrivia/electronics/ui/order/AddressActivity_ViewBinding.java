/*
 * Binds AddressActivity's views for ButterKnife. The constructor finds five views by id, writes
 * them into the activity's fields and fails if any id is missing. It also routes clicks on the
 * region row to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener. Because target is set to null the first time, a second call throws.
 */
package com.dalrivia.electronics.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class AddressActivity_ViewBinding implements Unbinder {

  private AddressActivity target;

  private View popSelectView;

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View view) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edName = Utils.findRequiredViewAsType(view, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhonenum = Utils.findRequiredViewAsType(view, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(view, R.id.ed_address, "field 'edAddress'", TextView.class);
    target.edPlace = Utils.findRequiredViewAsType(view, R.id.ed_place, "field 'edPlace'", EditText.class);
    // The view parameter is reused to hold the region row. It is kept in popSelectView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(view, R.id.ll_pop_select, "method 'onViewClicked'");
    popSelectView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens
    // only one picker.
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
    AddressActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edName = null;
    target.edPhonenum = null;
    target.edAddress = null;
    target.edPlace = null;

    popSelectView.setOnClickListener(null);
    popSelectView = null;
  }
}
