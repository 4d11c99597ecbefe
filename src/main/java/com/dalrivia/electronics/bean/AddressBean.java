/*
 * Carries one delivery address as plain strings: who receives it, how to reach them, four area
 * fields and the free-text parts, with each getter returning exactly what its setter stored and
 * null for anything never set.
 */
package com.dalrivia.electronics.bean;

/**
 * 收货地址; province/city/county/town are area ids that AddressDictManage turns into names.
 */
public class AddressBean extends BaseBean {

    private String addressid;
    private String realname;
    private String tel;
    /**
     * ShopBean.getFormat sets only these four area fields on a fresh instance and passes it to
     * AddressDictManage.resolveAddress, so in that instance every other field stays null.
     */
    private String province;
    private String city;
    private String county;
    private String town;
    /**
     * place and address are kept apart, and nothing here joins them with the area names.
     */
    private String place;
    private String address;
    private String keeperTel;

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKeeperTel() {
        return keeperTel;
    }

    public void setKeeperTel(String keeperTel) {
        this.keeperTel = keeperTel;
    }
}
