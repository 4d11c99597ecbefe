/*
 * Lists a company's shops in a pull-to-refresh view with an add button and a per-shop action
 * dialog, and is marked deprecated. initArguments reads the company id, initView adds the title
 * action that opens the save screen, and initData wires the adapter and refresh listener before
 * the first load. Dialog choices open the order or edit screen or change the shop's status through
 * updateShopStatus. A successful status change or an OK result from the save screen starts a
 * refresh.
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
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.ShopListNetM;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.ui.dphone_oa.company.adapter.ShopListAdapter;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

/**
 * 0(待激活) 1(已激活) 2(已禁用)
 * 店铺管理界面
 */
@Deprecated
public class ShopListActivity extends BaseActivity implements BaseRecyAdapter.OnItemClickListener {

    /**
     * Views are bound by id before initView runs, which uses titlebar and recyclerview.
     */
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;

    ShopListAdapter adapter;

    /**
     * Read from the extras and passed to the save screen when adding a shop.
     */
    String companyId;

    /**
     * Shared request code for both the add and the edit screen, so an OK result from either one
     * refreshes the list.
     */
    private final int requestCode = 1;

    /**
     * Handed to the adapter as its initial list in initData.
     */
    List<ShopBean> shops = new ArrayList<>();

    @Override
    protected Object getContentView() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        companyId = (String) getExtra("companyid", "");
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_dpgl));


        titlebar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the save screen with only the company id for a new shop; onActivityResult
                // reloads the list after an OK result.
                openActivityForResult(ShopSaveActivity.class, requestCode, createBundle("companyid", companyId));
            }
        }, "\u65b0\u589e", 0);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The adapter starts on the shops field; later loads replace its data through setData.
        recyclerview.setAdapter(adapter = new ShopListAdapter(this, shops));
        adapter.setOnItemClickListener(this);

        qsRefreshLayout.setRefreshListener(new QSRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown, int pageIndex) {
                // Only a pageIndex of 3 triggers a reload here.
                if (pageIndex == 3) {
                    requestData();
                }
            }
        });

        // Shows the loading view before the first request.
        statusview.showLoading();
        requestData();
    }

    /**
     * 获取数据
     */
    private void requestData() {
        // Loads shops with no extra parameters. Success shows the content when rows arrive and the
        // empty view otherwise; an error shows a retry view.
        ZddHttp.get("/manager/shop_list")
                .setResultClass(ShopListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        ShopListNetM listNetM = (ShopListNetM) responseParams.getModel();
                        // This local list goes straight to the adapter and is not stored in the
                        // shops field.
                        List<ShopBean> shops = listNetM.getData();
                        adapter.setData(shops);
                        if (adapter.getItemCount() > 0) {
                            statusview.showContent();
                        } else {
                            statusview.showEmpty();
                        }
                    }

                    @Override
                    public void onError(HttpException e) {
                        // Gives the status view this activity and the method name for its retry
                        // action, then calls the error's own show.
                        statusview.showErrorWithRetry(e.getPrompt(), ShopListActivity.this, "requestData");
                        e.show();
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh indicator once the request finishes.
                        qsRefreshLayout.refreshComplete();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request code matches and the result is RESULT_OK.
        if (requestCode == this.requestCode & resultCode == RESULT_OK) {
            this.qsRefreshLayout.startRefresh(true);
        }
    }


    /**
     * 商铺的具体操作
     */
    @Override
    public void onItemClick(int position, View view) {
        // The dialog entries depend on status: 0 maps to edit, open and close; 1 maps to orders,
        // edit and close; any other status maps to orders, edit and open.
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
                if (status > 0 & index == 0) {//查看订单
                    openActivity(ShopOrderListActivity.class, createBundle("ShopBean", shop));
                } else if (index == 0 & status == 0 | index == 1 & status > 0) {//编辑店铺
                    openActivityForResult(ShopSaveActivity.class, requestCode, createBundle("ShopBean", shop));
                } else {
                    // For example, status 2 with index 2 gives false on the first line, skips the
                    // second, and becomes true on the third, so the shop is opened.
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
        // Posts the shop id to the open or close endpoint, applies the outcome to the local row,
        // then starts a refresh from the server.
        ZddHttp.post(enable ? "/manager/shop_open" : "/manager/shop_close")
                .addParam("shopid", shop.getShopid())
                .setResultClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        // A status-0 shop sent to close is deleted and its row removed.
                        // Other successes set status to 1 on enable or 2 on disable.
                        if (shop.getStatus() == 0 & !enable) {
                            adapter.removeItem(shop);
                        } else {
                            shop.setStatus(enable ? 1 : 2);
                        }
                        // One full notify covers both a removed row and a status change.
                        adapter.notifyDataSetChanged();

                        ToastUtil.showToast("\u64cd\u4f5c\u6210\u529f");
                        qsRefreshLayout.startRefresh(true);
                    }
                });
    }

}
