/*
 * Fragment counterpart of LoginEventActivity: it listens on the same NoticeManager key from
 * onCreate to onDestroy and dispatches {0, user} payloads to onLogin and all others to onLogout.
 * clearRootView clears the user and broadcasts a logout to every listener, this fragment included.
 */
package com.dalrivia.electronics.base;

import android.os.Bundle;

import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.UserManage;

public abstract class LoginEventFragment extends BaseFragment implements NoticeManager.Notice {
    private final String noticeKey = "KEY_NOTICE_LOGIN_OUT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoticeManager.addListener(noticeKey, this);
    }

    // payload is {0, user} on login and {1, null} on logout
    @Override
    public void onNotice(Object obj) {
        if (!(obj instanceof Object[])) return;
        Object[] objs = (Object[]) obj;
        int key = (int) objs[0];
        if (key == 0)
            onLogin((User) objs[1]);
        else
            onLogout();
    }

    /**
     * Unlike LoginEventActivity.logout it leaves stored preferences untouched.
     */
    public void clearRootView() {
        UserManage.clearUser();
        NoticeManager.sendNotice(noticeKey, new Object[]{1, null});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NoticeManager.removeListener(noticeKey, this);
    }

    protected abstract void onLogout();

    protected abstract void onLogin(User user);
}
