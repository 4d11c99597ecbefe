package com.dalrivia.electronics.bean;

import com.dalrivia.electronics.util.StringUtil;

public class CompanyManagerBean extends BaseBean {
    /**
     * Built from the fully qualified class name, so moving or renaming the class changes this
     * value.
     */
    public static final String KEY = CompanyManagerBean.class.getName();
    private String alipay_account;
    private String companyid;
    private String bonus;
    private String idcard;
    private String ymdhms;
    private String tel;
    private String managerid;
    private String userid;
    private String realname;
    private String status;
    private String bonus2;
    /**
     * The only nested object here; the getter returns the held reference, so changes made through
     * it show up in this bean.
     */
    private CompanyInfoBean company_info;

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    /**
     * Converts on every call instead of caching, so a later setBonus is reflected at once. The
     * same holds for getBonus2I.
     */
    public int getBonusI() {
        return StringUtil.toInt(bonus);
    }

    public int getBonus2I() {
        return StringUtil.toInt(bonus2);
    }

    public String getBonus2() {
        return bonus2;
    }

    public void setBonus2(String bonus2) {
        this.bonus2 = bonus2;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getManagerid() {
        return managerid;
    }

    public void setManagerid(String managerid) {
        this.managerid = managerid;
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

    public CompanyInfoBean getCompany_info() {
        return company_info;
    }

    public void setCompany_info(CompanyInfoBean company_info) {
        this.company_info = company_info;
    }
}
