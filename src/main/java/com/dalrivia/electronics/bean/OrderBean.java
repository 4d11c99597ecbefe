/*
 * Holds one order as returned by the server, mostly as raw strings and ints, and turns some of
 * them into display values. Status labels come from StringUtil.toInt(status) and differ by view:
 * getStatusF, getStatusShop and getStatusStore. getStatusF also reads guarantee, end_type and the
 * cash fields through isWiatPay. The price_info and address strings hold JSON that fastjson parses
 * on request, and price_info is combined with product_info. Several getters return a fresh empty
 * bean instead of null, so callers can chain calls without null checks.
 */
package com.dalrivia.electronics.bean;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.util.StringUtil;

public class OrderBean extends BaseBean {

    /**
     * Set to the simple class name "OrderBean". It is static and not final, so any reassignment is
     * seen by every user of the class.
     */
    public static String KEY = OrderBean.class.getSimpleName();

    private String orderid;
    private String productid;
    private String salesmanid;
    private String userid;
    private String storeid;
    private String shopid;
    private String expressid ;
    private String status ;
    private String address ;
    private String startdate ;
    private String enddate;
    private String activityid ;
    private String repayment ;
    private String first_price;
    private String itemid ;
    private String insurance ;
    private String activity_type ;
    private String couponid;
    private String priceid ;
    private String guarantee ;
    private String imei ;
    private String picktype;
    private String ymdhms0;
    private String ymdhms1;
    private String ymdhms2;
    private String ymdhms3;

    public String getYmdhms4() {
        return ymdhms4;
    }

    public void setYmdhms4(String ymdhms4) {
        this.ymdhms4 = ymdhms4;
    }

    private String ymdhms4;
    private String ymd0;
    private String ymd1;
    private String ymd2;
    private String ymd3;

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

    public String getYmd1() {
        return ymd1;
    }

    public void setYmd1(String ymd1) {
        this.ymd1 = ymd1;
    }

    public String getYmd0() {
        return ymd0;
    }

    public void setYmd0(String ymd0) {
        this.ymd0 = ymd0;
    }

    public String getYmdhms3() {
        return ymdhms3;
    }

    public void setYmdhms3(String ymdhms3) {
        this.ymdhms3 = ymdhms3;
    }

    public String getYmdhms2() {
        return ymdhms2;
    }

    public void setYmdhms2(String ymdhms2) {
        this.ymdhms2 = ymdhms2;
    }

    public String getYmdhms1() {
        return ymdhms1;
    }

    public void setYmdhms1(String ymdhms1) {
        this.ymdhms1 = ymdhms1;
    }

    public String getYmdhms0() {
        return ymdhms0;
    }

    public void setYmdhms0(String ymdhms0) {
        this.ymdhms0 = ymdhms0;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }


    public String getPicktype() {
        return picktype;
    }

