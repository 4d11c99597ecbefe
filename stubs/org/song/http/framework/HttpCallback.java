// Stand-in for QSHttp (org.song.http): the basic callback, success a_ and failure.
package org.song.http.framework;

public interface HttpCallback {

    void a_(ResponseParams responseParams);

    void WWMMWWWWMWMMWMMW(HttpException e);
}
