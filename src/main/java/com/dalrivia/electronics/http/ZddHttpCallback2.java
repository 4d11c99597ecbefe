/*
 * Callback that parses the raw reply body itself and converts "data" to the type argument of the
 * concrete subclass. Errcode 0 leads to onSuccess with the converted value. Any other errcode
 * leads to onError, and code 4101 first logs the user out. Any exception, including one thrown
 * from onSuccess, is reported through onFailed as a parse error.
 */
package com.dalrivia.electronics.http;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.ErrMsgManage;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.ui.LoginActivity;

import java.lang.reflect.ParameterizedType;

import org.song.http.framework.HttpCallbackEx;
import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public abstract class ZddHttpCallback2<T> implements HttpCallbackEx {
    /**
     * The parsed body of the last reply, which getErrinfo reads.
     */
    protected JSONObject json;

    @Override
    public void onStart() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResponse(ResponseParams responseParams) {
        try {
            json = JSON.parseObject(responseParams.string());
            // getInteger returns null when errcode is absent. Unboxing that null throws, and the
            // catch below reports it through onFailed.
            if (json.getInteger("errcode") == 0) {
                // T is read from the subclass's declared superclass, so the subclass must extend
                // ZddHttpCallback2 directly with a concrete argument. For example, new
                // ZddHttpCallback2<List<Foo>>(){} parses "data" as an array of Foo, while new
                // ZddHttpCallback2<Foo>(){} parses it as one Foo object.
                ParameterizedType createdSuperClass = (ParameterizedType) getClass().getGenericSuperclass();
                if (createdSuperClass.getActualTypeArguments()[0] instanceof ParameterizedType) {
                    Class arrayClass = (Class) ((ParameterizedType) createdSuperClass.getActualTypeArguments()[0]).getActualTypeArguments()[0];
                    onSuccess((T) JSON.parseArray(json.getString("data"), arrayClass));
                } else {
                    Class clazz = (Class) createdSuperClass.getActualTypeArguments()[0];
                    onSuccess((T) JSON.toJavaObject(json.getJSONObject("data"), clazz));
                }
            } else {
                handleErrorCode(json.getIntValue("errcode"));

                onError(HttpException.Custom(ErrMsgManage.getErrorMessage(
                        responseParams.getRequest().getUrl(), json.getString("errinfo"))
                ).responseParams(responseParams));
            }
        } catch (Exception e) {
            e.printStackTrace();

            onFailed(HttpException.Parser(e)
                    .responseParams(responseParams));
        }

    }

    public abstract void onSuccess(T data);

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

    protected String getErrinfo() {
        // Returns an empty string before any reply has been parsed.
        return json == null ? "" : json.getString("errinfo");
    }

    private void handleErrorCode(int code) {
        if (code == 4101) {
            logout();
        }
    }

    /**
     * Does the same steps as logout in ZddHttpCallback, but is private, so subclasses cannot
     * override it.
     */
    private void logout() {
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
