/*
 * Holds the fields of a request: a method string, a string-to-string body map, a biztype number
 * and a login flag, each with a getter and setter.
 */
package com.dalrivia.electronics.task.js.bean;

import com.dalrivia.electronics.bean.BaseBean;

import java.util.Map;

public class JsRequestNetBean extends BaseBean {
	/**
	 * Starts as "get", so a bean whose method is never set still reports "get".
	 */
	private String method = "get";
	private Map<String, String> request_body;
	private int biztype;
	private boolean isLogin = false;

	public JsRequestNetBean() {

	}

	public int getBiztype() {
		return biztype;
	}

	public void setBiztype(int biztype) {
		this.biztype = biztype;
	}

	/**
	 * @return 小写的请求方式
	 */
	public String getMethod() {
		// A null method yields the empty string rather than null; any other value is lowercased,
		// so "POST" reads as "post".
		return method == null ? "" : method.toLowerCase();
	}

	public void setMethod(String method) {
		this.method = method;
	}


	public Map<String, String> getRequest_body() {
		return request_body;
	}

	public void setRequest_body(Map<String, String> request_body) {
		this.request_body = request_body;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setIsLogin(boolean login) {
		isLogin = login;
	}
}
