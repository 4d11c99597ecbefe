/*
 * Base fragment that builds its root view from a layout id or View, binds it with ButterKnife and
 * runs initArguments, initView and initData when the view is built. Lazy loading follows
 * setUserVisibleHint: a visible hint calls lazyLoad at once if the view exists, or sets needsLoad
 * so onCreateView calls it once later. A hidden hint calls onInvisible. onDestroyView and
 * onDestroy detach the root view and clear it, and the class also carries the same dialog,
 * navigation, Bundle, login and click-throttle helpers as the activity base.
 */
package com.dalrivia.electronics.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.pop.MyProgressDialog;
import com.dalrivia.electronics.ui.LoginActivity;
import com.dalrivia.electronics.util.BundleUtil;
import com.dalrivia.electronics.util.StringUtil;

public abstract class BaseFragment extends Fragment {

    protected View rootView;

    protected LayoutInflater layoutInflater;

    private Unbinder unbinder;

    protected abstract void initView();

    /**
     * Must return an Integer layout id or a View; anything else makes onCreateView throw
     * IllegalStateException.
     */
    protected abstract Object getContentView2();

    private MyProgressDialog progressDialog;

    /**
     * False while onCreateView has produced a view, and true once clearRootView has run.
     */
    protected boolean viewDestroyed;

    public static <T extends Fragment> T newFragment(Class<T> clazz) {
        return newFragment(clazz, null);
    }

    /**
     * Needs a public no-argument constructor. If instantiation fails, the stack trace is printed
     * and null is returned, so callers must check for null. The bundle may be null.
     */
    public static <T extends Fragment> T newFragment(Class<T> clazz, Bundle bundle) {
        T fragment = null;
        try {
            fragment = clazz.newInstance();
            fragment.setArguments(bundle);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    protected void initArguments(Bundle savedInstanceState) {

    }

    protected void initData() {

    }

    protected  void lazyLoad() {

    }

    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;

        // onDestroyView clears rootView through destroyView, so the view is rebuilt and the init
        // hooks run again on each new onCreateView. The cached view is reused only if a subclass
        // overrides destroyView and does not clear it.
        if (rootView == null) {
            // 设置布局
            Object contentView = this.getContentView2();
            if (contentView instanceof Integer) {
                // Inflated with no parent, so the layout root gets no LayoutParams from the
                // container.
                rootView = inflater.inflate((int)contentView, null);
            } else if (contentView instanceof View) {
                rootView = (View) contentView;
            } else {
                throw new IllegalStateException("getContentView()返回类型不对");
            }

            // 绑定控件
            unbinder = ButterKnife.bind(this, rootView);

            initArguments(savedInstanceState);

            initView();

            initData();
        }

        // Handles a visible hint that arrived before the view existed. The deferred lazyLoad runs
        // here once, and needsLoad is then cleared so it does not repeat.
        if (needsLoad) {
            lazyLoad();
        }
        needsLoad = false;

        viewDestroyed = false;

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set only by setUserVisibleHint when the fragment becomes visible while rootView is null.
     */
    private boolean needsLoad;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible hint with a view in place calls lazyLoad again, so lazyLoad can run several
        // times over the fragment's life. Any non-visible hint calls onInvisible.
        if (this.getUserVisibleHint()) {
            if (rootView != null) {
                this.lazyLoad();
            } else {
                needsLoad = true;
            }
        } else {
            this.onInvisible();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.destroyView();
    }

    /**
     * Subclasses may override this; leaving out the super call keeps rootView cached for the next
     * onCreateView.
     */
    protected void destroyView() {
        clearRootView();
    }

    private void clearRootView() {
        viewDestroyed = true;
        // Removes the view from its old parent so it can be attached again without a "child
        // already has a parent" error.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears again in case destroyView was overridden and kept the view.
        clearRootView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showProgressDialog(String message, boolean cancelable, int delayMillis) {
        if (progressDialog == null) {
            // Created on first use with the host activity as its context, then reused.
            progressDialog = new MyProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // Shown only when not already showing. Message and cancelable are updated either way.
        if (!progressDialog.isShowing()) {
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
        showProgressDialog("加载中", delayMillis);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    // 跳转到指定Activity
    public void openActivityForResult(Class<? extends Activity> targetClass, int requestCode) {
        openActivityForResult(targetClass, requestCode, null);
    }

    // 跳转到指定Activity
    public void openActivityForResult(Class<? extends Activity> targetClass, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this.getContext(), targetClass);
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
        Intent intent = new Intent(this.getContext(), targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public String formatString(int id, Object... args) {
        return StringUtil.fillPlaceholders(getResources().getString(id), args);
    }

    // 创建Bundle
    public Bundle createBundle(Object... args) {
        return BundleUtil.toBundle(args);
    }

    // 获取传递参数
    @SuppressWarnings("unchecked")
    public <T> T getExtra(String key, Object defaultValue) {
        // Reads from the fragment's arguments Bundle, not from the activity intent. The cast is
        // unchecked, as in the activity version.
        return (T) BundleUtil.getBundleValue(this.getArguments(), key, defaultValue);
    }

    // 检查登录
    protected boolean checkLogin() {
        if (UserManage.isLoggedIn()) {
            return true;
        } else {
            openActivity(LoginActivity.class);
            return false;
        }
    }

    // 是否重复点击事件
    private long lastClickTime = 0;
    /**
     * 防止重复点击
     *
     * @param spaceTime 间隔时间
     * @return false 可以点击 ,ture 等待时间内不可点击
     */
    protected boolean isRepeatClick(int spaceTime) {
        // Same rule as the activity throttle: a call is blocked when less than spaceTime ms has
        // passed since the last accepted click, and only accepted clicks update the timestamp.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < spaceTime) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }
}
