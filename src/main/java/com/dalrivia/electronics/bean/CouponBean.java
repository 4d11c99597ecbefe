/*
 * Describes one coupon as sent by the server and turns some of its codes into display text. Raw
 * fields go in and out through plain accessors, and the getters ending in F build strings from
 * them. The two amount texts come from free_value and the product-name list from product_list. The
 * applies-to label follows target_type and either looks up type or brand in ConfigDictManage or
 * reuses the product-name list.
 */
package com.dalrivia.electronics.bean;

import com.dalrivia.electronics.manage.ConfigDictManage;
import com.dalrivia.electronics.util.StringUtil;
import java.util.List;

/**
 * 优惠券; free_value in cents. target_type: 1 a product type, 2 a brand, 3 listed products.
 * status: 0 unused, 1 used, 2 expired. picktype: 0 any, 1 online, 2/3 store.
 */
public class CouponBean extends BaseBean {

    private String couponid;
    private String name;
    private String type;
    private String brand;
    private int target_type;
    private int picktype;
    private int status;
    /**
     * Stored as an int count of cents; both amount getters format it the same way and differ only
     * in the leading minus.
     */
    private int free_value;
    private String startdate;
    private String enddate;
    private String tips;
    private String productids;
    private List<CommodityBean> product_list;

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public int getPicktype() {
        return picktype;
    }

    public void setPicktype(int picktype) {
        this.picktype = picktype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFree_value() {
        return free_value;
    }

    public void setFree_value(int free_value) {
        this.free_value = free_value;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getProductids() {
        return productids;
    }

    public void setProductids(String productids) {
        this.productids = productids;
    }

    public List<CommodityBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<CommodityBean> product_list) {
        this.product_list = product_list;
    }

    /**
     * free_value goes through StringUtil.formatCents and gets a ¥ prefix; status, picktype and the
     * dates play no part in any of these texts.
     */
    public String getFree_valueF() {
        return "¥" + StringUtil.formatCents(free_value);
    }

    // As a deduction on the order.
    public String getFree_valueF2() {
        return "-¥" + StringUtil.formatCents(free_value);
    }

    // Names of the listed products, e.g. "A、B".
    public String getProduct_listF() {
        // A null or empty product_list gives an empty string; 、 is added only before the second
        // and later names, so there is no leading or trailing separator.
        StringBuilder sb = new StringBuilder();
        if (product_list != null) {
            for (CommodityBean product : product_list) {
                if (sb.length() > 0) sb.append("、");
                sb.append(product.getName());
            }
        }
        return sb.toString();
    }

    // What the coupon applies to, as the coupon list shows it.
    public String getCoupon_typeF() {
        // Types 1 and 2 append 通用 to the dictionary lookup of type or brand; type 3 wraps the
        // product list, so an empty list still yields 仅限使用; any other target_type, including an
        // unset 0, returns an empty string.
        if (target_type == 1) return ConfigDictManage.lookupDict(ConfigDictManage.productTypeKey, type) + "通用";
        if (target_type == 2) return ConfigDictManage.lookupDict(ConfigDictManage.brandKey, brand) + "通用";
        if (target_type == 3) return String.format("仅限%s使用", getProduct_listF());
        return "";
    }
}
