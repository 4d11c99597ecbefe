/*
 * Opens the share board from the web page's more menu and checks what each row does. WeChat rows
 * go through the WeChat SDK: the board stays open after the tap and closes only when WeChat's
 * response reaches WXEntryActivity, with a toast on error. Without a WeChat package installed the
 * tap shows a toast and closes the board. The QQ and Sina rows leave the board open, and only
 * cancel closes it. Whether the board is open is read from the views held by the window manager.
 */
package com.dalrivia.electronics.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.ZddH5Activity;
import com.dalrivia.electronics.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** The share board of the web page (menu, share): WeChat rows go out through the served SDK, QQ and Sina rows do nothing. */
@RunWith(RobolectricTestRunner.class)
public class ShareBoardTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    static View openBoard(ZddH5Activity h5) {
        // The more icon opens a popup menu; its listener is then called with the share item, as a
        // tap on that item would.
        h5.findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.share));
        return board(h5);
    }

    /** The share board among the windows the page shows, or null. */
    static View board(Activity a) {
        // The board is added as a window through the window manager, so it is found among that
        // manager's views by holding a wechat row; null once it has been removed.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v.findViewById(R.id.wechat) != null) return v;
        return null;
    }

    static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installs a package under WeChat's package name with a signature, so the app's check for
        // an installed WeChat finds one.
        wechat.signatures = new Signature[]{new Signature("3082")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer, sent to the app's entry activity as WeChat sends it. */
    static void weChatAnswers(int errCode, String errStr) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        Bundle b = new Bundle();
        // Serialises the response into the bundle the way WeChat ships it; the token key marks the
        // bundle as coming from WeChat.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = b;
        // Sending starts the app's entry activity; it is read back from the application's started
        // activities.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent toApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toApp.getComponent().getClassName());
        // Opening the entry activity lets it handle the response, which is what closes the board.
        AppRun.open(toApp);
    }

    @Test
    public void weChatShareClosesTheBoardWhenWeChatAnswers() {
        installWeChat();
        ZddH5Activity h5 = ZddH5ActivityTest.open(ZddH5ActivityTest.PAGE);
        View board = openBoard(h5);
        assertTrue(AppRun.texts(board).contains("分享至"));
        board.findViewById(R.id.wechat).performClick();
        // Tapping WeChat alone does not close the board; it waits for WeChat's answer.
        assertTrue(board(h5) != null);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, null);
        assertEquals(null, board(h5));
    }

    @Test
    public void weChatErrorIsShown() {
        installWeChat();
        ZddH5Activity h5 = ZddH5ActivityTest.open(ZddH5ActivityTest.PAGE);
        openBoard(h5).findViewById(R.id.wechat_circle).performClick();
        weChatAnswers(BaseResp.ErrCode.ERR_SENT_FAILED, "发送失败");
        // The toast shows errStr and errCode; ERR_SENT_FAILED is -3 in the SDK.
        assertEquals("errStr:发送失败,errCode:-3", ShadowToast.getTextOfLatestToast());
        assertEquals(null, board(h5));
    }

    @Test
    public void withoutWeChatTheBoardSaysSo() {
        ZddH5Activity h5 = ZddH5ActivityTest.open(ZddH5ActivityTest.PAGE);
        openBoard(h5).findViewById(R.id.wechat).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(null, board(h5));
    }

    @Test
    public void qqAndSinaRowsDoNothingAndCancelCloses() {
        ZddH5Activity h5 = ZddH5ActivityTest.open(ZddH5ActivityTest.PAGE);
        View board = openBoard(h5);
        board.findViewById(R.id.qq).performClick();
        board.findViewById(R.id.qzone).performClick();
        board.findViewById(R.id.sina).performClick();
        // The QQ, Qzone and Sina taps left the board open.
        assertTrue(board(h5) != null);
        board.findViewById(R.id.btn_cancle_share).performClick();
        assertFalse(board(h5) != null);
    }

    @After
    public void idle() {
        // Runs work still queued on the main looper so it cannot run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
