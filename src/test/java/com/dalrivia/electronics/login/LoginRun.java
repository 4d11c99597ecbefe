/*
 * Helpers the login tests share to drive the app under Robolectric. They open the main screen on
 * the me tab or any activity, and make the package manager report WeChat as installed or gone.
 * They deliver a SendAuth answer, set up the slide captcha's answers and drag its slider. Requests
 * are read by position: mark() takes the current count before an action, and sent(mark, path)
 * looks only at what came after it. quiet() runs between tests so that answers to an earlier login
 * land before the next test logs out.
 */
package com.dalrivia.electronics.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.pop.PopDragImage;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** What the login tests share: the me tab, WeChat's part, the requests a test made. */
class LoginRun {

    /** The main screen from the launcher, on the me tab. */
    static Activity meTab() {
        // The launch intent for the app's own package, so the main screen opens the way the
        // launcher would start it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = AppRun.open(launch);
        // Opens whatever the launch screen starts next but keeps main, because the tab bar clicked
        // below is looked up on main.
        AppRun.openNext(main);
        main.findViewById(R.id.tab2).performClick();
        // Gives the tab switch 200 ms of looper time before the caller reads the me tab.
        AppRun.settle(200);
        return main;
    }

    /**
     * A plain explicit intent with no extras, for screens a test reaches directly rather than
     * through the app's navigation.
     */
    static Activity open(Class<? extends Activity> cls) {
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Installs (or removes) WeChat as far as the SDK checks for it. */
    static void wechatInstalled(boolean installed) {
        // Both branches go through the shadow package manager, so a test can flip the state either
        // way by package name.
        if (installed) {
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            wechat.signatures = new Signature[]{new Signature("00")};
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        } else {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.mm");
        }
    }

    /** WeChat's part: the SendAuth answer it sends to the app's WXEntryActivity, opened as the system would. */
    static Activity wechatAnswers(Activity from, int errCode, String code) {
        // Builds the answer as the SDK would: errCode and code go into a Bundle through toBundle,
        // then the token key and the sendresp content mark it as a response.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target is the app's own package, so send starts the app's entry screen; openNext
        // then opens that started screen and returns it.
        args.targetPkgName = from.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(from, args);
        return AppRun.openNext(from);
    }

    /** The slide check of captchaHost with its three images, answered by the backend stand-in. */
    static void captcha(String captchaHost) {
        SPManager.put("SPKEY_RANDOM_IMG_HOST", 1);
        // The slide_image answer names image i7, theme t1 and y 58, and the three image paths
        // below are built from those same values. PhoneLoginTest checks that i7 and 58 come back
        // in the code request.
        AppRun.backend().answer(captchaHost + "/slide_image", "{\"errcode\":0,\"data\":{\"imageid\":\"i7\",\"theme\":\"t1\",\"y\":\"58\"}}");
        for (String image : new String[]{"bg/i7.png", "ic/i7.png", "source.png"})
            AppRun.backend().answer("img1.shop.example/captcha/t1/" + image, "png");
    }

    /** Asks for the code: the slide check opens; returns it once its images are in. */
    static PopDragImage slideCheck(Activity screen, String number) {
        ((EditText) screen.findViewById(R.id.ed_number)).setText(number);
        // The click shows the PopDragImage dialog fragment. The first wait finds it by tag, and
        // the second waits until its drag view is visible and laid out, since slide() aims its
        // touches from that height.
        screen.findViewById(R.id.tv_getmsgcode).performClick();
        AppRun.waitFor(() -> ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("PopDragImage") != null, 3000);
        PopDragImage pop = (PopDragImage) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("PopDragImage");
        View drag = pop.getDialog().findViewById(R.id.dragView);
        AppRun.waitFor(() -> drag.getVisibility() == View.VISIBLE && drag.getHeight() > 0, 3000);
        return pop;
    }

    /** Drags the slider along its track and lets go. */
    static void slide(PopDragImage pop) {
        View drag = pop.getDialog().findViewById(R.id.dragView);
        long t = SystemClock.uptimeMillis();
        // Touches 5 px above the bottom edge, so for a 100 px high view y is 95.
        float y = drag.getHeight() - 5;
        // Down at x 10, a move to x 120 at +50 ms and up at +100 ms, all with the same downTime t,
        // so the view sees one gesture of 110 px.
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, y, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, y, 0));
    }

    /**
     * Runs the main looper until no more requests come: a login reaches the me tabs of earlier tests,
     * whose answers must land before the next test logs out; ButterKnife takes clicks again after.
     */
    static void quiet() {
        // n starts at -1, so the loop always settles at least once; with counts 4, then 6, then 6
        // it settles twice and stops when a 150 ms settle adds no request.
        for (int n = -1; n != mark(); ) {
            n = mark();
            AppRun.settle(150);
        }
    }

    /** The number of requests so far, to read a test's own ones with sent(). */
    static int mark() {
        // The size of the recorded request list works as a position into it for sent().
        return AppRun.backend().requests().size();
    }

    /** The last request to path made after mark, or null. */
    static BackendServer.Request sent(int mark, String path) {
        List<BackendServer.Request> all = AppRun.backend().requests();
        BackendServer.Request found = null;
        // Scans from mark to the end and keeps overwriting found, so the last match wins. Host and
        // path are joined for the compare, e.g. "app.rental.example/common/login".
        for (BackendServer.Request r : all.subList(mark, all.size()))
            if ((r.host + r.path).equals(path)) found = r;
        return found;
    }

    /** Taps the first link of a text, e.g. the agreement in "登录即代表您同意《用户服务协议》". */
    static void tapLink(TextView tv) {
        ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)[0].onClick(tv);
    }

    /** A login answer: the session and the user's first info (the me tab reads it at once). */
    static String userJson(String session) {
        // The token is "t-" plus the session, e.g. "t-s-sms" for session "s-sms"; username and tel
        // are the number the SMS test types.
        return "{\"errcode\":0,\"data\":{\"sessionid\":\"" + session + "\",\"token\":\"t-" + session
                + "\",\"username\":\"13812345678\",\"userInfo\":{\"userid\":\"100086\",\"tel\":\"13812345678\"}}}";
    }
}
