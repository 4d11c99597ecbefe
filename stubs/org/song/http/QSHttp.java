// Stand-in for QSHttp (org.song.http, the app's HTTP client): entry point for a request.
package org.song.http;

import org.song.http.framework.RequestParams;

public class QSHttp {

    public static RequestParams.Builder get(String url) {
        return RequestParams.newBuilder(url);
    }
}
