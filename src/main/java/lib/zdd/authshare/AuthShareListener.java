package lib.zdd.authshare;

import lib.zdd.authshare.sdk.AuthResultInfo;

/**
 * onStart always comes first, then at most one of success, error or cancel for that call.
 */
public interface AuthShareListener {

    /**
     * 开始公共处理
     * @param type
     */
    void onStart(AUTH_SHARE_TYPE type);

    /**
     * 成功回调
     * @param type
     * @param info
     */
    void onSuccess(AUTH_SHARE_TYPE type, AuthResultInfo info);

    /**
     * 失败回调
     * @param type
     * @param error
     */
    void onError(AUTH_SHARE_TYPE type, String error);

    /**
     * 取消回调
     * @param type
     */
    void onCancel(AUTH_SHARE_TYPE type);
}
