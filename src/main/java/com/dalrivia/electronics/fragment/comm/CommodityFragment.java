/*
 * Builds the commodity tab from two page objects placed in two frame containers. initView makes
 * CommodityPage1 and CommodityPage2 with the context, and showBean passes the bean to page1 once
 * page1 exists and a bean has been given.
 */
package com.dalrivia.electronics.fragment.comm;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.CommodityBean;

/**
 * 商品 tab of CommodityActivity: the cover, price and promotion page above the static page.
 */
public class CommodityFragment extends BaseFragment {
    @BindView(R.id.fl_page1)
    FrameLayout flPage1;
    @BindView(R.id.fl_page2)
    FrameLayout flPage2;

    CommodityPage1 page1;
    CommodityBean bean;

    @Override
    protected Object getContentView2() {
        return R.layout.fragment_commodity;
    }

    @Override
    protected void initView() {
        page1 = new CommodityPage1(getContext(), flPage1);
        // Its instance is not kept, so only page1 receives the bean.
        new CommodityPage2(getContext(), flPage2);
        showBean();
    }

    // The product may arrive before or after the view is made; it is shown once both exist.
    public void setBean(CommodityBean bean) {
        this.bean = bean;
        showBean();
    }

    private void showBean() {
        if (bean != null && page1 != null) {
            page1.showData(bean);
        }
    }
}
