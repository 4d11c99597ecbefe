/*
 * Holds one work verification record: company, position, tel, three contact handles and the area
 * fields with place, all as strings stored and returned unchanged by plain accessors.
 */
package com.dalrivia.electronics.bean;

/**
 * 工作认证信息.
 */
public class CerWorkerBean extends BaseBean {

    /**
     * Every field is a String, so a bean nobody filled returns null from each getter rather than
     * an empty text.
     */
    private String company;
    private String position;
    private String tel;
    private String email;
    private String qq;
    private String weibo;
    /**
     * The area and place fields share names with CerNameBean and CerStudentBean, so the three
     * verification beans can be filled the same way for the address part.
     */
    private String province;
    private String city;
    private String county;
    private String town;
    private String place;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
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
}
