/*
 * Shows a pull-to-refresh list of reserve orders, fetched from the server and held in memory for
 * the life of the fragment. initView sets up the list and the refresh callback, then calls
 * requestData. requestData either replays the held list when loaded is true or fetches a new one.
 * A successful fetch stores the list, updates the status view and the adapter, and sets loaded.
 * Pull-to-refresh and the refresh notice clear loaded first, so they always reach the network.
 */
package com.dalrivia.electronics.fragment;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.ReserveOrderBean;
import com.dalrivia.electronics.fragment.adapter.PreOrderAdapter;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.ReserveOrderListNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.widget.bar.StatusView;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

public class PreOrdersFragment extends BaseFragment implements NoticeManager.Notice {

    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;
    PreOrderAdapter adapter;
    /**
     * Shared with the adapter at construction and replaced after each successful fetch.
     */
    List<ReserveOrderBean> orders = new ArrayList<>();
    /**
     * True after a successful fetch; while it is set, requestData skips the network.
     */
    boolean loaded;
    int page;

    @Override
    public Object getContentView2() {
        return R.layout.fragment_orders;
    }

    @Override
    public void initView() {
        // Registers for the refresh notice that onNotice handles.
        NoticeManager.addListener("KEY_NOTICE_REFRESH_PRE_ORDER", this);
        page = (int) getExtra("KEY_PAGE", 0);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter = new PreOrderAdapter(getActivity(), orders));
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 10dp gap below every item.
                outRect.bottom = PixelUtil.dpToPx(10.0F);
            }
        });
        qsRefreshLayout.setRefreshListener(new QSRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean b, int i) {
                // Only a callback whose second argument is 3 reloads. It clears loaded, so the
                // reload fetches rather than replaying the held list.
                if (i == 3) {
                    loaded = false;
                    requestData();
                }
            }
        });
        statusview.showLoading();
        requestData();
    }

    private void requestData() {
        if (loaded) {
            // Replays the held list, and showOrders also ends any running refresh animation.
            showOrders(orders);
        } else {
            ZddHttp.get(getRequestUrl())
                    .parseAs(ReserveOrderListNetM.class)
                    .execute(new ZddHttpCallback() {
                        @Override
                        public void onSuccess(ResponseParams responseParams) {
                            // Shadows the field; the adapter receives the new list, and the field
                            // keeps it for a recreated view.
                            List<ReserveOrderBean> orders = ((ReserveOrderListNetM) responseParams.getModel()).getData();
                            PreOrdersFragment.this.orders = orders != null ? orders : new ArrayList<ReserveOrderBean>();
                            showOrders(orders);
                            adapter.setData(orders);
                            loaded = true;
                        }

                        @Override
                        public void onFailure(HttpException e) {
                            // The error screen only replaces an empty list, so a failed refresh
                            // leaves orders that are already shown in place.
                            if (adapter.getItemCount() == 0) {
                                // The retry passes this fragment and the method name requestData.
                                statusview.showErrorWithRetry(e.getPrompt(), PreOrdersFragment.this, "requestData");
                            }
                        }

                        @Override
                        public void onFinish() {
                            qsRefreshLayout.refreshComplete();
                        }

                        @Override
                        public boolean shouldCancel() {
                            // Ties cancelling the request to whether the view has been destroyed.
                            return viewDestroyed;
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        }
    }

    private void showOrders(List<ReserveOrderBean> orders) {
        // A null or empty list shows the empty icon; for example, zero orders shows
        // icon_zanwudingdan.
        if (orders != null && orders.size() > 0) {
            statusview.showContent();
        } else {
            statusview.showEmptyIcon(R.mipmap.icon_zanwudingdan);
        }
        qsRefreshLayout.refreshComplete();
    }

    private String getRequestUrl() {
        String url;
        if (page == 0) {
            url = "/reserve/order_reserve_list";
        } else {
            url = "/reserve/order_reserve_list";
        }
        return url;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void destroyView() {
    }

    @Override
    public void onNotice(final Object key) {
        // Clearing loaded even when the view is gone means the next requestData fetches fresh
        // data.
        loaded = false;
        // Touches the refresh layout only while the view exists.
        if (!viewDestroyed) {
            qsRefreshLayout.startRefresh(true);
        }
    }
}
