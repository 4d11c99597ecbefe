/*
 * Sets up a two-tab after-sales pager: returns and exchanges in AfterSalesFragment, and repairs in
 * InsurenceFragment. It then opens the tab given by the inherited currentPage.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.fragment.AfterSalesFragment;
import com.dalrivia.electronics.fragment.InsurenceFragment;
import com.dalrivia.electronics.ui.BasePagerActivity;

public class AfterSalesActivity extends BasePagerActivity {

    @Override
    protected void initView() {
        titlebar.setTitle(formatString(R.string.text_shfw));
        // Titles and fragments are matched by index, so "退换货" goes with AfterSalesFragment and
        // "维修" with InsurenceFragment. Both lists must be added to in the same order.
        titles.add("退换货");
        titles.add("维修");
        fragments.add(BaseFragment.newFragment(AfterSalesFragment.class));
        fragments.add(BaseFragment.newFragment(InsurenceFragment.class));
    }
    @Override
    protected void initData() {
        super.initData();
        // Runs after the base initData, moving the pager to currentPage.
        viewpager.setCurrentItem(currentPage);
    }

}
