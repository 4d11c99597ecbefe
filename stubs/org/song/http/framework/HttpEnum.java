// Stand-in for QSHttp (org.song.http): request kinds.
package org.song.http.framework;

public class HttpEnum {

    public enum RequestType {
        GET, POST, POST_MULTIPART
    }
}
