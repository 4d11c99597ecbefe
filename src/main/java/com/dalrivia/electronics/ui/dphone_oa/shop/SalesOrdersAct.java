/*
 * Sets up the salesman order screen on top of TuiHuanOrderActivity. The title bar's QR icon and
 * each row's button both lead into the inherited startScan, and four SalesOrdersFragment pages are
 * built, each given its tab index.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.view.View;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.ui.dphone_oa.shop.fragment.SalesOrdersFragment;

/**
 * Salesman orders in four stage tabs (SalesOrdersAdapter modes 0-3). The QR scan, its order check
 * and the tab switch on KEY_NOTICE_REFRESH_SALES_ORDER are those of the return orders screen.
 */
public class SalesOrdersAct extends TuiHuanOrderActivity {

    @Override
    protected void initView() {
        titlebar.setTitle("我的订单");
        titlebar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null, so this scan is not tied to any particular order.
                startScan(null);
            }
        }, "", R.mipmap.ico_qrcode);

        // Tab i gets KEY_PAGE i; the notices name the tab an order moved to (1 ship, 2 photo, 3 done).
        titles.add("待扫码");
        titles.add("待出货");
        titles.add("待拍照");
        titles.add("已完成");
        for (int i = 0; i < titles.size(); i++) {
            // titles must be filled before this loop, because its size sets how many pages are
            // made.
            fragments.add(BaseFragment.newFragment(SalesOrdersFragment.class, createBundle("KEY_PAGE", i)));
        }
    }

    // Called by a row's button; the scanned code must belong to this order.
    public void startQrcodeScan(OrderBean order) {
        // Hands the row's order to the inherited scan so the check has an order to compare
        // against.
        startScan(order);
    }
}
