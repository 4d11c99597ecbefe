/*
 * Lists the salesmen of one shop and lets the user add, edit, activate, deactivate or delete them.
 * Adding or activating is refused while another salesman is active. The list is fetched by shop id
 * and shown through ShopManagerAdapter, and it is fetched again when ShopManagerChangeAct returns
 * RESULT_OK. A tap or long press on a row opens a menu whose entries depend on the row's status.
 * Status changes are posted and then applied to the row locally, and on finish the active salesman
 * is handed back as the result.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.EmployeeListNetM;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.ui.dphone_oa.company.adapter.ShopManagerAdapter;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

public class ShopManagerListAct extends BaseActivity {
    String shopId;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    ShopManagerAdapter adapter;
    /**
     * Handed to the adapter when it is created. requestData replaces this reference, and initHook
     * passes the new list to the adapter with setData.
     */
    List<EmployeeBean> employees = new ArrayList<>();
    /**
     * Request code for opening ShopManagerChangeAct. onActivityResult compares against the literal
     * 1, so the two must stay equal.
     */
    private final int requestCode=1;
    @Override
    protected Object getContentView() {
        return R.layout.activity_manager_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        shopId = (String) getExtra("shopid", "");
        // initHook runs on the response and uses the adapter built in initData, so that adapter
        // must exist by the time the response arrives.
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("店长管理");
        titlebar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new salesman can be added for this shop only while no listed salesman has
                // status "1".
                if (getActiveEmployee()==null){
                    openActivityForResult(ShopManagerChangeAct.class, requestCode,  createBundle("shopid", shopId));
                }else {
                    ToastUtil.showWarning("已有激活的店长,请先停用");
                }
            }
        }, "添加", 0);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter = new ShopManagerAdapter(this, employees));
        adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                showItemMenu(position);
            }
        });
        adapter.setOnItemLongClickListener(new BaseRecyAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position, View view) {
                showItemMenu(position);
                return true;
            }
        });
    }
    private void requestData(){
        ZddHttp.get("/manager/salesman_list")
                .addParam("shopid",shopId)
                .setResponseModel(EmployeeListNetM.class)
                .execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams params) {
                // The parsed data may be null, and initHook replaces a null list with an empty
                // one.
                employees = ((EmployeeListNetM)params.parserObject()).getData();
                initHook();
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

    private void initHook(){
        if (employees==null){
            employees = new ArrayList<>();
        }
        adapter.setData(employees);
        // The empty placeholder shows only when the list has no rows.
        llEmpty.setVisibility(employees.size()>0?View.GONE:View.VISIBLE);
    }
    private void showItemMenu(int position){
        final EmployeeBean employee = adapter.getItem(position);
        final int   status = StringUtil.toInt(employee.getStatus());
        // The menu depends on status. Status 0 gives edit, activate and delete; status 1 gives
        // edit and deactivate; any other value gives edit and activate.
        String[] menus = status==0?new String[]{"编辑店长","激活","删除"}:status==1?new String[]{"编辑店长","停用"}:new String[]{"编辑店长","激活"};
        ListDialogFragment dialog =  ListDialogFragment.newInstance("店长管理",menus);
        dialog. show(getSupportFragmentManager(), "ListDialogFragment");
        dialog.setListener(new ListDialogFragment.MyListDialogListener() {
            @Override
            public void onItemSelected(int pos) {
                // Index 0 is always edit, and it is refused for an active salesman.
                if (pos==0){
                    if (status==1){
                        ToastUtil.showWarning("激活状态不能编辑");
                    }else{
                        openActivityForResult(ShopManagerChangeAct.class, requestCode,  createBundle(EmployeeBean.KEY, employee));
                    }
                }else {
                    // These three lines turn the chosen entry into activate or not. For example,
                    // status 0 with pos 1 gives true (activate), status 0 with pos 2 gives false
                    // (delete), status 1 with pos 1 gives false (deactivate), and status 2 with
                    // pos 1 gives true.
                    boolean isActive =  status==0&&pos==1;//未激活提交激活
                    isActive =  status==1?false:isActive;//激活提交停用
                    isActive =  status==2?true:isActive;//停用提交激活
                    updateSalesman(employee,isActive,status);
                }
            }
        });

    }
    private void updateSalesman(final EmployeeBean employee, final boolean isActive, final int status){
        // Activation is refused while the list already holds an active salesman.
        if (getActiveEmployee()!=null&isActive){
            ToastUtil.showWarning("已有激活的店长,请先停用");
            return ;
        }
        // Deleting and deactivating post to the same endpoint, and they differ only in how the row
        // is updated locally.
        ZddHttp.post(isActive?"/manager/old_salesman_activate":"/manager/salesman_delete")
                .addParam("salesmanid",employee.getSalesmanid())
                .setResponseModel(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // A status-0 row that was not activated was deleted, so it is removed. Any
                        // other row gets "1" if activated or "2" if stopped; for example,
                        // deactivating a status-1 row sets it to "2".
                        if (status==0&!isActive){
                            adapter.removeItem(employee );
                        }
                        else {
                            employee.setStatus(isActive?"1":"2");
                            adapter.notifyDataSetChanged();
                        }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add or edit reloads the whole list instead of patching one row.
        if (requestCode==1&resultCode==RESULT_OK){
            requestData();
        }
    }
    /**
     * Returns the first salesman whose status is the string "1". It returns null when there is
     * none or when the list is null.
     */
    private EmployeeBean getActiveEmployee(){
        if (employees!=null){
            for(EmployeeBean bean:employees){
                if ("1".equals(bean.getStatus())){
                     return  bean;
                }
            }
        }
        return null;
    }

    @Override
    public void finish() {
        EmployeeBean bean = getActiveEmployee();
        Intent data = new Intent();
        data.putExtra(EmployeeBean.KEY,bean);
        setResult(RESULT_OK,data);
        super.finish();
    }
}
