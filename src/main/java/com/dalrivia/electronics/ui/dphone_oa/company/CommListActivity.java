/*
 * Fetches the product list with `type` 1 and shows one tab per brand that has at least one
 * commodity. Control runs from `initArguments` to `requestData`, then to `showBrands` on success,
 * then to `setupPagers`. `setupPagers` fills the inherited `titles` and `fragments` lists and
 * calls `setupIndicator`. An empty or null response stops in `showBrands`, so no tabs are built.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.os.Bundle;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.BrandBean;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.SortListNetM;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.ui.BasePagerActivity;
import com.dalrivia.electronics.ui.dphone_oa.company.fragment.CommListFrag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.song.http.framework.ResponseParams;

/*
 * 商品列表
 */

public class CommListActivity extends BasePagerActivity {


    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // The superclass setup runs first, before the request that later fills the pager state.
        super.initArguments(savedInstanceState);
        requestData();
    }

    @Override
    protected void initView() {

        titlebar.setTitle(formatString(R.string.text_splb));
    }

    @Override
    protected void initData() {

    }

    private void requestData() {
        ZddHttp.get("/product/list").addParam("type", 1)
                .setModelClass(SortListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        SortListNetM netM = (SortListNetM) responseParams.getModel();
                        // The raw cast passes the model's list to `showBrands` as commodities.
                        showBrands((List) netM.getData());
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    List<BrandBean> brandList;

    private void showBrands(List<CommodityBean> commodities) {
        if (commodities == null || commodities.size() == 0) {
            return;
        }
        // The brand list is taken from `ConfigInfoManage`; a null result becomes an empty list,
        // which leaves no tabs.
        brandList = ConfigInfoManage.getBrands();
        if (brandList == null)
            brandList = new ArrayList<>();
        // "allbrand" holds every commodity, the other keys group them by brand
        Map<String, List<CommodityBean>> comMap = new HashMap<>();
        // Example: commodities x and y with brand A and z with brand C give the map
        // allbrand=[x,y,z], A=[x,y], C=[z]. The "allbrand" list is only picked up by a brand whose
        // `getBrand()` returns "allbrand".
        comMap.put("allbrand", commodities);
        for (CommodityBean bean : commodities) {
            String brandId = bean.getBrand();
            // Because `HashMap` accepts a null key, commodities with a null brand are grouped
            // under null.
            List<CommodityBean> comms = comMap.get(brandId);
            if (comms == null) {
                comms = new ArrayList<>();
                comMap.put(brandId, comms);
            }

            comms.add(bean);
        }
        // drop brands that have no commodities
        Iterator<BrandBean> iterator = brandList.iterator();
        while (iterator.hasNext()) {
            BrandBean brand = iterator.next();
            // Continuing the example with brands A, B and C: B has no map entry and is removed. A
            // receives [x,y] and C receives [z].
            List<CommodityBean> comms = comMap.get(brand.getBrand());
            if (comms == null) {
                iterator.remove();
            } else {
                brand.setCommodityBeanList(comms);
            }
        }
        setupPagers();
    }

    private void setupPagers() {
        // Tabs follow the order of the filtered brand list, with one title and one fragment added
        // per brand.
        for (BrandBean brand : brandList) {
            titles.add(brand.getTitle());
            CommListFrag tabFragment = BaseFragment.newFragment(CommListFrag.class);
            fragments.add(tabFragment);
            // The commodity list is set on each fragment directly after it is created.
            tabFragment.setCommodities(brand.getCommodityBeanList());
        }
        // The argument is true when there are six or fewer tabs.
        setupIndicator(brandList.size() <= 6);
    }
}
