/*
 * Shows the progress steps of an insurance application as a list and, when the response has them,
 * its shipment details. initArguments reads the after-sales record from the extras and starts a
 * GET for its policy id right away. On success, the callback parses the nested response and passes
 * it to bindProgressData. That method turns each progress step into a Logistics entry in
 * logisticsList, which the adapter built in initView displays. It also fills the express views.
 * bindProgressData uses that adapter, so initView must have run before a response is handled.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.Logistics;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.ui.adapter.LogisticsAdapter;
import com.dalrivia.electronics.ui.order.LogisticsActivity;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class InsuranceStatusListActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_express_type)
    TextView tvExpressType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in initView over logisticsList, so both refer to the same list that bindProgressData
     * fills.
     */
    LogisticsAdapter adapter;
    AfterSalesBean afterSalesBean;
    List<Logistics> logisticsList = new ArrayList<>();

    @Override
    protected Object getContentView() {
        return R.layout.activity_insurance_status_list;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Falls back to a new AfterSalesBean when the extra is absent.
        afterSalesBean = (AfterSalesBean) getExtra(AfterSalesBean.KEY, new AfterSalesBean());
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_sqjd));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter = new LogisticsAdapter(this, logisticsList));
        adapter.setDisplayMode(1);
    }

    @Override
    protected void initData() {
    }


    private void requestData() {
        ZddHttp.get("/insurance/apply_progress")
                .param("policyid", afterSalesBean.getPolicyid())
                .apply(CommonNetM.class)
                .callback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // The payload arrives as a string; the apply_progress_info value inside it
                        // is read as a string and parsed a second time into an object.
                        String data = ((CommonNetM) params.getModel()).getData();
                        // Any parse or binding failure, including a missing field that causes a
                        // null dereference, goes to onError as a custom HttpException, so it is
                        // reported like a failed request.
                        try {
                            bindProgressData(JSON.parseObject(JSON.parseObject(data).getString("apply_progress_info")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(HttpException.Custom("解析失败"));
                        }
                    }
                });
    }


    private void bindProgressData(JSONObject data) {
        // getJSONArray returns null when progress is missing; the size call then throws, and the
        // caller's catch reports it.
        JSONArray progressArray = data.getJSONArray("progress");
        // Each element becomes one Logistics with state as its status and handleDate as its time,
        // in array order; for example, three steps give three rows. Entries are appended, so a
        // repeated call adds to the earlier ones.
        for (int i = 0; i < progressArray.size(); i++) {
            Logistics logistics = new Logistics();
            logistics.setStatus(progressArray.getJSONObject(i).getString("state"));
            logistics.setTime(progressArray.getJSONObject(i).getString("handleDate"));
            logisticsList.add(logistics);
        }
        adapter.setData(logisticsList);
        if (data.getJSONArray("express") != null) {
            // Only the first express entry is shown; an empty but present array makes
            // getJSONObject(0) throw, which the caller reports as an error.
            JSONObject express = data.getJSONArray("express").getJSONObject(0);
            tvExpressType.setText(express.getString("expressName"));
            tvExpress.setText(express.getString("expressId"));
            // The express id is recolored and made tappable only in this branch; the tap opens
            // LogisticsActivity with the after-sales record under OrderBean.KEY.
            tvExpress.setTextColor(getResources().getColor(R.color.colorMain2));
            tvExpress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(LogisticsActivity.class, createBundle(OrderBean.KEY, afterSalesBean));
                }
            });
        }
    }
}
