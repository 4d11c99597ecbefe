/*
 * Carries a single company name, null until set, through a plain getter and setter.
 */
package com.dalrivia.electronics.bean;

/**
 * 公司信息.
 */
public class CompanyInfoBean extends BaseBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
