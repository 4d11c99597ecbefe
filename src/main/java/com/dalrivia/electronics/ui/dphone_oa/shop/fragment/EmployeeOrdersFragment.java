/*
 * Lists one salesman's orders in pages, with pull-to-refresh and load-more. setEmployeeBean must
 * be called before initView, because initView calls requestData at once and requestData reads the
 * salesman id from that bean. requestData fetches the page held in pageNum. onRefresh sets pageNum
 * and isRefresh, and the success callback uses that flag to replace or append the adapter's data.
 * Load-more stays off until the list holds at least one order, and a failed load-more steps
 * pageNum back.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.base.adapter.TitlelDecoration;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.BasePageM;
import com.dalrivia.electronics.http.model.OrderPageNetM;
import com.dalrivia.electronics.ui.dphone_oa.shop.adapter.EmployeeOrdersAdapter;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.StatusView;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

/**
 * 员工订单列表
 */
public class EmployeeOrdersFragment extends BaseFragment  implements QSRefreshLayout.RefreshListener{



    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusview)
    StatusView statusview;

    EmployeeOrdersAdapter ordersAdapter;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;

    /**
     * Passed to the adapter as its initial list when the adapter is created.
     */
    List<OrderBean> orders = new ArrayList<>();

    /**
     * Page index sent as "pagenum". It starts at 1, is reset to 1 on pull-down and is incremented
     * before each load-more.
     */
    int pageNum = 1;


    EmployeeBean employeeBean;


    @Override
    public Object getContentView2() {
        return R.layout.fragment_sales_orders;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.setAdapter(ordersAdapter = new EmployeeOrdersAdapter(getContext(),orders,3));

        // Group headers come from the adapter's title for each position the decoration asks about.
        recyclerview.addItemDecoration(new TitlelDecoration(getContext(), new TitlelDecoration.DecorationCallback() {
            @Override
            public String getGroupName(int pos) {
                String groupTitle = ordersAdapter.getGroupTitle(pos);
                return groupTitle;
            }
        }));

        qsRefreshLayout.setRefreshListener(this);
        // Load-more is off until a response shows at least one order.
        qsRefreshLayout.setLoadMoreEnable(false);
        statusview.showLoading();
        requestData();
    }


    public void setEmployeeBean(EmployeeBean employeeBean) {
        this.employeeBean = employeeBean;
    }

    private void requestData(){
        ZddHttp.get("/salesman/shop_order_list")
                .addParam("pagenum",pageNum)
                .addParam("salesmanid",employeeBean.getSalesmanid())
                .setResponseClass(OrderPageNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        OrderPageNetM netM = (OrderPageNetM) responseParams.getModel();
                        BasePageM<List<OrderBean>> pageM = netM.getData();
                        List<OrderBean> dataList = pageM.getData();


                        // isRefresh starts true, so the first load after initView replaces the
                        // list rather than appending to it.
                        if (isRefresh){
                            ordersAdapter.setData(dataList);
                        }else {
                            ordersAdapter.addData(dataList);
                            if (dataList==null||dataList.size()==0){
                                ToastUtil.showToast("没有更多数据");
                                // On an empty load-more page, pageNum is replaced with the page
                                // number the server reports in the response.
                                pageNum =pageM.getPagenum();
                            }else{
                                ToastUtil.showToast("加载到"+dataList.size()+"条数据");
                            }

                        }

                        // Checks the adapter's total, not this page, so an empty load-more after
                        // earlier pages keeps the content visible and load-more enabled.
                        if (ordersAdapter.getItemCount()>0){
                            statusview.showContent();
                            qsRefreshLayout.setLoadMoreEnable(true);

                        }else{
                            statusview.showEmptyIcon(R.mipmap.icon_zanwudingdan);
                            statusview.setOtherViewsVisible(false);
                            qsRefreshLayout.setLoadMoreEnable(false);
                        }


                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(HttpException e) {
                        if (!isRefresh){
                            // Undoes the increment from onRefresh so the next load-more asks for
                            // the failed page again. For example, a failure on page 3 leaves
                            // pageNum at 2.
                            pageNum--;
                        }
                        // Rows already shown stay in place after an error; the retry screen
                        // appears only when the list is empty, given this fragment and the name of
                        // requestData.
                        if (ordersAdapter.getItemCount()==0){
                            statusview.showErrorWithRetry(e.getPrompt(),EmployeeOrdersFragment.this,"requestData");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the refresh indicator once the request ends.
                        qsRefreshLayout.refreshComplete();
                    }

                    @Override
                    public boolean isViewDestroyed() {
                        // Reports the fragment's viewDestroyed flag so the HTTP callback can tell
                        // whether the view is gone.
                        return viewDestroyed;
                    }
                });
    }


    private boolean isRefresh = true;

    @Override
    public void onRefresh(boolean fromTop, int type) {
       // Only refresh events of type 3 are handled here; any other type returns without touching
       // pageNum or isRefresh.
       if (type!=3){
            return;
        }
        isRefresh = fromTop;
        if (fromTop) {
            //下拉刷新
            pageNum = 1;
            requestData();
        } else {
            //上拉加载
            pageNum++;
            requestData();
        }
    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected void lazyLoad() {
    }


}
