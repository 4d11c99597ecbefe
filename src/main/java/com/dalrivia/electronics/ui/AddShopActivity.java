/*
 * Lets the user pick a shop within an area and returns it to the caller. On start it opens the
 * address picker. When that returns OK, the chosen province, city, county and town are stored and
 * shown, and loadShops queries the shops in that area. Tapping a row returns the ShopBean under
 * its simple class name and closes the screen, while the search button reopens the picker.
 */
package com.dalrivia.electronics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.ShopListNetM;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.ui.adapter.ShopSelectAdapter;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class AddShopActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ed_name)
    TextView edName;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Area chosen in the picker; set only in onActivityResult and read by loadShops.
     */
    private String province;
    private String city;
    private String county;
    private String town;

    ShopSelectAdapter shopAdapter;
    List<ShopBean> shopList = new ArrayList<>();

    @Override
    protected Object getContentView() {
        return R.layout.activity_add_shop;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Opens the picker at once with request code 1; province and city are still null here
        // because nothing has set them yet.
        openActivityForResult(PopSelectAddressActivity.class, 1, createBundle("province", province, "city", city));
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_addshop));

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(shopAdapter = new ShopSelectAdapter(this, shopList));
        shopAdapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                ShopBean itemData = shopAdapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra(ShopBean.class.getSimpleName(), itemData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Depth widens the query. At 0 city, county and town are all sent; at 1 town is null; at 2
     * county is also null; at 3 or more all three are null.
     */
    private void loadShops(final int depth) {// depth 越大查询范围越广
        ZddHttp.get("/shop/list_in_area")
                .param("city", depth < 3 ? city : null)
                .param("county", depth < 2 ? county : null)
                .param("town", depth < 1 ? town : null)
                .model(ShopListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        List<ShopBean> data = ((ShopListNetM) responseParams.getModel()).getData();
                        if (data == null || data.size() == 0) {
                            // An empty result at depth 0 retries once at depth 1, with town
                            // dropped. An empty result at depth 1 is shown as is, so at most two
                            // requests run per search.
                            if (depth < 1) {
                                loadShops(depth + 1);
                            } else {
                                showShops(data);
                            }
                        } else {
                            showShops(data);
                        }
                    }

                    @Override
                    public void onError(HttpException error) {
                        // On failure the empty-state text shows the error's prompt instead of the
                        // no-shop text.
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText(error.getPrompt());
                        error.show();
                    }

                    @Override
                    public void onStart() {
                        pbLoading.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        // Each request, the retry included, clears the list before it loads.
                        shopAdapter.clear();
                    }

                    @Override
                    public void onFinish() {
                        pbLoading.setVisibility(View.GONE);
                    }
                });
    }

    private void showShops(List<ShopBean> data) {
        shopAdapter.setData(data);

        // Checks the adapter count after setData, so any empty result shows the no-shop text.
        if (shopAdapter.getItemCount() == 0) {
            tvEmpty.setText(formatString(R.string.text_no_shop));
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Unlike the first open, this passes no province or city to the picker.
        openActivityForResult(PopSelectAddressActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the non-short-circuit &, so both comparisons always run; the result is the same as
        // with &&.
        if (requestCode == 1 & resultCode == RESULT_OK) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            county = data.getStringExtra("county");
            town = data.getStringExtra("town");
            AddressDictManage.showAddressWithSeparator(edName, province, city, county, town, " ");

            // Every new area search starts at the narrowest depth, 0.
            loadShops(0);
        }
    }
}
