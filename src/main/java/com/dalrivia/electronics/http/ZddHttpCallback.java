/*
 * Base callback for requests whose reply model is a BaseNetM. onResponse passes successful replies
 * to onSuccess, while failed replies go to onError with a message from ErrMsgManage. Error code
 * 4101 first runs logout, which clears the user and opens LoginActivity. Subclasses read the reply
 * through getData and getErrinfo, which use the netResult stored by onResponse.
 */
package com.dalrivia.electronics.http;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.ErrMsgManage;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.ui.LoginActivity;

import java.io.Serializable;

import org.song.http.framework.HttpCallbackEx;
import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public abstract class ZddHttpCallback implements HttpCallbackEx {
    /**
     * The last reply model, set in onResponse before onSuccess or onError runs.
     */
    protected BaseNetM netResult;

    @Override
    public void onStart() {
    }

    @Override
    public final void onResponse(ResponseParams responseParams) {
        // Replies whose model is not a BaseNetM skip the success check and go straight to
        // onSuccess.
        if (responseParams.getModel() instanceof BaseNetM) {
            netResult = (BaseNetM) responseParams.getModel();
            if (!netResult.isSuccess()) {
                handleBaseError(netResult);

                onError(HttpException.Custom(ErrMsgManage.getErrorMessage(
                        responseParams.getRequest().getUrl(), netResult.getErrinfo())
                ).responseParams(responseParams));

                return;
            }
        }
        onSuccess(responseParams);
    }

    public abstract void onSuccess(ResponseParams responseParams);

    @Override
    public void onFinish() {
    }

    @Override
    public boolean shouldCancel() {
        return false;
    }

    @Override
    public void onFailed(HttpException e) {
        e.show();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Serializable> T getData() {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // uses the value.
        return netResult == null ? null : (T) netResult.getData();
    }

    protected String getErrinfo() {
        return netResult == null ? "" : netResult.getErrinfo();
    }

    private void handleBaseError(BaseNetM netResult) {
        if (netResult.getErrcode() == 4101) {
            logout();
        }
    }

    protected void logout() {
        // Removes the push alias, clears the stored user, and broadcasts the logout notice before
        // showing the login screen over the top activity, if one exists.
        JPushInterface.deleteAlias(AppContext.getInstance(), 0);
        UserManage.clearUser();
        NoticeManager.sendNotice("KEY_NOTICE_LOGIN_OUT", new Object[]{1, null});

        Activity topActivity = ActivityManager.getTopActivity();
        if (topActivity != null) {
            Intent intent = new Intent(topActivity, LoginActivity.class);
            topActivity.startActivity(intent);
        }
    }
}
