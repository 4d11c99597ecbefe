/*
 * Holds the fields of one real-name verification record as plain values: identity details, contact
 * fields, the four area fields with a place text, and two integer codes. Accessors store and
 * return values unchanged, with no checks or conversion, so any format rules live with whoever
 * fills or reads the bean.
 */
package com.dalrivia.electronics.bean;

/**
 * 实名认证信息; status and type are the server codes.
 */
public class CerNameBean extends BaseBean {

    private String realname;
    /**
     * The id-card number, both card sides, its date and faceimg are all kept as strings; nothing
     * here parses or checks them.
     */
    private String idcard_no;
    private String idcard_front;
    private String idcard_back;
    private String idcard_date;
    private String faceimg;
    private String tel;
    private String linkman;
    private String linktel;
    /**
     * The same four area fields as AddressBean, whose doc names them area ids.
     */
    private String province;
    private String city;
    private String county;
    private String town;
    private String place;
    /**
     * Being ints, status and type read 0 on a bean whose setters were never called, so 0 cannot
     * tell an unset code from a 0 the server sent.
     */
    private int status;
    private int type;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard_no() {
        return idcard_no;
    }

    public void setIdcard_no(String idcard_no) {
        this.idcard_no = idcard_no;
    }

    public String getIdcard_front() {
        return idcard_front;
    }

    public void setIdcard_front(String idcard_front) {
        this.idcard_front = idcard_front;
    }

    public String getIdcard_back() {
        return idcard_back;
    }

    public void setIdcard_back(String idcard_back) {
        this.idcard_back = idcard_back;
    }

    public String getIdcard_date() {
        return idcard_date;
    }

    public void setIdcard_date(String idcard_date) {
        this.idcard_date = idcard_date;
    }

    public String getFaceimg() {
        return faceimg;
    }

    public void setFaceimg(String faceimg) {
        this.faceimg = faceimg;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinktel() {
        return linktel;
    }

    public void setLinktel(String linktel) {
        this.linktel = linktel;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
