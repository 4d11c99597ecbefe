/*
 * Builds backend answers and order JSON for the order-screen tests, scripts and reads the backend
 * returned by AppRun.backend, and finds and taps views in the order list and its dialogs. Tests
 * call answer before opening a screen, then use sent, count and waitSent to check the requests the
 * screen made. list opens the all tab and waits for its rows, and rows, button and page reach into
 * the pager's current fragment.
 */
package com.dalrivia.electronics.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.ui.order.MyOrdersActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Orders as the backend sends them, and the taps on dialogs the order screens show. */
public class Data {
    /**
     * Formatted once, when the class loads, in the default time zone. A run that crosses midnight
     * keeps the earlier day.
     */
    public static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** JSON written with ' for ". */
    public static String json(String s) {
        // Every ' becomes ", so no value written this way can contain an apostrophe.
        return s.replace('\'', '"');
    }

    public static String ok(String data) {
        // errinfo is always empty in a success answer.
        return json("{'errcode':0,'errinfo':'','data':" + data + "}");
    }

    public static String error(int code, String info) {
        // info is pasted in unescaped, so it goes through the same quote swap as the rest of the
        // text.
        return json("{'errcode':" + code + ",'errinfo':'" + info + "','data':{}}");
    }

    /** An order with the given status, paid by guarantee 1, sent by express unless more says otherwise; more adds fields (",'k':v"). */
    public static String order(String id, int status, String more) {
        // The picktype check only looks for the quoted key in more, so a more containing
        // "'picktype'" replaces the default of 1. price_info is a string that holds JSON: \\' in
        // the source is \' in the string, and json turns that into \", an escaped quote inside the
        // string value.
        return json("{'orderid':'" + id + "','status':'" + status + "','guarantee':'1'" + (more.contains("'picktype'") ? "" : ",'picktype':'1'")
                + ",'ymdhms0':'2024-05-01 10:00:00',"
                + "'product_info':{'productid':'1001','name':'Apple iPhone 15'},"
                + "'price_info':'{\\'formatInfo\\':\\'黑色/128G\\',\\'market\\':\\'599900\\'}'" + more + "}");
    }

    public static void answer(String path, String json) {
        AppRun.backend().answer("app.rental.example" + path, json);
    }

    /** The last request the app sent to this path of the app host, or null. */
    public static BackendServer.Request sent(String path) {
        BackendServer.Request last = null;
        // Scans every recorded request in order and keeps the last match, so the newest request to
        // the path wins. The path must match exactly.
        for (BackendServer.Request r : AppRun.backend().requests())
            if (r.path.equals(path)) last = r;
        return last;
    }

    public static int count(String path) {
        int n = 0;
        for (BackendServer.Request r : AppRun.backend().requests())
            if (r.path.equals(path)) n++;
        return n;
    }

    /** Waits until the app has sent one more request to path than before. */
    public static boolean waitSent(String path, int before) {
        // before is a value taken with count ahead of the action. Returns true once a newer
        // request arrives, and false if none arrives within 5000.
        return AppRun.waitFor(() -> count(path) > before, 5000);
    }

    /** The order list (MyOrdersActivity) opened on a tab, as the me tab's rows open it. */
    public static Activity openList(int page) {
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class).putExtra("KEY_PAGE", page));
    }

    /** The root view of the pager's current page. */
    public static View page(Activity a) {
        ViewPager vp = a.findViewById(R.id.viewpager);
        // getView is null until that fragment's view has been created, so callers poll until it is
        // not null.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** The "all" tab listing these orders. */
    public static Activity list(String... orders) {
        answer("/order/list", ok("[" + String.join(",", orders) + "]"));
        // Page 4 is the all tab, which loads /order/list.
        Activity a = openList(4);
        // Waits until one row per order has been attached. A list taller than the screen may
        // attach fewer rows, and then the wait times out.
        assertTrue(AppRun.waitFor(() -> rows(a).getChildCount() == orders.length, 5000));
        return a;
    }

    public static RecyclerView rows(Activity a) {
        return page(a).findViewById(R.id.recyclerview);
    }

    public static TextView button(Activity a, int row, int id) {
        // Throws if the row is not attached yet or has no view with that id.
        return rows(a).getChildAt(row).findViewById(id);
    }

    /** Clicks v and lets the main looper run what it started. */
    public static void tap(View v) {
        v.performClick();
        AppRun.settle(100);
    }

    /** The view under v showing exactly this text, or null. */
    public static View textView(View v, String text) {
        // Searches depth-first and returns the first match in child order.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the view with this id in the newest dialog. */
    public static void clickInDialog(int id) {
        // Throws if no dialog has been shown, or if the dialog has no view with this id.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppRun.settle(100);
    }

    /** Picks row pos of the list in the newest dialog. */
    public static void pickInDialog(int pos) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = findList(d.getWindow().getDecorView());
        // The row view is built from the adapter and passed on, so a listener that reads the
        // clicked view gets one. A dialog without a ListView ends in a NullPointerException here.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        AppRun.settle(100);
    }

    private static ListView findList(View v) {
        // Returns the first ListView found depth-first, or null if there is none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }
}
