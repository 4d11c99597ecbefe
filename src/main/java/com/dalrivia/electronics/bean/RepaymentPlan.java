/*
 * Holds one installment of a repayment plan: its cost, period numbers, a ymd date string and two
 * int codes, all through plain accessors.
 */
package com.dalrivia.electronics.bean;

/**
 * 还款计划的一期; cost in cents.
 */
public class RepaymentPlan extends BaseBean {

    /**
     * cost is a String even though it counts cents, so any arithmetic on it needs parsing first.
     */
    private String cost;
    /**
     * period_num and periods are separate ints, and nothing here relates one to the other.
     */
    private int period_num;
    private int periods;
    private String ymd;
    /**
     * status and repayment read 0 until set.
     */
    private int status;
    private int repayment;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public int getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(int period_num) {
        this.period_num = period_num;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRepayment() {
        return repayment;
    }

    public void setRepayment(int repayment) {
        this.repayment = repayment;
    }
}
