/*
 * Shows a commodity's profile images in a vertical list. initView sets a LinearLayoutManager and a
 * CommDetailAdapter, and both initView and setBean call showBean, which hands
 * bean.getProfilesList() to the adapter only when both the bean and the adapter exist.
 */
package com.dalrivia.electronics.fragment.comm;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.fragment.adapter.CommDetailAdapter;

/**
 * 详情 tab of CommodityActivity: the product's detail images, full width.
 */
public class CommodityDetaiFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    CommDetailAdapter adapter;
    CommodityBean bean;

    @Override
    protected Object getContentView2() {
        return R.layout.fragment_commodity_detail;
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is made as an empty anonymous subclass and stored in the same expression, so
        // showBean on the next line already sees it.
        recyclerview.setAdapter(adapter = new CommDetailAdapter() {
        });
        showBean();
    }

    // The product may arrive before or after the view is made; it is shown once both exist.
    public void setBean(CommodityBean bean) {
        this.bean = bean;
        showBean();
    }

    private void showBean() {
        if (bean != null && adapter != null) {
            adapter.setData(bean.getProfilesList());
        }
    }
}
