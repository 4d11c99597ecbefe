/*
 * Shows the home screen as a vertical list of column items. It renders the last cached server
 * response at once, or two default columns if the cache is absent or unparsable, while a pull-down
 * refresh fetches fresh data. Both paths funnel into buildColumns, which refills the shared
 * columnItems list and hands it to the adapter, so the adapter must exist before either runs. A
 * header view fades in or out depending on how far the first list item has been scrolled. Every
 * later onStart triggers another refresh.
 */
package com.dalrivia.electronics.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.HomeColumnItem;
import com.dalrivia.electronics.bean.HomeModuleCellData;
import com.dalrivia.electronics.bean.HomeModuleData;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.HomeInfoNetM;
import com.dalrivia.electronics.http.model.data.HomeInfoData;
import com.dalrivia.electronics.manage.ConfigDictManage;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.ui.adapter.home.HomeAdapter;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.util.SystemBarUtil;
import com.dalrivia.electronics.widget.ListScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

public class HomeFragment extends BaseFragment implements ListScrollView.OnScrollChangeListener {
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    HomeAdapter adapter;

    @BindView(R.id.view_head)
    View view_head;

    boolean firstLoad = true;

    /**
     * Single list instance shared with the adapter; it is cleared and refilled in place rather
     * than replaced.
     */
    List<HomeColumnItem> columnItems = new ArrayList<>();
    LinearLayoutManager layoutManager;

    /**
     * Maps the module name returned by ConfigDictManage to the column type given to
     * HomeColumnItem; modules whose name is not a key here are not shown.
     */
    Map<String, Integer> moduleTypeMap = new HashMap<>();


    @Override
    public Object getContentView2() {
        return R.layout.activity_home;
    }

    @Override
    public void initArguments(Bundle argb) {
        moduleTypeMap.put("h8p", 3);
        moduleTypeMap.put("2c3p", 5);
        moduleTypeMap.put("2c6p", 4);
        moduleTypeMap.put("banner", 6);
        moduleTypeMap.put("process", 2);
        moduleTypeMap.put("superiority", 10);
    }

