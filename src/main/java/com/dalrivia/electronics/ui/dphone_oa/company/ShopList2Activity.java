/*
 * Lists one city's shops in a pull-to-refresh list, with a search box that filters the loaded list
 * locally and a per-shop action dialog. initArguments reads the extras, initView sets the title
 * and layout manager, and initData wires the adapter, the search watcher and the touch and refresh
 * listeners before the first load. requestData stores the server list in shops, and onTextChanged
 * filters that list into the adapter. Dialog choices open the order or edit screen or call
 * updateShopStatus. An OK result from the edit screen, and each successful status change, start a
 * refresh.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.ShopListNetM;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.ui.dphone_oa.company.adapter.ShopListAdapter;
import com.dalrivia.electronics.util.KeyboardUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.CustomEditText;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

/**
 * Serves as the TextWatcher for its own search field and as the item-click listener for its own
 * adapter.
 */
public class ShopList2Activity extends BaseActivity implements TextWatcher, BaseRecyAdapter.OnItemClickListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;
    @BindView(R.id.et_search_input)
    CustomEditText etSearchInput;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * Assigned in initData, so it is null before then; each load and each search replaces its
     * data.
     */
    ShopListAdapter adapter;

    String companyId;
    /**
     * Sent as the cityid parameter of each list request; it is an empty string when the extra is
     * absent.
     */
    String city;

    /**
     * Request code used when opening the edit screen; onActivityResult reads it as
     * this.requestCode because its parameter of the same name shadows it.
     */
    private final int requestCode = 1;

    @Override
    protected Object getContentView() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        companyId = (String) getExtra("companyid", "");
        city = (String) getExtra("city", "");
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_dpgl));

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        // The adapter starts on an empty list, and requestData's success replaces it with the
        // server data.
        recyclerview.setAdapter(adapter = new ShopListAdapter(this, new ArrayList<ShopBean>()));
        adapter.setOnItemClickListener(this);

        etSearchInput.addTextChangedListener(this);

        // Any touch on the list hides the keyboard; returning false leaves the event unconsumed,
        // so scrolling and item clicks still work.
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(ShopList2Activity.this);
                return false;
            }
        });

        qsRefreshLayout.setRefreshListener(new QSRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown, int pageIndex) {
                // Only a pageIndex of 3 reloads the list; other values fall through and do nothing
                // here.
                if (pageIndex == 3) {
                    requestData();
                }
            }
        });

        // Loading shows until the first request settles, then gives way to the content, empty or
        // error view.
        statusview.showLoading();
        requestData();
    }

    /**
     * 获取数据
     */
    private void requestData() {
        // Loads the city's shops. Success makes the response the unfiltered list used by search,
        // then shows the content and reveals the search bar when it holds rows, or shows the empty
        // view.
        ZddHttp.get("/manager/shop_list")
                .addParam("cityid", city)
                .setResultClass(ShopListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        ShopListNetM listNetM = (ShopListNetM) responseParams.getModel();
                        // The adapter receives the full list even if the search box holds text,
                        // because filtering only runs on the next text change.
                        shops = listNetM.getData();
                        adapter.setData(shops);
                        if (adapter.getItemCount() > 0) {
                            statusview.showContent();
                            rlSearch.setVisibility(View.VISIBLE);
                        } else {
                            statusview.showEmpty();
                        }
                    }

                    @Override
                    public void onError(HttpException e) {
                        // The activity and the method name are handed to the status view for its
                        // retry action, and the error's own show is called as well.
                        statusview.showErrorWithRetry(e.getPrompt(), ShopList2Activity.this, "requestData");
                        e.show();
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh indicator that startRefresh or a pull began.
                        qsRefreshLayout.refreshComplete();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold, so a result other than RESULT_OK leaves the list unchanged.
        if (requestCode == this.requestCode & resultCode == RESULT_OK) {
            this.qsRefreshLayout.startRefresh(true);
        }
    }


    /**
     * 商铺的具体操作
     */
    @Override
    public void onItemClick(int position, View view) {
        // Builds a three-entry menu from the shop's status and maps the chosen index back to an
        // action. Status 0 maps its indexes to edit, open and close. Status 1 maps them to orders,
        // edit and close, and any other status to orders, edit and open.
        final ShopBean shop = adapter.getItem(position);
        final int status = shop.getStatus();
        String[] items = status == 0 ? new String[]{"\u7f16\u8f91\u5e97\u94fa", "\u6fc0\u6d3b", "\u5220\u9664"} :
                status == 1 ? new String[]{"\u67e5\u770b\u8ba2\u5355", "\u7f16\u8f91\u5e97\u94fa", "\u505c\u7528"} :
                        new String[]{"\u67e5\u770b\u8ba2\u5355", "\u7f16\u8f91\u5e97\u94fa", "\u6fc0\u6d3b"};
        ListDialogFragment dialogFragment = ListDialogFragment.newInstance("\u7ba1\u7406\u5e97\u94fa", items);
        dialogFragment.show(getSupportFragmentManager(), "ListDialogFragment");
        dialogFragment.setListener(new ListDialogFragment.MyListDialogListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 0 opens the order list only when status is above 0; with status 0, index 0
                // means edit.
                if (status > 0 & index == 0) {//查看订单
                    openActivity(ShopOrderListActivity.class, createBundle("ShopBean", shop));
                } else if (index == 0 & status == 0 | index == 1 & status > 0) {//编辑店铺
                    // Edit goes through openActivityForResult, so saving there with RESULT_OK
                    // triggers onActivityResult's refresh.
                    openActivityForResult(ShopSaveActivity.class, requestCode, createBundle("ShopBean", shop));
                } else {
                    // For example, status 1 with index 2 gives false on the first line, stays
                    // false on the second, and is unchanged on the third, so the shop is closed.
                    // Status 0 with index 2 also yields false.
                    boolean enabled = status == 0 & index == 1;//待激活时激活
                    enabled = status == 1 ? false : enabled;//已激活时停用
                    enabled = status == 2 ? true : enabled;//已停用时激活

                    updateShopStatus(shop, enabled);
                }
            }
        });
    }

    /**
     * 修改店铺状态
     *
     * @param enable 是否开启
     */
    private void updateShopStatus(final ShopBean shop, final boolean enable) {
        // Chooses the open or close endpoint from enable and posts the shop id. On success it
        // updates the local row first, then a refresh reloads from the server.
        ZddHttp.post(enable ? "/manager/shop_open" : "/manager/shop_close")
                .addParam("shopid", shop.getShopid())
                .setResultClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        // A shop still at status 0 that is sent to close is deleted: its row goes.
                        // Every other success maps enable to status 1 and disable to status 2.
                        if (shop.getStatus() == 0 & !enable) {
                            adapter.removeItem(shop);
                        } else {
                            shop.setStatus(enable ? 1 : 2);
                        }
                        // A full notify covers both a removed row and a changed status.
                        adapter.notifyDataSetChanged();

                        ToastUtil.showToast("\u64cd\u4f5c\u6210\u529f");
                        qsRefreshLayout.startRefresh(true);
                    }
                });
    }


    /**
     * Holds the last unfiltered server list; search filters it and never changes it. Before the
     * first load it is empty, so a search then shows nothing.
     */
    List<ShopBean> shops = new ArrayList<>();

    /* 搜索店铺 */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Starts from a copy of the full list and removes each shop that fails to match, so
        // matches keep their server order.
        List<ShopBean> result = new ArrayList<>(shops);
        // Empty text skips the loop, restoring the full list.
        if (!TextUtils.isEmpty(charSequence)) {
            for (ShopBean shop : shops) {
                if (shop.getManager_info() != null) {
                    EmployeeBean employeeBean = shop.getManager_info();
                    // The match is a case-sensitive substring test on the manager's phone, the
                    // manager's real name or the shop name. For example, typing "13" keeps a shop
                    // whose manager phone contains 13, even if its name does not.
                    if (!employeeBean.getTel().contains(charSequence) && !employeeBean.getRealname().contains(charSequence) && !shop.getName().contains(charSequence)) {//根据电话、店长姓名和名称搜索
                        result.remove(shop);
                    }
                } else {//根据名称搜索
                    if (!shop.getName().contains(charSequence)) {
                        result.remove(shop);
                    }
                }
            }
        }

        adapter.setData(result);
        // The current text goes to the adapter alongside the filtered rows.
        adapter.setKeyword(charSequence.toString());
    }

    /**
     * This method and afterTextChanged are required by TextWatcher and left empty, because
     * filtering runs in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
