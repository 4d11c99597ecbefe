/*
 * Tests FaceActivity, the face step. The screen fetches its parameters from credit/appfaceid and
 * needs the camera, audio and phone-state permissions. It also fetches the ID photo from the image
 * host and reports the outcome to credit/face_result. On success it returns the parameters as its
 * result. On a server error or a refused permission it closes with a toast.
 */
package com.dalrivia.electronics.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.ui.usercenter.FaceActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FaceActivityTest {
    static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"};
    /**
     * The canned parameter answer. Its sign s-1 is later expected back in the result extra, and
     * its idcard_front f.jpg is the photo that photos() counts.
     */
    static final String FACE_ID = "{\"errcode\":0,\"data\":{\"realname\":\"王五\",\"idcard_no\":\"11010119900307123X\",\"order_no\":\"o-1\","
            + "\"appid\":\"a-1\",\"api_version\":\"1.0.0\",\"nonce\":\"n-1\",\"userid\":\"100086\",\"sign\":\"s-1\",\"idcard_front\":\"f.jpg\"}}";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void restore() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.restore("app.rental.example/credit/info");
    }

    static long photos() {
        // Counts requests to img.rental.example whose path ends in /f.jpg, the photo named in
        // FACE_ID.
        return AppRun.backend().requests().stream().filter(r -> r.host.equals("img.rental.example") && r.path.endsWith("/f.jpg")).count();
    }

    static Activity open() {
        AppRun.login(0);
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FaceActivity.class));
    }

    @Test
    public void theHubsFaceStepVerifiesAndReportsTheResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AppRun.backend().answer("app.rental.example/credit/appfaceid", FACE_ID);
        AppRun.backend().answer("app.rental.example/credit/face_result", "{\"errcode\":0,\"data\":{}}");
        Activity hub = CreditCertActivityTest.hub("{\"life_status\":1,\"base_status\":1,\"base_valid\":true,\"face_status\":0}", "{}");
        // Both baselines are taken after the list has loaded and before the step opens, so only
        // the face step's own requests are counted.
        long results = CreditCertActivityTest.count("/credit/face_result"), photos = photos();
        Activity face = CreditCertActivityTest.next(hub);
        assertTrue(face instanceof FaceActivity);

        assertTrue(AppRun.waitFor(face::isFinishing, 5000));
        assertEquals("人脸识别通过", ShadowToast.getTextOfLatestToast());
        assertEquals(results + 1, CreditCertActivityTest.count("/credit/face_result"));
        // the ID photo is fetched from the image host for the comparison
        assertEquals(photos + 1, photos());
        // The result intent carries the appfaceid data as JSON under "result", so its sign must
        // equal s-1.
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        assertEquals("s-1", JSON.parseObject(shadowOf(face).getResultIntent().getStringExtra("result")).getString("sign"));
    }

    @Test
    public void aServerErrorClosesTheScreen() {
        AppRun.backend().answer("app.rental.example/credit/appfaceid", "{\"errcode\":1,\"errinfo\":\"请先完成实名认证\",\"data\":{}}");
        Activity face = open();
        assertTrue(AppRun.waitFor(face::isFinishing, 3000));
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedCameraClosesTheScreen() {
        AppRun.backend().answer("app.rental.example/credit/appfaceid", FACE_ID);
        Activity face = open();
        // With no permissions granted, the screen asks for them only after its parameters arrive,
        // so the test waits for that request first.
        assertTrue(AppRun.waitFor(() -> shadowOf(face).getLastRequestedPermission() != null, 3000));
        // Denying only the camera, with PERMISSION_GRANTED (0) for the other two, is enough to
        // close the screen.
        face.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals("请允许开启相关权限", ShadowToast.getTextOfLatestToast());
        assertTrue(face.isFinishing());
    }
}
