// Stand-in for WeBank face verification (com.webank.facelight.tools.WbCloudFaceVerifySdk): the
// camera and the service can't be had, so on the main thread init signs in successfully and
// startWbFaceVeirifySdk answers a passed verification (liveRate 99, similarity 95).
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    public void init(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        inputData = (InputData) data.getSerializable("inputData");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginSuccess();
            }
        });
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        final String sign = inputData == null ? null : inputData.sign;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(new WbFaceVerifyResult(true, sign, "99", "95", "", null));
            }
        });
    }

    public static class InputData implements Serializable {
        public final String sign;

        /**
         * Only sign is kept and the other arguments are dropped, while the WeBank class keeps them
         * all for the verification.
         */
        public InputData(String userName, String idType, String idNo, String orderNo, String clientIp,
                         String gps, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String sign, FaceVerifyStatus.Mode verifyMode,
                         String keyLicence) {
            this.sign = sign;
        }
    }
}
