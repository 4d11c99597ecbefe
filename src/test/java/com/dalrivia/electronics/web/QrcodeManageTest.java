/*
 * Feeds scanned text to QrcodeManage.dispatch and checks what follows: which screen starts and
 * with which extras, a hint dialog or toast, a copy dialog, or an external app. The app's own
 * codes are built by code(), which Base64-encodes a JSON object whose biztype picks the outcome,
 * while URLs and other text are dispatched as they are. Most tests call dispatch directly on a
 * launched main activity, but the friend case goes through the me tab's scanner via WebRun.scan.
 * All tests share one backend and the app's stored settings, so each test sets its own login state
 * and backend answers before it dispatches.
 */
package com.dalrivia.electronics.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.manage.QrcodeManage;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.ui.FriendInfoActivity;
import com.dalrivia.electronics.ui.OAAuthActivity;
import com.dalrivia.electronics.ui.ShopInfoActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;
import com.dalrivia.electronics.ui.dphone_oa.shop.OrderQrcodeDetailActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.OrderReturnQrcodeActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.TuiHuanOrderActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.song.lib.qrcode.CaptureActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/** What a scanned code leads to (manage/QrcodeManage): web pages, Alipay, and the app's own codes (Base64 JSON by biztype). */
@RunWith(RobolectricTestRunner.class)
public class QrcodeManageTest {

    @BeforeClass
    public static void backend() {
        // Reaches the shared backend before the first test; tests then register answers on it and
        // read back the requests it recorded.
        AppRun.backend();
    }

    static String code(String json) {
        // Standard Base64 with padding over the JSON's bytes; the JSON here is plain ASCII, so the
        // default charset of getBytes gives the same bytes on any machine.
        return Base64.getEncoder().encodeToString(json.getBytes());
    }

