/*
 * Runs a face-verification flow and then reports back to the server. initArguments fetches the
 * verification parameters from "/credit/appfaceid" and asks for camera, audio and phone-state
 * permissions. Once they are granted, onSucceed may download the ID card front image as a Base64
 * comparison photo, and then initHook hands the parameters to the face-verify SDK. Every SDK
 * outcome, whether login failure, verification failure or success, ends in uploadFaceResult, which
 * closes the activity. faceParams, idCardFrontBase64 and the static retryCount are shared state
 * set by the earlier steps and read by the later ones.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.http.URL;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.util.Base64;
import com.dalrivia.electronics.util.ToastUtil;

import java.util.List;
import java.util.Map;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class FaceActivity extends BaseActivity {

    /**
     * Holds the Base64 form of the downloaded ID card front image. It stays null for a fresh
     * instance when the download fails or is skipped, and is then passed on to the SDK as null.
     */
    private String idCardFrontBase64;
    /**
     * Filled only in the /credit/appfaceid success callback. onSucceed and initHook read it, which
     * is safe because permissions are requested only from inside that callback.
     */
    private Map<String, String> faceParams;
    /**
     * Static, so the count survives a new FaceActivity instance. It is raised on each SDK login
     * success and reset on a passed verification or once it reaches 2. For example, after two
     * logins without a pass, the third entry skips the image download.
     */
    private static int retryCount = 0;

    @Override
    protected Object getContentView() {
        // The status bar style is set here, and the method returns no layout resource.
        isStatusBarLight();
        return null;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Parameters come first because every later step reads them. On error the screen closes
        // before any permission prompt.
        ZddHttp.get("/credit/appfaceid")
                .responseType(MapNetM.class)
                .callback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        faceParams = (Map<String, String>) getData();
                        // Request code 100 covers all three permissions. The outcome arrives in
                        // onSucceed or onFailed.
                        askPermissions(100, new String[]{"android.permission.CAMERA"
                                , "android.permission.RECORD_AUDIO"
                                , "android.permission.READ_PHONE_STATE"}
                        );
                    }

                    @Override
                    public void onError(HttpException e) {
                        e.show();
                        finish();
                    }
                });
    }


    @Override
    protected void initView() {
        applyMainStatusBar();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // Any denied permission closes the screen with no verification and no result upload.
        ToastUtil.showToast("请允许开启相关权限");
        finish();
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // 多次尝试后不再加载身份证底片
        if (retryCount >= 2) {
            // The counter is reset here so the next entry downloads the image again. The SDK is
            // then started with whatever idCardFrontBase64 this instance holds.
            retryCount = 0;
            ToastUtil.showToast("使用无源人脸对比");
            initHook();
            return;
        }
        // The image path comes from the "idcard_front" parameter, turned into a full address by
        // URL.imageUrl. noCache makes sure the bytes are fetched again on each attempt.
        ZddHttp.get(URL.imageUrl(faceParams.get("idcard_front")))
                .asBytes()
                .noCache()
                .callback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        idCardFrontBase64 = Base64.encode(params.bytes());
                        initHook();
                    }

                    @Override
                    public void onError(HttpException exception) {
                        // A failed download does not stop the flow. Verification goes on without a
                        // source photo, and idCardFrontBase64 is left unchanged.
                        ToastUtil.showToast("使用无源人脸对比");
                        initHook();
                    }

                    @Override
                    public void onStart() {
                        // The progress dialog covers only the image download and is dismissed in
                        // onFinish.
                        showProgressDialog("加载人脸图片中...");
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }


    public void initHook() {

        //构造待传入的参数，具体请参考传参说明，有严格的格式要求，请不要随意构造。

        Bundle token = new Bundle();
        // Arguments are positional and must follow the constructor's order. "ip" falls back to a
        // fixed address when the map lacks that key, and the location argument is a fixed string.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceParams.get("realname"),
                "01",
                faceParams.get("idcard_no"),
                faceParams.get("order_no"),
                "ip=" + (!faceParams.containsKey("ip") ? "168.168.168.168" : faceParams.get("ip")),
                "lgt=113.113;lat=23.23",
                faceParams.get("appid"),
                faceParams.get("api_version"),
                faceParams.get("nonce"),
                faceParams.get("userid"),
                faceParams.get("sign"),
                FaceVerifyStatus.Mode.REFLECTION,
                "YOUR_WEBANK_KEY_LICENCE");
        token.putSerializable("inputData", inputData);     //mustparams
        token.putBoolean("showSuccessPage", true); // 是否显示成功页面:true.显示 false.不显示
        token.putBoolean("showFailPage", true); // 是否显示失败页面:true.显示 false.不显示
        token.putString("colorMode", "white"); // 界面颜色主题
        token.putBoolean("videoUpload", true); //视频上传：true 需要上传，false 不需要上传
        token.putBoolean("videoCheck", false); //视频播放录像回看：true,开启，false:关闭
        token.putString("compareType", "idCard"); // 对比类型：身份证照片对比
        token.putString("sourcePhotoType", "1"); // 底片类型：身份证正面
        // This value is null when the image was not loaded.
        token.putString("sourcePhotoStr", idCardFrontBase64); // 底片base64
        //启动刷脸
        WbCloudFaceVerifySdk.getInstance().init(getApplicationContext(), token, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                Log.i("FaceActivity", "onLoginSuccess");

                // The counter rises before verification starts, so attempts the user abandons are
                // also counted toward the threshold.
                retryCount++;
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(FaceActivity.this, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        // Only a successful result sets RESULT_OK, with the whole SDK result
                        // serialized to JSON by fastjson under "result". Failed or null results
                        // only log and toast, leaving the activity result unset.
                        if (result != null) {
                            if (result.isSuccess()) {
                                retryCount = 0;
                                Log.d("FaceActivity", "刷脸成功!");


                                ToastUtil.showToast("人脸识别通过");
                                Intent intent = new Intent();
                                intent.putExtra("result", JSON.toJSONString(result));
                                setResult(RESULT_OK, intent);

                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.d("FaceActivity", "刷脸失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                                    // Failures from the comparison server also show the liveness
                                    // rate and similarity, so the user sees how close the match
                                    // was.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        Log.d("FaceActivity", "对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                        ToastUtil.showToast("对比失败,完成/相似度:" + result.getLiveRate() + "/" + result.getSimilarity());
                                    } else {
                                        ToastUtil.showToast("刷脸失败:" + error.getDesc());
                                    }

                                } else {
                                    Log.e("FaceActivity", "sdk返回error为空！");
                                }
                            }
                        } else {
                            Log.e("FaceActivity", "sdk返回结果为空！");
                        }

                        // Runs for every outcome. The upload request's onFinish closes the
                        // activity, so the screen exits after a single verification attempt.
                        uploadFaceResult();

                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                Log.i("FaceActivity", "onLoginFailed!");
                if (error != null) {
                    Log.d("FaceActivity", "登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());

                    // 对不同的错误进行处理
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(FaceActivity.this, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FaceActivity.this, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.e("FaceActivity", "sdk返回error为空！");
                }

                // Any dialog still showing is dismissed before the upload opens its own.
                dismissProgressDialog();

                uploadFaceResult();
            }
        });
    }


    /**
     * Sends a parameterless GET and ignores both success and error. Because onFinish always
     * finishes the activity, the screen closes whatever the server replies, keeping any result set
     * earlier.
     */
    public void uploadFaceResult() {
        ZddHttp.get("/credit/face_result")
                .responseType(JSONNetM.class)
                .callback(new ZddHttpCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog("上传结果中");
                    }

                    @Override
                    public void onError(HttpException e) {

                    }

                    @Override
                    public void onSuccess(ResponseParams params) {

                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                        finish();
                    }
                });
    }

}
