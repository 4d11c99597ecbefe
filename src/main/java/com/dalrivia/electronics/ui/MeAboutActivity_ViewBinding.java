/*
 * Binds MeAboutActivity's titlebar, tvVer, tvLogo and tvNewver fields. Clicks on the logo go to
 * onLogoClicked, and clicks on the new-version link go to onVerClicked. unbind nulls the fields,
 * detaches both listeners and throws if it is called again.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * MeAboutActivity ViewBinding
 */
public class MeAboutActivity_ViewBinding implements Unbinder {
	private MeAboutActivity activity;
	private View viewTvNewver;
	private View viewTvLogo;

	@UiThread
	public MeAboutActivity_ViewBinding(final MeAboutActivity activity, View source) {
		this.activity = activity;

		activity.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
		activity.tvVer = Utils.findRequiredViewAsType(source, R.id.tv_ver, "field 'tvVer'", TextView.class);
		// The logo is both a field and a click target, so it is looked up once and then cast;
		// castView throws if it is not an ImageView.
		View tvLogoView = Utils.findRequiredView(source, R.id.tv_logo, "field 'tvLogo' and method 'onLogoClicked'");
		activity.tvLogo = Utils.castView(tvLogoView, R.id.tv_logo, "field 'tvLogo'", ImageView.class);
		viewTvLogo = tvLogoView;
		// ButterKnife's debouncing listener ignores a click posted before the previous one has
		// finished its turn on the main thread, so very fast taps may count only once.
		tvLogoView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onLogoClicked();
			}
		});
		View tvNewverView = Utils.findRequiredView(source, R.id.tv_newver, "field 'tvNewver' and method 'onVerClicked'");
		activity.tvNewver = Utils.castView(tvNewverView, R.id.tv_newver, "field 'tvNewver'", TextView.class);
		viewTvNewver = tvNewverView;
		tvNewverView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onVerClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is kept in a local so its fields can be nulled after activity is cleared.
		MeAboutActivity target = activity;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		activity = null;

		target.titlebar = null;
		target.tvVer = null;
		target.tvLogo = null;
		target.tvNewver = null;

		viewTvLogo.setOnClickListener(null);
		viewTvLogo = null;
		viewTvNewver.setOnClickListener(null);
		viewTvNewver = null;
	}
}
