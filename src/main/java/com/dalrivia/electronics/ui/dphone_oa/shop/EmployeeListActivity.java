/*
 * Lists the salesman's subordinates fetched from /salesman/subordinate_list and lets a tapped row
 * be edited or have its orders shown. Adding and editing happen in AddEmployeeActivity, started
 * for a result, and a RESULT_OK there reloads the whole list. Orders appear in an
 * EmployeeOrdersFragment placed in fl_orders on the back stack. A back-stack listener restores the
 * title and hides the frame once that fragment is popped.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.EmployeeListNetM;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.ui.dphone_oa.shop.adapter.EmployeeAdapter;
import com.dalrivia.electronics.ui.dphone_oa.shop.fragment.EmployeeOrdersFragment;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

/**
 * 店员管理: the salesman's subordinates; a row can be edited or its orders shown over the list
 * (back returns to the list).
 */
public class EmployeeListActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.fl_orders)
    FrameLayout flOrders;

    EmployeeAdapter adapter;
    /**
     * Each successful load replaces this list rather than filling it, so the adapter must be
     * handed the new list every time.
     */
    List<EmployeeBean> employees = new ArrayList<>();
    /**
     * One request code serves both add and edit, since either result only needs a reload.
     */
    private final int requestCode = 1;

    @Override
    protected Object getContentView() {
        return R.layout.activity_employee_list;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("店员管理");
        // Opening AddEmployeeActivity with no bundle is the add case; the edit case passes the
        // employee.
        titlebar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityForResult(AddEmployeeActivity.class, requestCode);
            }
        }, "添加", 0);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The title names the employee while an order list is shown, and comes back with the list.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Only a count of zero means every order fragment has been popped; a nonzero count
                // leaves the employee's title in place.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    titlebar.setTitle("店员管理");
                    flOrders.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter = new EmployeeAdapter(this, employees));
        adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                showItemMenu(adapter.getItem(position));
            }
        });
    }

    private void requestData() {
        ZddHttp.get("/salesman/subordinate_list")
                .setResponseClass(EmployeeListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // A null data list becomes an empty one, so neither the size check nor the
                        // adapter sees null; an empty result shows the ll_empty placeholder.
                        employees = ((EmployeeListNetM) params.getModel()).getData();
                        if (employees == null) employees = new ArrayList<>();
                        adapter.setData(employees);
                        llEmpty.setVisibility(employees.size() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    private void showItemMenu(final EmployeeBean employee) {
        ListDialogFragment dialog = ListDialogFragment.newInstance("店员管理", "编辑店员", "查看订单");
        dialog.show(getSupportFragmentManager(), "ListDialogFragment");
        dialog.setListener(new ListDialogFragment.MyListDialogListener() {
            @Override
            public void onItemSelected(int which) {
                // Index 0 is 编辑店员; any other index, here 查看订单, shows that employee's orders.
                if (which == 0) {
                    openActivityForResult(AddEmployeeActivity.class, requestCode, createBundle(EmployeeBean.KEY, employee));
                } else {
                    showOrders(employee);
                }
            }
        });
    }

    private void showOrders(EmployeeBean employee) {
        // For an employee whose realname is X, the title reads X的订单 until the back stack empties
        // again.
        titlebar.setTitle(employee.getRealname() + "的订单");
        flOrders.setVisibility(View.VISIBLE);
        EmployeeOrdersFragment fragment = new EmployeeOrdersFragment();
        // Set before the fragment's view is made: its first request reads the salesman id.
        fragment.setEmployeeBean(employee);
        // replace plus addToBackStack means back pops the fragment instead of leaving the
        // activity, and that pop fires the listener set in initView.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_orders, fragment).addToBackStack(null).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes, or cancelled ones, leave the list as it was.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            requestData();
        }
    }
}
