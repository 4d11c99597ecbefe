/*
 * Shows a commodity's detail header: a cover banner pager with a position label, the name, the
 * sales count, the price of the selected plan, and an optional promotion row. The root view stays
 * invisible until showData is called. showData stores the commodity, fills the banners and the
 * text fields from it, and then requests the promotion. The promotion reply is kept in actInfo,
 * which decides whether the row shows and which url a click on it opens.
 */
package com.dalrivia.electronics.fragment.comm;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseMyFragment;
import com.dalrivia.electronics.bean.BannerBean;
import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.manage.PeeridManager;
import com.dalrivia.electronics.ui.ZddH5Activity;
import com.dalrivia.electronics.ui.adapter.home.BannerAdapter;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.widget.pagecontrol.PageControl;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.RequestParams;
import org.song.http.framework.ResponseParams;
import org.song.http.framework.java.JavaHttpClient;

public class CommodityPage1 extends BaseMyFragment<CommodityBean> {
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.vp_cover)
    ViewPager vpCover;
    @BindView(R.id.page_control)
    PageControl pageControl;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_new_money)
    TextView tvNewMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.ll_act)
    LinearLayout llAct;

    /**
     * Parsed promotion data from the last loadPromotion reply; it stays null until that reply
     * succeeds.
     */
    private JSONObject actInfo;

    public CommodityPage1(Context context, ViewGroup parentContainer) {
        super(context, R.layout.fragment_commodity_page1, parentContainer);
        // The view is hidden here so an empty layout is not shown before the first showData call.
        rootView.setVisibility(View.INVISIBLE);

        // The header height is the screen width times 33/47, using integer math: a 1080 px wide
        // screen gives 1080 * 33 / 47 = 758 px.
        flHead.getLayoutParams().height = PixelUtil.getScreenWidth() * 33 / 47;
    }

    /**
     * One BannerBean is added per image url in setupBanners; the BannerAdapter is built from this
     * list.
     */
    List<BannerBean> bannerList = new ArrayList<>();
    private CommodityBean commodity;

    @Override
    public void showData(CommodityBean commodity) {
        rootView.setVisibility(View.VISIBLE);
        this.commodity = commodity;

        // The banners and text are filled from the stored commodity before the promotion request
        // starts, so this view does not wait for the network.
        setupBanners();
        bindCommodityInfo();
        loadPromotion();
    }

    /**
     * Requests the promotion with the peer id as the X-PEERID header and JSONNetM as the reply
     * model. On success, the reply data goes into actInfo and the row is redrawn.
     */
    private void loadPromotion() {
        JavaHttpClient client = new JavaHttpClient();
        RequestParams request = RequestParams.newBuilder("https://act.rental.example/api/activity/promotion")
                .header("X-PEERID", PeeridManager.getPeerId())
                .jsonModel(JSONNetM.class)
                .buildRequest();
        client.execute(request, new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                // getData returns the parsed data of the reply, or null when there was no BaseNetM
                // result; showActInfo treats null as no promotion.
                actInfo = getData();
                showActInfo();
            }
        });
    }

    private void setupBanners() {
        for (String imgUrl : commodity.getBannersList()) {
            BannerBean bean = new BannerBean();
            bean.setImgurl(imgUrl);
            bannerList.add(bean);
        }

        final int count = bannerList.size();
        BannerAdapter bannerAdapter = new BannerAdapter(context, bannerList);
        bannerAdapter.setDisplayMode(1);
        vpCover.setAdapter(bannerAdapter);

        vpCover.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is reduced modulo the image count to get a 1-based label: with 4
                // images, position 401 gives 401 % 4 + 1 = 2, so the label reads "2/4".
                tvPage.setText((position % count + 1) + "/" + count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The pager starts at count * 100 instead of 0. With 4 images that is page 400, which the
        // label maps to "1/4".
        vpCover.setCurrentItem(count * 100);
    }

    private void bindCommodityInfo() {
        tvName.setText(commodity.getName());
        tvLikeCount.setText(getString2(R.string.text_peopele, commodity.getSales()));

        List<CommConfigBean> priceList = commodity.getPrice_list();
        if (priceList != null) {
            for (CommConfigBean priceBean : priceList) {
                // The text is taken from the price entry whose priceid equals the commodity's. If
                // several entries match, the last one wins. If none match, the three price fields
                // keep their previous text.
                if (TextUtils.equals(commodity.getPriceid(), priceBean.getPriceid())) {
                    tvMoney.setText(getString2(R.string.text_money_month, StringUtil.formatCents(priceBean.getDay_rent())));
                    tvMonth.setText(getString2(R.string.text_month_count, priceBean.getMonths()));
                    tvNewMoney.setText(getString2(R.string.text_new_money,
                            StringUtil.formatCentsString(priceBean.getMarket())));
                }
            }
        }
    }

    private void showActInfo() {
        // The row shows only when the reply has a "title" key; otherwise it is removed from the
        // layout with GONE.
        if (actInfo != null && actInfo.containsKey("title")) {
            tvActTitle.setText(actInfo.getString("title"));
            llAct.setVisibility(View.VISIBLE);
        } else {
            llAct.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_act)
    public void onViewClicked() {
        // Opens ZddH5Activity with the promotion's "url" as a bundle extra, but only when the
        // context is a BaseActivity.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).openActivity(ZddH5Activity.class,
                    ((BaseActivity) context).createBundle(
                            new Object[]{"url", actInfo.getString("url")}));
        }
    }

    public void refreshPageControl() {
        if (pageControl != null) {
            pageControl.stopAutoPlay();
        }
    }
}
