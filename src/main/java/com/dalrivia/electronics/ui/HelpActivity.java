/*
 * Help centre screen that shows only a title bar with the text_zjlc string; it reads no arguments
 * and loads no data.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    protected Object getContentView() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_zjlc));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initArguments(Bundle bundle) {

    }
}
