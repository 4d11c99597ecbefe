/*
 * Builds preset CallBackBean results from a numeric code, a message and a third value. Success is
 * 0, failure is -1, and the error presets use -400, -401, -403 and -404. Only exceptionBean fills
 * the third value, with the exception's message.
 */
package com.dalrivia.electronics.task.js.bean;

public class BeanFactory {

	public static CallBackBean exceptionBean(Exception e) {
		return new CallBackBean<>(-400, "操作出现异常", e.getMessage());
	}

	public static CallBackBean unknownOperationBean() {
		return new CallBackBean<>(-404, "未知操作,未知的scheme", null);
	}

	public static CallBackBean notLoggedInBean() {
		return new CallBackBean<>(-401, "未登录", null);
	}

	public static CallBackBean illegalOperationBean() {
		return new CallBackBean<>(-403, "非法操作,没有权限访问该接口", null);
	}

	/**
	 * Uses the same -403 code as illegalOperationBean, so the two can be told apart only by their
	 * message.
	 */
	public static CallBackBean crossDomainDeniedBean() {
		return new CallBackBean<>(-403, "非法跨域,没有权限操作访问", null);
	}

	public static CallBackBean success() {
		return successBean("操作完成");
	}

	public static CallBackBean failBean(String msg) {
		return new CallBackBean<>(-1, msg, null);
	}

	public static CallBackBean successBean(String msg) {
		return new CallBackBean<>(0, msg, null);
	}
}
