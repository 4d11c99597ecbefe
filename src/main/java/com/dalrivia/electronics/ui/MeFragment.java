/*
 * Drives the account tab: it shows the signed-in user's name, avatar, blurred header and
 * role-specific management rows, and routes taps to order, service and management screens. On
 * creation, on every resume and after login it repaints from the cached user through
 * refreshUserInfo. Unless one particular stored login number is set, it also fetches fresh user
 * and credit data, and their callbacks repaint again; the logged-out look is drawn by onLogout.
 * refreshUserInfo writes static certification flags on CreditCertNameActivity and
 * CreditCertInfoActivity, which the score tap reads. QR scanning runs permission request, capture
 * screen, then QrcodeManage, all keyed by requestCodeScan.
 */
package com.dalrivia.electronics.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.LoginEventFragment;
import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.bean.UserInfo;
import com.dalrivia.electronics.http.URL;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.http.model.UserInfoNetM;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.ConfigDictManage;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.QrcodeManage;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopInput;
import com.dalrivia.electronics.ui.dphone_oa.company.CompanyHomeActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.SalesHomeActivity;
import com.dalrivia.electronics.ui.order.MyOrdersActivity;
import com.dalrivia.electronics.ui.order.PreOrdersActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesActivity;
import com.dalrivia.electronics.ui.school_oa.region.RegionHomeActivity;
import com.dalrivia.electronics.ui.school_oa.shop.ShopHomeActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertInfoActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertNameActivity;
import com.dalrivia.electronics.ui.usercenter.UserInfoActivity;
import com.dalrivia.electronics.ui.warehouse.StoreHomeActivity;
import com.dalrivia.electronics.util.ClipUtil;
import com.dalrivia.electronics.util.FastBlur;
import com.dalrivia.electronics.util.SystemBarUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.CircleImageView;

import java.util.List;

import lib.zdd.pay.PAY_TYPE;
import lib.zdd.pay.PayCallback;

import org.song.http.framework.ResponseParams;
import org.song.lib.qrcode.CaptureActivity;

/**
 * Implements PermissionListener so AndPermission can report camera grant or denial back through
 * onSucceed and onFailed.
 */
