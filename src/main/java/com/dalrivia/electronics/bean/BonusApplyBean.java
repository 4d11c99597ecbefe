/*
 * Records one bonus withdrawal request: amount, account, two timestamps kept as strings, status
 * and type, with formatters for the amount and the status.
 */
package com.dalrivia.electronics.bean;

import com.dalrivia.electronics.util.StringUtil;

public class BonusApplyBean extends BaseBean {

	private int bonus;
	private String account;
	private String ymdhms0;
	private String ymdhms1;
	private int status;
	private int type;

	public int getBonus() {
		return bonus;
	}

	/**
	 * Formats bonus with StringUtil.formatCents and prefixes the yuan sign.
	 */
	public String getBonusF() {
		return "¥" + StringUtil.formatCents(bonus);
	}

	/**
	 * Status 0 reads 申请中, 1 reads 提现成功 and 2 reads 提现失败; any other value gives an empty string
	 * rather than an error.
	 */
	public String getStatusF() {
		switch (status) {
		case 0:
			return "申请中";
		case 1:
			return "提现成功";
		case 2:
			return "提现失败";
		}
		return "";
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public String getYmdhms0() {
		return ymdhms0;
	}

	public void setYmdhms0(String ymdhms0) {
		this.ymdhms0 = ymdhms0;
	}

	public String getYmdhms1() {
		return ymdhms1;
	}

	public void setYmdhms1(String ymdhms1) {
		this.ymdhms1 = ymdhms1;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
