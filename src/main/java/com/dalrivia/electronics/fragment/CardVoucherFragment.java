/*
 * Shows a list of coupons handed in from outside through showCoupons and, on page 0, turns a tap
 * into navigation. The list may arrive before the views exist; it is then stored and shown once
 * initView creates the adapter. Tapping a coupon tied to exactly one product opens that product's
 * detail page. Any other coupon puts its type and brand into static fields of SortFragment, sends
 * "KEY_NOTICE_JUMP_SORT" and finishes the hosting activity.
 */
package com.dalrivia.electronics.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.CouponBean;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.SortFragment;
import com.dalrivia.electronics.ui.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券列表
 */
public class CardVoucherFragment extends BaseFragment implements BaseRecyAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    CouponAdapter adapter;
    /**
     * Read from the "KEY_PAGE" extra and defaulting to 0; only page 0 reacts to taps.
     */
    int pageType;
    List<CouponBean> coupons = new ArrayList<>();


    @Override
    public Object getContentView2() {
        return R.layout.fragment_card_voucher;
    }

    @Override
    public void initView() {
        pageType = (int) getExtra("KEY_PAGE", 0);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter= new CouponAdapter(getActivity(), coupons));
        adapter.setOnItemClickListener(this);
        // Re-applies any list stored by an earlier showCoupons call, which had returned early
        // because the adapter did not exist yet.
        showCoupons(coupons);
    }

    public void showCoupons(List<CouponBean> coupons) {
        // Stored before the adapter check, so a list that arrives before initView is not lost.
        this.coupons = coupons;
        if(adapter==null){
            return;
        }
        adapter.setData(coupons);
        // The empty view follows the adapter's count: with 0 items llEmpty is shown, otherwise it
        // is hidden.
        llEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onItemClick(int position, View view) {
        if (pageType == 0) {
            CouponBean couponBean = adapter.getItem(position);
            //直接跳转详情
            if (couponBean.getTarget_type() == 3 && couponBean.getProduct_list() != null && couponBean.getProduct_list().size() == 1) {
                // Strips every square bracket from productids, so "[1024]" becomes "1024".
                String productId = couponBean.getProductids().replaceAll("[\\[\\]]", "");

                CommodityBean bean = new CommodityBean();
                bean.setProductid(productId);
                openActivity(CommodityActivity.class, createBundle("KEY_COMMODITY", bean));
            } else {
                // The static fields are set before the notice is sent, so whoever handles it can
                // already read the type and brand.
                SortFragment.pendingType = couponBean.getType();
                SortFragment.extraKey = couponBean.getBrand();
                NoticeManager.sendNotice("KEY_NOTICE_JUMP_SORT", "");
                getActivity().finish();
            }
        }
    }
}
