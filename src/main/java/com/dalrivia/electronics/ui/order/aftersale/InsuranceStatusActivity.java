/*
 * Shows the progress of one insurance claim for an after-sales order and offers follow-up actions.
 * It reads an AfterSalesBean from the launch extras, fills the product header from it and draws an
 * initial state from its apply_status. It then fetches the claim record from /insurance/apply_info
 * by policy id and redraws from the status in that response. updateStatus is the single place that
 * maps a status code to title text, reason text, button row and progress markers. The buttons open
 * the order detail, a claim list, an upload screen whose OK result forces status 9, and the claim
 * form.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.InsuranceApplyBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.InsuranceApplyNetM;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

/**
 * 保险状态
 */
public class InsuranceStatusActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.v_pro1)
    TextView vPro1;
    @BindView(R.id.tv_pro1)
    TextView tvPro1;
    @BindView(R.id.v_pro2)
    TextView vPro2;
    @BindView(R.id.tv_pro2)
    TextView tvPro2;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_reason)
    TextView tvReason;


    /**
     * Title texts looked up by status minus one; status 9 is mapped to the fourth slot in
     * updateStatus.
     */
    final String[] statusTexts = {"\u4fdd\u9669\u7533\u8bf7\u5ba1\u6838\u4e2d...",
            "\u7533\u8bf7\u901a\u8fc7,\u8bf7\u4fdd\u6301\u8054\u7cfb", "\u7533\u8bf7\u4e0d\u901a\u8fc7",
            "\u5df2\u7ed3\u675f"};
    AfterSalesBean afterSales;
    /**
     * Null until the apply_info response arrives; updateStatus and onLook both read it.
     */
    InsuranceApplyBean insuranceApply;
    int applyStatus;

    @Override
    protected Object getContentView() {
        return R.layout.activity_insurance_status;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        afterSales = (AfterSalesBean) getExtra(AfterSalesBean.KEY, new AfterSalesBean());
        applyStatus = afterSales.getApply_status();

        // Fired during argument setup, so the server status can replace the initial one drawn from
        // the extras.
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_sqjd));

        ZddImageLoad.getInstance().displayImage(afterSales.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(afterSales.getProduct_info().getName());
        tvOrderDetail.setText(afterSales.getPrice_info().getFormatInfoF());
        updateStatus(afterSales.getApply_status());
    }

    private void requestData() {
        ZddHttp.get("/insurance/apply_info")
                .addParam("policyid", afterSales.getPolicyid())
                .setResponseClass(InsuranceApplyNetM.class).request(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams params) {
                // Kept in a field so that a later status 3 can show its reason and phone number,
                // and so that onLook can pass the record on.
                insuranceApply = ((InsuranceApplyNetM) params.getData()).getData();
                // Redraws with the server status, overriding the value drawn from the extras in
                // initView.
                updateStatus(StringUtil.toInt(insuranceApply.getStatus()));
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
    protected void initData() {

    }

    @OnClick(R.id.rl_info)
    public void onInfo() {
        openActivity(OrderDetailActivity.class, createBundle(OrderBean.KEY, afterSales));
    }

    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        openActivity(InsuranceStatusListActivity.class, createBundle(AfterSalesBean.KEY, afterSales));
    }

    @OnClick(R.id.tv_ok)
    public void onOk() {
        // Request code 100; onActivityResult checks only the result code, not this code.
        openActivityForResult(InsuranceUpActivity.class, 100, createBundle(AfterSalesBean.KEY, afterSales));
    }

    @OnClick(R.id.ll_look)
    public void onLook() {
        // Passes whatever insuranceApply holds at click time, and only onSuccess sets it.
        openActivity(InsuranceApplyActivity.class, createBundle(InsuranceApplyBean.KEY, insuranceApply));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新状态
        if (resultCode == Activity.RESULT_OK) {
            updateStatus(9);
        }
    }

    /**
     * Example: status 2 gives index 2, shows statusTexts[1], makes the button row visible and
     * selects both progress steps and the line between them. Status 9 gives index 4, shows
     * statusTexts[3], shows the buttons without tvOk and selects both steps. Status 4 also shows
     * statusTexts[3], but the switch then returns without selecting any step.
     */
    private void updateStatus(int status) {
        // status 9 shows the last text
        int index = status == 9 ? 4 : status;
        // Codes whose index falls outside 1 to 4, such as 0, 5 or a negative value, leave the
        // whole screen unchanged.
        if (!(index >= 1 && index < statusTexts.length + 1)) return;
        tvTypeTitle.setText(statusTexts[index - 1]);

        // Hidden first so that a redraw never keeps the reason or buttons from an earlier status.
        tvReason.setVisibility(View.GONE);
        llBtn.setVisibility(View.GONE);
        //3 return reason
        if (status == 3 && insuranceApply != null) {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText("\u539f\u56e0:" + insuranceApply.getNopass_reason());
            tvReason.append("\n\u8bf7\u8054\u7cfb\u5382\u5bb6\u7ef4\u4fee:" + insuranceApply.getFactory_tel());
        }
        //申请通过后显示按钮
        if (status == 2) {
            llBtn.setVisibility(View.VISIBLE);
        }
        // Status 9 shows the button row but hides tvOk, leaving only the other actions in it.
        if (status == 9) {
            llBtn.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.GONE);
        }

        switch (status) {
            case 1:
                break;
            case 2:
            case 3:
                vPro2.setSelected(true);
                tvPro2.setSelected(true);
                vLine1.setSelected(true);
                break;
            case 9:
                vPro2.setSelected(true);
                tvPro2.setSelected(true);
                vLine1.setSelected(true);
                break;
            // Unknown codes that passed the range check, in practice only 4, return here and skip
            // marking step one.
            default:
                return;
        }
        // Reached for statuses 1, 2, 3 and 9, so step one is marked for each of them.
        vPro1.setSelected(true);
        tvPro1.setSelected(true);
    }
}
