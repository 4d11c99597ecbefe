/*
 * Screen that lists one shop's sales orders. It reads the shop from the launching intent, hands it
 * to an orders fragment, titles the bar with the shop name, then places the fragment in the frame.
 * initArguments must run before initView and initData, since both use what it sets.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.ui.dphone_oa.company.fragment.ShopOrdersFragment;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class ShopOrderListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.fl_order)
    FrameLayout flOrder;

    ShopBean shopBean;
    ShopOrdersFragment ordersFragment;

    @Override
    protected Object getContentView() {
        return R.layout.activity_shop_order_list;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // A missing extra falls back to an empty ShopBean, so the title and the fragment still get
        // a non-null shop.
        shopBean = (ShopBean) getExtra("ShopBean", new ShopBean());

        ordersFragment = BaseFragment.newFragment(ShopOrdersFragment.class);
        ordersFragment.setShop(shopBean);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();

        titlebar.setTitle(shopBean.getName() + "-销售订单");
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order, ordersFragment).commit();
    }
}
