// Stand-in for QSHttp (org.song.http): the basic callback, success onResponse and failure onFailed.
package org.song.http.framework;

public interface HttpCallback {

    void onResponse(ResponseParams responseParams);

    void onFailed(HttpException e);
}
