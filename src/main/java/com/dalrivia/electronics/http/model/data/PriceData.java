/*
 * Holds one price quote as flat int amounts and counts, plus nested coupon, insurance, agent
 * discount, discount and activity beans. Every field has a plain getter and setter that store and
 * return values unchanged. The only computed values are getEarnestF and getPremiumF, which pass
 * earnest or premium to StringUtil.formatCents and prefix a currency sign. Fields ending in 2 form
 * a parallel set beside their unsuffixed twins, such as periods and periods2, and are read and
 * written independently.
 */
package com.dalrivia.electronics.http.model.data;

import com.dalrivia.electronics.bean.ActivityBean;
import com.dalrivia.electronics.bean.AgentDiscount;
import com.dalrivia.electronics.bean.BaseBean;
import com.dalrivia.electronics.bean.CouponBean;
import com.dalrivia.electronics.bean.Discount;
import com.dalrivia.electronics.bean.InsuranceBean;
import com.dalrivia.electronics.util.StringUtil;

public class PriceData extends BaseBean {

    /**
     * Unset int fields read as 0, so callers cannot tell a missing value from a real zero.
     */
    private int periods;
    private int periods2;//在线还机的期数


    /**
     * cash_value and add_value are separate amounts; nothing here adds or reconciles them.
     */
    private int cash_value;
    private int add_value;//抵扣券金额

    /**
     * Like every amount here there is no range check, so negative values are stored and returned
     * as given.
     */
    private int credit_cost;

    private int offset_cost;//折抵金额

    private int buyout_cost;//线上购买

    private int buyout_cost2;//购机款

    /**
     * The getter and setter sit above the field they wrap; member order in this class has no
     * effect on behaviour.
     */
    public int getInsurancepro_cost() {
        return insurancepro_cost;
    }

    public void setInsurancepro_cost(int insurancepro_cost) {
        this.insurancepro_cost = insurancepro_cost;
    }

    private int insurancepro_cost;

    /**
     * total_cost, total_cost2, total_cost_online and totle_online are four distinct fields, and
     * setting one leaves the others untouched.
     */
    private int total_cost;

    private int first_cost;

    public int getEarnest() {
        return earnest;
    }

    public void setEarnest(int earnest) {
        this.earnest = earnest;
    }

    private int earnest;

    /**
     * Always prefixes "-¥", so an earnest of 0 still renders with a minus sign; the digits depend
     * entirely on StringUtil.formatCents.
     */
    public String getEarnestF() {
        return "-¥" + StringUtil.formatCents(earnest);
    }


    private int premium;

    private int period_cost;

    private int total_cost2;

    private int period_cost2;

    private int left_periods;

    private int hedge_price;
    private int one_year_cost;

    /**
     * total_deposit and deposit are separate values, and neither is derived from the other here.
     */
    private int total_deposit;

    private int deposit;

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getSubsidy_discount() {
        return subsidy_discount;
    }

    public void setSubsidy_discount(int subsidy_discount) {
        this.subsidy_discount = subsidy_discount;
    }

    private int market;
    private int day_rent;

    /**
     * total_cost_online is independent of total_cost, so a quote may carry both with different
     * values.
     */
    public int getTotal_cost_online() {
        return total_cost_online;
    }

    public void setTotal_cost_online(int total_cost_online) {
        this.total_cost_online = total_cost_online;
    }

    private int total_cost_online;

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    private  int discount_price;

    public int getDay_rent() {
        return day_rent;
    }

    public void setDay_rent(int day_rent) {
        this.day_rent = day_rent;
    }

