/*
 * Shows a store keeper's home screen, filled from the /store/info response. requestData is started
 * from initArguments, and a loading dialog is shown while the call runs. On success the returned
 * EmployeeBean is kept in employee and the store name, the keeper's name and the phone number are
 * written to the views. On a failed call the screen shows the error and closes, and a KEEPER_NULL
 * error info also logs the user out. Four tiles each open another screen, and only the ll_wytx
 * tile passes employee along.
 */
package com.dalrivia.electronics.ui.warehouse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.BaseNetM;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.EmployeeNetM;
import com.dalrivia.electronics.ui.dphone_oa.shop.BonusGetActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.MoneyFlowActivity;
import com.dalrivia.electronics.util.ToastUtil;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class StoreHomeActivity extends BaseActivity {
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.ll_qrcode)
    ImageView llQrcode;
    @BindView(R.id.ll_hhdd)
    LinearLayout llHhdd;
    @BindView(R.id.ll_wddd)
    LinearLayout llWddd;
    @BindView(R.id.ll_wytx)
    LinearLayout llWytx;
    @BindView(R.id.ll_jlmx)
    LinearLayout llJlmx;


    /**
     * Starts as an empty bean and is never null, so the ll_wytx click can bundle it before the
     * request returns and showStoreInfo can call getStore_info without a null check.
     */
    EmployeeBean employee = new EmployeeBean();


    @Override
    protected Object getContentView() {
        return R.layout.activity_store_home;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        requestData();
    }

    @Override
    protected void initView() {
        if (isStatusBarLight()) viewBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    private void requestData() {
        ZddHttp.get("/store/info")
                .responseClass(EmployeeNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        employee = ((EmployeeNetM) params.getModel()).getData();
                        // The response may carry no data, and substituting an empty bean keeps
                        // employee non-null.
                        if (employee == null) employee = new EmployeeBean();

                        showStoreInfo();
                    }

                    @Override
                    public void onError(HttpException e) {
                        e.show();
                        // finish() runs before the KEEPER_NULL check, so every error closes this
                        // screen whether or not the user is also logged out.
                        finish();
                        // the store keeper is no longer valid: tell the user and log out
                        if (e.responseParams().getModel() != null&&
                                "KEEPER_NULL".equals(((BaseNetM) e.responseParams().getModel()).getErrinfo())){
                            ToastUtil.show("身份已失效");
                            logout();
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

    private void showStoreInfo() {
        ShopBean store_info = employee.getStore_info();
        // Without store info the views keep their layout text, and the name line is filled only
        // when a store is present.
        if (store_info != null) {
            tvMoney.setText(store_info.getName());
            tvName.setText(employee.getRealname());
            // Builds "realname  tel" with two spaces, so a name "A" and phone "123" show as "A
            // 123".
            tvName.append("  " + employee.getTel());
        }
    }

    @OnClick({R.id.ll_hhdd, R.id.ll_wddd, R.id.ll_wytx, R.id.ll_jlmx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_hhdd:
                openActivity(TuiHuanOrderActivity.class);
                break;
            case R.id.ll_wddd:
                openActivity(WarehouseOrderAct.class);
                break;
            case R.id.ll_wytx:
                // Only this tile hands the bean over, under EmployeeBean.KEY, so the opened screen
                // gets the loaded data or the empty bean if the load has not finished.
                openActivity(BonusGetActivity.class,createBundle(EmployeeBean.KEY,employee));
                break;
            case R.id.ll_jlmx:
                openActivity(MoneyFlowActivity.class);
                break;
        }
    }
}
