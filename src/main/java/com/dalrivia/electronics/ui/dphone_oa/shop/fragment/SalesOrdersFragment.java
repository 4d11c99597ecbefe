/*
 * Shows one paged list of sales orders for the tab chosen by the KEY_PAGE extra, filling a
 * RecyclerView with group-title decorations through SalesOrdersAdapter. initView sets up the list
 * and fires the first request. Pull-to-refresh, load-more and notices under
 * KEY_NOTICE_REFRESH_SALES_ORDER all funnel into requestData after setting pageNum and isRefresh.
 * The shared isRefresh flag decides in the response whether the page replaces the list or is
 * appended. The adapter's item count afterwards picks between content, an empty icon, or an error
 * with retry.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.base.adapter.TitlelDecoration;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.BasePageM;
import com.dalrivia.electronics.http.model.OrderPageNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.dphone_oa.shop.adapter.SalesOrdersAdapter;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.StatusView;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

public class SalesOrdersFragment extends BaseFragment implements NoticeManager.Notice, QSRefreshLayout.RefreshListener{
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;
    SalesOrdersAdapter adapter;
    /**
     * Passed to the adapter once in initView; later updates go through the adapter's setData and
     * addData.
     */
    List<OrderBean> orders = new ArrayList<>();
    /**
     * 1-based page to request next. onRefresh and onNotice set it, and the response and error
     * paths may move it back.
     */
    int pageNum = 1;
    int pageType;
    /**
     * True for a first load or pull-down refresh and false for load-more. It starts true so the
     * request from initView replaces the list.
     */
    private boolean isRefresh = true;

    @Override
    public Object getContentView2() {
        return R.layout.fragment_sales_orders;
    }

    @Override
    public void initView() {
        NoticeManager.addListener("KEY_NOTICE_REFRESH_SALES_ORDER", this);

        // The tab index defaults to 0 when the extra is absent.
        pageType = (Integer) getExtra("KEY_PAGE",0);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(adapter = new SalesOrdersAdapter(getContext(),orders,pageType));
        recyclerview.addItemDecoration(new TitlelDecoration(getContext(), new TitlelDecoration.DecorationCallback() {
            @Override
            public String getGroupName(int p) {
                return adapter.getGroupTitle(p);
            }
        }));

        qsRefreshLayout.setRefreshListener(this);
        // Load-more stays off until a response leaves at least one row, so an empty or failed
        // first load offers no next page.
        qsRefreshLayout.setLoadMoreEnable(false);

        statusview.showLoading();
        requestData();
    }

    private void requestData() {
        // The server tag is the tab index plus one; for example, tab 0 requests tag 1 with pagenum
        // 1 on the first load.
        ZddHttp.get("/salesman/order_list").param("tag",pageType+1).param("pagenum",pageNum).jsonModel(OrderPageNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        OrderPageNetM netM = (OrderPageNetM) params.getModel();
                        BasePageM<List<OrderBean>> pageM = netM.getData();
                        List<OrderBean> data = pageM.getData();
                        if (isRefresh) {
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                            // An empty load-more shows a no-more-data toast and takes pageNum from
                            // the page number in the response instead of keeping the incremented
                            // value.
                            if ((data == null || data.size() == 0)) {
                                ToastUtil.show("没有更多数据");
                                pageNum = pageM.getPagenum();
                            } else {
                                ToastUtil.show("加载到" + data.size() + "条数据");
                            }
                        }

                        // Checked on the adapter rather than on data, so an empty load-more keeps
                        // the earlier rows on screen, while an empty refresh shows the empty icon
                        // and turns load-more off.
                        if (adapter.getItemCount() > 0) {
                            statusview.showContent();
                            qsRefreshLayout.setLoadMoreEnable(true);
                        } else {
                            statusview.showEmptyIcon(R.mipmap.icon_zanwudingdan);
                            statusview.setOtherViewsVisible(false);
                            qsRefreshLayout.setLoadMoreEnable(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull-down or load-more indicator once the request ends.
                        qsRefreshLayout.refreshComplete();
                    }
                    @Override
                    public void onError(HttpException e) {
                        // A failed load-more gives back its page number so the next attempt asks for it again.
                        if (!isRefresh) {
                            pageNum--;
                        }
                        // The retry screen replaces the list only when no rows are shown.
                        // Otherwise the existing rows stay and only the page number is rolled
                        // back.
                        if (adapter.getItemCount() == 0) {
                            statusview.showErrorWithRetry(e.getPrompt(), SalesOrdersFragment.this,"requestData");
                        }
                    }

                    @Override
                    public boolean isShowLoading() {
                        return viewDestroyed;
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onRefresh(boolean isRefresh, int layout) {
        // only refresh state 3 triggers a load
        if (layout != 3){
            return;
        }
        // Stored before the request because the async callback reads this field, not the
        // parameter. For example, a load-more from page 2 sets pageNum to 3 and isRefresh to
        // false, so page 3 is appended.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            pageNum = 1;
            requestData();
        }else{
            pageNum++;
            requestData();
        }
    }

    @Override
    protected void destroyView() {

    }

    @Override
    public void onNotice(Object o) {
        // Skipped once the view is gone, since the callbacks touch bound views. Otherwise it
        // forces a full reload from page 1.
        if (viewDestroyed) return;
        isRefresh = true;
        pageNum = 1;
        requestData();
    }
}
