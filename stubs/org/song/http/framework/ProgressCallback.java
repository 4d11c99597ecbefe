// Stand-in for QSHttp (org.song.http): callback that also hears upload/download progress.
package org.song.http.framework;

public interface ProgressCallback extends HttpCallbackEx {

    // done and total bytes, and the request url
    default void onProgress(long done, long total, String tag) {
    }
}
