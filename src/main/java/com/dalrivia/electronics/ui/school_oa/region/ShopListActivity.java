/*
 * Lists the partner's schools (shops) fetched from the server, filters them locally as the user
 * types in the search box, and offers per-item actions in a dialog. requestData fills shopList and
 * the adapter, and onTextChanged builds a filtered copy from shopList. The item actions either
 * open ShopSaveActivity or switch a shop's status on the server. A status change, or a RESULT_OK
 * return from the save screen, starts a refresh that reloads the whole list.
 */
package com.dalrivia.electronics.ui.school_oa.region;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.ZddHttpCallback2;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.ui.school_oa.adapter.ShopListAdapter;
import com.dalrivia.electronics.ui.school_oa.bean.ShopBean;
import com.dalrivia.electronics.ui.school_oa.bean.ShopMemberBean;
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
 * 管理学校(店铺)
 */

public class ShopListActivity extends BaseActivity implements TextWatcher, BaseRecyAdapter.OnItemClickListener {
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
     * The full unfiltered set from the server; the search filter copies from it.
     */
    List<ShopBean> shopList = new ArrayList<>();
    /**
     * Built in initData over shopList; setData later swaps in either the full server list or a
     * filtered copy.
     */
    ShopListAdapter shopAdapter;

    /**
     * Area ID from the launching intent, or an empty string when absent; only the add action
     * passes it on to the save screen.
     */
    String areaId;
    /**
     * Used for both the add and the edit screen; onActivityResult compares against the literal 1,
     * so the two must stay equal.
     */
    private final int requestCode = 1;

    @Override
    protected Object getContentView() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        areaId = (String) getExtra("areaid", "");
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("校园管理");
        titlebar.setRightAction(v -> {
            openActivityForResult(ShopSaveActivity.class, requestCode, createBundle("areaid", areaId));
        }, "新增", 0);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        etSearchInput.addTextChangedListener(this);
        // The adapter is created over the still-empty shopList and then registered for item
        // clicks.
        recyclerview.setAdapter(shopAdapter = new ShopListAdapter(this, shopList));
        shopAdapter.setOnItemClickListener(this);
        // Only refresh state 3 triggers a fetch; the listener ignores every other state.
        qsRefreshLayout.setRefreshListener((pulling, state) -> {
            if (state == 3)
                requestData();
        });
        // The loading view is shown only before the first fetch; refreshes started later do not
        // call it.
        statusview.showLoading();
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/partner/school_list")
                .execute(new ZddHttpCallback2<List<ShopBean>>() {
                    @Override
                    public void onSuccess(List<ShopBean> shopBeans) {
                        // Assigning shopList as well makes later search filtering copy from the
                        // newest server list; the adapter gets that list unfiltered, whatever is
                        // in the search box.
                        shopAdapter.setData(shopList = shopBeans);
                        if (shopAdapter.getItemCount() > 0) {
                            statusview.showContent();
                        } else {
                            statusview.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // The activity and the method name are handed to the status view for its
                        // retry action, so the string must keep matching requestData.
                        statusview.showErrorWithRetry(e.getPrompt(), ShopListActivity.this, "requestData");
                        e.show();
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh layout's refreshing state once the request is over.
                        qsRefreshLayout.refreshComplete();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with request code 1 reloads; a cancelled add or edit leaves the
        // list unchanged.
        if (requestCode == 1 & resultCode == RESULT_OK) {
            // Starts a refresh; the listener set in initData fetches the list when the layout
            // reports state 3.
            qsRefreshLayout.startRefresh(true);
        }
    }

    @Override
    public void onItemClick(int pos, View v) {
        ShopBean shop = shopAdapter.getItem(pos);
        int status = shop.getStatus();
        // The options depend on status: 0 gives edit, activate and delete; 1 gives edit and
        // deactivate; any other value gives edit and activate. onItemSelected maps the chosen
        // index back onto these.
        ListDialogFragment listDialogFragment = ListDialogFragment.newInstance("管理店铺", status == 0 ? new String[]{"编辑店铺", "激活", "删除"} :
                status == 1 ? new String[]{"编辑店铺", "停用"} : new String[]{"编辑店铺", "激活"});
        listDialogFragment.show(getSupportFragmentManager(), "ListDialogFragment");
        listDialogFragment.setListener(new ListDialogFragment.MyListDialogListener() {
            @Override
            public void onItemSelected(int at) {
                if (at == 0) {
                    // Reads the shop's current status rather than the captured one, so a shop that
                    // is in status 1 at this moment cannot be edited.
                    if (shop.getStatus() == 1){
                        ToastUtil.showToast("上线状态不能编辑");
                        return;
                    }
                    // Unlike the add action, the bundle carries the whole ShopBean under the key
                    // "ShopBean" instead of the area ID.
                    openActivityForResult(ShopSaveActivity.class, requestCode,
                            createBundle("ShopBean", shop));
                }
                if (at == 1) {
                    // Index 1 toggles: a status-1 shop is closed, and any other shop is opened.
                    setShopStatus(shop, status == 1 ? false : true);
                }
                if (at == 2) {
                    // Index 2 exists only in the status-0 menu, where delete closes the shop and
                    // setShopStatus then removes it from the list.
                    if (status == 0) {
                        setShopStatus(shop, false);
                    } else {
                        ToastUtil.showToast("查看订单");
                    }
                }
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    private void setShopStatus(ShopBean shop, boolean isOpen) {
        // isOpen picks the endpoint, school_open for true and school_close for false, and the shop
        // is identified by its schoolid.
        ZddHttp.post(isOpen ? "/partner/school_open" : "/partner/school_close")
                .param("schoolid", shop.getSchoolid())
                .jsonModel(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams successResponse) {
                        // A status-0 shop closed via delete is removed from the list; any other
                        // outcome sets status 1 on open and 2 on close.
                        if (shop.getStatus() == 0 & !isOpen) {
                            shopAdapter.removeItem(shop);
                        } else {
                            shop.setStatus(isOpen ? 1 : 2);
                        }
                        shopAdapter.notifyDataSetChanged();
                        ToastUtil.showMessage("操作成功");
                        // The list is reloaded from the server even after the local update, so
                        // that fetch replaces the locally edited data.
                        qsRefreshLayout.startRefresh(true);
                    }
                });
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering starts from a copy of the full list and removes shops that do not match, so
        // searching never changes shopList itself; empty text keeps every shop.
        List<ShopBean> shopBeans = new ArrayList<>(shopList);
        if (!TextUtils.isEmpty(s)) {
            for (ShopBean shopBean : shopList) {
                // A shop with a manager matches on manager phone, manager real name or shop name,
                // and a shop without one matches on its name only. For example, typing "138" keeps
                // a shop named "East" whose manager's tel is "13812345678".
                if (shopBean.getManager_info() != null) {
                    ShopMemberBean shopMemberBean = shopBean.getManager_info();
                    if (!shopMemberBean.getTel().contains(s)
                            && !shopMemberBean.getRealname().contains(s)
                            && !shopBean.getName().contains(s)) {
                        shopBeans.remove(shopBean);
                    }
                } else {
                    if (!shopBean.getName().contains(s)) {
                        shopBeans.remove(shopBean);
                    }
                }
            }
        }
        shopAdapter.setData(shopBeans);
        // The adapter receives the keyword along with the filtered list.
        shopAdapter.setKeyword(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
