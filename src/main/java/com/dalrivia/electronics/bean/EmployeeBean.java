/*
 * Carries one employee record, with shop data and bonus amounts, as a mutable bean. Most members
 * are plain getters and setters. The extra methods derive values: int bonuses parsed from the
 * string fields through StringUtil.toInt, a display name that marks type "1" as store manager, and
 * a shop getter that returns an empty ShopBean instead of null.
 */
package com.dalrivia.electronics.bean;

import com.dalrivia.electronics.util.StringUtil;

/**
 * 员工信息
 */

public class EmployeeBean extends BaseBean {

    /**
     * Holds the fully qualified class name, a fixed string tied to this class.
     */
    public static final String KEY = EmployeeBean.class.getName();

    private String salesmanid;//员工ID
    private String common_times;
    private String alipay_account;
    private String userid;//用户ID
    private String shopid;//门店ID
    /**
     * realname and tel start as empty strings, so their getters return "" rather than null unless
     * a setter passes null.
     */
    private String realname = "";//真实姓名
    private String type;//	0为普通员工，1为总店长
    private String tel = "";//手机号码
    private String idcard;//身份证号码
    /**
     * bonus and bonus2 are kept as strings in cents; getBonusI and getBonus2I parse them again on
     * every call rather than caching a number.
     */
    private String bonus;//奖金(分)
    private String bonus2;
    private String staffno;//工号
    private String status;//当前状态，0：未激活，1：激活
    /**
     * store_info and shop are independent ShopBean fields; only shop gets the empty-object
     * fallback in its getter.
     */
    private ShopBean store_info;
    private ShopBean shop;//门店信息
    private String orderno;//订单数量

    private String insurance_order;
    public String getInsurance_order() {
        return insurance_order;
    }

    public void setInsurance_order(String insurance_order) {
        this.insurance_order = insurance_order;
    }

    public String getCommon_times() {
        return common_times;
    }

    public void setCommon_times(String common_times) {
        this.common_times = common_times;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public ShopBean getStore_info() {
        return store_info;
    }

    public void setStore_info(ShopBean store_info) {
        this.store_info = store_info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSalesmanid() {
        return salesmanid;
    }

    public void setSalesmanid(String salesmanid) {
        this.salesmanid = salesmanid;
    }

    public String getBonus() {
        return bonus;
    }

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

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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
    /**
     * Appends the manager tag only when type is exactly "1", and "1".equals lets a null type fall
     * through to the plain name. For example, a realname of X with type "1" gives "X(店长)", and
     * with type "0" gives "X".
     */
    public String getRealnameF() {

        if ("1".equals(type)){
            return realname+"(店长)";
        }
        return realname;
    }

    public String getStaffno() {
        return staffno;
    }

    public void setStaffno(String staffno) {
        this.staffno = staffno;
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

    /**
     * A null shop yields a new ShopBean on each call that is never stored, so changes made to it
     * are lost and two calls return different objects.
     */
    public ShopBean getShop() {
        return shop == null?new ShopBean():shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }


    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
