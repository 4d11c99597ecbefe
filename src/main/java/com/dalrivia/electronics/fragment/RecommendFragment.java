/*
 * Shows a grid of recommended commodities, first from a cached response string and then from a
 * fresh server request. Both paths go through showCommodities, which hands the list to the adapter
 * and resizes the grid to fit every row. A successful request overwrites the cache, so the next
 * initView starts from the latest data. A click on "more" broadcasts a notice to jump to sorting,
 * and when the grid is shown inside EmptyActivity it closes the hosting screens first.
 */
package com.dalrivia.electronics.fragment;

import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.fragment.adapter.RecoGridAdapter;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommodityListNetM;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.EmptyActivity;
import com.dalrivia.electronics.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

public class RecommendFragment extends BaseFragment {

    @BindView(R.id.gv_recommend)
    GridView gvRecommend;

    RecoGridAdapter adapter;
    /**
     * Height of one grid row in dp, before the 10dp spacing that adjustGridHeight adds.
     */
    int rowHeight = 160;
    List<CommodityBean> commodities = new ArrayList<>();
    String productId;

    @Override
    public Object getContentView2() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initView() {
        productId = (String) getExtra("productid", "");
        adapter = new RecoGridAdapter(getContext(), commodities);
        gvRecommend.setAdapter(adapter);
        // Cached data is shown before the request, so the grid is filled while the network call is
        // pending.
        loadCachedData();
        requestRecommendData();
    }

    private void requestRecommendData() {
        ZddHttp.get("/product/recommend")
                .parseAs(CommodityListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        showCommodities(((CommodityListNetM) responseParams.getModel()).getData());
                        // Stores the raw response text, which loadCachedData parses back into
                        // CommodityListNetM.
                        SPManager.put("SPKEY_RECOMMEND_HTTP_CACHE", responseParams.string());
                    }
                });
    }

    private void showCommodities(List<CommodityBean> commodities) {
        adapter.setItems(commodities);
        // Uses the adapter's count rather than the list size, so the height matches what the grid
        // shows.
        adjustGridHeight(adapter.getCount());
    }

    private void loadCachedData() {
        String data = (String) SPManager.get("SPKEY_RECOMMEND_HTTP_CACHE", "null");
        CommodityListNetM listNetM = null;
        // A parse failure is caught, and a null result or null data leaves the grid as it is.
        try {
            listNetM = JSON.parseObject(data, CommodityListNetM.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listNetM != null && listNetM.getData() != null) {
            showCommodities(listNetM.getData());
        }
    }

    private void adjustGridHeight(int count) {
        // Assumes three items per row. For example, 7 items give ceil(7/3.0) = 3 rows, so the
        // height is dpToPx(3 * (160 + 10)) = 510dp; 0 items give a height of 0.
        int rows = (int) Math.ceil(count / 3.0);
        ViewGroup.LayoutParams params = gvRecommend.getLayoutParams();
        params.height = PixelUtil.dpToPx(rows * (rowHeight + 10));
        gvRecommend.setLayoutParams(params);
    }

    @Override
    protected void lazyLoad() {
    }

    @OnClick(R.id.ll_recommend_more)
    public void onViewClicked() {
        // Inside EmptyActivity, closes that screen and any CommodityActivity before the notice is
        // sent.
        if (getActivity() instanceof EmptyActivity) {
            getActivity().finish();
            ActivityManager.finishActivityByClass(CommodityActivity.class);
        }
        // Sent in every case, with an empty payload.
        NoticeManager.sendNotice("KEY_NOTICE_JUMP_SORT", "");
    }
}
