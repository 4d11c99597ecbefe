/*
 * Downloads a new app version to the path the VersionBean gives and tells one listener whether it
 * finished. download hands the request to QSHttp and returns this, so the caller can keep it and
 * call cancel later. cancel only sets a flag that both callbacks check before reaching the
 * listener.
 */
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
    /**
     * Set by cancel and read in both callbacks; nothing clears it, so a cancelled instance stays
     * silent.
     */
    private boolean cancelled;

    public interface DoneListenner {
        void onSuccess();

        void onFail();
    }

    public DownloadUtils(Activity activity) {
    }

    public DownloadUtils download(VersionBean info, final DoneListenner listener) {
        QSHttp.get(info.getDown_url()).setDownloadPath(info.getPath())
                .buildRequest()
                .execute(new ProgressCallback() {
                    // Progress is not passed on to the listener.
                    @Override
                    public void onProgress(long total_bytes, long now_bytes, String tag) {
                    }

                    @Override
                    public void onResponse(ResponseParams params) {
                        // Success and failure are each reported at most once per request, and only
                        // while not cancelled.
                        if (!cancelled) listener.onSuccess();
                    }

                    @Override
                    public void onFailed(HttpException ex) {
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
