/*
 * Base activity that takes part in a shared login/logout broadcast: it registers with
 * NoticeManager under a fixed key in onCreate and leaves in onDestroy. login and logout update
 * UserManage and then broadcast to every listener, this activity included, which reacts through
 * onLogin or initHook. The key string matches LoginEventFragment's, so fragments receive the same
 * broadcasts.
 */
package com.dalrivia.electronics.base;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.UserInfoNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.UserManage;

import org.song.http.framework.ResponseParams;

public abstract class LoginEventActivity extends BaseActivity implements NoticeManager.Notice {
    private final String noticeKey = "KEY_NOTICE_LOGIN_OUT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoticeManager.addListener(noticeKey, this);
    }

    // payload is {0, user} on login and {1, null} on logout
    @Override
    public void onNotice(Object obj) {
        // Payloads that are not arrays are ignored; element 0 is unboxed as an int.
        if (!(obj instanceof Object[])) return;
        Object[] objs = (Object[]) obj;
        int key = (int) objs[0];
        if (key == 0)
            onLogin((User) objs[1]);
        else
            initHook();
    }

    public void login(User user) {
        UserManage.setCurrentUser(user);
        // Listeners get the user before /user/info returns, so the user info is not yet set when
        // onLogin runs.
        NoticeManager.sendNotice(noticeKey, new Object[]{0, user});
        ZddHttp.get("/user/info").jsonModel(UserInfoNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams v) {
                User user = UserManage.getCurrentUser();
                // Reads the current user again rather than the user argument, then saves it back
                // with the fetched info and sets the push alias to its user id.
                user.setUserInfo(((UserInfoNetM) v.getModel()).getData());
                UserManage.setCurrentUser(user);
                JPushInterface.setAlias(AppContext.getInstance(), 0, user.getUserInfo().getUserid());
            }
        });
    }

    public void logout() {
        UserManage.clearUser();
        NoticeManager.sendNotice(noticeKey, new Object[]{1, null});
        // Also drops a cached preference entry, which the fragment's clearRootView does not do.
        SPManager.remove2("SPKEY_CERNAME_CACHE");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoticeManager.removeListener(noticeKey, this);
    }

    protected abstract void initHook();

    protected abstract void onLogin(User user);
}
