/*
 * Shows one day's company orders in a list grouped by shop, with a date picker to switch days.
 * initView sets up the list, a header decoration that reads shopOrderCounts, and the refresh
 * listener, then loads the first page for selectedDate. requestData sends page and selectedDate.
 * Its success callback passes the page through countByShop, then either replaces the list or
 * appends to it, and updates the status view and the title count. The refreshing and page fields
 * are shared state: onRefresh and the date picker must set them before each requestData call,
 * because the callback uses them to choose between replacing and appending.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.adapter.TitlelDecoration;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.OrderListNetM;
import com.dalrivia.electronics.ui.dphone_oa.company.adapter.CompanyOrdersAdapter;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

public class CompanyOrderActivity extends BaseActivity implements QSRefreshLayout.RefreshListener {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;
    @BindView(R.id.statusview)
    StatusView statusview;
    CompanyOrdersAdapter orderAdapter;
    /**
     * Backing list handed to the adapter at construction; responses reach the adapter through
     * setData and addData, not through this field.
     */
    List<OrderBean> orders = new ArrayList<>();
    /**
     * Order count per shop name, cleared on refresh and added to by each page; the group header reads it, so a shop
     * missing here shows "(null)".
     */
    Map<String, Integer> shopOrderCounts = new HashMap<>();
    /**
     * Day being shown, as "yyyy-MM-dd": it is sent as the ymd parameter, shown in the title and
     * parsed back by showDatePicker.
     */
    String selectedDate;
    /**
     * One-based page number sent as pagenum. An empty load-more page rolls it back: if page 3
     * comes back empty, page returns to 2, so the next load-more asks for page 3 again.
     */
    int page = 1;

    @Override
    protected Object getContentView() {
        return  R.layout.activity_company_order;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Defaults to today; it must be set before initView puts it in the title and makes the
        // first request.
        selectedDate = TimeUtil.formatNow("yyyy-MM-dd");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.addRightIcon(R.mipmap.icon_riqi, 26, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        titlebar.setTitle(selectedDate);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);


        // The adapter keeps the orders list, so the header callback below can look up shop names
        // by adapter position.
        orderAdapter = new CompanyOrdersAdapter(getContext(), orders, 3);
        recyclerview.setAdapter(orderAdapter);

        recyclerview.addItemDecoration(new TitlelDecoration(getContext(), new TitlelDecoration.DecorationCallback() {
            @Override
            public String getGroupName(int position) {
                // A shop name missing from shopOrderCounts shows as "(null)" in its header.
                String shop_name = orderAdapter.getShopName(position);
                // Header text is the shop name plus its count, e.g. "ShopA(3)"; counts cover all
                // loaded pages.
                return shop_name + "("+shopOrderCounts.get(shop_name)+")";
            }
        }));


        qsRefreshLayout.setRefreshListener(this);
        qsRefreshLayout.setLoadMoreEnable(false);

        // The loading state stays until the first response swaps in content, the empty message or
        // an error.
        statusview.showLoading();

        requestData();

    }

    private void requestData() {
        ZddHttp.get("/manager/company_order_list_ymd")
                .param("pagenum",page)
                .param("ymd",selectedDate)
                .jsonModel(OrderListNetM.class)
                .execute(new ZddHttpCallback(){
                    @Override
                    public void onSuccess(ResponseParams params) {
                        List<OrderBean> data = (List) getData();
                        // The page is sorted and counted before the adapter gets it, so headers
                        // read afterwards include this page's orders.
                        countByShop(data);
                        // A refresh or new date replaces the list; otherwise the page is appended,
                        // and a toast reports how many rows arrived or that none did.
                        if (refreshing) {
                            orderAdapter.setData(data);
                        } else {
                            orderAdapter.addData(data);
                            if (data == null || data.size() == 0) {
                                ToastUtil.showToast("没有更多数据");
                                page--;
                            } else {
                                ToastUtil.showToast("加载到" + data.size() + "条数据");
                            }
                        }
                        // getItemCount covers every loaded page, not just this response.
                        if (orderAdapter.getItemCount() > 0) {
                            statusview.showContent();
                        } else {
                            statusview.showEmptyMessage("当天暂无销售订单", R.mipmap.icon_zanwudingdan);
                            statusview.setOtherViewsVisible(false);
                        }

                        // With 12 orders loaded, the title becomes the date followed by " (12单)".
                        titlebar.setTitle(selectedDate + " (" + orderAdapter.getItemCount() + "单)");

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
                        // An error only takes over the screen when nothing is shown yet, so orders
                        // already loaded stay visible. The retry action is given the method name
                        // "requestData".
                        if (orderAdapter.getItemCount() == 0) {
                            statusview.showErrorWithRetry(he.getPrompt(), getContext(), "requestData");
                        }
                    }

                    @Override
                    public boolean isDestroyed() {
                        return destroyed;
                    }
                });


    }

    /**
     * Starts true so that the first response replaces the list. It also decides whether
     * countByShop clears the counts before adding the new page.
     */
    private boolean refreshing = true;

    @Override
    public void onRefresh(boolean b, int i) {
        if (i != 3) return;
        refreshing = b;
        if (b) {
            // Refresh restarts at page 1; load-more advances to the next page.
            page = 1;
            requestData();
        } else {
            page++;
            requestData();
        }
    }

    /**
     * Sorts the page by shop name in place and adds its orders to the per-shop counts; orders without shop info
     * are left unsorted relative to others and not counted.
     */
    private void countByShop(final List<OrderBean> orders) {
        Collections.sort(orders, new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                return compareShopNames((OrderBean) o1,(OrderBean) o2);
            }
            private int compareShopNames(OrderBean lhs, OrderBean rhs) {
                if (lhs.getShop_info() == null || rhs == null || rhs.getShop_info() == null) {
                    return 0;
                }
                return lhs.getShop_info().getName().compareTo(rhs.getShop_info().getName());
            }

        });
        // Counts are kept across appended pages: if page 1 holds two ShopA orders and page 2 holds
        // one, ShopA's header shows (3).
        if (refreshing) {
            shopOrderCounts.clear();
        }
        for (OrderBean orderBean : orders) {
            if (orderBean.getShop_info() == null) {
                continue;
            }
            String shopName = orderBean.getShop_info().getName();
            Integer count = shopOrderCounts.get(shopName);
            // The first order seen for a shop starts its count at 1.
            if (count == null) {
                shopOrderCounts.put(shopName,1);
            } else {
                shopOrderCounts.put(shopName,count +1);
            }
        }
    }



    private void showDatePicker() {
        // Splits the stored date so the picker opens on the day being shown; any other shape
        // leaves the picker at the current time.
        String[] split = selectedDate.split("-");
        Calendar currentDate = Calendar.getInstance();
        if (split.length == 3) {
            // Calendar months are zero-based, so "03" becomes month 2.
            currentDate.set(StringUtil.toInt(split[0]), StringUtil.toInt(split[1])-1, StringUtil.toInt(split[2]));
        }
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // A new date reloads from page 1 and replaces the list.
                selectedDate = TimeUtil.formatDate(date, "yyyy-MM-dd");
                refreshing = true;
                page = 1;
                requestData();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择日期")
                .setCancelColor(Color.parseColor("#9e9e9e"))
                .setSubmitColor(getResources().getColor(R.color.colorMain))
                .setBgColor(Color.WHITE)
                .setSubCalSize(16)
                .setDate(currentDate)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setRangDate(null, Calendar.getInstance())
                .build();

        pvTime.setDate(currentDate);
        pvTime.show();
    }
}
