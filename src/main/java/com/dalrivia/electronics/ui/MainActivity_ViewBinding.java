/*
 * Binds MainActivity's fragmentTabHost field and routes clicks on the four tab views to
 * onViewClicked. It passes the clicked view so the activity can tell the tabs apart by id. unbind
 * clears the field and listeners and may be called only once; a second call throws.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

/**
 * MainActivity ViewBinding
 */
public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity activity;
	private View viewTab0;
	private View viewTab1;
	private View viewTab2;
	private View viewTab3;

	@UiThread
	public MainActivity_ViewBinding(final MainActivity activity, View source) {
		this.activity = activity;

		// findRequiredViewAsType throws if the view is missing or is not a FragmentTabHost, so a
		// constructed binding has always set the field.
		activity.fragmentTabHost = Utils.findRequiredViewAsType(source, R.id.fragmenttabhost, "field 'fragmentTabHost'", FragmentTabHost.class);

		View view;
		view = Utils.findRequiredView(source, R.id.tab0, "method 'onViewClicked'");
		viewTab0 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
		viewTab1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
		viewTab2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tab3, "method 'onViewClicked'");
		viewTab3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is copied to a local before activity is nulled, so its field can still be
		// cleared below.
		MainActivity target = activity;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		activity = null;

		target.fragmentTabHost = null;

		// Listeners are detached so the tab views no longer reference the activity through them.
		viewTab0.setOnClickListener(null);
		viewTab0 = null;
		viewTab1.setOnClickListener(null);
		viewTab1 = null;
		viewTab2.setOnClickListener(null);
		viewTab2 = null;
		viewTab3.setOnClickListener(null);
		viewTab3 = null;
	}
}
