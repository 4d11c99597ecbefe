/*
 * Shows the user agreement under a title bar and reads no Intent arguments; it is opened from the
 * agreement keyword on the phone login screen.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * 用户协议界面
 */
public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.titlebar)    TitleBar titlebar;


    @Override
    protected Object getContentView() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void initView() {
        // The status bar is styled before the title text is set.
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_yhxy));
    }

    @Override
    protected void initData() {

    }

}
