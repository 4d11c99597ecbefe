package com.dalrivia.electronics.util;

import android.app.Activity;

import com.dalrivia.electronics.bean.VersionBean;

import org.song.http.QSHttp;
import org.song.http.framework.HttpException;
import org.song.http.framework.ProgressCallback;
import org.song.http.framework.ResponseParams;

/**
 * 下载新版本 apk to VersionBean.getPath(), through the app's HTTP client (as AppDownService does).
 */
public class DownloadUtils {
    private boolean cancelled;

    public interface DoneListenner {
        void onSuccess();

        void onFail();
    }

    public DownloadUtils(Activity activity) {
    }

    public DownloadUtils download(VersionBean info, final DoneListenner listener) {
        QSHttp.WWMMWWWWMWMMWMMW(info.getDown_url()).WWMMWWWWMWMMWMMW(info.getPath())
                .WWMMWWWWMWMMWMMW()
                .WWMMWWWWMWMMWMMW(new ProgressCallback() {
                    @Override
                    public void WWMMWWWWMWMMWMMW(long total_bytes, long now_bytes, String tag) {
                    }

                    @Override
                    public void a_(ResponseParams params) {
                        if (!cancelled) listener.onSuccess();
                    }

                    @Override
                    public void WWMMWWWWMWMMWMMW(HttpException ex) {
                        if (!cancelled) listener.onFail();
                    }
                });
        return this;
    }

    /**
     * After cancel the listener hears nothing more.
     */
    public void cancel() {
        cancelled = true;
    }
}
