/*
 * Screen that takes an OrderBean from its launch extras and, when tv_next is tapped, opens
 * UpUserImgActivity with that same bean. Its title bar and edit texts are filled in by
 * ExpFillInfoAct_ViewBinding.
 */
package com.dalrivia.electronics.ui.warehouse;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.ui.dphone_oa.shop.UpUserImgActivity;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class ExpFillInfoAct extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_code_auth)
    EditText edCodeAuth;


    @Override
    protected Object getContentView() {
        return R.layout.activity_exo_fill_info;
    }


    OrderBean orderBean;

    @Override
    protected void initArguments(Bundle arguments) {
        // A new OrderBean is passed as getExtra's default value for OrderBean.KEY.
        orderBean = (OrderBean) getExtra(OrderBean.KEY, new OrderBean());
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_txkddh));
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // initHook returns true, so each tap opens UpUserImgActivity. orderBean is passed on under
        // the same OrderBean.KEY it was read from.
        if (initHook()) {
            openActivity(UpUserImgActivity.class, createBundle(OrderBean.KEY, orderBean));
        }
    }


    private boolean initHook() {
        return true;
    }
}
