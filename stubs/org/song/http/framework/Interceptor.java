// Stand-in for QSHttp (org.song.http): a global interceptor, run on every request (HttpManage).
package org.song.http.framework;

public interface Interceptor {

    ResponseParams intercept(Chain chain) throws Exception;

    interface Chain {
        // the request so far
        RequestParams request();

        // hands the request on to the next interceptor, or sends it
        ResponseParams proceed(RequestParams request) throws HttpException;
    }
}
