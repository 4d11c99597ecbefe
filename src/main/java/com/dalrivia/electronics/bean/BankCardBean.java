/*
 * Describes a user's bank card as getters and setters, and adds one display helper that masks the
 * middle of the card number.
 */
package com.dalrivia.electronics.bean;

import java.util.Date;

public class BankCardBean extends BaseBean {

	/**
	 * Constant string equal to the simple class name, available to callers as a lookup key for
	 * this bean.
	 */
	public static final String KEY = "BankCardBean";
	private String bank_name;
	private String bank_code;
	private String card_type;
	private String cardno;
	private String status;
	private String bankcardid;
	private String userid;
	private Date ymdhms;
	private String data;
	
	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}
	public String getBank_code() {
		return bank_code;
	}
	public void setBankcardid(String bankcardid) {
		this.bankcardid = bankcardid;
	}
	public String getBankcardid() {
		return bankcardid;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getData() {
		return data;
	}
	public void setYmdhms(Date ymdhms) {
		this.ymdhms = ymdhms;
	}
	public Date getYmdhms() {
		return ymdhms;
	}
	
    public void setBank_name(String bank_name){
		this.bank_name=bank_name;
	}
	public String getBank_name(){
		return this.bank_name;
	}
	
	public void setCard_type(String card_type){
		this.card_type=card_type;
	}
	public String getCard_type(){
		return this.card_type;
	}
	
	public void setUserid(String userid){
		this.userid=userid;
	}
	public String getUserid(){
		return this.userid;
	}
	
	public void setCardno(String cardno){
		this.cardno=cardno;
	}
	public String getCardno(){
		return this.cardno;
	}
	public void setStatus(String status){
		this.status=status;
	}
	public String getStatus(){
		return this.status;
	}
	/**
	 * Masks only numbers longer than 14 characters, keeping the first and last four with asterisk
	 * groups between; for example 1234567890123456 becomes 1234  ****  ****  3456. Shorter numbers
	 * and null are returned unchanged.
	 */
	public String getCardnoF() {
		if (cardno != null && cardno.length() > 14) {
			int len = cardno.length();
			return cardno.substring(0, 4) + "  ****  ****  "
					+ cardno.substring(len - 4, len);
		}
		return cardno;
	}
}
