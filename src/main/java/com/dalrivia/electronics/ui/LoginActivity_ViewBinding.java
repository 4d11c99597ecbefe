/*
 * Wires the login screen's back button and three login buttons to LoginActivity.onViewClicked, and
 * undoes that wiring in unbind. The constructor looks up each view in source, keeps it in a field
 * and attaches a debouncing click listener. unbind may run once; a second call throws.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

/**
 * LoginActivity ViewBinding
 */
public class LoginActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a repeated unbind is detected.
	 */
	private LoginActivity target;
	private View viewIvBack;
	private View viewBtnZfb;
	private View viewBtnPhone;
	private View viewBtnWx;

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from source, and the quoted text names the
		// binding in that error.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		viewIvBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_zfb, "method 'onViewClicked'");
		viewBtnZfb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onViewClicked'");
		viewBtnPhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_wx, "method 'onViewClicked'");
		viewBtnWx = view;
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// Detaching each listener drops the anonymous listener's hold on the activity, so the
		// views no longer keep it reachable.
		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
		viewBtnZfb.setOnClickListener(null);
		viewBtnZfb = null;
		viewBtnPhone.setOnClickListener(null);
		viewBtnPhone = null;
		viewBtnWx.setOnClickListener(null);
		viewBtnWx = null;
	}
}
