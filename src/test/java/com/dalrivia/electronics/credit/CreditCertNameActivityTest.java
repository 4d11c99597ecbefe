/*
 * Tests CreditCertNameActivity, the real-name step. The user picks ID photos from the gallery, the
 * OCR answers fill the name, number and validity dates, and the save sends the uploaded photo
 * names together with a location. The tests also cover the form checks, the server's mismatch
 * answer, a read-only approved record and a refused location permission. Location is granted
 * before opening in every test but the last, which relies on the activity asking for it itself.
 */
package com.dalrivia.electronics.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.ZddH5Activity;
import com.dalrivia.electronics.ui.usercenter.CreditCertInfoActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertNameActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CreditCertNameActivityTest {
    /**
     * Both location permissions are granted or refused together. The refusal test returns a denial
     * for each of them.
     */
    static final String[] LOCATION = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @After
    public void restore() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.restore("app.rental.example/user/info");
    }

    /** The user picks a photo from the gallery for the card side shown by viewId. */
    static void pickPhoto(Activity a, int viewId) throws Exception {
        // A real 40 by 30 JPEG is written to a temporary file, so the screen receives a decodable
        // image from the picked URI.
        File photo = File.createTempFile("idcard", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppRun.click(a, viewId);
        // The second choice of the source dialog must start an ACTION_PICK intent. The file URI is
        // then returned to the screen as that pick's result.
        AppRun.pickInDialog(1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    static Activity open(String lifeInfo) {
        AppRun.login(0);
        AppRun.backend().answer("app.rental.example/user/life_info", lifeInfo);
        // Opens the screen directly after login, with only the life_info answer set by the caller.
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CreditCertNameActivity.class));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void scoreRowCertifiesWithPhotosAndLocationThenOpensTheFundList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // authorized 0 in the user answer is expected to send the score row to the real-name step
        // rather than elsewhere.
        AppRun.backend().answer("app.rental.example/user/info", "{\"errcode\":0,\"data\":{\"userid\":\"100086\",\"tel\":\"13812345678\",\"authorized\":0}}");
        AppRun.backend().answer("app.rental.example/user/life_info", "{\"errcode\":0,\"data\":{}}");
        AppRun.backend().answer("app.rental.example/common/ocr_idcard", "{\"errcode\":0,\"data\":{\"name\":\"王五\","
                + "\"num\":\"11010119900307123X\",\"start_date\":\"20200101\",\"end_date\":\"20400101\"}}");
        AppRun.backend().answer("app.rental.example/user/life_save2", "{\"errcode\":0,\"data\":{}}");
        AppRun.login(0);
        Activity main = AppRun.meTab();
        AppRun.settle(200);
        AppRun.click(main, R.id.tv_score);
        Activity cert = AppRun.openNext(main);
        assertTrue(cert instanceof CreditCertNameActivity);

        pickPhoto(cert, R.id.iv_front);
        // The front photo's OCR fills the name and ID number. The back photo's OCR fills the date
        // field as start and end joined by a dash: 20200101 and 20400101 become 20200101-20400101.
        assertTrue(AppRun.waitFor(() -> text(cert, R.id.ed_name).equals("王五"), 5000));
        assertEquals("11010119900307123X", text(cert, R.id.ed_number));
        pickPhoto(cert, R.id.iv_back);
        assertTrue(AppRun.waitFor(() -> text(cert, R.id.ed_date).equals("20200101-20400101"), 5000));

        AppRun.click(cert, R.id.tv_post);
        assertTrue(AppRun.waitFor(cert::isFinishing, 3000));
        assertEquals("提交实名成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Request save = AppRun.lastRequest("/user/life_save2");
        assertEquals("王五", save.params.get("realname"));
        assertEquals("116.39747,39.908823", save.params.get("location"));
        assertEquals("北京市东城区东长安街", save.params.get("address"));
        // The photo fields must hold uploaded names of the form u followed by digits and .jpg, not
        // the local file paths.
        assertTrue(save.params.get("idcard_front").matches("u\\d+\\.jpg"));
        assertTrue(save.params.get("idcard_back").matches("u\\d+\\.jpg"));
        // After this save the screen must start ZddH5Activity on the fund list URL.
        assertEquals("https://act.mall.example/fundlist/", AppRun.started(cert, ZddH5Activity.class).getStringExtra("url"));
    }

    @Test
    public void checksTheFormAndTheServersMismatchCodeThenGoesOn() {
        // Set before opening, so that an accepted save goes on to CreditCertInfoActivity, as the
        // last assertion checks.
        CreditCertNameActivity.navigateToInfo = true; // as the credit steps open it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        Activity empty = open("{\"errcode\":0,\"data\":{}}");
        AppRun.click(empty, R.id.tv_post);
        // On an empty form the front photo is the first thing checked.
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());

        AppRun.backend().answer("app.rental.example/user/life_save2", "{\"errcode\":1,\"errinfo\":\"204\",\"data\":{}}");
        Activity cert = open("{\"errcode\":0,\"data\":{\"realname\":\"王五\",\"idcard_no\":\"11010119900307123X\","
                + "\"idcard_front\":\"f.jpg\",\"idcard_back\":\"b.jpg\",\"status\":2}}");
        assertTrue(AppRun.waitFor(() -> text(cert, R.id.ed_name).equals("王五"), 3000));
        ((TextView) cert.findViewById(R.id.ed_number)).setText("1101011990");
        AppRun.click(cert, R.id.tv_post);
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());

        ((TextView) cert.findViewById(R.id.ed_number)).setText("11010119900307123x");
        AppRun.click(cert, R.id.tv_post);
        // errinfo 204 must surface as the name and phone mismatch toast, and the screen stays
        // open.
        assertTrue(AppRun.waitFor(() -> "姓名和手机实名身份不一致".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("11010119900307123X", AppRun.lastRequest("/user/life_save2").params.get("idcard_no"));
        assertFalse(cert.isFinishing());

        // accepted, as opened from the credit steps: on to the base info
        AppRun.backend().answer("app.rental.example/user/life_save2", "{\"errcode\":0,\"data\":{}}");
        AppRun.click(cert, R.id.tv_post);
        assertNotNull(AppRun.startedWithin(cert, CreditCertInfoActivity.class, 3000));
    }

    @Test
    public void anApprovedRecordIsReadOnly() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        Activity cert = open("{\"errcode\":0,\"data\":{\"realname\":\"王五\",\"idcard_no\":\"11010119900307123X\","
                + "\"idcard_front\":\"f.jpg\",\"idcard_back\":\"b.jpg\",\"status\":1}}");
        assertTrue(AppRun.waitFor(() -> text(cert, R.id.ed_name).equals("王五"), 3000));
        AppRun.click(cert, R.id.iv_front);
        // With status 1 the photo view opens no source dialog. The static certified flag is set on
        // the class.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(CreditCertNameActivity.certified);
    }

    @Test
    public void refusedLocationClosesTheScreen() {
        Activity cert = open("{\"errcode\":0,\"data\":{}}");
        // Without a granted permission the screen asks for location with request code 10. A denial
        // of both permissions closes it with a toast.
        assertEquals(10, shadowOf(cert).getLastRequestedPermission().requestCode);
        cert.onRequestPermissionsResult(10, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请开启定位!", ShadowToast.getTextOfLatestToast());
        assertTrue(cert.isFinishing());
    }
}