    public void setPicktype(String picktype) {
        this.picktype = picktype;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    /**
     * Primitive ints default to 0, so a response that omits them reads as 0 rather than as absent.
     */
    private int free_value ;
    private int lease ;

    public int getFree_value() {
        return free_value;
    }

    public void setFree_value(int free_value) {
        this.free_value = free_value;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getEnd_type() {
        return end_type;
    }

    public void setEnd_type(int end_type) {
        this.end_type = end_type;
    }

    private int end_type ;

    public int getReturns_type() {
        return returns_type;
    }

    public void setReturns_type(int returns_type) {
        this.returns_type = returns_type;
    }

    private int returns_type ;

    public int getReturns_status() {
        return returns_status;
    }

    public void setReturns_status(int returns_status) {
        this.returns_status = returns_status;
    }

    private int returns_status ;

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    private int refund_status ;

    public String getExpressid() {
        return expressid;
    }

    public void setExpressid(String expressid) {
        this.expressid = expressid;
    }

    public String getPriceid() {
        return priceid;
    }

    public void setPriceid(String priceid) {
        this.priceid = priceid;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    /**
     * Both start as new instances, so their getters return non-null unless a setter is passed
     * null. getPrice_info needs product_info to be non-null.
     */
    private UserInfo user_info = new UserInfo();
    private String token;
    private CommodityBean product_info = new CommodityBean();

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
    /**
     * Kept as raw JSON text. Its getter returns a parsed CommConfigBean, so the setter and getter
     * use different types, and each call parses again and returns a new object.
     */
    private String price_info ;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getFirst_price() {
        return first_price;
    }

    public void setFirst_price(String first_price) {
        this.first_price = first_price;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSalesmanid() {
        return salesmanid;
    }

    public void setSalesmanid(String salesmanid) {
        this.salesmanid = salesmanid;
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

    public CommodityBean getProduct_info() {
        return product_info;
    }

    public void setProduct_info(CommodityBean product_info) {
        this.product_info = product_info;
    }

    /**
     * Parses price_info into a CommConfigBean, then overwrites its type and brand with those of
     * product_info. It never returns null. If price_info or product_info is null, or parsing
     * throws, the result is an empty CommConfigBean. A null parse result also ends there, because
     * setType then throws inside the try.
     */
    public CommConfigBean getPrice_info() {

        CommConfigBean commConfigBean = null;
        if(price_info!=null&&product_info!=null) {
            try {
                commConfigBean = JSON.parseObject(price_info, CommConfigBean.class);
                commConfigBean.setType(product_info.getType());
                commConfigBean.setBrand(product_info.getBrand());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(commConfigBean==null) {
            commConfigBean = new CommConfigBean();
        }
        return commConfigBean;
    }

    public void setPrice_info(String price_info) {
        this.price_info = price_info;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }
    /**
     * The same status as getStatus, but passed through StringUtil.toInt, which getStatusF and its
     * variants also use.
     */
    public int getStatusI() {
        return StringUtil.toInt(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    /**
     * Maps the buyer-side status code to a label. Code 1 gives "待支付" only when guarantee is
     * exactly "5", and "待授权" otherwise. Code 2 gives "待支付补款" when isWiatPay is true; for example,
     * cash_value 100 with cash_status 0 gives that label, and cash_status 1 gives "待发货". Code 5
     * adds a suffix for end_type 1 to 4, and any other end_type gives the bare "已结束". Any code
     * without a case returns the raw status string.
     */
    public String getStatusF(){
        switch (StringUtil.toInt(status))
        {
            case 0: return "已关闭";
            case 1: return "5".equals(guarantee)?"待支付":"待授权";
            case 2:
                return isWiatPay()?"待支付补款":"待发货";
            case 3: return "已发货";
            case 4: return "租赁中";
            case 5:
                if(end_type==1)return "已结束(归还)";
                if(end_type==2)return "已结束(买断)";
                if(end_type==3)return "已结束(退货)";
                if(end_type==4)return "已结束(取消)";
                return "已结束";
        }
        return status;
    }
    /**
     * A shop-side mapping that is separate from getStatusF. Codes 1, 2 and 3 all give "已到店", and 8
     * and 9 have their own labels. Other codes fall through to the raw status string.
     */
    public String getStatusShop(){
        switch (StringUtil.toInt(status))
        {
            case 0: return "待发货";
            case 1:
            case 2:
            case 3:
                return "已到店";
            case 8: return "已出货";
            case 9: return "已发货";
        }
        return status;
    }

    /**
     * A store-side mapping that covers codes 0 to 2 only; any other code returns the raw status
     * string.
     */
    public String getStatusStore(){
        switch (StringUtil.toInt(status))
        {
            case 0: return "待发货";
            case 1:
                return "已出货";
            case 2: return "已发货";
        }
        return status;
    }

    private OrderBean shop_order_info ;
    private OrderBean store_order_info ;

    public OrderBean getShop_order_info() {
        return shop_order_info==null?new OrderBean():shop_order_info;
    }

    public void setShop_order_info(OrderBean shop_order_info) {
        this.shop_order_info = shop_order_info;
    }

    public OrderBean getStore_order_info() {
        return store_order_info==null?new OrderBean():store_order_info;
    }

    public void setStore_order_info(OrderBean store_order_info) {
        this.store_order_info = store_order_info;
    }
    private int period_num ;

    public int getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(int period_num) {
        this.period_num = period_num;
    }

    private String contract_no ;

    public String getContract_no() {
        return contract_no;
    }

    public void setContract_no(String contract_no) {
        this.contract_no = contract_no;
    }

    /**
     * Returns the last value set here or stored by a successful getAddressF; it does not parse
     * address by itself.
     */
    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    private AddressBean addressBean;
    /**
     * Parses the address JSON into an AddressBean. On success the result is also stored in
     * addressBean. A null parse result or any exception returns a new empty bean and leaves
     * addressBean unchanged.
     */
    public AddressBean getAddressF(){
        try {
            AddressBean parsed = JSON.parseObject(address,AddressBean.class);
            if(parsed==null) return new AddressBean();
            addressBean = parsed;
            return addressBean;
        }catch (Exception e){
          return new AddressBean();
        }
    }

    private int risk_status ;
    public int getRisk_status() {
        return risk_status;
    }

    public void setRisk_status(int risk_status) {
        this.risk_status = risk_status;
    }

    private ShopBean shop_info ;

    public ShopBean getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopBean shop_info) {
        this.shop_info = shop_info;
    }
    private int insurance_status ;

    public int getInsurance_status() {
        return insurance_status;
    }

    public void setInsurance_status(int insurance_status) {
        this.insurance_status = insurance_status;
    }

    /**
     * Public with no accessors, and no method in this class reads or writes it.
     */
    public String groupTitle ;
    private int store_status ;

    public int getStore_status() {
        return store_status;
    }

    public void setStore_status(int store_status) {
        this.store_status = store_status;
    }

    private CostInfo cost_info ;

    /**
     * Returns a new empty CostInfo while cost_info is null. The default is not stored, so changes
     * to it do not persist.
     */
    public CostInfo getCost_info() {
        return cost_info!=null?cost_info:new CostInfo();
    }

    public int getLease() {
        return lease;
    }

    public void setLease(int lease) {
        this.lease = lease;
    }

    public void setCost_info(CostInfo cost_info) {
        this.cost_info = cost_info;
    }
    private int hedge_price ;

    public int getHedge_price() {
        return hedge_price;
    }

    public void setHedge_price(int hedge_price) {
        this.hedge_price = hedge_price;
    }
    private int day_rent ;

    public int getDay_rent() {
        return day_rent;
    }

    public void setDay_rent(int day_rent) {
        this.day_rent = day_rent;
    }
    private int cash_value;
    private int cash_status;
    private int cash_type;

    /**
     * True only when cash_value is positive and cash_status is 0. For example, cash_value 0 gives
     * false whatever cash_status is. getStatusF uses this to choose between the two labels for
     * status code 2.
     */
    public boolean isWiatPay(){

        return cash_value>0&&cash_status==0;
    }

    public int getCash_value() {
        return cash_value;
    }

    public void setCash_value(int cash_value) {
        this.cash_value = cash_value;
    }

    public int getCash_status() {
        return cash_status;
    }

    public int getCash_type() {
        return cash_type;
    }

    public void setCash_type(int cash_type) {
        this.cash_type = cash_type;
    }

    public void setCash_status(int cash_status) {
        this.cash_status = cash_status;
    }
    private int store_value;
    public int getStore_value() {
        return store_value;
    }

    public void setStore_value(int store_value) {
        this.store_value = store_value;
    }
}