    @Override
    public void initView() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Pushes the header content below the status bar so it is not drawn under it.
            this.view_head.setPadding(0, SystemBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        }

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a 10dp gap below every item except the first one.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0)
                    outRect.bottom = PixelUtil.dpToPx(10.0F);
            }
        });
    }

    @Override
    protected void destroyView() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        // The adapter must be created before clearRootView, because buildColumns and
        // showDefaultColumns both call adapter.setData.
        adapter = new HomeAdapter(getActivity(), columnItems);
        View headerView = layoutInflater.inflate(R.layout.item_bottom_text, recyclerView, false);
        adapter.addFooter(headerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int mint, int mint1) {
                super.onScrolled(recyclerView, mint, mint1);
                // The header is hidden only while item 0 is visible and scrolled up by less than
                // half the screen width. For example, with a 1080px-wide screen the threshold is
                // 540px, so an item 0 top of -300 gives 300 < 540 and hides the header. Any deeper
                // scroll shows it.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                boolean hep = true;
                if (firstVisibleItem == 0) {
                    View item = recyclerView.getChildAt(0);
                    if (item != null) {
                        int top = -item.getTop();
                        if (top < PixelUtil.getScreenWidth() * 50 / 100)
                            hep = false;
                    }
                }
                setHeadVisible(hep);
            }
        });
        qsRefreshLayout.setRefreshListener(new QSRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean pullDownRefresh, int hntime) {
                // Only a callback whose second argument equals 3 starts the network request; other
                // values do nothing.
                if (hntime == 3) {
                    requestData();
                }
            }
        });
        qsRefreshLayout.startRefresh(true);

        // Fills the list from the cache right away, so content is visible before the refresh
        // request returns.
        clearRootView();
    }


    private void requestData() {
        ZddHttp.get("/common/home_data")
                .jsonModel(HomeInfoNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams res) {
                        // Caches the raw response body so the next launch can render it through
                        // clearRootView before the network answers.
                        SPManager.put("SPKEY_HOME_HTTP_CACHE", res.getResultString());

                        HomeInfoData data = ((HomeInfoNetM) res.getModel()).getData();
                        buildColumns(data);

                        NoticeManager.sendNotice("KEY_MAIN_LOADDATA_OK", "ok");
                    }

                    @Override
                    public void onFinish() {
                        // Runs on every outcome, so the refresh spinner stops even when the
                        // request fails.
                        qsRefreshLayout.refreshComplete();
                    }
                });
    }

    private void clearRootView() {
        // The default is the string "null", not Java null. Any parse exception is caught and falls
        // through to the default columns.
        String httpCache = (String) SPManager.get("SPKEY_HOME_HTTP_CACHE", "null");

        HomeInfoNetM info = null;
        try {
            info = JSON.parseObject(httpCache, HomeInfoNetM.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null || info.getData() == null)
            showDefaultColumns();
        else
            buildColumns(info.getData());
    }

    private void buildColumns(HomeInfoData data) {
        // Rebuilds from scratch each time, so repeated refreshes do not duplicate columns.
        columnItems.clear();

        // Column type 1 is always first and carries the banners; the configured modules follow in
        // the order ConfigInfoManage returns them.
        HomeColumnItem headColumn = new HomeColumnItem(1);
        headColumn.setBanners(data.getBanners());
        columnItems.add(headColumn);

        List<HomeModuleData> moduleDatas = ConfigInfoManage.getHomeModules();
        Map<String, List<HomeModuleCellData>> moduleCellDatas = data.getModules();
        // For example, a module whose name id maps to "h8p" becomes a type 3 column only if the
        // response has cell data under its module id. A "process" module (type 2) is added even
        // when no cell data exists.
        for (HomeModuleData moduleData : moduleDatas) {
            String moduleId = moduleData.getModuleid();
            String moduleNameId = ConfigDictManage.getHomeModuleName(moduleId);
            Integer columnType = moduleTypeMap.get(moduleNameId);
            if (columnType == null)
                continue;

            List<HomeModuleCellData> cellDatas = moduleCellDatas.get(moduleId);
            // process and superiority columns are kept even without cell data
            boolean not2 = !(columnType == 2 || columnType == 10);
            if (not2 == true && cellDatas == null)
                continue;

            moduleData.setHomeModuleCellData(cellDatas);
            HomeColumnItem columnItem = new HomeColumnItem(columnType);
            columnItem.setModuleData(moduleData);
            columnItems.add(columnItem);
        }

        adapter.setData(columnItems);
    }

    private void showDefaultColumns() {
        // Fallback list of a type 1 column and a type 2 column, with no banners or module data
        // attached.
        columnItems.clear();
        HomeColumnItem columnitem = new HomeColumnItem(1);
        columnItems.add(columnitem);
        columnitem = new HomeColumnItem(2);
        columnItems.add(columnitem);
        adapter.setData(columnItems);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start is skipped because initData has already started a refresh; returning to
        // the fragment later refreshes again.
        if (firstLoad) {
            firstLoad = false;
            return;
        }
        qsRefreshLayout.startRefresh(true);
    }

    private void setHeadVisible(boolean visible) {
        // Only VISIBLE counts as shown, so INVISIBLE and GONE are both treated as hidden.
        int vi = view_head.getVisibility() == View.VISIBLE ? 1 : 2;
        // Leaves the header alone when it is already in the wanted state, so the fade animation
        // plays only on an actual change.
        if (visible == (vi == 1)) {
            return;
        }
        int animID = visible ? R.anim.activity_fade_in : R.anim.activity_fade_out;
        Animation animation = AnimationUtils.loadAnimation(getContext(), animID);
        view_head.setAnimation(animation);
        view_head.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollChanged2(ListScrollView sv, int x, int y, int ox, int oy) {

    }
}
