/*
 * Shows one tab of the user's orders, chosen by the "KEY_PAGE" extra. clearRootView maps that type
 * to an endpoint, and requestData fetches it into the adapter. The dataLoaded flag caches a
 * successful load: while it is true, requestData only re-shows the state for the orders field and
 * sends no request. Pull-to-refresh and a "KEY_NOTICE_REFRESH_MY_ORDER" notice both clear the flag
 * first, so both always fetch again. showOrders picks the content or empty state and also stops
 * the refresh indicator.
 */
package com.dalrivia.electronics.fragment;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.fragment.adapter.MyOrdersAdapter;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.OrderListNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.widget.bar.StatusView;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

/**
 * 我的订单
 */
public class MyOrdersFragment extends BaseFragment implements NoticeManager.Notice {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;

    MyOrdersAdapter adapter;
    List<OrderBean> orders = new ArrayList<>();
    /**
     * 订单类型
     */
    int type; //订单类型 0：已预约 1：待发货，2：待收货，3：租赁
    /**
     * True after a successful fetch; cleared by a pull-to-refresh or a notice so the next
     * requestData goes to the server.
     */
    boolean dataLoaded;

    @Override
    public Object getContentView2() {
        return R.layout.fragment_orders;
    }

    @Override
    public void initView() {
        NoticeManager.addListener("KEY_NOTICE_REFRESH_MY_ORDER", this);
        // Read before the adapter and the request are built, since both depend on type.
        type = (int) getExtra("KEY_PAGE", 0);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter = new MyOrdersAdapter(getActivity(), orders, type));
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = PixelUtil.dpToPx(10.0F);
            }
        });
        qsRefreshLayout.setRefreshListener(new QSRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int action) {
                // 3: refreshing
                if (action != 3)
                    return;
                // Cleared before requestData, so a pull always reloads instead of taking the
                // cached path.
                dataLoaded = false;
                requestData();
            }
        });
        statusview.showLoading();
        requestData();
    }


    private void requestData() {
        // Cached path: no request is sent, and only the status view and the refresh indicator are
        // updated, based on the orders field.
        if (dataLoaded) {
            showOrders(orders);
            return;
        }
        ZddHttp.get(clearRootView()).jsonModel(OrderListNetM.class).buildAndExecute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                List<OrderBean> data = ((OrderListNetM) responseParams.getModel()).getData();
                showOrders(data);
                // dataLoaded is set only here, after a success, so a failed fetch leaves the next
                // requestData free to try again.
                adapter.setData(data);
                dataLoaded = true;
            }

            @Override
            public boolean isDestroyed() {
                return viewDestroyed;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                qsRefreshLayout.refreshComplete();
            }

            @Override
            public void onFailure(HttpException e) {
                // Rows already on screen are kept after a failed reload with no error; only an
                // empty list gets the retry screen. requestData is named here as a string, so
                // renaming that method means changing this string too.
                if (adapter.getItemCount() == 0) {
                    statusview.showErrorWithRetry(e.getPrompt(), MyOrdersFragment.this, "requestData");
                }
            }
        });
    }

    private void showOrders(List<OrderBean> list) {
        // A null or empty reply, for example one with 0 orders, shows the empty icon instead of
        // the content.
        if (list != null && list.size() > 0) {
            statusview.showContent();
        } else {
            statusview.showEmptyIcon(R.mipmap.icon_zanwudingdan);
        }
        // Also stops the refresh indicator here, because the cached path in requestData never
        // reaches the HTTP callback's onFinish.
        qsRefreshLayout.refreshComplete();
    }

    private String clearRootView() {
        // For example, type 2 yields "/order/delivery_done_list"; any type outside 0 to 3 falls
        // through to "/order/list".
        switch (type) {
            case 0:
                return "/order/preauth_list";
            case 1:
                return "/order/delivery_wait_list";
            case 2:
                return "/order/delivery_done_list";
            case 3:
                return "/order/leasing_list";
        }
        return "/order/list";
    }

    @Override
    public void onNotice(Object value) {
        // Cleared even when the views are gone, so a later requestData fetches fresh data instead
        // of reusing the cache.
        dataLoaded = false;
        if (viewDestroyed == false) {
            qsRefreshLayout.startRefresh(true);
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void destroyView() {

    }
}
