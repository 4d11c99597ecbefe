/*
 * Authorizes a partner login from a scanned code. The code's data arrives as an intent extra, and
 * a tap on the confirm button sends its token and peer id to the server under the current user's
 * session. With no user logged in, the tap opens the login screen instead of calling the server.
 * The screen closes itself once the server accepts.
 */
package com.dalrivia.electronics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

public class OAAuthActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    QrcodeBean qrcodeBean;

    @Override
    protected Object getContentView() {
        return R.layout.activity_oaauth;
    }

    @Override
    protected void initArguments(Bundle args) {
        // Falls back to an empty QrcodeBean when the extra is absent, so qrcodeBean itself is not
        // null in the click handler, though its token and peer id may then be empty.
        qrcodeBean = (QrcodeBean) getExtra(QrcodeBean.KEY, new QrcodeBean());
    }


    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(getString(R.string.text_sqdl));
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // Returns right after opening login, and this screen stays open behind it, so the user
        // must tap again once logged in.
        if (!UserManage.isLoggedIn()) {
            ToastUtil.showToast("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        ZddHttp.post("/salesman/partner_login")
                .addParam("token", qrcodeBean.getToken())
                .addParam("partner_peerid", qrcodeBean.getPeerid())
                .setModel(MapNetM.class)
                .setCallback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams p) {
                        ToastUtil.showToast("已授权登录");
                        finish();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("授权中", 200);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }
}
