/*
 * Plain carrier for an agent's discount and commission settings, keyed by agent, area and school
 * identifiers, with no logic beyond getters and setters. The ratio fields are stored as ints, and
 * nothing here converts or validates them.
 */
package com.dalrivia.electronics.bean;

public class AgentDiscount extends BaseBean {

	/**
	 * Held apart from the ratio fields; no code here computes it from them, so it changes only
	 * through setBonus.
	 */
	private int bonus;
	private String agentid;
	private String areaid;
	private String schoolid;
	private int discount_value;// 门店优惠额
	private int discount_ratio;// 门店抽成比例
	private int bonus_ratio;// 业务员按门店抽成比例
	private int manager_bonus_ratio;// 店长按门店抽成比例

	public int getBonus_ratio() {
		return bonus_ratio;
	}

	public void setBonus_ratio(int bonus_ratio) {
		this.bonus_ratio = bonus_ratio;
	}

	public int getManager_bonus_ratio() {
		return manager_bonus_ratio;
	}

	public void setManager_bonus_ratio(int manager_bonus_ratio) {
		this.manager_bonus_ratio = manager_bonus_ratio;
	}

	public int getDiscount_ratio() {
		return discount_ratio;
	}

	public void setDiscount_ratio(int discount_ratio) {
		this.discount_ratio = discount_ratio;
	}

	public int getBonus() {
		return bonus;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public String getAgentid() {
		return agentid;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getSchoolid() {
		return schoolid;
	}

	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}

	public int getDiscount_value() {
		return discount_value;
	}

	public void setDiscount_value(int discount_value) {
		this.discount_value = discount_value;
	}

}