    @Test
    public void scannedFriendCodeShowsTheFriend() {
        AppRun.login(0);
        // Registered before the scan so the friend screen's info request, which it makes on
        // opening, gets a nickname to show.
        AppRun.backend().answer("app.rental.example/user/invite_info", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{\"nickname\":\"王芳\",\"tel\":\"13900001111\"}}");
        String code = code("{\"biztype\":6,\"userid\":\"200\"}");
        // The code passes through the real scan path, so dispatch sees exactly the text the
        // scanner hands back.
        Activity main = WebRun.scan(code);
        Activity friend = WebRun.openStarted(main, FriendInfoActivity.class);
        // The info request answers asynchronously, so the text is polled for up to 3000 ms instead
        // of being read once.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(friend.getWindow().getDecorView()).contains("王芳"), 3000));
        // The userid from the scanned JSON reaches the backend as the invite_userid parameter of
        // the last invite_info request.
        assertEquals("200", QrcodeManageTest.lastParam("/user/invite_info", "invite_userid"));
        QrcodeBean bean = (QrcodeBean) friend.getIntent().getSerializableExtra(QrcodeBean.KEY);
        // The screen keeps the raw Base64 text in the bean's rawdata, not the decoded JSON.
        assertEquals(code, bean.getRawdata());
    }

    @Test
    public void eachKindOfCodeOpensItsScreen() {
        // Logged out, so every case below must route without a session.
        AppRun.logout();
        BaseActivity main = (BaseActivity) AppRun.launch();
        // Each row is {scanned text, screen it must start}: an app-host URL, any other https URL,
        // and Base64 codes with biztype 2, 5, 7 and 103.
        Object[][] cases = {
                {"https://app-host.example/act/1", ZddH5Activity.class},
                {"https://www.example.com/act/1", H5Activity.class},
                {code("{\"biztype\":2,\"orderid\":\"9001\",\"token\":\"tk\"}"), OrderQrcodeDetailActivity.class},
                {code("{\"biztype\":5,\"orderid\":\"9002\"}"), OrderReturnQrcodeActivity.class},
                {code("{\"biztype\":7,\"shopid\":\"88\"}"), ShopInfoActivity.class},
                {code("{\"biztype\":103,\"token\":\"oa-1\"}"), OAAuthActivity.class},
        };
        for (Object[] c : cases) {
            // Cleared each round so getNextStartedActivity returns only what this case started,
            // not a start left over from the previous row.
            shadowOf(main).clearNextStartedActivities();
            new QrcodeManage(main, (String) c[0]).dispatch();
            Intent next = shadowOf(main).getNextStartedActivity();
            // The scanned text is the assertion message, so a failure names the case.
            assertNotNull((String) c[0], next);
            assertEquals((String) c[0], ((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            // The payload is checked three ways: the shop screen gets only shopid ("88" from
            // biztype 7), web screens get the URL itself, and the rest get a QrcodeBean carrying
            // the raw text.
            if (c[1] == ShopInfoActivity.class) assertEquals("88", next.getStringExtra("shopid"));
            else if (next.hasExtra("url")) assertEquals(c[0], next.getStringExtra("url"));
            else assertEquals(c[0], ((QrcodeBean) next.getSerializableExtra(QrcodeBean.KEY)).getRawdata());
        }
    }

    @Test
    public void codesForTheOrderScreenOnlyGiveAHint() {
        BaseActivity main = (BaseActivity) AppRun.launch();
        // A biztype 1 code is meant for the order screen, so scanning it here only raises a dialog
        // with a hint.
        new QrcodeManage(main, code("{\"biztype\":1,\"salesmanid\":\"5\"}")).dispatch();
        assertEquals("请在提交订单时扫这个店员二维码", message(ShadowDialog.getLatestDialog()));
        // A biztype 10 code only raises a toast hint.
        new QrcodeManage(main, code("{\"biztype\":10,\"discountid\":\"3\"}")).dispatch();
        assertEquals("请在下单时使用该二维码", ShadowToast.getTextOfLatestToast());
        // Neither hint may start any screen.
        assertNull(AppRun.started(main, Activity.class));
    }

    @Test
    public void anyOtherTextIsShownWithACopyButton() {
        BaseActivity main = (BaseActivity) AppRun.launch();
        // Text that is neither a URL nor a known code falls through to a dialog showing it.
        new QrcodeManage(main, "柜台编号 A-17").dispatch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("柜台编号 A-17", message(dialog));
        // The positive button copies the shown text to the clipboard.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, including the toast, before the clipboard and toast
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("柜台编号 A-17", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayCodeOpensAlipayWhenItIsThere() {
        BaseActivity main = (BaseActivity) AppRun.launch();
        String code = "alipays://platformapi/startapp?appId=2021000000000001";
        shadowOf(main).clearNextStartedActivities();
        new QrcodeManage(main, code).dispatch();
        assertNull(shadowOf(main).getNextStartedActivity());

        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        // Registers a handler for exactly the VIEW intent on that URI, so the package manager now
        // reports an app for it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(code)), alipay);
        new QrcodeManage(main, code).dispatch();
        // Once a handler exists, dispatch starts a VIEW intent carrying the scanned URI unchanged.
        assertEquals(Uri.parse(code), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void shopReturnScanTakesOnlyTheChosenOrdersCode() {
        AppRun.login(1);
        // Camera permission is granted first so startScan goes straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TuiHuanOrderActivity shop = (TuiHuanOrderActivity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TuiHuanOrderActivity.class));
        OrderBean order = new OrderBean();
        order.setOrderid("9002");
        // The chosen order is 9002: the first scan carries order 9001 and must be refused with a
        // toast, the second carries 9002 and must open the return screen.
        for (String scanned : new String[]{"9001", "9002"}) {
            shop.startScan(order);
            ShadowActivity.IntentForResult scan = shadowOf(shop).getNextStartedActivityForResult();
            assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            // The scanner's result arrives under the KEY_QRCODE_TEXT extra, as the capture screen
            // returns it.
            shadowOf(shop).receiveResult(scan.intent, Activity.RESULT_OK,
                    new Intent().putExtra("KEY_QRCODE_TEXT", code("{\"biztype\":5,\"orderid\":\"" + scanned + "\",\"token\":\"rt\"}")));
        }
        assertTrue(ShadowToast.showedToast("二维码订单号不对,请确认"));
        Intent next = AppRun.started(shop, OrderReturnQrcodeActivity.class);
        assertEquals("9002", ((QrcodeBean) next.getSerializableExtra(QrcodeBean.KEY)).getOrderid());
        // A second lookup finds no further start, so the mismatched scan opened nothing.
        assertNull(AppRun.started(shop, OrderReturnQrcodeActivity.class));
    }

    static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Walks every recorded request and keeps the parameter of the last one on that path; null when
     * the path was never requested.
     */
    static String lastParam(String path, String name) {
        String found = null;
        for (backend.BackendServer.Request r : AppRun.backend().requests()) if (r.path.equals(path)) found = r.params.get(name);
        return found;
    }

    @After
    public void idle() {
        // Drains work still queued on the main looper so it cannot run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // the app's settings outlive a test: drop the channel so later me tabs don't bind it
        SPManager.remove2("SPKEY_CHANNEL_COME_FROM");
    }
}
