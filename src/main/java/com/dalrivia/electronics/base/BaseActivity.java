/*
 * Base activity that fixes the screen to portrait, sets the content from a layout id or View,
 * binds views with ButterKnife, and then runs the subclass hooks initArguments, initView and
 * initData in that order. Each activity is registered with ActivityManager in onCreate and removed
 * in finish. The class also gives shared helpers: a progress dialog that is created once and
 * reused, navigation and Bundle helpers, a login check, status bar styling, a click throttle, and
 * AndPermission requests whose results come back to this class as the PermissionListener. onResume
 * and onPause keep the paused flag and the analytics page timing in step.
 */
package com.dalrivia.electronics.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.pop.MyProgressDialog;
import com.dalrivia.electronics.ui.LoginActivity;
import com.dalrivia.electronics.util.BundleUtil;
import com.dalrivia.electronics.util.KeyboardUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.SystemBarUtil;
import com.dalrivia.electronics.util.ToastUtil;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Subclasses supply four hooks. getContentView runs first, then initArguments, initView and
 * initData, all inside onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity implements PermissionListener {

    protected abstract void initArguments(Bundle savedInstanceState);

    /**
     * Must return an Integer layout resource id or a View; any other value, including null, leaves
     * the content unset and contentView null.
     */
    protected abstract Object getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected Activity activity;

    protected AppContext appContext;
    protected MyProgressDialog progressDialog = null;

    protected Handler handler;

    Lock lock = new ReentrantLock();

    /**
     * destroyed becomes true in onDestroy. paused is false after onResume and true after onPause.
     */
    protected boolean destroyed;
    protected boolean paused;

    /**
     * The first child of android.R.id.content after setContentView, which is the root of the
     * subclass layout.
     */
    protected View contentView;

    protected ViewGroup contentContainer;

    protected ViewGroup decorView;

    protected LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置竖屏显示

        // Paired with removeActivity in finish.
        ActivityManager.addActivity(this);

        activity = this;

        appContext = AppContext.getInstance();

        layoutInflater = LayoutInflater.from(this);

        // 设置布局
        Object contentView = this.getContentView();
        // An Integer is taken as a layout resource, a View is set directly, and any other value is
        // skipped.
        if (contentView instanceof Integer) {
            this.setContentView((Integer) contentView);
        } else if (contentView instanceof View) {
            this.setContentView((View) contentView);
        }

        this.decorView = (ViewGroup) this.getWindow().getDecorView();

        this.contentContainer = (ViewGroup) this.findViewById(android.R.id.content);
        // The container is empty when getContentView returned neither type, so the child lookup is
        // guarded.
        if (this.contentContainer.getChildCount() > 0) {
            this.contentView = this.contentContainer.getChildAt(0);
        }

        // 绑定控件
        ButterKnife.bind(this);

        // Views are already bound here, so all three hooks can use the injected fields.
        this.initArguments(savedInstanceState);

        this.initView();

        this.initData();

        // 钩子
        this.initHook();
    }

    private void initHook() {

    }

    /**
     * 上下文
     */
    protected Context getContext() {
        return this;
    }

    /**
     * One dialog is created on first use and reused after that. Message and cancelable are updated
     * on every call, even while it shows, but showDelayed is called only when it is not already
     * showing and the activity is not finishing.
     */
    public void showProgressDialog(String message, boolean cancelable, int delayMillis) {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.showDelayed(delayMillis);
        }
    }

    public void showProgressDialog(String message, boolean cancelable) {
        showProgressDialog(message, cancelable, 0);
    }

    public void showProgressDialog(String message, int delayMillis) {
        showProgressDialog(message, false, delayMillis);
    }

    public void showLoading() {
        showLoading(0);
    }

    public void showLoading(int delayMillis) {
        // Shortcut for a non-cancelable dialog with the default loading text.
        showProgressDialog("加载中", delayMillis);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    public void dismissProgressDialog() {
        // Skipped while the activity is finishing. finish() calls this before super.finish(),
        // while isFinishing() is still false, so the dialog does get dismissed there.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    // 跳转到指定Activity
    public void openActivityForResult(Class<? extends Activity> targetClass, int requestCode) {
        openActivityForResult(targetClass, requestCode, null);
    }

    // 跳转到指定Activity
    public void openActivityForResult(Class<? extends Activity> targetClass, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    // 跳转到指定Activity
    public void openActivity(Class<? extends Activity> targetClass) {
        openActivity(targetClass, null);
    }

    // 跳转到指定Activity
    public void openActivity(Class<? extends Activity> targetClass, Bundle bundle) {
        Intent intent = new Intent(this, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // 创建Bundle
    public Bundle createBundle(Object... args) {
        return BundleUtil.toBundle(args);
    }

    // 获取传递参数
    @SuppressWarnings("unchecked")
    public <T> T getExtra(String key, Object defaultValue) {
        // The cast is unchecked; if T does not match the stored type, the ClassCastException is
        // thrown where the result is assigned.
        return (T) BundleUtil.getIntentValue(this.getIntent(), key, defaultValue);
    }

    public String formatString(int id, Object... args) {
        // Reads the string from the application's resources, then fills its placeholders with
        // args.
        return StringUtil.fillPlaceholders(AppContext.getInstance().getResources().getString(id), args);
    }

    // 提示
    public void showOkToast() {
        ToastUtil.showToast(formatString(R.string.text_ok));
    }

    // 检查登录
    protected boolean checkLogin() {
        // When the user is not logged in, this opens LoginActivity and returns false, so the
        // caller should stop its action.
        if (UserManage.isLoggedIn()) {
            return true;
        }
        openActivity(LoginActivity.class);
        return false;
    }

    // 获取颜色值
    public int getColorValue(int id) {
        return this.getResources().getColor(id);
    }

    // 延时执行
    public void runDelayed(Runnable runnable, int delayMillis) {
        // The handler is created on first use and bound to the main looper, so the runnable always
        // runs on the UI thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Uses the canonical class name as the page name. Starting in onResume and ending in
        // onPause pairs one start and end for each time the page is visible.
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        destroyed = true;
    }

    @Override
    public void finish() {
        // Runs before super.finish(), so dismissProgressDialog still sees isFinishing() as false.
        dismissProgressDialog();

        KeyboardUtil.hideSoftKeyboard(this);

        ActivityManager.removeActivity(this);

        super.finish();
    }

    protected void applyMainStatusBar() {
        // Uses the main brand color with dark status bar text.
        int color = ContextCompat.getColor(this, R.color.colorMain);
        this.setStatusBarColor(color, true);
    }

    /**
     *  作用：获取状态栏高度
     */
    protected int getStatusBarHeight() {
        return SystemBarUtil.getStatusBarHeight(this);
    }

    protected boolean isStatusBarLight() {
        // Returns the result of SystemBarUtil.setTranslucentStatus for this activity.
        return SystemBarUtil.setTranslucentStatus(this);
    }

    public boolean setStatusBarColor(int color, boolean darkText) {
        return SystemBarUtil.setStatusBarColor2(this, color, darkText);
    }

    public boolean setStatusBarLightMode(boolean darkText) {
        return SystemBarUtil.setLightStatusBar(this, darkText);
    }

    /**
     * Time of the last click that was let through; it is shared by every isRepeatClick call in
     * this activity.
     */
    private long lastClickTime = 0;
    /**
     * 防止重复点击
     *
     * @param spaceTime 间隔时间
     * @return false 可点击 ,ture 等待时间内不可点击
     */
    protected boolean isRepeatClick(int spaceTime) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < spaceTime) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * When the system asks for a rationale, AndPermission's rationale dialog is shown. The outcome
     * arrives through onRequestPermissionsResult and then reaches onSucceed or onFailed.
     */
    protected void askPermissions(int requestCode, String... permissions) {
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(permissions)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale).show();
                    }
                })
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to AndPermission, which then calls onSucceed or onFailed on this
        // activity.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Does nothing by default; subclasses override it to act on granted permissions.
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {

    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // The settings dialog appears only when a denied permission was refused permanently. Other
        // denials get no response here.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, requestCode).show();
        }
    }
}
