/*
 * Connects the views of the credit certification layout to CreditCertNameActivity's fields and
 * routes clicks on four of them to its onViewClicked method. The constructor looks up each
 * required view by id and casts it, and keeps the four clickable views in fields of its own.
 * unbind reverses this by nulling the activity's fields and detaching the listeners, and it may
 * run only once per binding.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class CreditCertNameActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared by unbind; a null value marks the binding as already
	 * released, which makes a second unbind throw.
	 */
	private CreditCertNameActivity target;

	/**
	 * The four View fields keep the clickable views so that unbind can still remove their
	 * listeners after the activity's own fields are nulled.
	 */
	private View viewTvChange;

	private View viewIvFront;

	private View viewIvBack;

	private View viewTvPost;

	@UiThread
	public CreditCertNameActivity_ViewBinding(CreditCertNameActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is missing from source or the view has another type, so the
		// layout must contain all nine views.
		target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
		target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
		target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
		target.edDate = Utils.findRequiredViewAsType(source, R.id.ed_date, "field 'edDate'", EditText.class);
		target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
		// Clickable views are found first as a plain View so that the same reference can be cast
		// into the activity field and also kept here for unbinding.
		view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
		target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
		viewTvChange = view;
		// The debouncing listener drops further clicks that arrive before the previous click is
		// handled. The activity tells the four views apart by the id of v.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
		target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
		viewIvFront = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		viewIvBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
		target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
		viewTvPost = view;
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
		CreditCertNameActivity target = this.target;
		// Guards against a second call. The target is read into a local first so that the
		// activity's fields can still be cleared after this.target is nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titlebar = null;
		target.edName = null;
		target.edNumber = null;
		target.edDate = null;
		target.tvTel = null;
		target.tvChange = null;
		target.ivFront = null;
		target.ivBack = null;
		target.tvPost = null;

		// Removing the listeners means the views no longer hold a reference back to the activity
		// through the anonymous click handlers.
		viewTvChange.setOnClickListener(null);
		viewTvChange = null;
		viewIvFront.setOnClickListener(null);
		viewIvFront = null;
		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
		viewTvPost.setOnClickListener(null);
		viewTvPost = null;
	}
}
