package com.dalrivia.electronics.ui.school_oa.bean;

/**
 * Holds only an area name; it has no setter, so the field is filled from outside, for example by
 * JSON parsing, or stays null.
 */
public class AreaInfo {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
