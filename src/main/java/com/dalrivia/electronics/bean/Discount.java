/*
 * Holds one discount coupon record as plain fields with getters and setters. Nothing here computes
 * or checks amounts, so totals, coupon values and status are whatever the caller or deserializer
 * sets. Amounts and types are ints that default to 0, and ids and status are Strings that default
 * to null. The added time is a Date while the used time is a String, so the two need different
 * handling when shown or compared.
 */
package com.dalrivia.electronics.bean;

import java.util.Date;

/**
 * 优惠券
 */

public class Discount extends BaseBean {

    /**
     * The int amounts here and below start at 0 when never set, so an absent value cannot be told
     * apart from a real zero.
     */
    private int discount_price;//总价
    private int cost_price;//商品价格
    private String companyid;// 公司id
    private String salesmanid;// 销售员Salesman
    private String orderid;// 订单号OrderId
    private Date ymdhms0;// 加入时间YMDHMS0
    private String ymdhms1;// 使用时间Ymdhms1
    private String shopid;// 门店id
    private String discountid;// 生成的折扣券Discountid
    private int free_value;// 获得的折扣金额
    /**
     * The status codes are stored as Strings, so checks must compare against "0", "1" or "2" as
     * text; an unset status is null.
     */
    private String status;// 当前状态，0：未使用，1：已使用、2：申请分润
    /**
     * free_value1, free_value2 and profit_free_value are separate fields with no link in code, so
     * setting one leaves the others unchanged.
     */
    private int free_value1;// 优惠券金额(店主专享)
    private int free_value2;// 优惠券金额(参与分润)
    private int profit_free_value;//分润金额(实际优惠券类型金额)
    private int insurance_free;//保险优惠券
    private int insurance_type;//保险类型 2:意外险，3：维修险
    private int storevalue_type;//储值类型

    public int getStorevalue_type() {
        return storevalue_type;
    }

    public void setStorevalue_type(int storevalue_type) {
        this.storevalue_type = storevalue_type;
    }

    /**
     * Returns the int field boxed as Integer, so the result is never null and an unset value reads
     * as 0.
     */
    public Integer getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(int insurance_type) {
        this.insurance_type = insurance_type;
    }

    public int getInsurance_free() {
        return insurance_free;
    }

    public void setInsurance_free(int insurance_free) {
        this.insurance_free = insurance_free;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public int getCost_price() {
        return cost_price;
    }

    public void setCost_price(int cost_price) {
        this.cost_price = cost_price;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setSalesmanid(String salesmanid) {
        this.salesmanid = salesmanid;
    }

    public String getSalesmanid() {
        return salesmanid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setYmdhms0(Date ymdhms0) {
        this.ymdhms0 = ymdhms0;
    }

    public Date getYmdhms0() {
        return ymdhms0;
    }

    public void setYmdhms1(String ymdhms1) {
        this.ymdhms1 = ymdhms1;
    }

    public String getYmdhms1() {
        return ymdhms1;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setDiscountid(String discountid) {
        this.discountid = discountid;
    }

    public String getDiscountid() {
        return discountid;
    }

    public void setFree_value(int free_value) {
        this.free_value = free_value;
    }

    public int getFree_value() {
        return free_value;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public int getFree_value1() {
        return free_value1;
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

    public int getProfit_free_value() {
        return profit_free_value;
    }

    public void setProfit_free_value(int profit_free_value) {
        this.profit_free_value = profit_free_value;
    }
}
