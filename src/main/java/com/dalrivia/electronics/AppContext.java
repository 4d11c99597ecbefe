/*
 * Application subclass that publishes itself as a static singleton and then starts the app's
 * services. In onCreate it sets the instance first, then the in-house managers (preferences, HTTP,
 * crash handling, image loading, directories, config and address dictionaries, error messages),
 * then the third-party SDKs (analytics, push, share, pay, Moxie, Bugly). The calls run in the
 * order written, so getInstance works for everything started from here on.
 */
package com.dalrivia.electronics;

import android.app.Application;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.moxie.client.manager.MoxieSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.AppDirectoryManage;
import com.dalrivia.electronics.manage.ConfigDictManage;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.manage.CrashManager;
import com.dalrivia.electronics.manage.ErrMsgManage;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.task.push.PushMsgHandler;

import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.pay.PayAPI;
import lib.zdd.push.receiver.PushReceiver;

import org.song.http.framework.HttpManage;

public class AppContext extends Application {
    private static AppContext instance;

    /**
     * Throws a RuntimeException instead of returning null when called before onCreate has run.
     */
    public static AppContext getInstance() {
        if (instance == null) {
            throw new RuntimeException("AppContext is null");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any init call so that getInstance succeeds from here on; before this
        // line it throws.
        instance = this;
        this.initManagers();

        this.initThirdPartySdks();
    }

    private void initManagers() {
        SPManager.getInstance(this);

        HttpManage.init(this);
        // Turns off HttpManage logging; it is set after init, so init itself runs with the default
        // setting.
        HttpManage.logEnabled = false;

        CrashManager.getInstance(this);
        
        ImageLoaderManager.init2(this);

        AppDirectoryManage.createDirectories();

        ConfigInfoManage.loadConfigInfo();
        ConfigDictManage.loadConfigDict();
        AddressDictManage.loadAreaDict();

        ErrMsgManage.fetchErrMsg();
    }

    private void initThirdPartySdks() {
        JAnalyticsInterface.init(this);

        JPushInterface.init(this);
        // Incoming push messages from PushReceiver are passed to PushMsgHandler.
        PushReceiver.setListener(new PushMsgHandler());

        // 第三方分享
        AuthShareAPI.init(this, "YOUR_WECHAT_APP_ID", "");

        // 第三方支付
        PayAPI.initialize(this, "YOUR_WECHAT_APP_ID", "");

        MoxieSDK.init(this); // 初始化 SDK

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
