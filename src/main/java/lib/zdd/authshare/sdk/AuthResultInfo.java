/*
 * A Serializable bean for sign-in results, so it can travel in an Intent or a Bundle. All three
 * fields start null and are set only by callers.
 */
package lib.zdd.authshare.sdk;

import java.io.Serializable;

/**
 * What a sign-in returns: the auth code, and for Alipay the open id and user id.
 */
public class AuthResultInfo implements Serializable {

    private String authcode;
    private String openid;
    private String userid;

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
