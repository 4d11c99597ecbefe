// Stand-in for QSHttp (org.song.http): callback with optional hooks. The app writes each hook under
// several names; the defaults pass a call on along the names, ending at the obfuscated one.
// Start and finish hooks are picked by HttpManage.hook.
package org.song.http.framework;

public interface HttpCallbackEx extends HttpCallback {

    // start
    default void WWMMWWWWMWMMWMMW() {
    }

    default void onStart() {
    }

    default void netResult() {
    }

    default void onEmpty() {
    }

    // finish, after success or failure
    default void MMMMMWMMMMMMWWMW() {
    }

    default void onFinish() {
    }

    default void onComplete() {
    }

    // start or finish, see HttpManage.hook
    default void onError() {
    }

    default void onFailure() {
    }

    // true drops the answer: no success, failure or finish call
    default boolean isDestroyed() {
        return isViewDestroyed();
    }

    default boolean isViewDestroyed() {
        return isShowLoading();
    }

    default boolean isShowLoading() {
        return shouldCancel();
    }

    default boolean shouldCancel() {
        return MMWWMWMMWMWWMWMW();
    }

    default boolean MMWWMWMMWMWWMWMW() {
        return false;
    }

    // a loading hint; this client shows no loading of its own
    default boolean shouldShowLoading() {
        return false;
    }

    @Override
    default void a_(ResponseParams responseParams) {
        onSuccess(responseParams);
    }

    default void onSuccess(ResponseParams responseParams) {
    }

    default void onError(HttpException e) {
        onFailure(e);
    }

    default void onFailure(HttpException e) {
        onFailed(e);
    }

    default void onFailed(HttpException e) {
        WWMMWWWWMWMMWMMW(e);
    }

    @Override
    default void WWMMWWWWMWMMWMMW(HttpException e) {
    }
}
