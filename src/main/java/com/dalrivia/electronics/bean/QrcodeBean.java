/*
 * Carries the fields read from or sent for a scanned QR code: raw and decoded text, a business
 * type code, and the order, user, shop, salesman, agent and discount ids that go with it. It is a
 * plain holder with getters and setters and no logic. The only shared state is the static KEY,
 * which can be reassigned for all instances through setKEY.
 */
package com.dalrivia.electronics.bean;

public class QrcodeBean extends BaseBean{

    /**
     * Starts as the simple class name "QrcodeBean". It is static and not final, so setKEY changes
     * it for every caller.
     */
    public static String KEY = QrcodeBean.class.getSimpleName();

    private String rawdata;
    /**
     * An int code kept as received; this class gives it no meaning and checks no values.
     */
    private int biztype;
    private String orderid;
    private String token;
    private String decodedata;
    private String salesmanid;
    private String discountcode;
    private String realname;
    private String tel;
    private String shopid;
    private String discountid;
    private String userid;
    private String peerid;
    private String agentid;
    /**
     * Stored as an int, so the ratio has no fractional part here, and it defaults to 0 when
     * absent.
     */
    private int agent_discount_ratio;

    public int getStorevalue_type() {
        return storevalue_type;
    }

    public void setStorevalue_type(int storevalue_type) {
        this.storevalue_type = storevalue_type;
    }

    private int storevalue_type;
    public int getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(int insurance_type) {
        this.insurance_type = insurance_type;
    }

    private int insurance_type;

    public int getBiztype() {
        return biztype;
    }

    public void setBiztype(int biztype) {
        this.biztype = biztype;
    }

    public String getRawdata() {
        return rawdata;
    }

    public void setRawdata(String rawdata) {
        this.rawdata = rawdata;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getDecodedata() {
        return decodedata;
    }

    public void setDecodedata(String decodedata) {
        this.decodedata = decodedata;
    }

    public String getSalesmanid() {
        return salesmanid;
    }

    public void setSalesmanid(String salesmanid) {
        this.salesmanid = salesmanid;
    }

    public String getDiscountcode() {
        return discountcode;
    }

    public void setDiscountcode(String discountcode) {
        this.discountcode = discountcode;
    }

    /**
     * Static accessors for the shared KEY; they act on the class, not on any one instance.
     */
    public static String getKEY() {
        return KEY;
    }

    public static void setKEY(String KEY) {
        QrcodeBean.KEY = KEY;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getDiscountid() {
        return discountid;
    }

    public void setDiscountid(String discountid) {
        this.discountid = discountid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPeerid() {
        return peerid;
    }

    public void setPeerid(String peerid) {
        this.peerid = peerid;
    }

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public int getAgent_discount_ratio() {
        return agent_discount_ratio;
    }

    public void setAgent_discount_ratio(int agent_discount_ratio) {
        this.agent_discount_ratio = agent_discount_ratio;
    }
}
