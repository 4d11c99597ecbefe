/*
 * Shows the state of the user's credit application by choosing one of three panels from a
 * credit_status value, and for approved credit it also shows the remaining and total amounts. The
 * state comes from the info extra when that extra already carries credit_status; otherwise it
 * comes from a GET to /credit/info. Both paths end in initHook, which also runs after each apply
 * attempt. A status of 0 triggers an automatic POST to /credit/apply, and the outcome is written
 * back into creditInfo as status 1 or 3 before the screen renders again.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.MainActivity;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class DDCreditActivity extends BaseActivity implements NoticeManager.Notice {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.ll_applying)
    LinearLayout llApplying;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_bar)
    ViewGroup ll_bar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.btn_stroll)
    TextView btnStroll;
    @BindView(R.id.btn_look)
    TextView btnLook;
    /**
     * Shared state for every method below. It is parsed from the extra, replaced by each
     * successful fetch and updated in place by applyCredit; creditStatus holds the value after the
     * 0-to-3 adjustment in initHook.
     */
    JSONObject creditInfo;
    int creditStatus;


    @Override
    protected Object getContentView() {
        return R.layout.activity_ddcredit;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // With no extra, "{}" parses to an empty object that lacks credit_status, so initData
        // takes the network path.
        String info = getExtra("info", "{}");
        creditInfo = JSON.parseObject(info);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_ddxy));
    }

    @Override
    protected void initData() {
        if (creditInfo == null || !creditInfo.containsKey("credit_status")) {
            requestData();
        } else initHook();
        // Registered on both paths, so a credit-result notice can refresh the screen whether the
        // data came from the extra or from the server.
        NoticeManager.addListener("KEY_NOTICE_CREDIT_RESULT", this);
    }

    private void requestData() {
        ZddHttp.get("/credit/info")
                .resultModel(JSONNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // If getData yields null, creditInfo becomes null and nothing is rendered;
                        // onFinish then closes the activity.
                        creditInfo = (JSONObject) getData();
                        if (creditInfo != null) initHook();
                    }

                    @Override
                    public void netResult() {
                        // The loading indicator shown here is dismissed in onFinish.
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                        // Closes the screen only when creditInfo ends up null. An error leaves
                        // creditInfo as it was, including the empty object parsed from the default
                        // extra, so the screen stays open.
                        if (creditInfo == null) finish();
                    }
                });
    }

    private void initHook() {
        // getIntValue yields 0 when the key is absent, so data without a status is treated as not
        // yet applied.
        creditStatus = creditInfo.getIntValue("credit_status");
        // status 0 with existing credit data is treated as failed
        if (creditStatus == 0 && !TextUtils.isEmpty(creditInfo.getString("credit_data")))
            creditStatus = 3;
        // All four panels are hidden first so that a re-render never leaves the previous panel
        // showing. A status outside 0 to 3 leaves them all hidden.
        llFail.setVisibility(View.GONE);
        llApplying.setVisibility(View.GONE);
        llSuccess.setVisibility(View.GONE);
        ll_bar.setVisibility(View.GONE);
        // Statuses 0 and 1 both show the applying panel. For status 0 the request itself is sent
        // at the end of this method.
        if (creditStatus == 0 | creditStatus == 1) {
            llApplying.setVisibility(View.VISIBLE);
        } else if (creditStatus == 2) {
            ll_bar.setVisibility(View.VISIBLE);
            llSuccess.setVisibility(View.VISIBLE);
            int creditValue = creditInfo.getIntValue("credit_value");
            // The remaining amount is credit_value minus credit_value2, clamped at zero: 50000 and
            // 12000 give 38000, while 10000 and 12000 give 0. Both numbers go through
            // StringUtil.formatCents.
            int sub = creditValue - creditInfo.getIntValue("credit_value2");
            if (sub < 0) sub = 0;
            tvMoney.setText(StringUtil.formatCents(sub));
            tvCredit.setText(String.format("总额度:¥%s", StringUtil.formatCents(creditValue)));
        } else if (creditStatus == 3) {
            ll_bar.setVisibility(View.VISIBLE);
            llFail.setVisibility(View.VISIBLE);
        }
        // This cannot loop, because applyCredit writes status 1 or 3 before calling back into this
        // method, and neither value reaches this call.
        if (creditStatus == 0) applyCredit();
    }

    @OnClick({R.id.btn_look, R.id.btn_stroll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_look:
                // Retries the application using the creditInfo already loaded.
                applyCredit();
                break;
            case R.id.btn_stroll:
                // Broadcasts a jump notice with an empty payload, then closes every activity
                // except MainActivity.
                NoticeManager.sendNotice("KEY_NOTICE_JUMP_SORT", "");
                ActivityManager.finishAllExcept(MainActivity.class);
                break;
        }
    }

    /**
     * Precondition: creditInfo must be non-null, because both callbacks write into it before
     * rendering.
     */
    private void applyCredit() {
        ZddHttp.post("/credit/apply")
                .resultModel(JSONNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        ToastUtil.show("已提交评估,请等待结果通知");
                        // Updates the status locally instead of refetching. Status 1 keeps the
                        // applying panel shown until a result notice triggers requestData.
                        creditInfo.put("credit_status", 1);
                        initHook();
                    }

                    @Override
                    public void onError(HttpException e) {
                        e.show();
                        // Any request error is rendered as status 3, the failed panel.
                        creditInfo.put("credit_status", 3);
                        initHook();
                    }

                    @Override
                    public void netResult() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onNotice(Object data) {
        // The notice payload is ignored, and every notice refetches the full credit info.
        requestData();
    }
}
