/*
 * Data holder for one school shop member: identity and contact fields, a type and status, two int
 * bonus fields, a payout account and the member's shop. It has only getters and setters. KEY gives
 * the class a unique name, used for passing one instance between screens.
 */
package com.dalrivia.electronics.ui.school_oa.bean;

import com.dalrivia.electronics.bean.BaseBean;

/**
 * 校园门店成员; type "1" is the manager, bonus in cents.
 */
public class ShopMemberBean extends BaseBean {

    /**
     * Equal to the fully qualified class name, so it differs from any other class's name-based
     * key.
     */
    public static final String KEY = ShopMemberBean.class.getName();

    private String agentid;
    private String schoolid;
    private String realname;
    private String nickname;
    private String tel;
    private String idcard;
    /**
     * Held as text, like status, rather than as a number.
     */
    private String type;
    private String status;
    /**
     * An int count of cents: 12345 means 123.45, and the int limit of 2147483647 cents caps it at
     * 21474836.47.
     */
    private int bonus;
    private int bonus2;
    private String alipay_account;
    /**
     * Starts as an empty ShopBean, so getSchool_info is non-null unless it is set to null.
     */
    private ShopBean school_info = new ShopBean();

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getBonus2() {
        return bonus2;
    }

    public void setBonus2(int bonus2) {
        this.bonus2 = bonus2;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public ShopBean getSchool_info() {
        return school_info;
    }

    public void setSchool_info(ShopBean school_info) {
        this.school_info = school_info;
    }
}
