/*
 * Holds one student verification record: school with its id, class, major, student number, year,
 * an integer flag, three contact handles and the same four area fields plus place. Every accessor
 * is a plain store-and-return, so nothing here validates or converts values.
 */
package com.dalrivia.electronics.bean;

/**
 * 学生认证信息.
 */
public class CerStudentBean extends BaseBean {

    private String school;
    private String schoolid;
    private String classes;
    private String major;
    private String student_no;
    /**
     * year is text, not a number, so ordering or arithmetic on it needs parsing by the caller.
     */
    private String year;
    /**
     * iscollege is the only numeric field and reads 0 until set.
     */
    private int iscollege;
    /**
     * email, qq and weibo are stored as given; no format is enforced here.
     */
    private String email;
    private String qq;
    private String weibo;
    /**
     * The area fields follow the same layout as in CerNameBean and CerWorkerBean, so code filling
     * one bean from another can copy them one to one.
     */
    private String province;
    private String city;
    private String county;
    private String town;
    private String place;

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getStudent_no() {
        return student_no;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getIscollege() {
        return iscollege;
    }

    public void setIscollege(int iscollege) {
        this.iscollege = iscollege;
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
