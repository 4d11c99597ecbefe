/*
 * Shows the fixed activity_policy_info layout. It reads no arguments and sets up no views or data,
 * so all of its content comes from that layout.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.os.Bundle;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;

public class PolicyInfoActivity extends BaseActivity {

    @Override
    protected Object getContentView() {
        return R.layout.activity_policy_info;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
