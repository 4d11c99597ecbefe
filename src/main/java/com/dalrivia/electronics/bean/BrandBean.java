/*
 * Holds a brand value and a title together with a list of CommodityBean products, all set and read
 * through plain accessors.
 */
package com.dalrivia.electronics.bean;

import java.util.List;

/**
 * 品牌, with the products of the brand once loaded.
 */
public class BrandBean extends BaseBean {

    private String brand;
    private String title;
    /**
     * Null until a caller sets it; the getter returns the stored list itself, so changes made to
     * it show here.
     */
    private List<CommodityBean> commodityBeanList;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CommodityBean> getCommodityBeanList() {
        return commodityBeanList;
    }

    public void setCommodityBeanList(List<CommodityBean> commodityBeanList) {
        this.commodityBeanList = commodityBeanList;
    }
}
