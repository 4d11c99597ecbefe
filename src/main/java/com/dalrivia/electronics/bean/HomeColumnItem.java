/*
 * Describes one home-page column: an int column type plus the module data and banner list it
 * shows.
 */
package com.dalrivia.electronics.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页栏目项
 */

public class HomeColumnItem extends BaseBean {

    /**
     * moduleData and banners start as empty objects, so their getters return non-null values
     * unless a setter passes null.
     */
    private HomeModuleData moduleData = new HomeModuleData();
    private int columntype;//栏目类型
    private List<BannerBean> banners = new ArrayList<>();



    public HomeColumnItem() {
    }

    public HomeColumnItem(int columntype) {
        this.columntype = columntype;
    }

    public int getColumntype() {
        return columntype;
    }

    public void setColumntype(int columntype) {
        this.columntype = columntype;
    }

    public HomeModuleData getModuleData() {
        return moduleData;
    }

    public void setModuleData(HomeModuleData moduleData) {
        this.moduleData = moduleData;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }
}
