/*
 * Pages through one shop's orders in a vertical list with group titles, using pull-to-refresh to
 * reload page 1 and pull-up to append the next page. setShop must be called before initView,
 * because initView sends the first request and that request reads the shop's id. onRefresh writes
 * page and isRefresh, and the callback reads them when the response arrives. It then replaces or
 * appends data, corrects page after an empty or failed load-more, and picks the content, empty or
 * error state. Load-more is enabled only while the adapter holds at least one order.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.base.adapter.TitlelDecoration;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.BasePageM;
import com.dalrivia.electronics.http.model.OrderPageNetM;
import com.dalrivia.electronics.ui.dphone_oa.company.adapter.ShopOrdersAdapter;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.StatusView;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

public class ShopOrdersFragment extends BaseFragment implements QSRefreshLayout.RefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;

    List<OrderBean> orders = new ArrayList<>();
    ShopOrdersAdapter adapter;
    /**
     * Set through setShop and read on every request for the shopid parameter.
     */
    ShopBean shop;
    int page = 1;
    /**
     * True makes a response replace the list, false makes it append to it.
     */
    private boolean isRefresh = true;//只用来记录是否刷新

    @Override
    public Object getContentView2() {
        return R.layout.fragment_sales_orders;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new ShopOrdersAdapter(getContext(), orders, 3);
        recyclerview.setAdapter(adapter);
        // Group titles are drawn from the names the adapter returns for each position.
        recyclerview.addItemDecoration(new TitlelDecoration(getContext(), new TitlelDecoration.DecorationCallback() {
            @Override
            public String getGroupName(int position) {
                return adapter.getGroupTitle(position);
            }
        }));

        qsRefreshLayout.setRefreshListener(this);
        // Disabled until the first successful response shows at least one order.
        qsRefreshLayout.setLoadMoreEnable(false);
        statusview.showLoading();
        requestData();
    }

    /**
     * Must run before the view is created, since initView sends the first request with this shop's
     * id.
     */
    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    private void requestData() {
        // Request for the current page of this shop's orders, used for the first load, refresh,
        // load-more and retry alike.
        ZddHttp.get("/manager/company_order_list")
                .addParam("pagenum", page)
                .addParam("shopid", shop.getShopid())
                .responseClass(OrderPageNetM.class)
                .execute(new ZddHttpCallback() {

                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        // The result wraps a paged object, and the order list is the data inside
                        // that paged object.
                        BasePageM<List<OrderBean>> bean = (BasePageM) ((OrderPageNetM) responseParams.getResult()).getData();
                        List<OrderBean> badges = bean.getData();
                        if (isRefresh) {
                            adapter.setData(badges);
                        } else {
                            adapter.addData(badges);
                            //新数据为空时，使用后台返回的页码
                            if (badges != null && badges.size() != 0) {
                                ToastUtil.showToast("加载到" + badges.size() + "条数据");
                            } else {
                                // Example: if page 4 arrives empty, page is set to the pagenum in
                                // the response instead of staying at 4.
                                ToastUtil.showToast("没有更多数据");
                                //没有更多新数据了,保持页面号和小源一致即可
                                page = bean.getPagenum();
                            }
                        }

                        //数据大于0，才开启加载更多，否则关闭
                        if (adapter.getItemCount() > 0) {
                            // An empty load-more still leaves items here, so the list stays
                            // visible; only an empty refresh reaches the empty branch.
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
                        // Ends the refresh layout's loading state when the request finishes.
                        qsRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onFailure(HttpException httpException) {
                        // The error view replaces the list only when nothing is shown; with items
                        // on screen a failure is silent and a failed load-more steps page back.
                        if (!isRefresh && page > 1) {
                            // Example: a failed pull-up to page 3 puts page back to 2, while a
                            // page already at 1 is left at 1.
                            page--;
                        }
                        if (adapter.getItemCount() == 0) {
                            // The status view is given this fragment and the name requestData for
                            // its retry action.
                            statusview.showErrorWithRetry(httpException.getPrompt(), ShopOrdersFragment.this, "requestData");
                        }
                    }

                    @Override
                    public boolean shouldShowLoading() {
                        return viewDestroyed;
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    @Override
    public void onRefresh(boolean isPull, int type) {
        switch (type) {
            // Only event type 3 is handled; other types do nothing.
            case 3:
                // Stored before the request because the callback checks it only when the response
                // comes back.
                isRefresh = isPull;
                if (isPull) {
                    page = 1;
                    requestData();
                } else {
                    // The page moves forward before loading; onFailure or an empty response steps
                    // it back.
                    page++;
                    requestData();
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void destroyView() {

    }
}
