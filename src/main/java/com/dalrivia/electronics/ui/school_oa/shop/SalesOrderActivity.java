/*
 * Shows the current user's sales orders in a list grouped under headers. initView builds the
 * adapter over the orders list and an item decoration that asks the adapter for each position's
 * group title. initData shows a loading state and fetches the orders. The response replaces the
 * adapter's data and switches the status view to the content, an empty icon, or an error with
 * retry.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.adapter.TitlelDecoration;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback2;
import com.dalrivia.electronics.ui.school_oa.adapter.SalesOrderAdapter;
import com.dalrivia.electronics.ui.school_oa.bean.OrderBean;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;

/**
 * 推广订单 of an agent, grouped by order day; a trainee manager ("isManager") also sees who
 * referred each order.
 */
public class SalesOrderActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Read from the intent, false when absent, and handed to the adapter as a value at
     * construction, so changing it later does not reach the adapter.
     */
    boolean isManager;
    SalesOrderAdapter adapter;
    List<OrderBean> orders = new ArrayList<>();

    @Override
    protected Object getContentView() {
        return R.layout.activity_sales_order;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        isManager = getExtra("isManager", false);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("我的订单");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter casts its context to this activity.
        recyclerview.setAdapter(adapter = new SalesOrderAdapter(this, orders, isManager));
        // The decoration's callback reads adapter, which is assigned inside the setAdapter call
        // just above, so the callback never sees null.
        recyclerview.addItemDecoration(new TitlelDecoration(this, new TitlelDecoration.DecorationCallback() {
            @Override
            public String getGroupName(int position) {
                return adapter.getGroupTitle(position);
            }
        }));
    }

    @Override
    protected void initData() {
        statusview.showLoading();
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/agent/order_list").execute(new ZddHttpCallback2<List<OrderBean>>() {
            @Override
            public void onSuccess(List<OrderBean> data) {
                // An empty list leaves getItemCount at zero and shows the empty icon instead of
                // the list.
                adapter.setData(data);
                if (adapter.getItemCount() > 0) {
                    statusview.showContent();
                } else {
                    statusview.showEmptyIcon(R.mipmap.icon_zanwudingdan);
                }
            }

            // A failed request shows the error prompt with a retry that finds requestData by name,
            // so that method must keep its name.
            @Override
            public void onError(HttpException e) {
                // Retry calls requestData by name.
                statusview.showErrorWithRetry(e.getPrompt(), SalesOrderActivity.this, "requestData");
            }

            // Reports BaseActivity's destroyed flag so the request layer can tell that the
            // activity is gone.
            @Override
            public boolean isDestroyed() {
                return destroyed;
            }
        });
    }
}
