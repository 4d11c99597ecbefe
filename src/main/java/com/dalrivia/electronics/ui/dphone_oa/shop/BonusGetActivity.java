/*
 * Screen where a manager or a salesman sees bonus balances, sets an Alipay account and requests a
 * withdrawal. The role is decided once in initArguments from the passed CompanyManagerBean, and
 * every request then picks the /manager or /salesman endpoint from isManager. Amounts are held in
 * cents and displayed through StringUtil.formatCents. A withdrawal goes through get, then
 * initHook's checks, then a confirmation dialog, then requestGet. On success requestGet reloads
 * the withdrawal history, shown in the RecyclerView with a StatusView for the loading, empty and
 * content states.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.BonusApplyBean;
import com.dalrivia.electronics.bean.CompanyManagerBean;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.BounsListNetM;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.pop.PopCommon2;
import com.dalrivia.electronics.pop.PopInput;
import com.dalrivia.electronics.ui.dphone_oa.shop.adapter.BounsListAdapter;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

public class BonusGetActivity extends BaseActivity {
    @Override
    protected Object getContentView() {
        return R.layout.activity_get_money;
    }


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_bonus2)
    TextView tvBonus2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusview)
    StatusView statusview;


    /**
     * True when the passed manager bean has a manager id. It selects both the data source in
     * initArguments and every endpoint below.
     */
    boolean isManager;
    // 传过来的 已知属性
    String realname;
    String alipayAccount;
    /**
     * Balances in cents copied from the passed bean; bonus2 is the amount to withdraw and must not
     * exceed bonus.
     */
    int bonus;
    int bonus2;

    EmployeeBean employee;
    CompanyManagerBean manager;
    BounsListAdapter adapter;
    /**
     * Starts empty and is handed to the adapter in initData; fetched rows reach the adapter
     * through setData.
     */
    List<BonusApplyBean> applyList = new ArrayList<>();

    @Override
    protected void initArguments(Bundle bundle) {
        employee = getExtra(EmployeeBean.KEY, new EmployeeBean());
        manager = getExtra(CompanyManagerBean.KEY, new CompanyManagerBean());
        // Both extras default to empty beans, so with neither one passed the salesman branch runs
        // on an empty employee.
        isManager = !TextUtils.isEmpty(manager.getManagerid());

        if (isManager) {
            bonus = manager.getBonusI();
            bonus2 = manager.getBonus2I();
            realname = manager.getRealname();
        } else {
            bonus = employee.getBonusI();
            bonus2 = employee.getBonus2I();
            realname = employee.getRealname();
        }
        alipayAccount = isManager ? manager.getAlipay_account() : employee.getAlipay_account();
        // The history request starts here, and its callbacks use adapter and statusview, so both
        // must be set by the time those callbacks run.
        requestApplyList();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_wytx));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // With no account yet, the label keeps the text it already has.
        if (!TextUtils.isEmpty(alipayAccount))
            tvAccount.setText(String.format("%s(%s)", alipayAccount, realname));
        tvBonus.setText("¥" + StringUtil.formatCents(bonus));
        tvBonus2.setText("¥" + StringUtil.formatCents(bonus2));
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter = new BounsListAdapter(this, applyList));
        // A user with no account is asked for one as soon as the screen opens.
        if (TextUtils.isEmpty(alipayAccount))
            edit();
    }

    @OnClick(R.id.tv_get)
    public void get() {
        // Returns without a dialog when initHook rejects the request. The dialog text reuses
        // tvBonus2's displayed amount rather than formatting bonus2 again.
        if (!initHook())
            return;
        PopCommon2.newInstance("确认提现", String.format("确定提现%s到\n %s \n这个支付宝账户上吗?", tvBonus2.getText().toString(), alipayAccount), "取消", "确定", new PopCommon2.DialogListener() {
            @Override
            public void onResult(boolean ok) {
                if (ok)
                    requestGet();
            }
        }).show(getFragmentManager(), "");

    }

    private void requestGet() {

        // The request carries no parameters. On success only the history list is reloaded, not the
        // balances.
        ZddHttp
                .post(isManager ? "/manager/bonus_withdraw" : "/salesman/bonus_withdraw")
                .setResponseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        ToastUtil.showToast("已提交申请,预计2小时内到账");
                        requestApplyList();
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

    @OnClick(R.id.tv_edit)
    public void edit() {
        Bundle bundle = new Bundle();
        // The dialog text includes realname so the user enters an account held under that name.
        bundle.putString("title", "设置支付宝收款账户\n(账户实名必须为" + realname + ")");
        bundle.putString("ok", "确定");
        bundle.putString("hint", "请输入" + realname + "的支付宝账户");

        PopInput.newInstance(bundle, new PopInput.DialogListener() {

            @Override
            public void onResult(boolean confirmed, String value) {
                // Cancelling does nothing. A value that is neither a mobile number nor an email is
                // rejected with a toast and not saved.
                if (!confirmed) return;
                if (!StringUtil.isMobile(value) && !StringUtil.isEmail(value)) {
                    ToastUtil.showToast("支付宝账户格式有误");
                } else {
                    saveAlipayAccount(value);
                }
            }
        }).show(getFragmentManager(), "");
    }


    /**
     * On success both the field and the label are updated, and initHook's account check reads that
     * field next. No loading indicator is shown for this request.
     */
    public void saveAlipayAccount(final String account) {
        ZddHttp
                .post(isManager ? "/manager/account_save" : "/salesman/account_save")
                .addParam("account", account)
                .setResponseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        ToastUtil.showToast("保存成功");
                        alipayAccount = account;
                        tvAccount.setText(String.format("%s(%s)", alipayAccount, realname));
                    }

                });
    }

    private boolean initHook() {
        // bonus2 is in cents, so 100 * 100 = 10000 cents is 100 yuan. For example, bonus2 = 9999
        // fails here, while 10000 goes on to the next check.
        if (bonus2 < 100 * 100) {
            ToastUtil.showToast("可提现金额小于100元");
            return false;
        }
        // A withdrawable amount above the total balance is treated as bad data and blocks the
        // request.
        if (bonus2 > bonus) {
            ToastUtil.showToast("金额数据有误,请联系管理员");
            return false;
        }
        // Uses the same mobile-or-email rule as edit. An empty or invalid account opens the
        // account dialog instead of the confirmation.
        if (!StringUtil.isMobile(alipayAccount) && !StringUtil.isEmail(alipayAccount)) {
            ToastUtil.showToast("请先设置支付宝收款账户");
            edit();
            return false;
        }
        return true;
    }

    private void requestApplyList() {
        ZddHttp
                .get(isManager ? "/manager/bonus_withdraw_list" : "/salesman/bonus_withdraw_list")
                .setResponseClass(BounsListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        BounsListNetM m = (BounsListNetM) params.getModel();
                        // Raw cast of whatever getData returns, handed straight to
                        // adapter.setData.
                        List<BonusApplyBean> itemList = (List) m.getData();
                        adapter.setData(itemList);
                    }

                    @Override
                    public void onStart() {
                        statusview.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        // Chooses empty or content from the adapter's item count at this moment,
                        // not from the response itself.
                        if (adapter.getItemCount() == 0)
                            statusview.showEmpty();
                        else
                            statusview.showContent();
                    }
                });
    }

}
