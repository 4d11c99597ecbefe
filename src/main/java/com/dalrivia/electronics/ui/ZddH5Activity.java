/*
 * Hosts a web page in a WebView and exposes a JavaScript bridge named zddkit only while the
 * current address passes StringUtil.isInternalUrl. Pages call postMessage, which checks the
 * address again and forwards the message to JsMsgHandler. Replies go back through callToJs as a
 * javascript: URL that calls ZddKit.callback. At setup it also stores any come_from query value,
 * and after each page finishes it can push extra JSON to the page. Between onCreate and onDestroy
 * it listens for user notices, reloading the page when the user changes.
 */
package com.dalrivia.electronics.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.pop.CustomShareBoard;
import com.dalrivia.electronics.task.js.JsMsgHandler;
import com.dalrivia.electronics.util.StringUtil;

import java.io.Serializable;

import lib.zdd.authshare.media.Image;
import lib.zdd.authshare.media.WebMedia;

public class ZddH5Activity extends H5Activity implements NoticeManager.Notice, JsMsgHandler.CallToJs {
	private final String loginOutNoticeKey = "KEY_NOTICE_LOGIN_OUT";
	private JsMsgHandler jsMsgHandler = new JsMsgHandler(this);


	@Override
	protected void initView() {
		super.initView();
		WebSettings settings = webView.getSettings();
		// Appended rather than replaced, so the WebView's default agent text is kept.
		settings.setUserAgentString(settings.getUserAgentString() + " ZddApp/Android");

		if (isTrustedUrl())
			webView.addJavascriptInterface(new zddkit(), zddkit.class.getSimpleName());

		//渠道
		String from = Uri.parse(url).getQueryParameter("come_from");
		// The value is saved even when logged out, but the server binding is sent only for a
		// logged-in user.
		if (!TextUtils.isEmpty(from)) {
			SPManager.put("SPKEY_CHANNEL_COME_FROM", from);
			if (UserManage.isLoggedIn())
				ZddHttp.post("/common/come_from_bind").addParam("come_from", from).execute();
		}
	}

	public class zddkit implements Serializable {

		@JavascriptInterface
		public void postMessage(String id, String type, String data) {
			handleJsMessage(id, type, data);
		}
	}

	public void handleJsMessage(String id, String type, String data) {
		Log.e("WebView.postMessage", id + " | " + type + " | " + data);
		// Checked again for each message because the page may have moved to another address after
		// the interface was added.
		if (isTrustedUrl())
			jsMsgHandler.handle(id, type, data);
	}


	@Override
	public boolean shouldOverrideUrl(WebView view, String url) {
		boolean boolRet = super.shouldOverrideUrl(view, url);
		// Tested against currentUrl after the base handler has run. Once the interface is removed
		// here, nothing in this class adds it back.
		if (!isTrustedUrl())
			webView.removeJavascriptInterface(zddkit.class.getSimpleName());
		return boolRet;
	}

	private boolean isTrustedUrl() {
		return StringUtil.isInternalUrl(currentUrl);
	}

	//回调给js
	@Override
	public void callToJs(String id, Object data) {
		callJsFunction("ZddKit.callback", id, data instanceof String ? (String) data : JSON.toJSONString(data));
	}

	//执行js 方法
	public void callJsFunction(String methodName, String id, String data) {
		//调用js的方法：
		String call = String.format("javascript:%s(\"%s\",%s)", methodName, id, data);
		loadJs(call);
	}

	//把数据传给js
	public void setJsData(String data) {
		loadJs(String.format("javascript:%s(%s)", "ZddKit.setData", data));
	}

	@Override
	public void onPageFinished2(WebView view, String url) {
		super.onPageFinished2(view, url);
		JSONObject jo = getExtraJson();
		// getExtraJson returns null here, so nothing is sent unless a subclass overrides it.
		if (jo != null)
			setJsData(jo.toJSONString());
	}

	public JSONObject getExtraJson() { //启动页扩展参数
		return null;
	}

	@Override
	protected int initHook() {
		return R.menu.zddh5menu;
	}


	@Override
	protected boolean onExtraMenuItem(int id) {
		switch (id) {
			case R.id.share: {
				WebMedia shareMedia = new WebMedia(webView.getUrl());
				shareMedia.setTitle(webView.getTitle());
				shareMedia.setDescription("租东西就找租东东");
				shareMedia.setThumb(new Image(this, R.drawable.share_logo));
				CustomShareBoard shareBoard = new CustomShareBoard(this, shareMedia);
				shareBoard.showDefault();
				return true;
			}
			default:
				return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NoticeManager.addListener(loginOutNoticeKey, this);
	}

	@Override
	public void onNotice(Object data) {
		if (!(data instanceof Object[]))
			return;
		Object[] tag = (Object[]) data;
		// A notice must be an Object[] whose first element is an Integer. A value of 0 means
		// tag[1] holds the new User, and any other value is handled as a logout.
		if ((int) tag[0] == 0)
			onUserChanged((User) tag[1]);
		else
			onLoggedOut();
	}


	/**
	 * 用户信息改变时
	 */
	protected void onUserChanged(User user) {
		webView.reload();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NoticeManager.removeListener(loginOutNoticeKey, this);
	}

	/**
	 * 退出登录时
	 */
	protected void onLoggedOut() {
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}

}
