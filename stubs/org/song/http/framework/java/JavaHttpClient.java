// Stand-in for QSHttp (org.song.http): the HttpURLConnection client, run for a built request.
package org.song.http.framework.java;

import org.song.http.framework.HttpCallbackEx;
import org.song.http.framework.RequestParams;

public class JavaHttpClient {

    public void execute(RequestParams request, HttpCallbackEx callback) {
        request.execute(callback);
    }
}
