/*
 * Holds one shop's details as sent by the server and can write its full address into a TextView.
 * The area fields are copied into a new AddressBean and handed to AddressDictManage.resolveAddress
 * with a listener. Whichever callback runs sets the view's text and appends the shop's own place.
 * All other members are plain accessors.
 */
package com.dalrivia.electronics.bean;

import android.widget.TextView;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.util.StringUtil;

/**
 * 门店; province/city/county/town are area ids, location "lng,lat".
 */
public class ShopBean extends BaseBean {

    private String shopid;
    private String companyid;
    private String name;
    private String shop_no;
    private String tel;
    private String opentime;
    private String imgurl;
    /**
     * Stored as the single string described in the class doc; nothing here splits it into numbers.
     */
    private String location;
    private String province;
    private String city;
    private String county;
    private String town;
    private String place;
    /**
     * status and switch_on read 0 until set.
     */
    private int status;
    private String subsidy_user;
    private int switch_on;
    /**
     * Null until set; the getter returns the stored EmployeeBean itself.
     */
    private EmployeeBean manager_info;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubsidy_user() {
        return subsidy_user;
    }

    public void setSubsidy_user(String subsidy_user) {
        this.subsidy_user = subsidy_user;
    }

    public int getSwitch_on() {
        return switch_on;
    }

    public void setSwitch_on(int switch_on) {
        this.switch_on = switch_on;
    }

    public EmployeeBean getManager_info() {
        return manager_info;
    }

    public void setManager_info(EmployeeBean manager_info) {
        this.manager_info = manager_info;
    }

    /**
     * Writes the full address into the view: area names (looked up, maybe later) then place.
     */
    public void getFormat(final TextView textView) {
        // Only the four area fields are copied, taken as they are when getFormat runs, so every
        // other field of this AddressBean stays null.
        AddressBean address = new AddressBean();
        address.setProvince(province);
        address.setCity(city);
        address.setCounty(county);
        address.setTown(town);
        // textView is written only inside these callbacks, so it keeps its earlier text until one
        // of them runs.
        AddressDictManage.resolveAddress(new AddressDictManage.TranslateListenner() {
            @Override
            public void onSuccess(String showAddress) {
                // place passes through StringUtil.trimToEmpty and is appended right after the
                // resolved text with no separator.
                textView.setText(showAddress + StringUtil.trimToEmpty(place));
            }

            @Override
            public void onFallback(String provinceCity) {
                // The fallback builds the text the same way, so both callbacks leave the view in
                // the same format.
                textView.setText(provinceCity + StringUtil.trimToEmpty(place));
            }
        }, address, "");
    }
}
