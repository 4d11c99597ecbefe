/*
 * Holds a user's profile as received, with most string fields set to "" so their getters return ""
 * rather than null unless a setter passes null. getNickname and getNicknameF supply fallbacks for
 * an empty nickname, and getWork returns an empty UserInfoWork when work is unset.
 */
package com.dalrivia.electronics.bean;

import android.text.TextUtils;

public class UserInfo extends BaseBean {

    public UserInfoWork getWork() {
        // While work is null this returns a new empty UserInfoWork that is not stored, so changes
        // to it are lost.
        return work==null?new UserInfoWork():work;
    }

    public void setWork(UserInfoWork work) {
        this.work = work;
    }

    private String userid = "";

    private String invite_userid = "";

    private String tel = "";

    private String nickname = "";

    private String oauthuid1 = "";

    public String getOauthuid1() {
        return oauthuid1;
    }

    public void setOauthuid1(String oauthuid1) {
        this.oauthuid1 = oauthuid1;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public int getAuthorized2() {
        return authorized2;
    }

    public void setAuthorized2(int authorized2) {
        this.authorized2 = authorized2;
    }

    /**
     * Primitive ints, so absent values read as 0.
     */
    private int authorized;
    private int authorized2;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getInvite_userid() {
        return invite_userid;
    }

    public void setInvite_userid(String invite_userid) {
        this.invite_userid = invite_userid;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNickname() {
        // TextUtils.isEmpty treats null and "" alike, so either gives the fixed label "电话" instead
        // of the nickname.
        return TextUtils.isEmpty(nickname)?"电话":nickname;
    }
    /**
     * Falls back to tel rather than a fixed label. tel defaults to "", so this can still return
     * "".
     */
    public String getNicknameF() {
        return TextUtils.isEmpty(nickname)?tel:nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOauthuid2() {
        return oauthuid2;
    }

    public void setOauthuid2(String oauthuid2) {
        this.oauthuid2 = oauthuid2;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getZhima_grade() {
        return zhima_grade;
    }

    public void setZhima_grade(String zhima_grade) {
        this.zhima_grade = zhima_grade;
    }

    public String getCome_from() {
        return come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    private String oauthuid2 = "";
    private String avatar = "";
    private String regtime = "";
    private String score = "";
    private int type;
    private String url = "";
    private String zhima_grade = "";
    private String come_from = "";

    /**
     * The only reference field here without a default; getWork covers the null case.
     */
    private UserInfoWork work;
}
