/*
 * Plain holder for a login result: session id, token, user name and a nested UserInfo. It has no
 * logic, so stored values change only through its setters.
 */
package com.dalrivia.electronics.bean;

/**
 * 登录用户: the session and the user info, kept by UserManage.
 */
public class User extends BaseBean {

    private String sessionid;
    private String token;
    private String username;
    /**
     * Null until a setter fills it, so readers of the profile must check it first.
     */
    private UserInfo userInfo;

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
