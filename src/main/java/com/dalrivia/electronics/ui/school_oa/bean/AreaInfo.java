package com.dalrivia.electronics.ui.school_oa.bean;

/**
 * Holds only an area name, filled by JSON parsing.
 */
public class AreaInfo {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
