/*
 * Carries one order record that is populated through its setters from parsed data and read back by
 * display code. Most members are plain getters and setters; two derived getters build values for
 * display: getStatusF turns the numeric status into a label, and getPrice_infoF parses the stored
 * price_info JSON into a CommConfigBean and fills in type and brand from product_info. The three
 * nested beans start as empty instances, so their getters return non-null objects until a setter
 * replaces them.
 */
package com.dalrivia.electronics.ui.school_oa.bean;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.bean.AgentDiscount;
import com.dalrivia.electronics.bean.BaseBean;
import com.dalrivia.electronics.bean.CerNameBean;
import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.bean.CommodityBean;

public class OrderBean extends BaseBean {
    public static final String KEY = "OrderBean";

    /**
     * These are all kept as raw strings with no parsing or validation; price_info in particular is
     * only interpreted when getPrice_infoF is called.
     */
    private String price_info, agentid, productid, orderid, guarantee, area_type, userid, areaid, schoolid, priceid;
    private String ymdhms0, ymdhms1, ymdhms2, ymdhms3;
    private String ymd0, ymd1, ymd2, ymd3;
    /**
     * Eager defaults mean code can read nested values, such as product_info.getType() in
     * getPrice_infoF, without a null check, unless a setter has stored null.
     */
    private CerNameBean user_life = new CerNameBean();
    private CommodityBean product_info = new CommodityBean();
    private AgentDiscount agent_discount_info = new AgentDiscount();
    private String realname;


    /**
     * 1.完成；0.待发货 9.失效
     */
    private int status;

    public OrderBean() {

    }

    /**
     * Only the values 0, 1 and 9 have labels; any other status gives an empty string. Because an
     * unset int is 0, an order whose status was never set shows the label for 0.
     */
    public String getStatusF() {
        switch (status) {
            case 0:
                return "待发货";
            case 1:
                return "已完成";
            case 9:
                return "已失效";
        }
        return "";
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public CerNameBean getUser_life() {
        return user_life;
    }

    public void setUser_life(CerNameBean user_life) {
        this.user_life = user_life;
    }

    public String getPrice_info() {
        return price_info;
    }

    public void setPrice_info(String price_info) {
        this.price_info = price_info;
    }

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getArea_type() {
        return area_type;
    }

    public void setArea_type(String area_type) {
        this.area_type = area_type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getPriceid() {
        return priceid;
    }

    public void setPriceid(String priceid) {
        this.priceid = priceid;
    }

    public String getYmdhms0() {
        return ymdhms0;
    }

    public void setYmdhms0(String ymdhms0) {
        this.ymdhms0 = ymdhms0;
    }

    public String getYmdhms1() {
        return ymdhms1;
    }

    public void setYmdhms1(String ymdhms1) {
        this.ymdhms1 = ymdhms1;
    }

    public String getYmdhms2() {
        return ymdhms2;
    }

    public void setYmdhms2(String ymdhms2) {
        this.ymdhms2 = ymdhms2;
    }

    public String getYmdhms3() {
        return ymdhms3;
    }

    public void setYmdhms3(String ymdhms3) {
        this.ymdhms3 = ymdhms3;
    }

    public String getYmd0() {
        return ymd0;
    }

    public void setYmd0(String ymd0) {
        this.ymd0 = ymd0;
    }

    public String getYmd1() {
        return ymd1;
    }

    public void setYmd1(String ymd1) {
        this.ymd1 = ymd1;
    }

    public String getYmd2() {
        return ymd2;
    }

    public void setYmd2(String ymd2) {
        this.ymd2 = ymd2;
    }

    public String getYmd3() {
        return ymd3;
    }

    public void setYmd3(String ymd3) {
        this.ymd3 = ymd3;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CommodityBean getProduct_info() {
        return product_info;
    }

    public void setProduct_info(CommodityBean product_info) {
        this.product_info = product_info;
    }

    public AgentDiscount getAgent_discount_info() {
        return agent_discount_info;
    }

    public void setAgent_discount_info(AgentDiscount agent_discount_info) {
        this.agent_discount_info = agent_discount_info;
    }

    public String groupTitle;

    /**
     * Never returns null. It only parses when both price_info and product_info are present. A null
     * input, a parse exception, or a null parse result all fall back to a new empty
     * CommConfigBean, which carries no type or brand.
     */
    public CommConfigBean getPrice_infoF() {
        CommConfigBean mCommConfigBean = null;
        if (price_info != null && product_info != null) {
            try {
                // If parsing yields null, the setType call on the next line throws
                // NullPointerException. The catch swallows it and leaves mCommConfigBean null, so
                // the fallback below still applies.
                mCommConfigBean = JSON.parseObject(price_info, CommConfigBean.class);
                mCommConfigBean.setType(product_info.getType());
                mCommConfigBean.setBrand(product_info.getBrand());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is reached both when parsing was skipped and when it failed inside the try block.
        if (mCommConfigBean == null) {
            mCommConfigBean = new CommConfigBean();
        }
        return mCommConfigBean;
    }

}
