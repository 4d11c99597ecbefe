/*
 * Turns an incoming link into navigation: handleUri reads two query parameters and opens the
 * product, coupon or web page screen through the held activity, or hands data to QrcodeManage to
 * dispatch; a link that matches none of these does nothing.
 */
package com.dalrivia.electronics.task;

import android.net.Uri;
import android.text.TextUtils;

import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.manage.QrcodeManage;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.MyCardVoucherActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;

/**
 * 外部链接启动: the uri's "type" and "data" query parameters pick the screen as a push does
 * (product: data is the product id; coupon; activity: data is the page url). Any other uri with
 * "data" is read as a QR code's content.
 */
public class JumpStartTask {
    private BaseActivity activity;

    public JumpStartTask(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The uri must be non-null and hierarchical, because Android's getQueryParameter throws on
     * opaque uris. A known type wins even when data is absent, so "product" with no data opens the
     * product screen with a null product id.
     */
    public void handleUri(Uri uri) {
        String type = uri.getQueryParameter("type");
        String data = uri.getQueryParameter("data");
        if ("product".equals(type)) {
            CommodityBean bean = new CommodityBean();
            bean.setProductid(data);
            activity.openActivity(CommodityActivity.class, activity.createBundle("KEY_COMMODITY", bean));
        } else if ("coupon".equals(type)) {
            activity.openActivity(MyCardVoucherActivity.class);
        } else if ("activity".equals(type)) {
            activity.openActivity(ZddH5Activity.class, activity.createBundle("url", data));
        } else if (!TextUtils.isEmpty(data)) {
            new QrcodeManage(activity, data).dispatch();
        }
    }
}
