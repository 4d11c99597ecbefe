// Stand-in for GeeTest (com.geetest.sdk.Bind.GT3GeetestUtilsBind, captcha service): the captcha
// can't be shown, so the user is taken to pass it. On the main thread getGeetest calls
// gt3DialogReady, gt3GeetestStatisticsJson, then gt3GetDialogResult(true, result), where result
// carries geetest_challenge (the "challenge" of the server JSON given by gtSetApi1Json),
// geetest_validate "stand-in-validate" and geetest_seccode "stand-in-validate|jordan".
// gt3TestClose calls gt3CloseDialog(1).
// Without server JSON (or when the listener does not use its own), gt3DialogOnError is called.
package com.geetest.sdk.Bind;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtilsBind {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private JSONObject api1Json;
    private GT3GeetestBindListener listener;

    public GT3GeetestUtilsBind(Activity activity) {
    }

    public void setDebug(boolean debug) {
    }

    public void setTimeout(int timeout) {
    }

    public void setWebviewTimeout(int timeout) {
    }

    public void setDialogTouch(boolean touch) {
    }

    public void showLoadingDialog(Context context, String lang) {
    }

    public void gtSetApi1Json(JSONObject json) {
        api1Json = json;
    }

    public void getGeetest(Context context, String api1, String api2, String lang, GT3GeetestBindListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                verify();
            }
        });
    }

    private void verify() {
        if (!listener.gt3SetIsCustom() || api1Json == null) {
            listener.gt3DialogOnError("no api1 data");
            return;
        }
        listener.gt3DialogReady();
        try {
            String challenge = api1Json.optString("challenge");
            String validate = "stand-in-validate";
            JSONObject result = new JSONObject();
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", validate + "|jordan");
            listener.gt3GeetestStatisticsJson(new JSONObject().put("challenge", challenge));
            listener.gt3GetDialogResult(true, result.toString());
        } catch (JSONException e) {
            listener.gt3DialogOnError(e.toString());
        }
    }

    /** The dialog closes with its success mark; nothing is called back. */
    public void gt3TestFinish() {
    }

    public void gt3TestClose() {
        if (listener != null) {
            listener.gt3CloseDialog(1);
        }
    }

    public void changeDialogLayout() {
    }

    public void cancelUtils() {
        handler.removeCallbacksAndMessages(null);
    }
}
