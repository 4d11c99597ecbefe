/*
 * Assigns ZNoteActivity's view fields from the inflated layout and routes its click handlers. Each
 * clickable view is kept so unbind can detach its listener and drop the reference.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.DiyStyleTextView;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class ZNoteActivity_ViewBinding implements Unbinder {
	private ZNoteActivity target;

	private View btnPreView;
	private View btnNextView;
	private View sendView;

	@UiThread
	public ZNoteActivity_ViewBinding(final ZNoteActivity target, View source) {
		this.target = target;

		// The required lookups throw with the given description when an id is absent, so a layout
		// missing any of these views fails here, at bind time.
		target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", DiyStyleTextView.class);
		View view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btn_pre' and method 'onClick'");
		target.btn_pre = Utils.castView(view, R.id.btn_pre, "field 'btn_pre'", Button.class);
		btnPreView = view;
		// The debouncing wrapper ignores further clicks until the main thread has run again after
		// the first one, so a rapid double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
		// btn_next has no field in the target, so only the view itself is kept, for unbind.
		view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
		btnNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
		sendView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	/**
	 * @see Unbinder#unbind()
	 */
	@Override
	@CallSuper
	public void unbind() {
		ZNoteActivity target = this.target;
		// target is nulled on the first call, so a second unbind throws instead of silently
		// passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvNote = null;
		target.btn_pre = null;
		target.titleBar = null;

		btnPreView.setOnClickListener(null);
		btnPreView = null;
		btnNextView.setOnClickListener(null);
		btnNextView = null;
		sendView.setOnClickListener(null);
		sendView = null;
	}
}
