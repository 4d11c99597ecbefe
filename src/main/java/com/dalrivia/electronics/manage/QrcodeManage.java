/*
 * Turns a scanned QR code string into an app action. parseQrcode first checks for a URL or for
 * text starting with "alipays". Otherwise it Base64-decodes the text and reads it as JSON into a
 * QrcodeBean. dispatch then switches on the bean's biztype to open a screen, show a message, start
 * an Alipay authorization, or show the raw text with a copy button for anything unrecognised. The
 * given activity hosts every dialog and navigation.
 */
package com.dalrivia.electronics.manage;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.ui.FriendInfoActivity;
import com.dalrivia.electronics.ui.OAAuthActivity;
import com.dalrivia.electronics.ui.ShopInfoActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;
import com.dalrivia.electronics.ui.dphone_oa.shop.OrderQrcodeDetailActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.OrderReturnQrcodeActivity;
import com.dalrivia.electronics.util.ClipUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;

import lib.zdd.authshare.AUTH_SHARE_TYPE;
import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.AuthShareListener;
import lib.zdd.authshare.sdk.AuthResultInfo;

public class QrcodeManage {

    private BaseActivity activity;
    private String data;

    public QrcodeManage(BaseActivity activity, String jsonData) {
        this.activity = activity;
        this.data = jsonData;
        Log.e("qrcode", jsonData);
    }

    public void dispatch() {
        QrcodeBean qrBean = parseQrcode();
        switch (qrBean.getBiztype()) {
            case 100:
                String rawdata = qrBean.getRawdata();
                // Internal URLs open in ZddH5Activity and all others in H5Activity. Both receive
                // the text under the key "url".
                Class clazz = StringUtil.isInternalUrl(rawdata) ? ZddH5Activity.class : H5Activity.class;
                activity.openActivity(clazz, activity.createBundle("url", qrBean.getRawdata()));
                break;

            case 1:
                new AlertDialog.Builder(activity).setMessage("请在提交订单时扫这个店员二维码").show();
                break;

            // Types 2, 3 and 4 share one detail screen, which receives the whole bean under
            // QrcodeBean.KEY.
            case 2:
            case 3:
            case 4:
                activity.openActivity(OrderQrcodeDetailActivity.class, activity.createBundle(QrcodeBean.KEY, qrBean));
                break;

            case 10:
                ToastUtil.showToast("请在下单时使用该二维码");
                break;

            case 7:
                activity.openActivity(ShopInfoActivity.class, activity.createBundle("shopid", qrBean.getShopid()));
                // Stores the full bean as JSON and a "shop_" tag built from the shop id. A
                // logged-in user also has the tag posted to /common/come_from_bind immediately.
                SPManager.put("SPKEY_CHANNEL_COME_FROM_JSON", JSON.toJSONString(qrBean));
                SPManager.put("SPKEY_CHANNEL_COME_FROM", "shop_" + qrBean.getShopid());
                if (UserManage.isLoggedIn())
                    ZddHttp.post("/common/come_from_bind").
                            put("come_from", "shop_" + qrBean.getShopid()).execute();
                break;

            case 6:
                activity.openActivity(FriendInfoActivity.class, activity.createBundle(QrcodeBean.KEY, qrBean));
                break;

            case 5:
                activity.openActivity(OrderReturnQrcodeActivity.class, activity.createBundle(QrcodeBean.KEY, qrBean));
                break;

            case 103:
                activity.openActivity(OAAuthActivity.class, activity.createBundle(QrcodeBean.KEY, qrBean));
                break;

            case 102:
                // 支付宝小程序
                AuthShareAPI.create(activity,AUTH_SHARE_TYPE.ALIPAY_START_APP).authorize(new AuthShareListener() {
                    @Override
                    public void onStart(AUTH_SHARE_TYPE type) {

                    }

                    @Override
                    public void onSuccess(AUTH_SHARE_TYPE type, AuthResultInfo info) {

                    }

                    @Override
                    public void onCancel(AUTH_SHARE_TYPE type) {

                    }

                    @Override
                    public void onError(AUTH_SHARE_TYPE type, String code) {

                    }
                },qrBean.getRawdata());
                break;

            // Reached by biztype 101, which comes from a failed parse, and by any type not listed
            // above.
            default:
                showContentDialog(qrBean.getRawdata());
                break;
        }
    }

    public QrcodeBean parseQrcode() {
        // A URL or "alipays" match skips decoding, so those beans have no decodedata.
        QrcodeBean b = detectSpecialBean();
        if (b == null) {
            try {
                byte[] buf = Base64.decode(data, Base64.NO_PADDING | Base64.NO_WRAP);
                String decodedata = new String(buf);
                b = JSON.parseObject(decodedata, QrcodeBean.class);
                b.setDecodedata(decodedata);
                Log.e("decodedata", decodedata);
            } catch (Exception e) {
                b = new QrcodeBean();
                b.setBiztype(101);
            }
        }
        // Set on every path, so dispatch can always read the original scanned text.
        b.setRawdata(data);
        return b;
    }

    private QrcodeBean detectSpecialBean() {
        if (data == null) return null;
        QrcodeBean qrBean = null;
        // 判定是否url
        if (StringUtil.isUrl(data)) {
            qrBean = new QrcodeBean();
            qrBean.setBiztype(100);
        }

        // 判定是否支付宝小程序
        if(data.startsWith("alipays")){
            qrBean = new QrcodeBean();
            qrBean.setBiztype(102);
        }

        return qrBean;
    }

    /**
     * The single copy button puts the exact content on the clipboard and confirms with a toast.
     */
    private void showContentDialog(final String content) {
        new AlertDialog.Builder(activity).setTitle("二维码内容").setMessage(content)
                .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipUtil.copy(content);
                        ToastUtil.showToast("已复制");
                    }
                }).show();
    }
}
