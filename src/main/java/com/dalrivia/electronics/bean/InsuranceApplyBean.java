/*
 * Holds one insurance repair application. It records the order and policy it belongs to, the
 * device IMEIs, product and price ids, address parts, fault details, return and reply contacts,
 * photo paths, status and times. It is a plain mutable bean: no method validates, converts or
 * links fields, so the code that fills it must keep pairs such as an id and its name consistent.
 * Every field is a String except ymdhms1.
 */
package com.dalrivia.electronics.bean;

import java.util.Date;

/**
 * 保险申请
 */

public class InsuranceApplyBean extends BaseBean {
    /**
     * Set from the simple class name, so its value is "InsuranceApplyBean" with no package; it is
     * not final, so other code can reassign it.
     */
    public static String KEY = InsuranceApplyBean.class.getSimpleName();

    private String repairid;//保险订单号
    /**
     * apply_images is a single String kept apart from image1 and image2; nothing here splits it or
     * keeps it in step with them.
     */
    private String apply_images;
    private String userid;//用户ID
    private String orderid;//对应的订单ID
    /**
     * imei1 and imei2 are independent values, and neither setter checks format or length.
     */
    private String imei1;//IMEI号码1
    private String imei2;//IMEI号码2
    private String policyid;//保单号
    private String itemid;//产品Item
    private String priceid;//产品规格
    /**
     * damage and damage_desc are separate fields with no mapping in this class; damage_desc
     * carries the listed category code as text, so compare it as a String.
     */
    private String damage;
    /**
     * Each region level is stored twice, as an id and as a name, and setting one does not update
     * the other.
     */
    private String provinceid;//省份ID
    private String province;//省份
    private String cityid;//地市ID
    private String city;//地市
    private String countyid;//区县ID
    private String county;//区县
    private String productid;//所购买的商品的ID
    /**
     * The status codes are Strings, so comparisons must be against "1" through "5" as text; a
     * record never given a status holds null.
     */
    private String status;//	1 待接单，2 已接单，3 已寄回，4 维修成功，5 维修失败
    private String factory_address;//	回寄地址
    private String factory_tel;//	回寄电话
    private String fault_reson;//	机器故障
    private String damage_desc; // 损坏分类 //999,"其他"//21,"屏幕破裂"//22,"主板问题"//23,"零部件问题"//24,"充电接口问题"//25,"电池问题"//26,"进水"
    private String nopass_reason;//失败原因
    /**
     * The setter accepts any String, so values other than repair or receipt are stored unchanged
     * and must be handled by whoever reads them.
     */
    private String order_type;//订单类型，repair=故障，receipt=签收
    private String reply_name;//报修收件人姓名
    private String reply_phone;//报修收件人电话
    private String reply_address;//报修收件人地址
    private String image1;//报修照片地址1
    private String image2;//报修照片地址2
    /**
     * ymdhms1 is a Date while ymdhms2 and ymdhms3 are Strings, so the three times cannot be
     * compared directly without converting.
     */
    private Date ymdhms1;//添加时间
    private String ymdhms2;
    private String ymdhms3;





    /**
     * Every setter below stores its argument as given, null included, and every getter returns the
     * stored value.
     */
    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getDamage() {
        return damage;
    }

    public void setReply_name(String reply_name) {
        this.reply_name = reply_name;
    }

    public String getReply_name() {
        return reply_name;
    }

    public void setNopass_reason(String nopass_reason) {
        this.nopass_reason = nopass_reason;
    }

    public String getNopass_reason() {
        return nopass_reason;
    }

    public void setFactory_address(String factory_address) {
        this.factory_address = factory_address;
    }

    public String getFactory_address() {
        return factory_address;
    }

    public void setFactory_tel(String factory_tel) {
        this.factory_tel = factory_tel;
    }

    public String getFactory_tel() {
        return factory_tel;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductid() {
        return productid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCounty() {
        return county;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public String getImei2() {
        return imei2;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public String getImei1() {
        return imei1;
    }

    public void setReply_phone(String reply_phone) {
        this.reply_phone = reply_phone;
    }

    public String getReply_phone() {
        return reply_phone;
    }

    public void setPolicyid(String policyid) {
        this.policyid = policyid;
    }

    public String getPolicyid() {
        return policyid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setPriceid(String priceid) {
        this.priceid = priceid;
    }

    public String getPriceid() {
        return priceid;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setDamage_desc(String damage_desc) {
        this.damage_desc = damage_desc;
    }

    public String getDamage_desc() {
        return damage_desc;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setReply_address(String reply_address) {
        this.reply_address = reply_address;
    }

    public String getReply_address() {
        return reply_address;
    }

    public void setRepairid(String repairid) {
        this.repairid = repairid;
    }

    public String getRepairid() {
        return repairid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage2() {
        return image2;
    }

    public void setYmdhms2(String ymdhms2) {
        this.ymdhms2 = ymdhms2;
    }

    public String getYmdhms2() {
        return ymdhms2;
    }

    public void setYmdhms3(String ymdhms3) {
        this.ymdhms3 = ymdhms3;
    }

    public String getYmdhms3() {
        return ymdhms3;
    }

    public void setCountyid(String countyid) {
        this.countyid = countyid;
    }

    public String getCountyid() {
        return countyid;
    }

    public void setYmdhms1(Date ymdhms1) {
        this.ymdhms1 = ymdhms1;
    }

    public Date getYmdhms1() {
        return ymdhms1;
    }

    public void setFault_reson(String fault_reson) {
        this.fault_reson = fault_reson;
    }

    public String getFault_reson() {
        return fault_reson;
    }

    public void setApply_images(String apply_images) {
        this.apply_images = apply_images;
    }

    public String getApply_images() {
        return apply_images;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
