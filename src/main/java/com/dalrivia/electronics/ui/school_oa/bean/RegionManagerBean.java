/*
 * Holds one region manager's account, contact, bonus and area data as loose strings, filled
 * through its setters and read back through getters. Apart from area_info, which nests an AreaInfo
 * that carries only an area name, it has no logic, conversion or defaults.
 */
package com.dalrivia.electronics.ui.school_oa.bean;

import com.dalrivia.electronics.bean.BaseBean;

public class RegionManagerBean extends BaseBean {
    private String alipay_account;
    private String areaid;
    private String bonus;
    private String idcard;
    private String ymdhms;
    private String bonus2;
    private String tel;
    private String partnerid;
    /**
     * Unlike the string fields, this is a nested object and stays null until setArea_info is
     * called, so callers must check it before reading the area name.
     */
    private AreaInfo area_info;
    private String userid;
    private String realname;
    /**
     * Kept as a string, so comparisons against status codes are string comparisons.
     */
    private String status;

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getYmdhms() {
        return ymdhms;
    }

    public void setYmdhms(String ymdhms) {
        this.ymdhms = ymdhms;
    }

    public String getBonus2() {
        return bonus2;
    }

    public void setBonus2(String bonus2) {
        this.bonus2 = bonus2;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public AreaInfo getArea_info() {
        return area_info;
    }

    public void setArea_info(AreaInfo area_info) {
        this.area_info = area_info;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
