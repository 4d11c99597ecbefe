/*
 * Data holder for one school shop: its ids, name, number, phone, opening time, address parts, a
 * status and the manager's member record. The fields keep snake_case names and have only getters
 * and setters. It is nested in ShopMemberBean as school_info, and it points back to a member
 * through manager_info.
 */
package com.dalrivia.electronics.ui.school_oa.bean;

import com.dalrivia.electronics.bean.BaseBean;

/**
 * 校园门店; full_place is a JSON array of the area names.
 */
public class ShopBean extends BaseBean {

    /**
     * Links the shop to its school; ShopMemberBean carries a schoolid of the same kind for
     * members.
     */
    private String schoolid;
    private String areaid;
    private String name;
    private String shop_no;
    private String tel;
    private String opentime;
    /**
     * Address parts from province down to place are each held as a separate string.
     */
    private String province;
    private String city;
    private String county;
    private String town;
    private String place;
    /**
     * Kept as the raw string; nothing here parses it, so readers get the array text as is.
     */
    private String full_place;
    /**
     * An int here, whereas ShopMemberBean keeps its status as a String.
     */
    private int status;
    /**
     * Has no default instance, unlike ShopMemberBean.school_info, so getManager_info returns null
     * until it is set.
     */
    private ShopMemberBean manager_info;

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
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

    public String getFull_place() {
        return full_place;
    }

    public void setFull_place(String full_place) {
        this.full_place = full_place;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ShopMemberBean getManager_info() {
        return manager_info;
    }

    public void setManager_info(ShopMemberBean manager_info) {
        this.manager_info = manager_info;
    }
}
