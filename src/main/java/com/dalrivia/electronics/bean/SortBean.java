/*
 * Groups commodities under brands for one type. getNowSub picks the brand at nowIndex, and
 * getNowIndexCommodity returns that brand's commodity list, passing on null when there is no such
 * brand, so callers need only one null check.
 */
package com.dalrivia.electronics.bean;

import java.util.List;

/**
 * 分类: a product type with its brands; nowIndex is the brand shown.
 */
public class SortBean extends BaseBean {

    private String title;
    private String type;
    private List<BrandBean> brandBeans;
    private int nowIndex;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<BrandBean> getBrandBeans() {
        return brandBeans;
    }

    public void setBrandBeans(List<BrandBean> brandBeans) {
        this.brandBeans = brandBeans;
    }

    public int getNowIndex() {
        return nowIndex;
    }

    public void setNowIndex(int nowIndex) {
        this.nowIndex = nowIndex;
    }

    /**
     * Null when the list is missing or nowIndex is at or past its end: with three brands, index 2
     * gives the last one and index 3 gives null.
     */
    public BrandBean getNowSub() {
        return brandBeans == null || nowIndex >= brandBeans.size() ? null : brandBeans.get(nowIndex);
    }

    public List<CommodityBean> getNowIndexCommodity() {
        BrandBean sub = getNowSub();
        return sub == null ? null : sub.getCommodityBeanList();
    }
}
