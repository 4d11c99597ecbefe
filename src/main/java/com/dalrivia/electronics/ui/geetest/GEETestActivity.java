/*
 * Runs a captcha check and reports its outcome to the screen that started it. onCreate reads the
 * JSON string passed as the "verifyJson" extra and builds one GT3GeetestUtilsBind. startVerify
 * parses the JSON and startGeetest hands it to the SDK before opening the dialog. On success the
 * listener returns challenge, validate and seccode as result extras with RESULT_OK. Closing the
 * dialog, a dialog error or unparseable input finish the screen without calling setResult, so the
 * caller gets the default RESULT_CANCELED.
 */
package com.dalrivia.electronics.ui.geetest;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;

import org.json.JSONObject;

public class GEETestActivity extends Activity {

    private static String TAG = "GEETestActivity";

    private GT3GeetestUtilsBind geetestUtils;
    /**
     * Holds the raw extra as passed in, or null if the extra is absent, and is parsed only once,
     * in startVerify.
     */
    private String verifyJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Intent intent = getIntent();
        verifyJson = intent.getStringExtra("verifyJson");
        initGeetest();
    }

    private void initGeetest() {
        // onDestroy and onConfigurationChanged call this instance without a null check, so it must
        // be created here during onCreate.
        geetestUtils = new GT3GeetestUtilsBind(this);
        //关闭debug模式
        geetestUtils.setDebug(false);
        //设置超时时间，单位毫秒
        geetestUtils.setTimeout(15000);
        //设置webview超时时间，单位毫秒
        geetestUtils.setWebviewTimeout(10 * 1000);
        startVerify();
    }

    /**
     * 开始验证流程
     */
    private void startVerify(){
        // 显示加载框
        this.geetestUtils.showLoadingDialog(this, null);
        this.geetestUtils.setDialogTouch(false);
        // Any failure to parse verifyJson lands in the catch, which ends the screen before the
        // verification dialog opens.
        try {
            startGeetest(new JSONObject(verifyJson));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 使用传入的api1数据弹出验证
     */
    private void startGeetest(JSONObject res) {
        // The JSON must be set before getGeetest runs; gt3SetIsCustom below returns true for this
        // custom first-step path, so getGeetest gets only empty strings and null for its other
        // inputs.
        this.geetestUtils.gtSetApi1Json(res);
        this.geetestUtils.getGeetest(this, "", "", null, new GT3GeetestBindListener() {
            @Override
            public void gt3CloseDialog(int num) {
                Log.i(TAG,"gt3CloseDialog-->num: " + num);
                // This path never calls setResult, so closing the dialog yields RESULT_CANCELED
                // unless the success path has already set RESULT_OK.
                finish();
            }

            @Override
            public boolean gt3SetIsCustom() {
                //自定义api1
                return true;
            }

            @Override
            public void gt3DialogReady() {
                //弹窗准备完成
                Log.i(TAG,"gt3DialogReady");
            }

            @Override
            public void gt3GetDialogResult(boolean status, String result) {
                //get dialog result
                Log.i(TAG,"gt3GetDialogResult-->status: " + status + "result: " + result);
                if (status) { //如果验证成功
                    try {
                        // A success result missing any of the three keys makes getString throw;
                        // the catch then closes the dialog without finishing the activity or
                        // setting a result.
                        geetestUtils.gt3TestFinish();
                        JSONObject res_json = new JSONObject(result);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("geetest_challenge",res_json.getString("geetest_challenge"));
                        bundle.putString("geetest_validate",res_json.getString("geetest_validate"));
                        bundle.putString("geetest_seccode",res_json.getString("geetest_seccode"));
                        intent.putExtras(bundle);
                        // The caller reads these three values under the same key names, for
                        // example geetest_challenge.
                        GEETestActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        geetestUtils.gt3TestClose();
                    }
                } else {
                    // A failed check closes the dialog but does not call finish here; the screen
                    // ends only through a later callback such as gt3CloseDialog.
                    geetestUtils.gt3TestClose();
                }
            }

            @Override
            public void gt3DialogOnError(String error) {
                //dialog error
                Log.i(TAG,"gt3DialogOnError-->" + error);
                // The toast says there were too many wrong attempts. The screen then finishes with
                // no result.
                Toast.makeText(GEETestActivity.this.getApplicationContext(), "错误尝试过多", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject json) {
                //此次验证的统计数据
                Log.i(TAG,"gt3GeetestStatisticsJson-->" + json);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        this.geetestUtils.cancelUtils();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 配置变化时调整弹窗布局
        this.geetestUtils.changeDialogLayout();
    }
}
