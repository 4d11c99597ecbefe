/*
 * Loads the shipping entries of one parcel and lists them, with a status view standing in while
 * loading, when the list is empty or after an error. initArguments picks the express id from the
 * passed order, and initView shows it and attaches the adapter. initData then shows loading and
 * requests /order/express_info with the order id and express id. The response replaces the
 * adapter's data, and the resulting item count decides between the list and an empty message.
 */
package com.dalrivia.electronics.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.Logistics;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback2;
import com.dalrivia.electronics.ui.adapter.LogisticsAdapter;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;

/**
 * 物流跟踪: the shipping timeline of an order's parcel (of a claim's AfterSalesBean, its repair
 * parcel expressid2), newest entry first.
 */
public class LogisticsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    OrderBean order;
    /**
     * Set once in initArguments and sent with every request, including retries.
     */
    String expressid;
    LogisticsAdapter adapter;
    /**
     * Handed to the adapter when it is built; later data arrives through adapter.setData.
     */
    List<Logistics> logisticsList = new ArrayList<>();

    @Override
    protected Object getContentView() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        order = getExtra(OrderBean.KEY, new OrderBean());
        // An AfterSalesBean passed under OrderBean.KEY is still an OrderBean, so the instanceof
        // check takes expressid2 for it and getExpressid for a plain order.
        expressid = order instanceof AfterSalesBean ? ((AfterSalesBean) order).getExpressid2() : order.getExpressid();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("物流信息");
        // Without the null check, string concatenation would print the word null after the label.
        tvExpress.setText("运单号: " + (expressid == null ? "" : expressid));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter = new LogisticsAdapter(this, logisticsList));
    }

    @Override
    protected void initData() {
        // The status view covers the list until onSuccess or onError replaces the state.
        statusview.showLoading();
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/order/express_info")
                .addParam("orderid", order.getOrderid())
                .addParam("expressid", expressid)
                .execute(new ZddHttpCallback2<List<Logistics>>() {
                    @Override
                    public void onSuccess(List<Logistics> data) {
                        adapter.setData(data);
                        // The count is read back after setData, so an empty response shows the
                        // empty message instead of a blank list.
                        if (adapter.getItemCount() > 0) {
                            statusview.showContent();
                        } else {
                            statusview.showTextOnly("暂无物流信息");
                        }
                    }

                    @Override
                    public void onError(HttpException e) {
                        // Retry calls requestData by name.
                        statusview.showErrorWithRetry(e.getPrompt(), LogisticsActivity.this, "requestData");
                    }

                    @Override
                    public boolean isDestroyed() {
                        // Lets the HTTP callback see whether the activity has already been
                        // destroyed.
                        return destroyed;
                    }
                });
    }
}
