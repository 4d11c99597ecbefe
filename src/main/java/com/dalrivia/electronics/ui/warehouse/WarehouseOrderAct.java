/*
 * Uses the same pager pattern with three tabs of WarehouseOrdersFragment and a literal title, and
 * each fragment receives its index 0 to 2 under KEY_PAGE.
 */
package com.dalrivia.electronics.ui.warehouse;

import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.ui.BasePagerActivity;
import com.dalrivia.electronics.ui.warehouse.fragment.WarehouseOrdersFragment;

public class WarehouseOrderAct extends BasePagerActivity {

    @Override
    protected void initView() {
        titlebar.setTitle("仓库订单");
        titles.add("待发货");
        titles.add("已出货");
        titles.add("已发货");
        for (int i = 0; i < titles.size(); i++) {
            // The loop is bounded by titles.size(), so adding a title also adds its fragment with
            // the next index.
            fragments.add(BaseFragment.newFragment(WarehouseOrdersFragment.class,createBundle("KEY_PAGE",i)));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Opens on currentPage once super.initData() has finished its setup.
        viewpager.setCurrentItem(currentPage);
    }

}
