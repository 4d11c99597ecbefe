/*
 * Connects DDCreditActivity's panels, amount labels and two buttons to its fields, and sends
 * button clicks to its onViewClicked method, which switches on the view id. The constructor
 * resolves every view by id and fails if one is missing or has another type. unbind nulls the
 * activity's fields and detaches both listeners, and it throws if called a second time.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class DDCreditActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound. unbind reads and clears it to detect a repeated call.
	 */
	private DDCreditActivity target;

	/**
	 * Kept apart from the activity's fields so that unbind can still remove the listeners after
	 * those fields are set to null.
	 */
	private View viewBtnStroll;

	private View viewBtnLook;

	@UiThread
	public DDCreditActivity_ViewBinding(DDCreditActivity target, View source) {
		this.target = target;

		View view;
		target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
		target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
		target.llApplying = Utils.findRequiredViewAsType(source, R.id.ll_applying, "field 'llApplying'", LinearLayout.class);
		target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
		// ll_bar is bound as a plain ViewGroup, so any container type in the layout satisfies the
		// cast.
		target.ll_bar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'll_bar'", ViewGroup.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
		// Each button is found once and used for both the field cast and the listener, so both
		// refer to the same view.
		view = Utils.findRequiredView(source, R.id.btn_stroll, "field 'btnStroll' and method 'onViewClicked'");
		target.btnStroll = Utils.castView(view, R.id.btn_stroll, "field 'btnStroll'", TextView.class);
		viewBtnStroll = view;
		// Clicks are debounced before they reach onViewClicked, so taps that arrive before the
		// previous click is handled are dropped.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
		target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", TextView.class);
		viewBtnLook = view;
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
		DDCreditActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titlebar = null;
		target.llFail = null;
		target.llApplying = null;
		target.llSuccess = null;
		target.ll_bar = null;
		target.tvMoney = null;
		target.tvCredit = null;
		target.btnStroll = null;
		target.btnLook = null;

		// Detaching the listeners drops the handlers' reference to the activity.
		viewBtnStroll.setOnClickListener(null);
		viewBtnStroll = null;
		viewBtnLook.setOnClickListener(null);
		viewBtnLook = null;
	}
}
