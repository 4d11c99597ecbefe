/*
 * Shows a paged list of warehouse orders for the status passed in the fragment extra "KEY_PAGE",
 * grouped under header titles that the adapter supplies. initView wires up the list and the
 * refresh layout and starts the first load. onRefresh, onNotice and the status view's retry all
 * fetch through requestData. Its callbacks read the shared fields pageNum and refreshing, so both
 * must be set before each call: refreshing chooses between replacing and appending the list, and
 * pageNum picks the page.
 */
package com.dalrivia.electronics.ui.warehouse.fragment;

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
import com.dalrivia.electronics.ui.warehouse.adapter.WarehouseOrdersAdapter;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.StatusView;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

public class WarehouseOrdersFragment extends BaseFragment implements NoticeManager.Notice, QSRefreshLayout.RefreshListener {
    @Override
    public Object getContentView2() {
        return R.layout.fragment_store_orders;
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusview)
    StatusView statusview;

    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;
    WarehouseOrdersAdapter adapter;
    List<OrderBean> orders = new ArrayList<>();
    int pageNum = 1;
    int status;

    @Override
    public void initView() {
        // Any notice under this key reloads the list from page one through onNotice.
        NoticeManager.addListener("KEY_NOTICE_REFRESH_WARE_ORDER", this);
        // Defaults to 0 when the extra is absent; the same value filters the request and is handed
        // to the adapter.
        status = getExtra("KEY_PAGE", 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter = new WarehouseOrdersAdapter(getContext(), orders, status));
        recyclerview.addItemDecoration(new TitlelDecoration(getContext(), new TitlelDecoration.DecorationCallback() {
            @Override
            public String getGroupName(int position) {
                return adapter.getGroupTitle(position);
            }
        }));
        qsRefreshLayout.setRefreshListener(this);
        // Load more stays off until a response shows at least one order.
        qsRefreshLayout.setLoadMoreEnable(false);
        statusview.showLoading();
        requestData();
    }


    /**
     * True while the next response should replace the list rather than append to it; it starts
     * true so the first load from initView replaces.
     */
    private boolean refreshing = true;

    private void requestData() {
        ZddHttp.get("/store/order_list").param("status", status).param("pagenum", pageNum).responseType(OrderPageNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams params) {
                OrderPageNetM wareOrdersNetM = (OrderPageNetM) params.getModel();
                BasePageM<List<OrderBean>> wareOrdersPageM = wareOrdersNetM.getData();
                List<OrderBean> data = wareOrdersPageM.getData();
                // A refresh replaces the whole list. A later page is appended, and a toast reports
                // how many rows arrived or that none did.
                if (refreshing) {
                    adapter.setData(data);
                } else {
                    adapter.addData(data);
                    if (data == null || data.size() == 0) {
                        ToastUtil.showToast("没有更多数据");
                        // On an empty page, pageNum takes the page number the server reports
                        // instead of keeping the increment from onRefresh.
                        pageNum = wareOrdersPageM.getPagenum();
                    } else {
                        ToastUtil.showToast("加载到" + data.size() + "条数据");
                    }
                }
                // The item count after the update decides between content and the empty icon, and
                // whether load more is offered.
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
                qsRefreshLayout.refreshComplete();
            }

            @Override
            public void onFailure(HttpException e) {
                // A failed load-more rolls back the increment from onRefresh, so the next attempt
                // asks for the same page again.
                if (!refreshing) {
                    pageNum--;
                }
                // Rows already shown stay in place after an error; only an empty list gets the
                // error view, which names this fragment and requestData as its retry target.
                if (adapter.getItemCount() == 0) {
                    statusview.showErrorWithRetry(e.getPrompt(), WarehouseOrdersFragment.this, "requestData");
                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public boolean isShowLoading() {
                return viewDestroyed;
            }
        });
    }

    @Override
    protected void destroyView() {

    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onRefresh(boolean refresh, int action) {
        switch (action) {
            // Only action 3 is handled and other actions are ignored; refresh true restarts at
            // page one, false moves to the next page.
            case 3:
                refreshing = refresh;
                if (refresh) {
                    pageNum = 1;
                    requestData();
                } else {
                    pageNum++;
                    requestData();
                }
                break;
        }
    }

    @Override
    public void onNotice(Object o) {
        // Skipped once viewDestroyed is set, since requestData updates the adapter and views.
        if (!viewDestroyed) {
            refreshing = true;
            pageNum = 1;
            requestData();
        }
    }
}
