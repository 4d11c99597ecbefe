/*
 * Looks up the views ShopSaveActivity needs from a root view, stores them in the activity's
 * fields, and attaches click listeners that call the activity's handler methods. unbind later
 * undoes both steps. The constructor must run once the layout holding these ids is in place,
 * because each required lookup fails on a missing id. Six of the views carry listeners and are
 * also kept in this object's own fields, so unbind can detach them after the activity's fields are
 * nulled. The target field serves as the bound flag: it is non-null from construction until the
 * first unbind.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.ContainsEmojiEditText;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class ShopSaveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ShopSaveActivity target;

  /**
   * Each of these view fields holds a view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View popSelectView;

  private View managerChangeView;

  private View getView;

  private View stimeView;

  private View etimeView;

  private View editView;

  /**
   * Must run on the UI thread. ButterKnife's Utils throws IllegalStateException when an id is
   * absent or the view has another type, and names the field or method from the description
   * string. A layout change therefore fails here rather than as a later null.
   */
  @UiThread
  public ShopSaveActivity_ViewBinding(final ShopSaveActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);
    target.edShopno = Utils.findRequiredViewAsType(source, R.id.ed_shopno, "field 'edShopno'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", TextView.class);
    // Views that are both a field and a click target are looked up once with findRequiredView and
    // then cast, so the same view object gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_pop_select, "field 'llPopSelect' and method 'onAddress'");
    target.llPopSelect = Utils.castView(view, R.id.ll_pop_select, "field 'llPopSelect'", LinearLayout.class);
    popSelectView = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier click is still being
    // handled, so a double tap does not call onAddress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddress();
      }
    });
    target.edPlace = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'edPlace'", ContainsEmojiEditText.class);
    target.tvStime = Utils.findRequiredViewAsType(source, R.id.tv_stime, "field 'tvStime'", TextView.class);
    target.tvEtime = Utils.findRequiredViewAsType(source, R.id.tv_etime, "field 'tvEtime'", TextView.class);
    target.llShopManager = Utils.findRequiredViewAsType(source, R.id.ll_shop_manager, "field 'llShopManager'", LinearLayout.class);
    target.rlManagerInfo = Utils.findRequiredViewAsType(source, R.id.rl_manager_info, "field 'rlManagerInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_manager_change, "field 'llManagerChange' and method 'onManagerd'");
    target.llManagerChange = Utils.castView(view, R.id.ll_manager_change, "field 'llManagerChange'", LinearLayout.class);
    managerChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagerd();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    getView = view;
    // Calls the no-argument onViewClicked overload, unlike the two time rows below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The start and end time rows get no activity field. Both call the same onViewClicked(View)
    // with the tapped view, so that handler must tell the rows apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_stime, "method 'onViewClicked'");
    stimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_etime, "method 'onViewClicked'");
    etimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'dianzhangEdit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dianzhangEdit();
      }
    });
  }

  /**
   * CallSuper requires overriding subclasses to call this. A second call throws, because target is
   * cleared before anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.titlebar = null;
    target.edName = null;
    target.edPhonenum = null;
    target.edShopno = null;
    target.edAddress = null;
    target.llPopSelect = null;
    target.edPlace = null;
    target.tvStime = null;
    target.tvEtime = null;
    target.llShopManager = null;
    target.rlManagerInfo = null;
    target.llManagerChange = null;
    target.tvName = null;
    target.tvOrdernum = null;
    target.tvStatus = null;
    target.tvPhonenum = null;
    target.tvManager = null;
    target.tvGet = null;

    // Each anonymous listener captures the activity. A view that outlived the binding with its
    // listener still attached would keep the activity reachable.
    popSelectView.setOnClickListener(null);
    popSelectView = null;
    managerChangeView.setOnClickListener(null);
    managerChangeView = null;
    getView.setOnClickListener(null);
    getView = null;
    stimeView.setOnClickListener(null);
    stimeView = null;
    etimeView.setOnClickListener(null);
    etimeView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
