/*
 * Holds one promotional activity as plain fields with getters and setters, plus two derived views:
 * a type label looked up in the config dictionary, and a free value that falls back to the base
 * one.
 */
package com.dalrivia.electronics.bean;

import android.text.TextUtils;

import com.dalrivia.electronics.manage.ConfigDictManage;

public class ActivityBean extends BaseBean {
	private String activityid;
	private String title;
	private String profile;
	private String url;
	private String acttype;
	private int free_value;
	private int free_value1;
	private int free_value2;

	public String getActtype() {
		return acttype;
	}

	public void setActtype(String acttype) {
		this.acttype = acttype;
	}

	/**
	 * Maps acttype through the activity_type dictionary; an empty lookup result gives the bare
	 * label 活动, otherwise the entry is joined with a dash, e.g. 活动-X when the entry is X.
	 */
	public String getActtypeF() {
		String string = ConfigDictManage.lookupDict("activity_type", acttype);
		return TextUtils.isEmpty(string) ? "活动" : "活动-" + string;
	}

	public int getFree_value() {
		return free_value;
	}

	public int getFree_value1() {
		// Zero counts as unset here, so a free_value1 of 0 returns free_value instead; for example
		// 0 and 500 gives 500.
		return free_value1 == 0?free_value:free_value1;
	}

	public void setFree_value1(int free_value1) {
		this.free_value1 = free_value1;
	}

	public int getFree_value2() {
		return free_value2;
	}

	public void setFree_value2(int free_value2) {
		this.free_value2 = free_value2;
	}

	public void setFree_value(int free_value) {
		this.free_value = free_value;
	}

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
