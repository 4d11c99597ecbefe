/*
 * Connects MeFragment's fields and click handlers to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each id under source, casts the view where a field
 * needs a specific type, and stores it on the fragment. For clickable views it also attaches a
 * debouncing listener that forwards to a fragment method. It keeps its own reference to every
 * clickable view so that unbind() can remove those listeners. The constructor must run before the
 * fragment uses its bound fields, and unbind() may run only once per binding.
 */
package com.dalrivia.electronics.ui;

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
import com.dalrivia.electronics.view.CircleImageView;

/**
 * One instance serves one fragment and one view tree, and the fragment releases it through the
 * Unbinder interface's unbind().
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses that null to detect a second call.
   */
  private MeFragment target;

  /**
   * Each of these fields holds a clickable view whose listener unbind() must remove. Views bound
   * without a click handler, such as ivUser or view_head, get no field here because there is
   * nothing to detach.
   */
  private View ivBgView;
  private View llAboutView;
  private View llCallbackView;
  private View ivQrcodeView;
  private View llSalesManageView;
  private View llWareManageView;
  private View llCompanyManageView;
  private View llRegionManageView;
  private View llShopManageView;
  private View tvScoreView;
  private View llMeAllView;
  private View llMeOrderS1View;
  private View llMeOrderS2View;
  private View llMeOrderS3View;
  private View llMeOrderS4View;
  private View llXiaochengxvView;
  private View llMyPreView;
  private View llMyCardView;
  private View llAftersalesView;
  private View llPhoneView;
  private View tvHostDebugView;
  /**
   * ll_login is bound only for its click handler and the fragment has no field for it, so this is
   * the only reference the binding keeps.
   */
  private View llLoginView;

  /**
   * Runs on the main thread because it looks up views and sets listeners. If an id is missing
   * under source, or is found with the wrong type, the call fails at once with an exception whose
   * message uses the description string. Every id listed here must therefore exist in the layout.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused scratch variable that holds each looked-up view until it is cast, saved in its field
    // and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    ivBgView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap does not
    // run the fragment's handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike every other handler in this binding, iv_bg calls the no-argument onViewClicked(),
        // so the fragment receives no View telling it what was clicked.
        target.onViewClicked();
      }
    });
    // Plain type-checked lookups with no listener; no view reference is saved for these because
    // unbind() has nothing to detach.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed so that the one shared fragment method receives which entry
        // was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_callback, "field 'llCallback' and method 'onViewClicked'");
    target.llCallback = Utils.castView(view, R.id.ll_callback, "field 'llCallback'", LinearLayout.class);
    llCallbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view_head is stored as a plain View, so no cast is made and any view type with this id is
    // accepted.
    target.view_head = Utils.findRequiredView(source, R.id.view_head, "field 'view_head'");
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field names here do not follow the id names: ll_sales_manage binds to llXsgl and
    // ll_ware_manage to llCkgl. Renaming either side means changing both the assignment and the
    // description string.
    view = Utils.findRequiredView(source, R.id.ll_sales_manage, "field 'llXsgl' and method 'onViewClicked'");
    target.llXsgl = Utils.castView(view, R.id.ll_sales_manage, "field 'llXsgl'", LinearLayout.class);
    llSalesManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ware_manage, "field 'llCkgl' and method 'onViewClicked'");
    target.llCkgl = Utils.castView(view, R.id.ll_ware_manage, "field 'llCkgl'", LinearLayout.class);
    llWareManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_manage, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.ll_company_manage, "field 'llCompany'", LinearLayout.class);
    llCompanyManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_region_manage, "field 'llRegion' and method 'onViewClicked'");
    target.llRegion = Utils.castView(view, R.id.ll_region_manage, "field 'llRegion'", LinearLayout.class);
    llRegionManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_manage, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop_manage, "field 'llShop'", LinearLayout.class);
    llShopManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onViewClicked'");
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", TextView.class);
    tvScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_all, "field 'llMeAll' and method 'onViewClicked'");
    // ll_me_all is cast to TextView, so the layout element with this id must be a TextView or a
    // subclass of it, unlike the LinearLayout order entries below.
    target.llMeAll = Utils.castView(view, R.id.ll_me_all, "field 'llMeAll'", TextView.class);
    llMeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four order entries all forward to the same handler, and only the passed view
    // distinguishes them.
    view = Utils.findRequiredView(source, R.id.ll_me_order_s1, "field 'llMeOrderS1' and method 'onViewClicked'");
    target.llMeOrderS1 = Utils.castView(view, R.id.ll_me_order_s1, "field 'llMeOrderS1'", LinearLayout.class);
    llMeOrderS1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_order_s2, "field 'llMeOrderS2' and method 'onViewClicked'");
    target.llMeOrderS2 = Utils.castView(view, R.id.ll_me_order_s2, "field 'llMeOrderS2'", LinearLayout.class);
    llMeOrderS2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_order_s3, "field 'llMeOrderS3' and method 'onViewClicked'");
    target.llMeOrderS3 = Utils.castView(view, R.id.ll_me_order_s3, "field 'llMeOrderS3'", LinearLayout.class);
    llMeOrderS3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_order_s4, "field 'llMeOrderS4' and method 'onViewClicked'");
    target.llMeOrderS4 = Utils.castView(view, R.id.ll_me_order_s4, "field 'llMeOrderS4'", LinearLayout.class);
    llMeOrderS4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaochengxv, "field 'llXiaochengxv' and method 'onViewClicked'");
    target.llXiaochengxv = Utils.castView(view, R.id.ll_xiaochengxv, "field 'llXiaochengxv'", LinearLayout.class);
    llXiaochengxvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_pre, "field 'llMyPre' and method 'onViewClicked'");
    target.llMyPre = Utils.castView(view, R.id.ll_my_pre, "field 'llMyPre'", LinearLayout.class);
    llMyPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_card, "field 'llMyCard' and method 'onViewClicked'");
    target.llMyCard = Utils.castView(view, R.id.ll_my_card, "field 'llMyCard'", LinearLayout.class);
    llMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aftersales, "field 'llAftersales' and method 'onViewClicked'");
    target.llAftersales = Utils.castView(view, R.id.ll_aftersales, "field 'llAftersales'", LinearLayout.class);
    llAftersalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_host_debug is the only view routed to hostdebug(v) instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_host_debug, "field 'tv_host_debug' and method 'hostdebug'");
    target.tv_host_debug = Utils.castView(view, R.id.tv_host_debug, "field 'tv_host_debug'", TextView.class);
    tvHostDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hostdebug(v);
      }
    });
    // Looked up without a cast because no fragment field receives it; only its listener and
    // llLoginView refer to it.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
    llLoginView = view;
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
    MeFragment target = this.target;
    // A second unbind() finds target null and throws, so callers must call it at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so even if a later step throws, the binding is already
    // marked as cleared.
    this.target = null;

    // Only fields assigned in the constructor are nulled; ll_login never had a fragment field.
    target.ivBg = null;
    target.ivUser = null;
    target.tvUsername = null;
    target.llAbout = null;
    target.llCallback = null;
    target.view_head = null;
    target.ivQrcode = null;
    target.llXsgl = null;
    target.llCkgl = null;
    target.llCompany = null;
    target.llRegion = null;
    target.llShop = null;
    target.tvScore = null;
    target.llMeAll = null;
    target.llMeOrderS1 = null;
    target.llMeOrderS2 = null;
    target.llMeOrderS3 = null;
    target.llMeOrderS4 = null;
    target.llXiaochengxv = null;
    target.llMyPre = null;
    target.llMyCard = null;
    target.llAftersales = null;
    target.llPhone = null;
    target.tv_host_debug = null;

    // Each listener captures the fragment, so removing it from its view breaks the link from the
    // view tree back to the fragment. The field is then nulled to drop this binding's own
    // reference to the view.
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llCallbackView.setOnClickListener(null);
    llCallbackView = null;
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    llSalesManageView.setOnClickListener(null);
    llSalesManageView = null;
    llWareManageView.setOnClickListener(null);
    llWareManageView = null;
    llCompanyManageView.setOnClickListener(null);
    llCompanyManageView = null;
    llRegionManageView.setOnClickListener(null);
    llRegionManageView = null;
    llShopManageView.setOnClickListener(null);
    llShopManageView = null;
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
    llMeAllView.setOnClickListener(null);
    llMeAllView = null;
    llMeOrderS1View.setOnClickListener(null);
    llMeOrderS1View = null;
    llMeOrderS2View.setOnClickListener(null);
    llMeOrderS2View = null;
    llMeOrderS3View.setOnClickListener(null);
    llMeOrderS3View = null;
    llMeOrderS4View.setOnClickListener(null);
    llMeOrderS4View = null;
    llXiaochengxvView.setOnClickListener(null);
    llXiaochengxvView = null;
    llMyPreView.setOnClickListener(null);
    llMyPreView = null;
    llMyCardView.setOnClickListener(null);
    llMyCardView = null;
    llAftersalesView.setOnClickListener(null);
    llAftersalesView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    tvHostDebugView.setOnClickListener(null);
    tvHostDebugView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
  }
}
