/*
 * Blocking upgrade screen: a tap on the root view only shows a please-wait toast, and the back key
 * is ignored, so neither path leaves the screen.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;
import android.view.View;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.util.ToastUtil;

/**
 * 重要升级窗口
 */
public class ForceUpdateActivity extends BaseActivity {

    @Override
    protected Object getContentView() {
        return R.layout.activity_force_update;
    }

    @Override
    protected void initView() {
        isStatusBarLight();
    }

    @Override
    protected void initData() {
        // When contentView is null, no tap handler is installed.
        if (contentView == null) {
            return;
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("重要更新,请等待升级完成...");
            }
        });
    }


    @Override
    protected void initArguments(Bundle bundle) {

    }

    /**
     * The empty body swallows the back press, so the screen stays open.
     */
    @Override
    public void onBackPressed() {

    }
}
