/*
 * Builds the home list's header row: a banner pager sized from the screen width, a dot indicator
 * that auto-plays, and three tappable areas. bindData rebuilds the pager only when a different
 * item arrives, using the item's banner list. Each area tap stores a type in
 * SortFragment.pendingType and then posts a notice, so whoever handles the notice can read the
 * type.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.BannerBean;
import com.dalrivia.electronics.bean.HomeColumnItem;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.SortFragment;
import com.dalrivia.electronics.ui.adapter.home.BannerAdapter;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.widget.pagecontrol.PageControl;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadHolder extends BaseRecyAdapter.ViewHolder<HomeColumnItem> {

    @BindView(R.id.item_head_banner)
    View itemHeadBanner;
    @BindView(R.id.item_head_img_bg)
    ImageView itemHeadImgBg;
    @BindView(R.id.item_head_vp)
    ViewPager itemHeadVp;
    @BindView(R.id.item_head_page_control)
    PageControl itemHeadPageControl;

    /**
     * The last item bound. It lets bindData skip rebuilding the pager when the same item is bound
     * again.
     */
    HomeColumnItem currentItem;
    List<BannerBean> banners = new ArrayList<>();

    public HomeHeadHolder(ViewGroup parent, LayoutInflater inflater) {
        super(inflater.inflate(R.layout.item_home_head, parent, false));
        // Sets the banner height to half the screen width, so a 1080 px wide screen gives a 540 px
        // tall banner. This runs after super(), which is where the bound view fields are expected
        // to be filled.
        itemHeadBanner.getLayoutParams().height = PixelUtil.getScreenWidth() * 50 / 100;
    }

    @Override
    public void bindData(int position, HomeColumnItem dataBean) {
        // Skipping an equal item avoids replacing the adapter, which would reset the current page
        // and the auto-play on every rebind.
        if (dataBean == null || dataBean.equals(currentItem)) return;
        setupBanners(dataBean);
        // Recorded only after setupBanners finishes, so a failure there leaves the old item in
        // place and the next bind tries again.
        currentItem = dataBean;
    }

    private void setupBanners(HomeColumnItem dataBean) {
        banners = dataBean.getBanners();
        // A missing banner list becomes an empty one, so the adapter and banners.size() below
        // never see null.
        if (banners == null) {
            banners = new ArrayList<>();
        }
        itemHeadVp.setAdapter(new BannerAdapter(context, banners));
        // Dots are 6 dp. The selected dot is scaled by 1.5. Auto-play uses 4000 and 1000 as its
        // two timing values, and the indicator is told the real banner count.
        itemHeadPageControl.setDotSize(PixelUtil.dpToPx(6))
                .setDotColors(Color.parseColor("#66ffffff"),
                        Color.parseColor("#fe5649"))
                .setDotScale(1.5f)
                .setDotDrawMode(3)
                .setAutoPlay(4000, 1000)
                .setViewPager(itemHeadVp, banners.size());
        // start far from index 0 so the banner can be swiped in both directions
        itemHeadVp.setCurrentItem(banners.size() * 100);
    }

    @OnClick({R.id.ll_head_area1, R.id.ll_head_area2, R.id.ll_head_area3})
    public void onViewClicked(View view) {
        // An id outside the three cases leaves the type as an empty string.
        String id = "";
        switch (view.getId()) {
            case R.id.ll_head_area1:
                id = "1";
                break;
            case R.id.ll_head_area2:
                id = "2";
                break;
            case R.id.ll_head_area3:
                id = "3";
                break;
        }
        // The type is set before the notice is sent, so it is already in place when the notice is
        // handled.
        SortFragment.pendingType = id;
        NoticeManager.sendNotice("KEY_NOTICE_JUMP_SORT", "");
    }
}
