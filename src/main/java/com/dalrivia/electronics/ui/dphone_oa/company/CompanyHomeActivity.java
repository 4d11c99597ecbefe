/*
 * Manager home screen. Each `onResume` fetches `/manager/info` and shows the manager's name and
 * phone, company name and formatted bonus. A null payload becomes an empty `CompanyManagerBean`.
 * Any request error shows the error and closes the screen, and a "MANAGER_NULL" error also logs
 * the user out. Menu clicks open other screens, passing the `manager` field or values taken from
 * it, so that field is shared between the response handler and the click handler.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.CompanyManagerBean;
import com.dalrivia.electronics.http.BaseNetM;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CompanyManagerNetM;
import com.dalrivia.electronics.ui.dphone_oa.shop.BonusGetActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.MoneyFlowActivity;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

/*
 * 公司-首页
 */

public class CompanyHomeActivity extends BaseActivity {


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
    @BindView(R.id.tv_shop)
    TextView tvShop;

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    protected Object getContentView() {
        return R.layout.activity_company_home;
    }

    @Override
    protected void initView() {
        // `viewBar` stays in its layout state unless `isStatusBarLight()` returns true, in which
        // case it is made visible.
        if (isStatusBarLight()) {
            viewBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is refetched on every resume, including the first display and each return from
        // a screen opened here, so the values reload each time.
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/manager/info")
                .setModelClass(CompanyManagerNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        CompanyManagerNetM netM = (CompanyManagerNetM) responseParams.getModel();
                        manager = netM.getData();

                        // Replacing null data with an empty bean lets `updateViews` call getters
                        // without a null check on `manager` itself.
                        if (manager == null) {
                            manager = new CompanyManagerBean();
                        }
                        updateViews();
                    }

                    @Override
                    public void onError(HttpException e) {
                        e.show();

                        // Calling `finish()` does not return from this method, so the error-code
                        // check below still runs.
                        finish();

                        // The error response may carry no model; a null model skips the logout
                        // branch.
                        BaseNetM baseNetM = (BaseNetM) e.responseParams().getModel();

                        // Only this exact `errinfo` value triggers the toast and logout; other
                        // errors just show and close.
                        if (baseNetM != null && "MANAGER_NULL".equals(baseNetM.getErrinfo())) {
                            ToastUtil.show("\u8eab\u4efd\u5df2\u5931\u6548");
                            // 登出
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

    /**
     * This stays null until the first successful response and is replaced by every later response.
     */
    CompanyManagerBean manager;

    private void updateViews() {
        tvName.setText(manager.getRealname() + " " + manager.getTel());
        // A manager without company info shows no company name.
        tvShop.setText(manager.getCompany_info() != null ? manager.getCompany_info().getName() : "");
        tvMoney.setText(StringUtil.formatCents(manager.getBonusI()));
    }

    @OnClick({R.id.ll_tixian, R.id.ll_shop, R.id.ll_jianli, R.id.ll_manage, R.id.ll_ddgl, R.id.tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The whole `manager` bean is passed under `CompanyManagerBean.KEY`.
            case R.id.ll_tixian:
                //奖励提现
                openActivity(BonusGetActivity.class, createBundle(CompanyManagerBean.KEY, manager));
                break;
            case R.id.ll_shop:
                // Only the company id is passed, under the key "companyid".
                openActivity(ShopCityListActivity.class, createBundle("companyid", manager.getCompanyid()));
                break;
            case R.id.tv_shop:
                break;
            // `MoneyFlowActivity` is opened with `inType` 2.
            case R.id.ll_jianli:
                openActivity(MoneyFlowActivity.class, createBundle("inType", 2));
                break;
            case R.id.ll_manage:
                //商品管理
                openActivity(CommListActivity.class);
                break;
            case R.id.ll_ddgl:
                //订单管理
                openActivity(CompanyOrderActivity.class);
                break;
        }
    }
}
