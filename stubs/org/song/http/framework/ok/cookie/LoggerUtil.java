// Stand-in for QSHttp (org.song.http): debug log, on when HttpManage.logEnabled.
package org.song.http.framework.ok.cookie;

import android.util.Log;

import org.song.http.framework.HttpManage;

public class LoggerUtil {

    public static void log(Object msg) {
        if (HttpManage.logEnabled)
            Log.d("QSHttp", String.valueOf(msg));
    }
}
