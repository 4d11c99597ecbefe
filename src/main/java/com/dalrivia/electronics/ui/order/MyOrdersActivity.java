/*
 * Builds five MyOrdersFragment pages on BasePagerActivity, each given its tab index, then moves
 * the pager to currentPage after the base setup.
 */
package com.dalrivia.electronics.ui.order;

import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.fragment.MyOrdersFragment;
import com.dalrivia.electronics.ui.BasePagerActivity;

/**
 * 我的订单: one MyOrdersFragment per status tab; KEY_PAGE picks the tab, 4 is "all".
 */
public class MyOrdersActivity extends BasePagerActivity {

    @Override
    protected void initView() {
        titlebar.setTitle("我的订单");
        // Tab i gets KEY_PAGE i, the order type MyOrdersFragment maps to its endpoint.
        titles.add("已预约");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("租赁中");
        titles.add("全部");
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(BaseFragment.newFragment(MyOrdersFragment.class, createBundle("KEY_PAGE", i)));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData. ViewPager clamps a currentPage outside 0 to 4 to the nearest
        // existing tab.
        viewpager.setCurrentItem(currentPage);
    }
}