    public int getMarket() {
        return market;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    private int subsidy_discount;
    private int insurance_value;

    public int getInsurance_value() {
        return insurance_value;
    }

    public void setInsurance_value(int insurance_value) {
        this.insurance_value = insurance_value;
    }
    /**
     * authorized and authorized2 follow the same suffix pairing as periods and periods2, and each
     * keeps its own value.
     */
    private int authorized;
    private int authorized2;//在线还机保证金授权
    private int discount_storevalue;

    public int getTotle_online() {
        return totle_online;
    }

    public void setTotle_online(int totle_online) {
        this.totle_online = totle_online;
    }

    /**
     * Spelled totle_online and distinct from total_cost_online. Its accessors are getTotle_online
     * and setTotle_online, so callers must use that spelling.
     */
    private int totle_online;

    public int getHedge_price() {
        return hedge_price;
    }

    public void setHedge_price(int hedge_price) {
        this.hedge_price = hedge_price;
    }

    public int getOne_year_cost() {
        return one_year_cost;
    }

    public void setOne_year_cost(int one_year_cost) {
        this.one_year_cost = one_year_cost;
    }

    public int getDiscount_storevalue() {
        return discount_storevalue;
    }

    public void setDiscount_storevalue(int discount_storevalue) {
        this.discount_storevalue = discount_storevalue;
    }

    /**
     * fund_url and fund_banner are plain strings that stay null until set; no format check is
     * made.
     */
    private String fund_url;
    private String fund_banner;
    private int shop_discount_price;//首付折抵金额（抵扣券金额）

    public int getShop_discount_value() {
        return shop_discount_value;
    }

    public void setShop_discount_value(int shop_discount_value) {
        this.shop_discount_value = shop_discount_value;
    }

    /**
     * shop_discount_value and shop_discount_price have near-identical names, but each has its own
     * accessors and they are never synced.
     */
    private int shop_discount_value;

    public int getDiscount_free_value() {
        return discount_free_value;
    }

    public void setDiscount_free_value(int discount_free_value) {
        this.discount_free_value = discount_free_value;
    }

    private int discount_free_value;


    public int getPeriods2() {
        return periods2;
    }

    public void setPeriods2(int periods2) {
        this.periods2 = periods2;
    }

    public int getPeriod_cost2() {
        return period_cost2;
    }

    public void setPeriod_cost2(int period_cost2) {
        this.period_cost2 = period_cost2;
    }

    public int getTotal_cost2() {
        return total_cost2;
    }

    public void setTotal_cost2(int total_cost2) {
        this.total_cost2 = total_cost2;
    }

    public int getBuyout_cost2() {
        return buyout_cost2;
    }

    public void setBuyout_cost2(int buyout_cost2) {
        this.buyout_cost2 = buyout_cost2;
    }

    /**
     * The nested beans below default to null, and their getters return null rather than an empty
     * bean, so callers must check before dereferencing.
     */
    private CouponBean coupon_info;


    private InsuranceBean insurance_info;


    private AgentDiscount agent_discount;

    /**
     * agent_discount uses the AgentDiscount type, while discount_info uses the separate Discount
     * type.
     */
    public AgentDiscount getAgent_discount() {
        return agent_discount;
    }

    public void setAgent_discount(AgentDiscount agent_discount) {
        this.agent_discount = agent_discount;
    }


    public Discount getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(Discount discount_info) {
        this.discount_info = discount_info;
    }

    private Discount discount_info;

    public InsuranceBean getInsurance_info() {
        return insurance_info;
    }


    public void setInsurance_info(InsuranceBean insurance_info) {
        this.insurance_info = insurance_info;
    }

    public ActivityBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityBean activity_info) {
        this.activity_info = activity_info;
    }

    private ActivityBean activity_info;

    public String getFund_url() {
        return fund_url;
    }

    public void setFund_url(String fund_url) {
        this.fund_url = fund_url;
    }

    public String getFund_banner() {
        return fund_banner;
    }

    public void setFund_banner(String fund_banner) {
        this.fund_banner = fund_banner;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public int getAuthorized() {
        return authorized;
    }

    public int getAuthorized2() {
        return authorized2;
    }

    public void setAuthorized2(int authorized2) {
        this.authorized2 = authorized2;
    }

    /**
     * periods is a count, not an amount; like the rest it defaults to 0 and is not bounded.
     */
    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public int getCash_value() {
        return cash_value;
    }

    public void setCash_value(int cash_value) {
        this.cash_value = cash_value;
    }

    public int getPremium() {
        return premium;
    }

    /**
     * Follows the same pattern as getEarnestF but uses "¥" with no minus sign; getPremium still
     * returns the raw int.
     */
    public String getPremiumF() {
        return "¥" + StringUtil.formatCents(premium);
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public int getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(int total_cost) {
        this.total_cost = total_cost;
    }

    public int getFirst_cost() {
        return first_cost;
    }

    public void setFirst_cost(int first_cost) {
        this.first_cost = first_cost;
    }

    public int getPeriod_cost() {
        return period_cost;
    }

    public CouponBean getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(CouponBean coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setPeriod_cost(int period_cost) {
        this.period_cost = period_cost;
    }

    /**
     * left_periods is stored independently of periods, and nothing checks that it stays within
     * that count.
     */
    public int getLeft_periods() {
        return left_periods;
    }

    public void setLeft_periods(int left_periods) {
        this.left_periods = left_periods;
    }

    /**
     * getTotal_deposit and setTotal_deposit are separated by the buyout accessors but act on the
     * same field.
     */
    public int getTotal_deposit() {
        return total_deposit;
    }

    public int getBuyout_cost() {
        return buyout_cost;
    }

    public void setBuyout_cost(int buyout_cost) {
        this.buyout_cost = buyout_cost;
    }

    public void setTotal_deposit(int total_deposit) {
        this.total_deposit = total_deposit;
    }

    /**
     * The offset_cost and credit_cost accessors are interleaved, and each getter returns only its
     * own field.
     */
    public int getOffset_cost() {
        return offset_cost;
    }

    public int getCredit_cost() {
        return credit_cost;
    }

    public void setCredit_cost(int credit_cost) {
        this.credit_cost = credit_cost;
    }

    public void setOffset_cost(int offset_cost) {
        this.offset_cost = offset_cost;
    }

    public int getAdd_value() {
        return add_value;
    }

    public void setAdd_value(int add_value) {
        this.add_value = add_value;
    }

    /**
     * No link is kept to add_value or shop_discount_value; each of the three is set on its own.
     */
    public int getShop_discount_price() {
        return shop_discount_price;
    }

    public void setShop_discount_price(int shop_discount_price) {
        this.shop_discount_price = shop_discount_price;
    }

}
