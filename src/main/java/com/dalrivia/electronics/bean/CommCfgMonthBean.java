/*
 * Pairs a lease length in months and its name with the CommConfigBean list offered for that
 * length.
 */
package com.dalrivia.electronics.bean;

import java.util.List;

/**
 * 租期选项: a month count and the configs offered for it.
 */
public class CommCfgMonthBean extends BaseBean {

    private String name;
    /**
     * month reads 0 until set, and list stays null until set.
     */
    private int month;
    private List<CommConfigBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<CommConfigBean> getList() {
        return list;
    }

    public void setList(List<CommConfigBean> list) {
        this.list = list;
    }
}
