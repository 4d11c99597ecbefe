/*
 * Holds a home-page module's moduleid and name together with its list of HomeModuleCellData cells,
 * all through plain accessors.
 */
package com.dalrivia.electronics.bean;

import java.util.List;

/**
 * 首页模块: its id and name from the config, its cells from the home data.
 */
public class HomeModuleData extends BaseBean {

    private String moduleid;
    private String name;
    /**
     * Null until set; BannerBean extends HomeModuleCellData, so banner cells can sit in this list
     * too.
     */
    private List<HomeModuleCellData> homeModuleCellData;

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HomeModuleCellData> getHomeModuleCellData() {
        return homeModuleCellData;
    }

    public void setHomeModuleCellData(List<HomeModuleCellData> homeModuleCellData) {
        this.homeModuleCellData = homeModuleCellData;
    }
}
