/*
 * Shows one product as two swipeable tabs, a commodity page and a detail page, loads the product
 * from "/product/info", and handles the back, share, get and help taps. initArguments reads the
 * caller's CommodityBean and builds the tab titles and fragments. initData needs those lists,
 * because it hands them to the pager adapter before it sends the request. A successful response
 * replaces commodity and pushes it to both fragments, and later taps then use that loaded bean.
 * onResume and onPause add up how long the page is on screen, and onDestroy reports that time in a
 * browse analytics event.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.fragment.comm.CommodityDetaiFragment;
import com.dalrivia.electronics.fragment.comm.CommodityFragment;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommodityNetM;
import com.dalrivia.electronics.http.model.UrlNetM;
import com.dalrivia.electronics.pop.CustomShareBoard;
import com.dalrivia.electronics.pop.PopSelectConfigActivity;
import com.dalrivia.electronics.pop.PopSelectConfigActivity2;
import com.dalrivia.electronics.ui.adapter.ViewPagerFragmentAdapter;
import com.dalrivia.electronics.util.TabLayoutHelp;

import java.util.ArrayList;
import java.util.List;

import lib.zdd.authshare.media.Image;
import lib.zdd.authshare.media.WebMedia;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class CommodityActivity extends BaseActivity {
    /**
     * Starts as the bean passed in under "KEY_COMMODITY", with a new empty bean passed as the
     * default. onSuccess replaces it with the loaded product.
     */
    private CommodityBean commodity;

    /**
     * Parallel lists matched by index: index 0 is the commodity title and fragment, index 1 the
     * detail title and fragment. The adapter pairs them by position.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    ViewPagerFragmentAdapter pagerAdapter;
    CommodityFragment commodityFragment;
    CommodityDetaiFragment detailFragment;

    @BindView(R.id.view_head) View viewHead;
    @BindView(R.id.iv_back) View ivBack;
    @BindView(R.id.iv_share) View ivShare;
    @BindView(R.id.tv_get) View tv_get;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.vp_commodity) ViewPager vpCommodity;

    @Override
    protected Object getContentView() {
        return R.layout.activity_commodity;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        commodity = (CommodityBean) getExtra("KEY_COMMODITY", new CommodityBean());

        titles.add(getResources().getString(R.string.text_commodity));
        titles.add(getResources().getString(R.string.text_detail));

        fragments.add(commodityFragment = new CommodityFragment());
        fragments.add(detailFragment = new CommodityDetaiFragment());
    }

    @Override
    protected void initView() {
        // With a light status bar, the head spacer is made as tall as the status bar and then
        // shown.
        if (isStatusBarLight()) {
            viewHead.getLayoutParams().height = getStatusBarHeight();
            viewHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The pager gets its pages right away, but the tabs are attached to it only in onSuccess.
        vpCommodity.setAdapter(pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        requestData();
    }

    private void requestData(){
        ZddHttp.get("/product/info").addParam("productid", commodity.getProductid()).responseClass(CommodityNetM.class).send(new ZddHttpCallback() {
            @Override
            public void onStart() {
                // tv_get stays hidden until onSuccess shows it, so after a failed load it never
                // appears.
                tv_get.setVisibility(View.INVISIBLE);
                showLoading(300);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onError(HttpException e) {
                // The net model is checked for null before the cast. An errinfo of "PRODUCT_NULL"
                // opens EmptyActivity with type 0 and no transition animation. Any other error is
                // shown and the activity finishes.
                if (e.responseParams().getNetModel() != null && "PRODUCT_NULL".equals(((CommodityNetM)e.responseParams().getNetModel()).getErrinfo())) {
                    openActivity(EmptyActivity.class, createBundle(new Object[]{"type", Integer.valueOf(0), "productid", commodity.getProductid()}));
                    overridePendingTransition(0, 0);
                } else {
                    e.show();
                    finish();
                }
            }

            @Override
            public void onSuccess(ResponseParams responseParams) {
                // Tabs and the get button appear only once the product has loaded.
                tabLayout.setupWithViewPager(vpCommodity);
                TabLayoutHelp.setIndicatorWidth(tabLayout, 20);
                tv_get.setVisibility(View.VISIBLE);

                // keep the reservation and price info passed in by the caller
                CommodityBean bean = ((CommodityNetM) responseParams.getNetModel()).getData();
                bean.setReserveid(commodity.getReserveid());
                bean.setPrice_info(commodity.getPrice_info());
                // From here on, taps, sharing and the onDestroy event use the loaded bean.
                commodity = bean;
                initHook();
            }
        });
    }

    private void initHook() {
        // Both fragments receive the same bean instance.
        commodityFragment.setBean(commodity);
        detailFragment.setBean(commodity);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_get, R.id.tv_help})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                shareProduct();
                break;
            case R.id.tv_get:
                // A null or empty price list opens EmptyActivity with type 1. Otherwise, type "4"
                // picks PopSelectConfigActivity and any other type picks PopSelectConfigActivity2,
                // and each gets the whole bean. For example, type "4" with two prices opens
                // PopSelectConfigActivity, while type "2" with no prices opens EmptyActivity.
                List<CommConfigBean> config = commodity.getPrice_list();
                if(config == null || config.size() == 0) {
                    openActivity(EmptyActivity.class, createBundle(new Object[]{"type", Integer.valueOf(1), "productid", commodity.getProductid()}));
                } else {
                    if("4".equals(commodity.getType())) {
                        openActivity(PopSelectConfigActivity.class, createBundle(new Object[]{"KEY_COMMODITY", commodity}));
                    } else {
                        openActivity(PopSelectConfigActivity2.class, createBundle(new Object[]{"KEY_COMMODITY", commodity}));
                    }
                }
                break;
            case R.id.tv_help:
                // Each tap fetches the online service URL again, then opens it in H5Activity under
                // the "url" key.
                ZddHttp.get("/common/service_online").responseClass(UrlNetM.class).send(new ZddHttpCallback() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        UrlNetM urlNetM = (UrlNetM) responseParams.getNetModel();
                        openActivity(H5Activity.class, createBundle(new Object[]{"url", urlNetM.getData().getUrl()}));
                    }
                });
                break;
        }
    }

    private void shareProduct() {
            // The share link carries the product id. The title and description both insert the
            // product name and the value from getMouth_costF.
            WebMedia webMedia = new WebMedia("https://share.example/details?type=1&productid=" + commodity.getProductid());
            webMedia.setTitle(String.format("%s,仅需%s", commodity.getName(), commodity.getMouth_costF()));
            webMedia.setDescription(String.format("租东西就找示例租赁-%s,仅需%s,即可拥有,快来看看吧!", commodity.getName(), commodity.getMouth_costF()));
            webMedia.setThumb(new Image(this, R.drawable.share_logo));
            new CustomShareBoard(this, webMedia);
        }

    // time the page was visible, reported with the browse analytics event
    long totalViewTime;
    /**
     * Reset on every resume, so each visible stretch is timed on its own.
     */
    long startTime;
    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause adds the time since the last resume. For example, resuming at 10,000 ms and
        // pausing at 25,000 ms adds 15,000.
        totalViewTime = totalViewTime + (System.currentTimeMillis() - startTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(commodity !=null) {
            // Integer division reports whole seconds, so 15,999 ms becomes 15. The event id is "p"
            // followed by the product id.
            JAnalyticsInterface.onEvent(this, new BrowseEvent("p"+commodity.getProductid(),commodity.getName(),commodity.getBrand(), totalViewTime / 1000L));
        }
    }
}
