/*
 * Holds one school entry: a name, an int id and a first-letter string. It has plain accessors and
 * no logic, so its values come back exactly as stored.
 */
package com.dalrivia.electronics.bean;

public class SchoolBean extends BaseBean {

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    private String school_name;
    private int schoolid;
    private String first_letter;
}
