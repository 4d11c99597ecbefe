/*
 * Handles three kinds of push callbacks: a notice shown in the tray, a notice the user taps, and a
 * pass-through message. Each callback first stores the context, the extras bundle and the extra
 * JSON string in shared fields, then switches on the JSON "type". Shown notices broadcast app
 * notices and may pop an alert, taps open a matching screen through navigateTo, and messages
 * signal an order refresh. showAlertPopup and the task that navigateTo posts read those fields
 * when they run, not when they are created.
 */
package com.dalrivia.electronics.task.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.pop.PopCommon;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.MainActivity;
import com.dalrivia.electronics.ui.MyCardVoucherActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;
import com.dalrivia.electronics.ui.dphone_oa.shop.SalesOrdersAct;
import com.dalrivia.electronics.ui.order.MyOrdersActivity;
import com.dalrivia.electronics.ui.usercenter.DDCreditActivity;
import com.dalrivia.electronics.ui.warehouse.WarehouseOrderAct;
import com.dalrivia.electronics.util.BundleUtil;

import lib.zdd.push.receiver.PushReceiver;

public class PushMsgHandler implements PushReceiver.PushMsgListenner {

    /**
     * Raw extra JSON string, kept so that navigateTo can save it when no activity is on top.
     */
    private String pushExtra;
    private Context appContext;
    private Bundle extras;

    /**
     * 通知出现在通知栏
     */
    @Override
    public void onNotificationReceived(Context context, Bundle extras) {
        appContext = context;
        this.extras = extras;
        pushExtra = extras.getString("cn.jpush.android.EXTRA");

        // A missing extra or "type" matches no case and is ignored.
        JSONObject json = JSON.parseObject(pushExtra);
        String type = json == null ? null : json.getString("type");
        switch (type == null ? "" : type) {
            case "work_stop":
            case "work_start":
                // Both work states send the same login-out notice, with 0 and the current user as
                // its arguments.
                NoticeManager.sendNotice("KEY_NOTICE_LOGIN_OUT", new Object[]{0, UserManage.getCurrentUser()});
                break;
            case "credit_apply_success":
            case "credit_apply_faild":
            case "credit_risk_faild":
                NoticeManager.sendEmptyNotice("KEY_NOTICE_CREDIT_RESULT");
                // Only these three credit results pop the alert; the two third-party results below
                // just send the notice.
                showAlertPopup();
                break;
            case "credit_thirdpatry_faild":
            case "credit_thirdpatry_success":
                NoticeManager.sendEmptyNotice("KEY_NOTICE_CREDIT_RESULT");
                break;
        }
    }


    /**
     * 用户点击通知
     */
    @Override
    public void onNotificationOpened(Context context, Bundle extras) {
        appContext = context;
        this.extras = extras;
        pushExtra = extras.getString("cn.jpush.android.EXTRA");
        JSONObject object = JSON.parseObject(pushExtra);
        // Unknown, missing or missing-handler types fall through to default and open MainActivity.
        String type = object == null ? null : object.getString("type");
        switch (type == null ? "" : type) {
            case "product":
                CommodityBean mBean = new CommodityBean();
                // Here "data" carries the product id, which is wrapped in a CommodityBean and
                // passed under KEY_COMMODITY.
                mBean.setProductid(object.getString("data"));
                navigateTo(CommodityActivity.class, BundleUtil.toBundle("KEY_COMMODITY", mBean));
                break;
            case "coupon":// 优惠卷
                navigateTo(MyCardVoucherActivity.class, null);
                break;
            case "activity":// 活动消息
                Bundle bundle = new Bundle();
                // Here "data" is the page address handed to the web screen under "url".
                bundle.putString("url", object.getString("data"));
                navigateTo(ZddH5Activity.class, bundle);
                break;
            case "order_store":// 入仓
                navigateTo(WarehouseOrderAct.class, null);
                break;
            case "order_shop": // 出货
                navigateTo(SalesOrdersAct.class, null);
                break;
            case "credit_apply_success": // 授信申请成功
                navigateTo(DDCreditActivity.class, null);
                break;
            case "credit_apply_faild": // 授信申请失败
                navigateTo(DDCreditActivity.class, null);
                break;
            case "credit_risk_faild":
                // A risk failure opens the order list with KEY_PAGE set to 4.
                navigateTo(MyOrdersActivity.class, BundleUtil.toBundle("KEY_PAGE", 4));
                break;
            default:
                navigateTo(MainActivity.class, null);
                break;
        }
    }

    /**
     * Shows the notice's alert text in a one-button popup over the top activity, and shows nothing
     * when no activity is on top. It reads the extras field, so it must run after a callback has
     * set that field.
     */
    private void showAlertPopup() {
        String alertMsg = extras.getString("cn.jpush.android.ALERT");
        
        Activity topActivity = ActivityManager.getTopActivity();
        if (topActivity != null) {

            PopCommon popCommon = PopCommon.newInstance(alertMsg, "", "我知道了", null);
            popCommon.show(topActivity.getFragmentManager(), "PopCommon");
        }
    }

    private void navigateTo(final Class targetClass, final Bundle bundle) {
        // Posting to the main looper runs the activity start on the UI thread, whichever thread
        // delivered the push.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = ActivityManager.getTopActivity();
                // With no top activity the target is replaced by MainActivity, but the bundle for
                // the original target is still attached.
                Intent intent = new Intent(appContext, topActivity == null ? MainActivity.class : targetClass);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

                if (topActivity != null) {
                    topActivity.startActivity(intent);
                } else {
                    // 应用没有启动
                    SPManager.getInstance(appContext);
                    SPManager.put("SPKEY_PUSH_INFO", pushExtra);

                    // Launcher action and category plus NEW_TASK are set because this start comes
                    // from a plain context, not from an activity.
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 接收透传消息
     */
    @Override
    public void onMessage(Context context, Bundle extras) {
        appContext = context;
        this.extras = extras;
        pushExtra = extras.getString("cn.jpush.android.EXTRA");

        // Only order list refresh is handled here.
        JSONObject json = JSON.parseObject(pushExtra);
        String type = json == null ? null : json.getString("type");
        switch (type == null ? "" : type) {

            case "order_list_refresh":// 订单列表更新
                // The refresh notice carries an empty string as its argument.
                NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER", "");
                break;
        }
    }

}
