// Stand-in for QSHttp (org.song.http): callback with optional hooks. The app writes each hook under
// several names; the defaults pass a call on along the names, ending at the last one.
// Start and finish hooks are picked by HttpManage.hook.
package org.song.http.framework;

public interface HttpCallbackEx extends HttpCallback {

    // start
    default void onStart() {
    }

    default void netResult() {
    }

    default void onEmpty() {
    }

    // finish, after success or failure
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
        return false;
    }

    // a loading hint; this client shows no loading of its own
    default boolean shouldShowLoading() {
        return false;
    }

    @Override
    default void onResponse(ResponseParams responseParams) {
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

    @Override
    default void onFailed(HttpException e) {
    }
}
