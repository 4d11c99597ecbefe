/*
 * Login screen offering phone, Alipay and WeChat sign-in. Phone login hands off to another
 * activity. Alipay first fetches a sign string from the server, then starts the SDK authorization;
 * WeChat authorizes directly. Both report through authListener, which posts the returned auth code
 * with the device IMEI to the matching login endpoint. loginCallback then either logs the user in,
 * opens the binding screen with a token, or shows an error. A progress dialog stays up across
 * these steps and is dismissed on errors, cancel, or when the login request finishes.
 */
package com.dalrivia.electronics.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;

import com.yanzhenjie.permission.AndPermission;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.LoginEventActivity;
import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.SignNetM;
import com.dalrivia.electronics.http.model.UserNetM;
import com.dalrivia.electronics.manage.AppDirectoryManage;
import com.dalrivia.electronics.util.MobileInfoUtil;
import com.dalrivia.electronics.util.ToastUtil;

import java.util.List;

import lib.zdd.authshare.AUTH_SHARE_TYPE;
import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.AuthShareListener;
import lib.zdd.authshare.sdk.AuthResultInfo;

import org.song.http.framework.HttpCallbackEx;
import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class LoginActivity extends LoginEventActivity {
    private AuthShareAPI authShareAPI;
    private String imei;

    @Override
    protected Object getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initArguments(Bundle intent) {
    }

    @Override
    protected void initView() {
        boolean b = setStatusBarLightMode(true);
        // The status bar is set to white only when light-mode icons were applied, so the icons
        // stay readable.
        if (b) setStatusBarColor(0xffffffff, false);
    }

    @Override
    protected void initHook() {
    }

    @Override
    protected void initData() {
        // The IMEI is read right after asking, so on first launch it may be missing here; it is
        // read again once the permission is granted.
        askPermissions(10001, new String[]{Manifest.permission.READ_PHONE_STATE});

        imei = MobileInfoUtil.getIMEI(this);
        Log.d("gegeeg", String.valueOf(imei));
    }

    @OnClick({R.id.iv_back, R.id.btn_phone, R.id.btn_zfb, R.id.btn_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_phone:
                openActivity(PhoneLogin3Activity.class);
                break;
            case R.id.btn_zfb:
                requestAlipaySign();
                break;
            case R.id.btn_wx:
                startWeixinAuth();
                break;
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        if (requestCode == 10001) {
            // Re-reads the IMEI after the grant, since the read in initData may have happened
            // before permission existed.
            imei = MobileInfoUtil.getIMEI(this);
            AppDirectoryManage.createDirectories();
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // When a denial is permanent, offers a dialog leading to the app settings, using request
        // code 404.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 404)
                    .show();
        }
        if (requestCode == 10001) ToastUtil.showMessage("没有读写权限, 程序将不能正常运行!");
    }

    private void requestAlipaySign() {
        ZddHttp.get("/common/alipay_sign")
                .jsonModel(SignNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams res) {
                        // The progress dialog opened in onStart is left showing here; the
                        // authorization and login steps that follow take it over.
                        SignNetM signNetM = (SignNetM) res.getModel();
                        startAlipayAuth(signNetM.getData().getSign());
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("授权中");
                    }

                    @Override
                    public void onError(HttpException e) {
                        e.show();
                        dismissProgressDialog();
                    }
                });
    }

    private void startAlipayAuth(String sign) {
        // Kept in a field so onActivityResult can forward results to the SDK and onLogin can read
        // its type.
        authShareAPI = AuthShareAPI.create(this, AUTH_SHARE_TYPE.ALIPAY);
        authShareAPI.authorize(authListener, sign);
    }

    private void loginWithAlipay(AuthResultInfo resultInfo) {
        ZddHttp.post("/common/alipay_login")
                .param("code", resultInfo.getAuthcode())
                .param("imei", imei)
                .param("sys", "Android")
                .jsonModel(UserNetM.class)
                .execute(loginCallback);
    }

    private void startWeixinAuth() {
        authShareAPI = AuthShareAPI.create(this, AUTH_SHARE_TYPE.WEIXIN);
        authShareAPI.authorize(authListener);
    }

    private void loginWithWeixin(AuthResultInfo resultInfo) {
        ZddHttp.post("/common/weixin_login")
                .param("code", resultInfo.getAuthcode())
                .param("imei", imei)
                .param("sys", "Android")
                .jsonModel(UserNetM.class)
                .execute(loginCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the SDK can complete an authorization that went through
        // another activity.
        if (authShareAPI != null) authShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private AuthShareListener authListener = new AuthShareListener() {
        @Override
        public void onStart(AUTH_SHARE_TYPE type) {
            showProgressDialog("授权中", type == AUTH_SHARE_TYPE.WEIXIN);
        }

        @Override
        public void onSuccess(AUTH_SHARE_TYPE type, AuthResultInfo authResultInfo) {
            // Routes the auth code to the login endpoint matching the provider that produced it.
            if (type == AUTH_SHARE_TYPE.ALIPAY) loginWithAlipay(authResultInfo);
            if (type == AUTH_SHARE_TYPE.WEIXIN) loginWithWeixin(authResultInfo);
        }

        @Override
        public void onError(AUTH_SHARE_TYPE type, String error) {
            ToastUtil.showMessage(error);
            dismissProgressDialog();
        }

        @Override
        public void onCancel(AUTH_SHARE_TYPE type) {
            ToastUtil.showMessage("授权中止");
            dismissProgressDialog();
        }
    };

    private HttpCallbackEx loginCallback = new HttpCallbackEx() {
        @Override
        public void onStart() {
            showProgressDialog("登录中");
        }

        @Override
        public void onError(HttpException e) {
            e.show();
        }

        @Override
        public void onFinish() {
            dismissProgressDialog();
        }

        @Override
        public boolean isDestroyed() {
            // Exposes the inherited destroyed flag to the HTTP callback.
            return destroyed;
        }

        @Override
        public void onSuccess(ResponseParams res) {
            UserNetM netM = (UserNetM) res.getModel();
            User data = netM.getData();
            // Success with user data logs in. An "NO_BOUND" error that still carries user data
            // opens BindLoginActivity with its token. Everything else, including success without
            // data, is shown as an error built from the error info and request URL.
            if (netM.isSuccess() && data != null)
                login(data);
            else if ("NO_BOUND".equals(netM.getErrinfo()) && data != null)
                openActivity(BindLoginActivity.class, createBundle("token", data.getToken()));
            else
                onError(HttpException.Custom(netM.getFormatErrInfo(res.getRequestParams().getUrl())));
        }
    };

    @Override
    protected void onLogin(User user) {
        // The analytics login event is sent only when a third-party authorization was started on
        // this screen, tagged with that provider's type.
        if (authShareAPI != null)
            JAnalyticsInterface.onEvent(this, new LoginEvent(authShareAPI.getType().toString(), true));
        ToastUtil.showMessageRes(R.string.text_dlcg);
        finish();
    }
}
