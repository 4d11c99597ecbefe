/*
 * Shows a single entry that, when tapped, asks the auth-share library to start Alipay with a fixed
 * startapp link. The screen has no arguments or data to load, so only the title and status bar are
 * set up.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import lib.zdd.authshare.AUTH_SHARE_TYPE;
import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.AuthShareListener;
import lib.zdd.authshare.sdk.AuthResultInfo;

/**
 * 小程序: opens the app's Alipay mini program (the page the shop promotion codes also open).
 */
public class MeAppletsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    protected Object getContentView() {
        return R.layout.activity_me_applets;
    }

    /**
     * No extras are read, so the screen opens the same way from anywhere.
     */
    @Override
    protected void initArguments(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("小程序");
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.ll_alipay)
    public void onViewClicked() {
        // The listener reacts only to errors; start, success and cancel leave this screen as it
        // is, so the user is still here after coming back from Alipay.
        AuthShareAPI.create(this, AUTH_SHARE_TYPE.ALIPAY_START_APP).authorize(new AuthShareListener() {
            @Override
            public void onStart(AUTH_SHARE_TYPE type) {
            }

            @Override
            public void onSuccess(AUTH_SHARE_TYPE type, AuthResultInfo info) {
            }

            @Override
            public void onError(AUTH_SHARE_TYPE type, String error) {
                // e.g. Alipay is not installed
                ToastUtil.show(error);
            }

            @Override
            public void onCancel(AUTH_SHARE_TYPE type) {
            }
        }, "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=%2fpages%2findex%2findex");
    }
}
