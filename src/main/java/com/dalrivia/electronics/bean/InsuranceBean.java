/*
 * Holds one insurance option, with an id, a name, a remark and an int amount, and builds a
 * prefixed display title.
 */
package com.dalrivia.electronics.bean;

/**
 * 保险
 */

public class InsuranceBean extends BaseBean {
    private String insuranceid;//插入id
private String title;//  保险名称
private String remark;//  备注
private int free_value;//  保险金额
    public String getInsuranceid() {
        return insuranceid;
    }

    public void setInsuranceid(String insuranceid) {
        this.insuranceid = insuranceid;
    }

    public String getTitle() {
        return title;
    }
    /**
     * Prefixes "保险-" by string concatenation, so a null title gives "保险-null".
     */
    public String getTitleF() {
        return "保险-"+title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getFree_value() {
        return free_value;
    }

    public void setFree_value(int free_value) {
        this.free_value = free_value;
    }
}
