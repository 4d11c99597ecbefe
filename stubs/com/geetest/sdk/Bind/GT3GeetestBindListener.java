// Stand-in for GeeTest (com.geetest.sdk captcha service): the app's callbacks of a captcha.
package com.geetest.sdk.Bind;

import org.json.JSONObject;

public abstract class GT3GeetestBindListener {

    public abstract boolean gt3SetIsCustom();

    public abstract void gt3DialogReady();

    public abstract void gt3GeetestStatisticsJson(JSONObject json);

    public abstract void gt3GetDialogResult(boolean status, String result);

    public abstract void gt3DialogOnError(String error);

    public abstract void gt3CloseDialog(int num);
}
