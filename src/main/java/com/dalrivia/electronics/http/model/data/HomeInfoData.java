/*
 * Carries home-page data as a map from string keys to lists of module cells, plus a list of
 * banners; both start empty.
 */
package com.dalrivia.electronics.http.model.data;

import com.dalrivia.electronics.bean.BannerBean;
import com.dalrivia.electronics.bean.BaseBean;
import com.dalrivia.electronics.bean.HomeModuleCellData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeInfoData extends BaseBean {


    public Map<String, List<HomeModuleCellData>> getModules() {
        return modules;
    }

    public void setModules(Map<String, List<HomeModuleCellData>> modules) {
        this.modules = modules;
    }

    /**
     * Starts as an empty HashMap, so reads need no null check, but setModules stores its argument
     * as is, null included.
     */
    private Map<String, List<HomeModuleCellData>> modules = new HashMap<>();
   public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    private List<BannerBean> banners = new ArrayList<>();


}
