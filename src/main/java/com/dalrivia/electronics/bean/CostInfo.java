/*
 * Holds one order's cost breakdown, mostly as int amounts, plus several nested records stored as
 * raw JSON strings. The methods with an F suffix turn raw values into usable forms. The
 * JSON-backed ones parse on each call into Discount, ActivityBean, InsuranceBean, CouponBean or
 * AgentDiscount objects, the earnest gets a ¥ prefix on StringUtil.formatCents output, and the
 * premium string is converted to double. None of the JSON parsers throws to its caller: empty
 * input or malformed JSON yields null, so every caller must check for null.
 */
package com.dalrivia.electronics.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.util.StringUtil;

public class CostInfo extends BaseBean {

    private int discount_free_value;

    private int add_value;

    private int deposit;
    private int subsidy_discount;
    private int insurancepro_cost;

    private int day_rent;

    /**
     * periods2, period_cost2 and total_cost2 are a second set alongside periods, period_cost and
     * total_cost. Nothing here links the two sets, so each is set on its own.
     */
    private int periods2;

    private int period_cost2;

    private int total_cost2;

    private int cash_value;//现金返利

    public int getDiscount_free_value() {
        return discount_free_value;
    }

    public void setDiscount_free_value(int discount_free_value) {
        this.discount_free_value = discount_free_value;
    }

    public int getAdd_value() {
        return add_value;
    }

    public void setAdd_value(int add_value) {
        this.add_value = add_value;
    }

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

    public int getInsurancepro_cost() {
        return insurancepro_cost;
    }

    public void setInsurancepro_cost(int insurancepro_cost) {
        this.insurancepro_cost = insurancepro_cost;
    }

    public int getDay_rent() {
        return day_rent;
    }

    public void setDay_rent(int day_rent) {
        this.day_rent = day_rent;
    }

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

    public int getCash_value() {
        return cash_value;
    }

    public void setCash_value(int cash_value) {
        this.cash_value = cash_value;
    }

    /**
     * These four hold raw JSON text. Their getters return it unchanged, and the matching F method
     * parses it.
     */
    private String discount_info;
    private String activity_info;
    private String insurance_info;
    private String coupon_info;//优惠券

    /**
     * Parses on every call, so each call builds a new Discount. Changes to that object are not
     * written back into discount_info.
     */
    public Discount getDiscount_infoF() {
        if (!TextUtils.isEmpty(discount_info)) {
            try {
                return JSON.parseObject(discount_info, Discount.class);
            } catch (Exception e) {
                // A parse failure is only printed; the method then falls through to return null,
                // the same result as for empty input.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same parse-or-null pattern as getDiscount_infoF, here yielding an ActivityBean.
     */
    public ActivityBean getActivity_infoF() {
        if (!TextUtils.isEmpty(activity_info)) {
            try {
                return JSON.parseObject(activity_info, ActivityBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same parse-or-null pattern, yielding an InsuranceBean; callers must handle null both for a
     * missing and for an unparsable insurance_info.
     */
    public InsuranceBean getInsurance_infoF() {
        if (!TextUtils.isEmpty(insurance_info)) {
            try {
                return JSON.parseObject(insurance_info, InsuranceBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same parse-or-null pattern, yielding a CouponBean from coupon_info.
     */
    public CouponBean getCoupon_infoF() {
        if (!TextUtils.isEmpty(coupon_info)) {
            try {
                return JSON.parseObject(coupon_info, CouponBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private int periods;//期数
    /**
     * Unlike the int amounts, the premium is kept as a string; getPremiumD gives a numeric view of
     * it.
     */
    private String premium;//保险费

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public String getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(String discount_info) {
        this.discount_info = discount_info;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public String getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(String activity_info) {
        this.activity_info = activity_info;
    }

    public String getInsurance_info() {
        return insurance_info;
    }

    public void setInsurance_info(String insurance_info) {
        this.insurance_info = insurance_info;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public double getPremiumD() {
        return StringUtil.toDouble(premium);
    }

    private String orderid;
    private int offset_cost;//抵扣保证金的金额
    private int total_deposit;//总保证金
    private int total_cost;//总租金
    private int credit_cost;//总授信
    private int buyout_cost;//至期末买断
    /**
     * buyout_cost2 and buyout_cost3 are independent ints with no derivation from buyout_cost.
     */
    private int buyout_cost2;
    private int buyout_cost3;
    private int period_cost;//每期租金
    private int left_periods;//剩余期数
    private int first_cost;//首期租金
    private int earnest;//订金

    /**
     * earnest stays an int; this method only passes it to StringUtil.formatCents and puts the ¥
     * sign in front.
     */
    public String getEarnestF() {
        return "¥" + StringUtil.formatCents(earnest);
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getOffset_cost() {
        return offset_cost;
    }

    public void setOffset_cost(int offset_cost) {
        this.offset_cost = offset_cost;
    }

    public int getTotal_deposit() {
        return total_deposit;
    }

    public void setTotal_deposit(int total_deposit) {
        this.total_deposit = total_deposit;
    }

    public int getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(int total_cost) {
        this.total_cost = total_cost;
    }

    public int getCredit_cost() {
        return credit_cost;
    }

    public void setCredit_cost(int credit_cost) {
        this.credit_cost = credit_cost;
    }

    public int getBuyout_cost() {
        return buyout_cost;
    }

    public void setBuyout_cost(int buyout_cost) {
        this.buyout_cost = buyout_cost;
    }

    public int getBuyout_cost2() {
        return buyout_cost2;
    }

    public void setBuyout_cost2(int buyout_cost2) {
        this.buyout_cost2 = buyout_cost2;
    }

    public int getBuyout_cost3() {
        return buyout_cost3;
    }

    public void setBuyout_cost3(int buyout_cost3) {
        this.buyout_cost3 = buyout_cost3;
    }

    public int getPeriod_cost() {
        return period_cost;
    }

    public void setPeriod_cost(int period_cost) {
        this.period_cost = period_cost;
    }

    public int getLeft_periods() {
        return left_periods;
    }

    public void setLeft_periods(int left_periods) {
        this.left_periods = left_periods;
    }

    public int getFirst_cost() {
        return first_cost;
    }

    public void setFirst_cost(int first_cost) {
        this.first_cost = first_cost;
    }

    public int getEarnest() {
        return earnest;
    }

    public void setEarnest(int earnest) {
        this.earnest = earnest;
    }

    /**
     * Declared beside its own accessors but follows the same raw-JSON pattern as the other info
     * fields.
     */
    private String agent_discount;

    public String getAgent_discount() {
        return agent_discount;
    }

    /**
     * Parses agent_discount into a new AgentDiscount on each call. It returns null when the field
     * is empty, null or malformed, so callers must check before use.
     */
    public AgentDiscount getAgent_discountF() {
        if (!TextUtils.isEmpty(agent_discount)) {
            try {
                return JSON.parseObject(agent_discount, AgentDiscount.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setAgent_discount(String agent_discount) {
        this.agent_discount = agent_discount;
    }
}
