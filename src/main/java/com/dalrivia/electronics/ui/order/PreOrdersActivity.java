/*
 * Sets up a pager screen for pre-authorization orders with a single "全部" tab. Each title gets a
 * PreOrdersFragment, which receives its index under KEY_PAGE.
 */
package com.dalrivia.electronics.ui.order;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.fragment.PreOrdersFragment;
import com.dalrivia.electronics.ui.BasePagerActivity;

public class PreOrdersActivity extends BasePagerActivity {


    @Override
    protected void initView() {
        titlebar.setTitle(formatString(R.string.text_ysdd));
        titles.add("全部");

        // Runs once per title, so the only tab here gets KEY_PAGE 0.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(BaseFragment.newFragment(PreOrdersFragment.class, createBundle("KEY_PAGE", i)));
        }
    }
    @Override
    protected void initData() {
        super.initData();
        // The inherited currentPage is applied after the base initData has run.
        viewpager.setCurrentItem(currentPage);
    }
}
