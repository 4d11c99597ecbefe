/*
 * Shows the list of cities that have shops. Tapping a city opens the shop list for the company and
 * that city, and the "新增" title action opens ShopSaveActivity for a result. requestData fetches
 * the whole city list in one request and replaces the adapter's data. Pull-to-refresh with status
 * 3 reloads it, and so does a RESULT_OK reply from the add screen, through startRefresh. The
 * company id comes from the extras and is passed on to both screens it opens.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.MapListNetM;
import com.dalrivia.electronics.ui.dphone_oa.company.adapter.ShopCityListAdapter;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

public class ShopCityListActivity extends BaseActivity implements BaseRecyAdapter.OnItemClickListener {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;
    private final int pageStart = 1;
    String companyId;
    /**
     * onItemClick reads the tapped row's "city" value from this list by position, so it has to
     * match what the adapter shows.
     */
    List<Map<String,String>> cities = new ArrayList<>();
    ShopCityListAdapter adapter;

    @Override
    protected Object getContentView() {
        return R.layout.activity_shop_city_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Falls back to an empty string when the extra is missing.
        companyId = (String) getExtra("companyid", "");
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter = new ShopCityListAdapter(this,cities));
        adapter.setOnItemClickListener(this);
        qsRefreshLayout.setRefreshListener(new QSRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean refresh, int status) {
                // Only status 3 reloads, and each reload replaces the whole list because this
                // screen has no paging.
                if (status == 3) {
                    requestData();
                }
            }
        });
        statusview.showLoading();
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/manager/shop_city_list")
                .jsonModel(MapListNetM.class)
                .execute(new ZddHttpCallback(){
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // Each row is a string map; the "city" key is the one the item click
                        // reads.
                        List<Map<String,String>> list = (List) ((MapListNetM) params.getModel()).getData();
                        adapter.setData(list);
                        if (adapter.getItemCount() > 0) {
                            statusview.showContent();
                        } else {
                            statusview.showEmpty();
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        qsRefreshLayout.refreshComplete();
                    }

                    @Override
                    public void onError(HttpException he) {
                        // Unlike the order screen, any error replaces the view even when cities
                        // are already shown. he.show() reports the error as well.
                        statusview.showErrorWithRetry(he.getPrompt(), ShopCityListActivity.this, "requestData");
                        he.show();
                    }
                });

    }

    @Override
    protected void initView() {

        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_dpcslb));
        titlebar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks before refreshing.
                openActivityForResult(ShopSaveActivity.class,1,
                        createBundle("companyid", companyId)
                );
            }
        },"新增",0);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onItemClick(int position, View view) {
        // Passes both the company id and the tapped city, so the next screen can filter on both.
        openActivity(ShopList2Activity.class,createBundle("companyid",companyId,"city",cities.get(position).get("city")));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs request code 1 and RESULT_OK together. startRefresh goes through the layout, whose
        // listener from initData calls requestData for status 3.
        if (requestCode == 1 & resultCode == RESULT_OK) {
            qsRefreshLayout.startRefresh(true);
        }
    }
}
