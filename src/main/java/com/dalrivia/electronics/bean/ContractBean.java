/*
 * Holds the values for one rental contract as plain strings: details of the two parties, prefixed
 * a_ and b_, the product and device identifiers, and the rental terms and amounts. No getter
 * converts or formats anything, so each value comes back exactly as it was set. A few fields start
 * with defaults that apply until a setter overwrites them: config, insurance_cost, service_phone
 * and html_name.
 */
package com.dalrivia.electronics.bean;

public class ContractBean extends BaseBean {

    /**
     * A fixed literal rather than the class name, so it stays the same if the class is moved or
     * renamed.
     */
    public static final String KEY = "ContractBean";
    /**
     * Party a has only address, phone and date fields, while party b also has a name and an ID
     * number.
     */
    private String a_address;
    private String a_phone_number;
    private String a_date;
    private String b_name;
    private String b_address;
    private String b_id_number;
    private String b_phone_number;
    private String b_date;
    private String product_name;
    private String orderid;
    /**
     * service_month_count, month_count and period_count are separate strings; none is derived from
     * another, so each must be set on its own.
     */
    private String service_month_count;
    private String market;
    private String imei_sn;
    private String model;
    /**
     * getConfig returns a dash until setConfig is called. The setter does no check, so passing
     * null makes getConfig return null.
     */
    private String config = "-";
    private String month_count;
    private String period_count;
    /**
     * The amount fields are plain strings with no unit or format applied in this class.
     */
    private String period_cost;
    private String total_cost;
    private String total_deposit;
    private String credit_cost;
    /**
     * Defaults to the string "0" rather than null, so the getter gives a zero amount when no
     * insurance cost was set.
     */
    private String insurance_cost = "0";
    private String buy_cost;
    /**
     * The default number is returned until setService_phone replaces it.
     */
    private String service_phone = "400-000-0000";
    private String zongji;
    private String discount_storevalue;
    private String hedge_price;
    private String one_year_cost;
    private String pass_total_cost;
    /**
     * buy_cost2 and total_cost2 are kept separately from buy_cost and total_cost, and setting one
     * pair does not update the other.
     */
    private String buy_cost2;
    private String total_cost2;
    /**
     * Defaults to "contract.html"; getHtml_name returns that unless setHtml_name changes it.
     */
    private String html_name = "contract.html";

    public String getHtml_name() {
        return html_name;
    }

    public void setHtml_name(String html_name) {
        this.html_name = html_name;
    }

    /**
     * zongji is not computed from the other cost fields, so it holds only what a caller sets.
     */
    public String getZongji() {
        return zongji;
    }

    public void setZongji(String zongji) {
        this.zongji = zongji;
    }

    public String getDiscount_storevalue() {
        return discount_storevalue;
    }

    public void setDiscount_storevalue(String discount_storevalue) {
        this.discount_storevalue = discount_storevalue;
    }

    public String getHedge_price() {
        return hedge_price;
    }

    public void setHedge_price(String hedge_price) {
        this.hedge_price = hedge_price;
    }

    public String getOne_year_cost() {
        return one_year_cost;
    }

    public void setOne_year_cost(String one_year_cost) {
        this.one_year_cost = one_year_cost;
    }

    public String getPass_total_cost() {
        return pass_total_cost;
    }

    public void setPass_total_cost(String pass_total_cost) {
        this.pass_total_cost = pass_total_cost;
    }

    public String getBuy_cost2() {
        return buy_cost2;
    }

    public void setBuy_cost2(String buy_cost2) {
        this.buy_cost2 = buy_cost2;
    }

    public String getTotal_cost2() {
        return total_cost2;
    }

    public void setTotal_cost2(String total_cost2) {
        this.total_cost2 = total_cost2;
    }

    public String getA_address() {
        return a_address;
    }

    public void setA_address(String a_address) {
        this.a_address = a_address;
    }

    public String getA_phone_number() {
        return a_phone_number;
    }

    public void setA_phone_number(String a_phone_number) {
        this.a_phone_number = a_phone_number;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getB_address() {
        return b_address;
    }

    public void setB_address(String b_address) {
        this.b_address = b_address;
    }

    public String getB_id_number() {
        return b_id_number;
    }

    public void setB_id_number(String b_id_number) {
        this.b_id_number = b_id_number;
    }

    public String getB_phone_number() {
        return b_phone_number;
    }

    public void setB_phone_number(String b_phone_number) {
        this.b_phone_number = b_phone_number;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getService_month_count() {
        return service_month_count;
    }

    public void setService_month_count(String service_month_count) {
        this.service_month_count = service_month_count;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getImei_sn() {
        return imei_sn;
    }

    public void setImei_sn(String imei_sn) {
        this.imei_sn = imei_sn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getMonth_count() {
        return month_count;
    }

    public void setMonth_count(String month_count) {
        this.month_count = month_count;
    }

    public String getPeriod_count() {
        return period_count;
    }

    public void setPeriod_count(String period_count) {
        this.period_count = period_count;
    }

    public String getPeriod_cost() {
        return period_cost;
    }

    public void setPeriod_cost(String period_cost) {
        this.period_cost = period_cost;
    }

    public String getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(String total_cost) {
        this.total_cost = total_cost;
    }

    public String getTotal_deposit() {
        return total_deposit;
    }

    public void setTotal_deposit(String total_deposit) {
        this.total_deposit = total_deposit;
    }

    public String getCredit_cost() {
        return credit_cost;
    }

    public void setCredit_cost(String credit_cost) {
        this.credit_cost = credit_cost;
    }

    public String getInsurance_cost() {
        return insurance_cost;
    }

    public void setInsurance_cost(String insurance_cost) {
        this.insurance_cost = insurance_cost;
    }

    public String getBuy_cost() {
        return buy_cost;
    }

    public void setBuy_cost(String buy_cost) {
        this.buy_cost = buy_cost;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    /**
     * a_date and b_date are independent, and nothing here fills them in automatically.
     */
    public String getA_date() {
        return a_date;
    }

    public void setA_date(String a_date) {
        this.a_date = a_date;
    }

    public String getB_date() {
        return b_date;
    }

    public void setB_date(String b_date) {
        this.b_date = b_date;
    }

}
