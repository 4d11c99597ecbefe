// Stand-in for Moxie (com.moxie.client, third-party data import): the import service can't be had,
// so start answers, on the main thread, that the import of the task type asked for has finished
// (code 1, login done) and the app's own code runs on.
package com.moxie.client.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.moxie.client.model.MxParam;

public class MoxieSDK {

    private static final MoxieSDK instance = new MoxieSDK();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * An empty body in this stub, while the Moxie library sets itself up here with the context.
     */
    public static void init(Context context) {
    }

    public static MoxieSDK getInstance() {
        return instance;
    }

    public void start(Activity activity, final MxParam param, final MoxieCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.callback(new MoxieContext(), new MoxieCallBackData(1, param.getTaskType(), "任务采集成功", true));
            }
        });
    }

    /** Drops an answer not yet given. */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