public class MeFragment extends LoginEventFragment implements PermissionListener {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_me_order_s1)
    LinearLayout llMeOrderS1;
    @BindView(R.id.ll_me_order_s2)
    LinearLayout llMeOrderS2;
    @BindView(R.id.ll_me_order_s3)
    LinearLayout llMeOrderS3;
    @BindView(R.id.ll_me_order_s4)
    LinearLayout llMeOrderS4;
    @BindView(R.id.ll_me_all)
    TextView llMeAll;
    @BindView(R.id.ll_my_card)
    LinearLayout llMyCard;
    @BindView(R.id.ll_my_pre)
    LinearLayout llMyPre;
    @BindView(R.id.ll_aftersales)
    LinearLayout llAftersales;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_callback)
    LinearLayout llCallback;
    @BindView(R.id.ll_xiaochengxv)
    LinearLayout llXiaochengxv;

    /**
     * These five role rows are hidden or shown by refreshUserInfo from the user type, so at most
     * one is visible at a time and all are hidden after logout.
     */
    @BindView(R.id.ll_sales_manage)
    LinearLayout llXsgl;
    @BindView(R.id.ll_ware_manage)
    LinearLayout llCkgl;
    @BindView(R.id.ll_company_manage)
    LinearLayout llCompany;
    @BindView(R.id.ll_region_manage)
    LinearLayout llRegion;
    @BindView(R.id.ll_shop_manage)
    LinearLayout llShop;

    /**
     * The header container whose top margin initView enlarges by the status bar height.
     */
    @BindView(R.id.view_head)
    View view_head;

    /**
     * Tapping this opens the host picker in hostdebug.
     */
    @BindView(R.id.tv_host_debug)
    TextView tv_host_debug;

    /**
     * Holds the data from the last successful /credit/info response; stays null until that request
     * succeeds.
     */
    JSONObject creditInfo;

    @Override
    protected Object getContentView2() {
        return R.layout.activity_me;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Same branch as onResume: a logged-in user is drawn at once from cached data, then
        // refreshed quietly without a progress dialog.
        if (UserManage.isLoggedIn()) {
            refreshUserInfo();
            loadUserInfo(false);

        } else {
            onLogout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the tab, so a login or logout made in another screen is
        // reflected here without an explicit event.
        if (UserManage.isLoggedIn()) {
            refreshUserInfo();
            loadUserInfo(false);
        } else {
            onLogout();
        }
    }

    @Override
    protected void initView() {
        // From API 19 on, the header is pushed down by the status bar height so its content starts
        // below the bar.
        if (Build.VERSION.SDK_INT >= 19) {
            ((ViewGroup.MarginLayoutParams) view_head.getLayoutParams()).topMargin = SystemBarUtil.getStatusBarHeight(getActivity());
        }

        onHostChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void destroyView() {

    }

    /**
     * One handler serves every entry row; the debug host label and the header background have
     * their own handlers further down.
     */
    @OnClick({R.id.ll_login, R.id.ll_me_order_s1, R.id.ll_me_order_s2, R.id.ll_me_order_s3, R.id.ll_me_all,
            R.id.ll_me_order_s4, R.id.ll_my_card, R.id.ll_my_pre, R.id.ll_aftersales, R.id.ll_about, R.id.ll_callback,
            R.id.ll_xiaochengxv, R.id.ll_phone, R.id.iv_qrcode, R.id.ll_ware_manage, R.id.ll_shop_manage, R.id.ll_sales_manage, R.id.ll_company_manage, R.id.ll_region_manage, R.id.tv_score})
    public void onViewClicked(View view) {
        // Taps closer together than 500 ms are dropped so a double tap cannot open the same screen
        // twice.
        if (isRepeatClick(500)) {
            return;
        }

        // About, scan and customer service go through without calling checkLogin(); any other tap
        // needs checkLogin() to return true, otherwise a login prompt is toasted (except on the
        // login row itself) and the tap ends here.
        if (isPublicView(view.getId())) {

        } else {
            if (view.getId() != R.id.ll_login) {
                ToastUtil.show("请先登录");
            }
            return;
        }

        switch (view.getId()) {
            // The four status rows open MyOrdersActivity on pages 0 to 3, and the "all" row opens
            // page 4.
            case R.id.ll_me_order_s1:
                openActivity(MyOrdersActivity.class, createBundle("KEY_PAGE", 0));
                break;
            case R.id.ll_me_order_s2:
                openActivity(MyOrdersActivity.class, createBundle("KEY_PAGE", 1));
                break;
            case R.id.ll_me_order_s3:
                openActivity(MyOrdersActivity.class, createBundle("KEY_PAGE", 2));
                break;
            case R.id.ll_me_order_s4:
                openActivity(MyOrdersActivity.class, createBundle("KEY_PAGE", 3));
                break;
            case R.id.ll_me_all:
                openActivity(MyOrdersActivity.class, createBundle("KEY_PAGE", 4));
                break;
            case R.id.ll_my_card:
                openActivity(MyCardVoucherActivity.class);
                break;
            case R.id.ll_my_pre:
                openActivity(PreOrdersActivity.class);
                break;
            case R.id.ll_aftersales:
                openActivity(AfterSalesActivity.class);
                break;
            case R.id.ll_about:
                openActivity(MeAboutActivity.class);
                break;
            case R.id.ll_phone:
                openActivity(MeCustomerServiceActivity.class);
                break;
            case R.id.ll_callback:
                openActivity(MeFeedbackActivity.class);
                break;
            case R.id.ll_xiaochengxv:
                openActivity(MeAppletsActivity.class);
                break;
            case R.id.ll_login:
                // This row leads to the profile when a user is logged in and to the login screen
                // otherwise.
                if (UserManage.isLoggedIn()) {
                    openActivity(UserInfoActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_qrcode:
                // The scanner is not opened directly; it opens only after the camera permission is
                // granted, in onSucceed.
                requestCameraPermission(requestCodeScan, "android.permission.CAMERA");
                break;

            case R.id.ll_sales_manage:
                openActivity(SalesHomeActivity.class);
                break;

            case R.id.ll_ware_manage:
                openActivity(StoreHomeActivity.class);
                break;
            case R.id.ll_company_manage:
                openActivity(CompanyHomeActivity.class);
                break;
            case R.id.ll_region_manage:
                openActivity(RegionHomeActivity.class);
                break;
            case R.id.ll_shop_manage:
                openActivity(ShopHomeActivity.class);
                break;

            case R.id.tv_score:
                // certified is the static flag set in refreshUserInfo from getAuthorized() == 1.
                // When it is false, the certification screen is told not to go to the info step
                // and to continue to the fund list page afterwards.
                if (CreditCertNameActivity.certified) {
                    openActivity(ZddH5Activity.class, createBundle("url", "https://act.mall.example/fundlist/"));
                } else {
                    CreditCertNameActivity.navigateToInfo = false;
                    CreditCertNameActivity.redirectUrl = "https://act.mall.example/fundlist/";
                    openActivity(CreditCertNameActivity.class);
                }
                break;
        }
    }

    /**
     * Because || short-circuits, checkLogin() is evaluated only for ids other than the three
     * listed.
     */
    private boolean isPublicView(int id) {
        return id == R.id.ll_about
                || id == R.id.iv_qrcode
                || id == R.id.ll_phone
                || checkLogin();
    }

    @Override
    protected void onLogin(User user) {
        // After a login event, the same refresh runs with a visible progress dialog.
        loadUserInfo(true);
    }

    private void loadUserInfo(final boolean showProgress) {
        // this login number skips the server refresh
        if ("13900000000".equals(SPManager.get("SPKEY_LOGIN_NUMBER", ""))) {
            return;
        }

        // The JPush registration ID goes in a header with each user info request.
        ZddHttp.get("/user/info")
                .responseClass(UserInfoNetM.class)
                .header("X-RegistrationID", JPushInterface.getRegistrationID(getActivity()))
                .callback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams res) {
                        // The fresh UserInfo is merged into the cached User and stored back before
                        // repainting, so refreshUserInfo, which reads from UserManage, sees the
                        // new data.
                        User u = UserManage.getCurrentUser();
                        u.setUserInfo(((UserInfoNetM) res.getModel()).getData());
                        UserManage.setCurrentUser(u);

                        refreshUserInfo();
                    }

                    @Override
                    public void onStart() {
                        if (showProgress)
                            showProgressDialog("获取信息中");
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });

        // Sent at the same time as the user info request, not after it, so the two callbacks may
        // repaint in either order.
        ZddHttp.get("/credit/info")
                .responseClass(JSONNetM.class)
                .callback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams res) {
                        creditInfo = (JSONObject) getData();
                        refreshUserInfo();
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Assumes the current user and its UserInfo are non-null; callers reach it only after an
     * isLoggedIn() check or from the request callbacks.
     */
    private void refreshUserInfo() {
        UserInfo ui = UserManage.getCurrentUser().getUserInfo();
        // These static flags are rewritten on every refresh, so they follow the latest user data.
        CreditCertNameActivity.certified = ui.getAuthorized() == 1;
        CreditCertInfoActivity.authorized2 = ui.getAuthorized2() == 1;

        tvUsername.setText(ui.getNicknameF());
        // Falls back to the account username when the formatted nickname is empty.
        if (tvUsername.getText().toString().length() == 0)
            tvUsername.setText(UserManage.getCurrentUser().getUsername());

        // With an empty avatar URL no load starts, and whatever avatar and background were shown
        // before stay in place.
        if (!TextUtils.isEmpty(ui.getAvatar())) {
            ZddImageLoad.getInstance().displayImage(ui.getAvatar(), ivUser, ImageLoaderManager.userIconOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // blurred avatar as the header background
                    ivBg.setImageBitmap(FastBlur.blur(loadedImage, 10, false));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }

        // Each role type shows one row: 1 sales, 2 warehouse, 3 company, 4 region, 5 shop. For
        // example, type 3 leaves only llCompany visible, and any other type hides all five.
        llXsgl.setVisibility(ui.getType() == 1 ? View.VISIBLE : View.GONE);
        llCkgl.setVisibility(ui.getType() == 2 ? View.VISIBLE : View.GONE);
        llCompany.setVisibility(ui.getType() == 3 ? View.VISIBLE : View.GONE);
        llRegion.setVisibility(ui.getType() == 4 ? View.VISIBLE : View.GONE);
        llShop.setVisibility(ui.getType() == 5 ? View.VISIBLE : View.GONE);

        // Binds the push alias to the user id, with sequence 0; onLogout deletes it with the same
        // sequence.
        JPushInterface.setAlias(AppContext.getInstance(), 0, ui.getUserid());

        String come_from = (String) SPManager.get("SPKEY_CHANNEL_COME_FROM", "");
        // The channel source is not cleared here, so every refresh posts it again while the stored
        // value is non-empty.
        if (!TextUtils.isEmpty(come_from)) {
            ZddHttp.post("/common/come_from_bind")
                    .param("come_from", come_from)
                    .execute();
        }

        tvScore.setText(R.string.me_dd_deposit);
    }

    @Override
    protected void onLogout() {
        // Restores the logged-out look: a login prompt as the name, default avatar, empty
        // background, no role rows and no push alias.
        tvUsername.setText(formatString(R.string.text_login_noyet));
        ivBg.setImageBitmap(null);
        ivUser.setImageResource(R.mipmap.ico_user2);

        llXsgl.setVisibility(View.GONE);
        llCkgl.setVisibility(View.GONE);
        llCompany.setVisibility(View.GONE);
        llRegion.setVisibility(View.GONE);
        llShop.setVisibility(View.GONE);
        JPushInterface.deleteAlias(AppContext.getInstance(), 0);

        tvScore.setText(R.string.me_wdl);
    }

    /**
     * Used as both the permission request code and the activity request code, so one value links
     * the permission grant to the capture result.
     */
    private int requestCodeScan = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled; its text is taken from the KEY_QRCODE_TEXT extra and
        // passed to QrcodeManage.
        if (requestCode == requestCodeScan && resultCode == Activity.RESULT_OK) {
            new QrcodeManage((BaseActivity) getActivity(), data.getStringExtra("KEY_QRCODE_TEXT")).dispatch();
        }
    }

    protected void requestCameraPermission(int requestCode, String... permissions) {
        // Asks for the given permissions; if a rationale is needed first, AndPermission's stock
        // rationale dialog is shown, letting the user resume or cancel the request.
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(permissions)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(getContext(), rationale).show();
                    }
                })
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to AndPermission, which calls back onSucceed or onFailed on this
        // fragment.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        if (requestCode == requestCodeScan) {
            openActivityForResult(CaptureActivity.class, requestCodeScan);
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // Plain denials are ignored; only a permanent denial brings up the dialog that sends the
        // user to the app settings.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(getActivity(), requestCode).show();
        }
    }

    @OnClick({R.id.tv_host_debug})
    public void hostdebug(View view) {
        // The picked entry becomes the API domain for the rest of the session and is saved so
        // later starts can reuse it.
        final String[] hosts = {"mall.example", "mall.example", "mall.example"};
        new AlertDialog.Builder(getActivity())
                .setItems(hosts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        URL.domain = hosts[which];
                        SPManager.put("SPKEY_HOST_CURREN", URL.domain);

                        // Config info and dictionary are reloaded so they come from the newly
                        // chosen host.
                        ConfigInfoManage.loadConfigInfo();

                        ConfigDictManage.loadConfigDict();

                        onHostChanged();

                        // The view is cleared and every activity finished before restarting.
                        // MainActivity is opened first, then LoginActivity, so the login screen
                        // sits on top.
                        clearRootView();
                        ActivityManager.finishAll();

                        openActivity(MainActivity.class);
                        openActivity(LoginActivity.class);
                    }
                })
                .show();
    }

    private void onHostChanged() {
    }

    /**
     * A tap on the header background opens a one-line input dialog for a web address.
     */
    @OnClick(R.id.iv_bg)
    public void onViewClicked() {
        // A typed web address (or the clipboard's) opens in the in-app browser.
        UrlInputListener urlListener = new UrlInputListener();
        urlListener.fragment = this;
        PopInput.newInstance("打开网址", "", "确定", InputType.TYPE_CLASS_TEXT, urlListener)
                .show(getActivity().getFragmentManager(), "PopInput");
    }

    /**
     * Holds the fragment in a field, which must be set before the dialog reports its result.
     */
    static class UrlInputListener implements PopInput.DialogListener {
        MeFragment fragment;

        @Override
        public void onResult(boolean confirm, String value) {
            if (TextUtils.isEmpty(value)) {
                // An empty entry falls back to the clipboard text, or to an empty string when the
                // clipboard has nothing.
                value = ClipUtil.getClipData() == null ? "" : ClipUtil.getClipData().toString();
            }
            if (!value.startsWith("http")) {
                value = "http://" + value;
            }
            fragment.openActivity(ZddH5Activity.class, fragment.createBundle("url", value));
        }

    }

    /**
     * Pay callback that toasts the message on success and on failure and does nothing on cancel.
     */
    static class PayResultToast implements PayCallback {

        @Override
        public void onSuccess(PAY_TYPE type, String data) {
            ToastUtil.show(data);
        }

        @Override
        public void onFailure(PAY_TYPE type, String data) {
            ToastUtil.show(data);
        }

        @Override
        public void onCancel(PAY_TYPE type) {

        }
    }

    /**
     * Behaves the same as PayResultToast: toasts the message on success and failure and ignores
     * cancel.
     */
    static class SecondPayResultToast implements PayCallback {

        @Override
        public void onSuccess(PAY_TYPE type, String data) {
            ToastUtil.show(data);
        }

        @Override
        public void onFailure(PAY_TYPE type, String data) {
            ToastUtil.show(data);
        }

        @Override
        public void onCancel(PAY_TYPE type) {

        }
    }
}
