// Stand-in for QSHttp (org.song.http): a global interceptor, run on every request (HttpManage).
package org.song.http.framework;

public interface Interceptor {

    ResponseParams WWMMWWWWMWMMWMMW(Chain chain) throws Exception;

    interface Chain {
        // the request so far
        RequestParams WWMMWWWWMWMMWMMW();

        // hands the request on to the next interceptor, or sends it
        ResponseParams WWMMWWWWMWMMWMMW(RequestParams request) throws HttpException;
    }
}
