/*
 * Shows four order tabs and a QR scanner for checking a customer's order code. Each tab is a
 * TuiHuanOrdersFragment that gets its index as KEY_PAGE. A scan from the title bar accepts any
 * code, and a scan started with an order accepts only a matching order id. Either way the flow is
 * camera permission, then CaptureActivity, then the result is parsed in onActivityResult. Notices
 * carrying an Integer switch the visible tab.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.QrcodeManage;
import com.dalrivia.electronics.ui.BasePagerActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.fragment.TuiHuanOrdersFragment;
import com.dalrivia.electronics.util.ToastUtil;

import java.util.List;

import org.song.lib.qrcode.CaptureActivity;

public class TuiHuanOrderActivity extends BasePagerActivity implements NoticeManager.Notice {
    /**
     * Code 1 serves both the camera permission request and the scanner result, so both callbacks
     * check against it.
     */
    private int requestCode = 1;
    /**
     * The order the next scan must match; null, as set from the title bar, means any order is
     * accepted.
     */
    private OrderBean order;

    @Override
    protected void initView() {
        titlebar.setTitle(formatString(R.string.text_thdd));
        titlebar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan(null);
            }
        }, "", R.mipmap.ico_qrcode);

        titles.add("待退货");
        titles.add("已退货");
        titles.add("已出货");
        titles.add("已发货");
        // One fragment per title, so tab position and KEY_PAGE are the same index, 0 to 3.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(BaseFragment.newFragment(TuiHuanOrdersFragment.class, createBundle("KEY_PAGE", i)));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        viewpager.setCurrentItem(currentPage);
        NoticeManager.addListener("KEY_NOTICE_REFRESH_SALES_ORDER", this);
    }

    public void startScan(OrderBean order) {
        this.order = order;
        // The scanner opens only after permission is granted, in onSucceed.
        askPermissions(requestCode, new String[]{Manifest.permission.CAMERA});
        ToastUtil.showToast("请扫描用户订单二维码");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            QrcodeManage manage = new QrcodeManage(this, data.getStringExtra("KEY_QRCODE_TEXT"));
            QrcodeBean bean = manage.parseQrcode();
            // Dispatches when no order was given or the ids match; a code for another order only
            // shows a toast.
            if (order == null || TextUtils.equals(bean.getOrderid(), order.getOrderid())) {
                manage.dispatch();
            } else {
                ToastUtil.showToast("二维码订单号不对,请确认");
            }
        }
    }

    @Override
    public void onSucceed(int what, List<String> grantPermissions) {
        super.onSucceed(what, grantPermissions);
        if (what == requestCode) {
            openActivityForResult(CaptureActivity.class, this.requestCode);
        }
    }

    @Override
    public void onNotice(Object data) {
        // Other payloads are ignored; an Integer of 2, for example, selects the third tab.
        if (data instanceof Integer){
            viewpager.setCurrentItem((Integer) data);
        }
    }
}
