/*
 * Shows a paged list of money-flow records from a bonus_list endpoint, with pull-to-refresh and
 * load-more. initData attaches the adapter and makes the first request; after that, onRefresh sets
 * isRefresh and pageNum before each request. The request callback replaces or appends rows
 * depending on isRefresh, and it steps pageNum back when a load-more brings nothing.
 * updateViewState then switches between the empty and content states.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.MoneyFlowBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.MoneyFlowListNetM;
import com.dalrivia.electronics.ui.dphone_oa.shop.adapter.MoneyFlowAdapter;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

public class MoneyFlowActivity extends BaseActivity implements QSRefreshLayout.RefreshListener {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;
    @BindView(R.id.statusview)
    StatusView statusview;

    MoneyFlowAdapter adapter;
    /**
     * This same list instance is handed to the adapter in initData.
     */
    List<MoneyFlowBean> moneyFlowList =new ArrayList<>();


    /**
     * One-based page index sent as pagenum; a refresh resets it to 1 and a load-more increments it
     * before requesting.
     */
    int pageNum = 1;

    @Override
    protected Object getContentView() {
        return R.layout.activity_money_flow;
    }

    @Override
    protected void initArguments(Bundle bundle) {

        inType =getExtra("inType",0);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_jlmx));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter = new MoneyFlowAdapter(this,moneyFlowList));

        qsRefreshLayout.setRefreshListener(this);
        // Load-more stays off until updateViewState sees at least one row in the adapter.
        qsRefreshLayout.setLoadMoreEnable(false);
        statusview.showLoading();
        requestData();
    }
    /**
     * A value of 2 selects the manager endpoint; any other value, including the default 0 when the
     * extra is absent, selects the salesman endpoint.
     */
    int inType;


    private void requestData() {

        ZddHttp.get(inType==2?"/manager/bonus_list":"/salesman/bonus_list")
                .addParam("pagenum", pageNum)
                .setResponseClass(MoneyFlowListNetM.class)
                .execute(new ZddHttpCallback() {
                    // Each request creates a new callback, so loaded starts false per request and
                    // stays false unless onSuccess gets a data object with rows; onFinish then
                    // treats the request like an empty page.
                    private boolean loaded;

                    @Override
                    public void onSuccess(ResponseParams params) {
                        MoneyFlowListNetM m = (MoneyFlowListNetM) params.getModel();
                        MoneyFlowListNetM.MoneyFlowListData data = m.getData();
                        if(data !=null){
                            List<MoneyFlowBean> list = data.getData();
                            if(list ==null){
                                list = new ArrayList<>();
                            }
                            if (isRefresh) {
                                adapter.setData(list);
                            } else {
                                adapter.addData(list);
                            }
                            loaded = list.size() > 0;
                            // A load-more that brings back zero rows means the last page was
                            // already shown. pageNum is stepped back in onFinish, so the
                            // next load-more asks for the same page again.
                            if (!isRefresh&list.size()==0){

                                ToastUtil.showToast("没有更多数据");
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        // Example: from page 3, a load-more asks for page 4, and if nothing was
                        // loaded pageNum returns to 3; a refresh never changes pageNum here, so it
                        // stays 1.
                        if (!isRefresh && !loaded) {
                            pageNum -= 1;
                        }
                        updateViewState();
                    }
                });
    }

    private void updateViewState() {
        qsRefreshLayout.refreshComplete();
        // This is decided from the adapter's total count, not the last response, so an empty
        // load-more page keeps the content visible and load-more enabled.
        if (adapter.getItemCount() <= 0) {
            statusview.showEmpty();
            qsRefreshLayout.setLoadMoreEnable(false);
        } else {
            qsRefreshLayout.setLoadMoreEnable(true);
            statusview.showContent();
        }
    }

    /**
     * Starts true so the first request from initData replaces the adapter's data instead of
     * appending to it.
     */
    private boolean isRefresh = true;

    @Override
    public void onRefresh(boolean isPull, int action) {

        // only action 3 triggers a reload or the next page
        switch (action) {
            case 3:
                // isPull true means a pull-to-refresh from page 1 and false means a load-more of
                // the next page; the callback reads isRefresh when the response arrives.
                this.isRefresh = isPull;
                if (isRefresh) {
                    pageNum = 1;
                    requestData();
                } else {
                    pageNum += 1;
                    requestData();
                }
                break;
        }

    }
}
