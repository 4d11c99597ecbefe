/*
 * Hosts the main screen, a FragmentTabHost whose own tab strip is hidden; separate tab views
 * switch tabs through onViewClicked. initArguments replays a stored push message and any deep-link
 * URI. initView selects tab0 and builds the tabs. initData registers for the sort-jump notice,
 * requests storage permissions, checks for updates and starts the heartbeat service. A sort-jump
 * notice that arrives while paused waits in pendingSortJump until onResume.
 */
package com.dalrivia.electronics.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.AppDirectoryManage;
import com.dalrivia.electronics.manage.CheckAppUpdate;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.service.HeartLinkService;
import com.dalrivia.electronics.task.JumpStartTask;
import com.dalrivia.electronics.task.push.PushMsgHandler;
import com.dalrivia.electronics.util.ToastUtil;

import java.util.List;

public class MainActivity extends BaseActivity implements NoticeManager.Notice {
	
	/**
	 * Time of the last back press that showed the exit toast; it is 0 until then, so the first
	 * press always shows the toast.
	 */
	long lastBackPressTime;
	@BindView(R.id.fragmenttabhost)
	FragmentTabHost fragmentTabHost;
	
	/**
	 * Fragment class for each tab, in order; each fragment also receives its index under "key".
	 */
	Class[] tabFragments = {
			HomeFragment.class,
			SortFragment.class,
			MeFragment.class,
	};

	private int currentTabIndex;
	private View selectedTabView;

    private boolean pendingSortJump;

    CheckAppUpdate checkAppUpdate;

	@Override
	protected Object getContentView() {
	    // SplashActivity is started on top each time the layout is requested here.
	    openActivity(SplashActivity.class);
		return R.layout.activity_main;
	}

	@Override
	protected void initArguments(Bundle savedInstanceState) {

        handlePushAndJump();
	}

	@Override
	protected void initView() {
	    isStatusBarLight();

		selectedTabView = findViewById(R.id.tab0);
		selectedTabView.setSelected(true);

		initHook();
	}

	@Override
	protected void initData() {

	    NoticeManager.addListener("KEY_NOTICE_JUMP_SORT", this);

        // Results arrive in onSucceed or onFailed with request code 10001.
        askPermissions(10001,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"});

        // 检查版本更新
        checkAppUpdate = new CheckAppUpdate(this);
        checkAppUpdate.checkUpdate(true);

        // 启动心跳服务
        HeartLinkService.start(this);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // checkAppUpdate is created in initData, so this relies on initData having run first.
        checkAppUpdate.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tab0: // 主页
				currentTabIndex = 0;
				break;
			case R.id.tab1: // 分类
                currentTabIndex = 1;
				break;
			case R.id.tab2: // 我的
                currentTabIndex = 2;
				break;
			
			case R.id.tab3:
                currentTabIndex = 3;
				break;
			default:
				break;
		}
		
		// An unknown id leaves currentTabIndex as it was, so the current tab is simply selected
		// again.
		fragmentTabHost.setCurrentTab(currentTabIndex);

		selectedTabView.setSelected(false);
		view.setSelected(true);
		selectedTabView = view;
	}

	@Override
	public void onSucceed(int requestCode, List<String> grantedPermissions) {
        if (requestCode == 10001) {
            AppDirectoryManage.createDirectories();
        }
	}

	@Override
	public void onFailed(int requestCode, List<String> deniedPermissions) {
        // For permissions denied permanently, a dialog that leads to the app's settings is shown
        // under request code 404.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            int id = 404;
            AndPermission.defaultSettingDialog(this, id).show();
        }
        if (requestCode == 10001) {
            ToastUtil.showToast("没有读写权限, 程序将不能正常运行!");
        }
	}

    @Override
    public void onNotice(Object arg0) {
        if (!paused) {

            // Goes through onViewClicked so the tab index and the selected tab view change
            // together.
            onViewClicked(findViewById(R.id.tab1));
        } else {
            pendingSortJump = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingSortJump) {
            onViewClicked(findViewById(R.id.tab1));

            pendingSortJump = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NoticeManager.removeListener("KEY_NOTICE_JUMP_SORT", this);
    }

    @Override
	public void onBackPressed() {

        // Example: a toast press at 9000 ms followed by a press at 10000 ms gives 1000, which is
        // not over 2000, so the app exits; a second press at 12000 ms would give 3000 and only
        // show the toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            lastBackPressTime = System.currentTimeMillis();

            ToastUtil.showToast("再按一次退出程序");
        } else {

            fragmentTabHost.clearAllTabs();

            ActivityManager.exitApp(true);
        }
    }

    private void initHook() {

        // setup must run before addTab, and fragments are placed in the realtabcontent container.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // tab-widget
        TabWidget tabWidget = fragmentTabHost.getTabWidget();
        tabWidget.setVisibility(View.GONE);

        // one tab per fragment, with an empty indicator
        for (int i = 0; i < tabFragments.length; i++) {
            // Each tab gets the tag "tag"+i and a blank View as indicator, since the tab strip is
            // never shown.
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec("tag" + i).setIndicator(new View(this));
            fragmentTabHost.addTab(tabSpec, tabFragments[i], createBundle("key", i));
        }
    }

    /**
     * 处理推送通知跳转
     */
    private void handlePushAndJump() {

        // 处理推送
        String pushInfo = (String) SPManager.get("SPKEY_PUSH_INFO", "");
        if (!TextUtils.isEmpty(pushInfo)) {
            // The stored push info is removed before it is handled, so it is replayed at most once
            // even if the handler throws.
            SPManager.remove2("SPKEY_PUSH_INFO");

            try {
                Bundle bundle = new Bundle();
                bundle.putString("cn.jpush.android.EXTRA", pushInfo);
                new PushMsgHandler().onNotificationOpened(this, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 处理跳转
        Uri uri = getIntent().getData();
        if (uri != null) {
            new JumpStartTask(this).handleUri(uri);
        }
    }
}
