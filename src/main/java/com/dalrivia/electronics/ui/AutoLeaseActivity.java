/*
 * Shows a titled screen for an order passed in through the intent extras. It applies the main
 * status bar style and the title, and its data step does nothing.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * 自动续租页
 */
@Deprecated
public class AutoLeaseActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    private OrderBean orderBean;

    @Override
    protected Object getContentView() {
        return R.layout.activity_auto_lease;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Falls back to a new empty OrderBean when no extra is stored under OrderBean.KEY, so
        // orderBean is never null after this step.
        orderBean = getExtra(OrderBean.KEY, new OrderBean());
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_zdxz));
    }

    @Override
    protected void initData() {
    }
}
