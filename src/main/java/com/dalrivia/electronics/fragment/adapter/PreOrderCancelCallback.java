/*
 * Shows a "cancelled" toast and broadcasts the same pre-order refresh notice that a successful
 * deposit payment sends.
 */
package com.dalrivia.electronics.fragment.adapter;

import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.util.ToastUtil;

import org.song.http.framework.ResponseParams;

class PreOrderCancelCallback extends ZddHttpCallback{
	@Override
	public void onSuccess(ResponseParams params) {
		ToastUtil.showToast("已取消");
		NoticeManager.sendNotice("KEY_NOTICE_REFRESH_PRE_ORDER", "");
	}
}
