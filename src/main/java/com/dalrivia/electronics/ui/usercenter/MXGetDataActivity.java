/*
 * Launches a third-party data-collection SDK task for the current user and reports what it returns
 * to the server. initArguments builds the SDK parameters from the logged-in user, the optional
 * "type" extra and a cached real-name record, and initData then starts the SDK. In the SDK
 * callback, codes 1 and 2 close the SDK page and post the callback data to
 * "/credit/thirdparty_authinfo_save", which sets RESULT_OK only on success before closing. Null
 * data, any other code and SDK errors close the activity with no result. onDestroy clears the SDK
 * instance.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.moxie.client.exception.MoxieException;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.CerNameBean;
import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.util.ToastUtil;

import org.song.http.framework.ResponseParams;

public class MXGetDataActivity extends BaseActivity {


    private MxParam mxParam;
    /**
     * This default is used when the launching intent gives no "type". The value also decides
     * whether the phone number is added.
     */
    private String taskType = "taobao";

    @Override
    protected Object getContentView() {
        return R.layout.activity_mxget_data;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        User user = UserManage.getCurrentUser();
        // The current default is passed as the fallback value for the "type" extra.
        taskType = (String) getExtra("type", taskType);
        //启动前的前置初始化
        mxParam = new MxParam();
        mxParam.setUserId(user.getUserInfo().getUserid()); //业务系统用户id
        mxParam.setApiKey("YOUR_MOXIE_API_KEY"); //密钥
        mxParam.setQuitLoginDone("1"); //是否在返回时不进入登录直接退出
        mxParam.setLoadingViewText("验证过程中不\uF967会浪费您任何流量\uF97E\n请稍等\u2F5A片刻"); //设置请稍等加载过程中的文字
        mxParam.setTaskType(taskType); //设置采集项目

        // Only the "carrier" task takes the user's phone. Comparing against the literal means a
        // null taskType does not throw here.
        if ("carrier".equals(taskType)) {
            mxParam.setPhone(user.getUserInfo().getTel()); //运营商采集时带入当前用户手机号
        }
        try {
            // The cached record defaults to "{}", which parses to a bean whose name and ID number
            // are null. A parse exception skips both setters, and the SDK still starts.
            CerNameBean credit = JSON.parseObject((String) SPManager.get("SPKEY_CERNAME_CACHE", "{}"), CerNameBean.class);
            //实名认证
            mxParam.setName(credit.getRealname());
            mxParam.setIdcard(credit.getIdcard_no());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        // Any exception while starting the SDK shows a toast and closes the screen without a
        // result.
        try {
            initHook();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("运行出错");
            finish();
        }
    }


    /**
     * Posts the whole callback object as JSON under "auth_info". A result is set only on success,
     * while onFinish closes the activity in every case.
     */
    private void uploadAuthInfo(MoxieCallBackData data) {
        ZddHttp.post("/credit/thirdparty_authinfo_save")
                .param("auth_info", JSON.toJSONString(data))
                .responseType(JSONNetM.class)
                .callback(new ZddHttpCallback() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(ResponseParams params) {
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onFinish() {
                        finish();
                        dismissProgressDialog();
                    }

                });
    }

    public void initHook() {
        // The callback returns true only on the code 1 and code 2 paths, where it closes the SDK
        // page itself. Every other path returns false after closing this activity.
        MoxieSDK.getInstance().start(this, mxParam, new MoxieCallBack() {
            @Override
            public boolean callback(MoxieContext moxieContext, MoxieCallBackData data) {
                if (data != null) {
                    Log.d("MoxieSDK", "MoxieSDK Callback Data : " + data.toString());
                    switch (data.getCode()) {
                        // Code -1 only logs. Codes 0, -2, -3 and -4 toast a failure. All of them,
                        // like unknown codes, fall through to closePage.
                        case -1:
                            Log.d("MoxieSDK", "任务未开始");
                            break;
                        case 0:
                            Toast.makeText(getContext(), "导入失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Log.d("MoxieSDK", "任务采集成功，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                            switch (data.getTaskType()) {
                                case "email":
                                    Toast.makeText(getContext(), "邮箱导入成功", Toast.LENGTH_SHORT).show();
                                    break;
                                case "bank":
                                    Toast.makeText(getContext(), "网银导入成功", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(getContext(), "导入成功", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            // The SDK page is closed first. This activity stays open until the
                            // upload's onFinish closes it.
                            moxieContext.finish();
                            uploadAuthInfo(data);
                            return true;
                        case 2:
                            if (data.isLoginDone()) {
                                Log.d("MoxieSDK", "任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                            } else {
                                Log.d("MoxieSDK", "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                            }
                            moxieContext.finish();
                            uploadAuthInfo(data);
                            return true;
                        case -2:
                            Toast.makeText(getContext(), "导入失败(平台方服务问题)", Toast.LENGTH_SHORT).show();
                            break;
                        case -3:
                            Toast.makeText(getContext(), "导入失败(魔蝎数据服务异常)", Toast.LENGTH_SHORT).show();
                            break;
                        case -4:
                            // For code -4, the SDK's own message is shown inside the failure text.
                            Toast.makeText(getContext(), "导入失败(" + data.getMessage()+")", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                }
                // Reached for null data and for every code except 1 and 2, so these cases close
                // the activity without setting a result.
                closePage();
                return false;
            }

            @Override
            public void onError(MoxieContext moxieContext, MoxieException e) {
                // After the base handling, an SDK error is shown to the user and the activity is
                // closed without a result.
                super.onError(moxieContext, e);
                if (e != null) {
                    ToastUtil.showToast(e.getMessage());
                    Log.d("MoxieSDK", "MoxieSDK onError : " + e.toString());
                }
                closePage();
            }
        });
    }

    private void closePage() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK instance is cleared on every destroy, including after a successful upload.
        MoxieSDK.getInstance().clear();
    }
}
