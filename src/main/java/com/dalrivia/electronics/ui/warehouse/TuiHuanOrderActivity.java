/*
 * Hosts a pager with four tabs, each a TuiHuanOrdersFragment built with its tab index under
 * KEY_PAGE, and opens on currentPage.
 */
package com.dalrivia.electronics.ui.warehouse;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.ui.BasePagerActivity;
import com.dalrivia.electronics.ui.warehouse.fragment.TuiHuanOrdersFragment;

public class TuiHuanOrderActivity extends BasePagerActivity {

    @Override
    protected void initView() {
        titlebar.setTitle(formatString(R.string.text_thdd));
        titles.add("待退货");
        titles.add("已退货");
        titles.add("已出货");
        titles.add("已发货");
        for (int i = 0; i < titles.size(); i++) {
            // Fragments are added in step with titles, so tab i and fragment i match and fragment
            // i receives i under KEY_PAGE.
            fragments.add(BaseFragment.newFragment(TuiHuanOrdersFragment.class,createBundle("KEY_PAGE",i)));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The page is selected only after super.initData() has run, using the base class's
        // currentPage value.
        viewpager.setCurrentItem(currentPage);
    }
}
