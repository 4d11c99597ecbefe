/*
 * Shows sales orders in one of four modes, 0 to 3, fixed when the adapter is built. The mode picks
 * the label on each row's again button and which of the order's four timestamps is shown and used
 * for date grouping. It also decides what that button does: modes 0 to 2 ask the hosting
 * SalesOrdersAct to start a QR scan for the order, and mode 3 opens OrderDetailActivity. Each
 * Holder reads the adapter's mode and context, and row binding and getGroupTitle both go through
 * getOrderTime.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.dphone_oa.shop.SalesOrdersAct;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;
import com.dalrivia.electronics.util.TimeUtil;

import java.util.List;

public class SalesOrdersAdapter extends BaseRecyAdapter<OrderBean> {
    /**
     * Only the constructor assigns this, so every holder of one adapter sees the same value.
     */
    private int mode;

    public SalesOrdersAdapter(Context context, List<OrderBean> dataSource, int mode) {
        super(context, dataSource);
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_sales_orders, parent, false));
    }

    class Holder extends ViewHolder<OrderBean> {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_order_cover)
        ImageView ivOrderCover;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_detail)
        TextView tvOrderDetail;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_again)
        TextView tvAgain;
        @BindView(R.id.tv_date)
        TextView tvDate;
        private final BaseActivity activity;
        private OrderBean order;

        public Holder(View view) {
            super(view);
            // The cancel button stays hidden in every mode, and only the again button is used.
            tvCancel.setVisibility(View.GONE);
            // Labels are set once, when the holder is created. A mode outside 0 to 3 keeps the
            // layout's own text.
            if (mode == 0)
                tvAgain.setText("扫用户二维码");
            if (mode == 1)
                tvAgain.setText("立即出货");
            if (mode == 2)
                tvAgain.setText("用户收货拍照");
            if (mode == 3)
                tvAgain.setText("查看订单");
            // This assumes the adapter's context is a BaseActivity, otherwise the cast throws when
            // a row is created.
            activity = (BaseActivity) context;
        }

        @Override
        public void bindData(int position, OrderBean item) {
            order = item;
            tvOrderNum.setText(activity.formatString(R.string.text_ddbh, item.getOrderid()));
            ZddImageLoad.getInstance().displayImage(item.getProduct_info().getCover(), ivOrderCover);
            tvOrderTitle.setText(item.getProduct_info().getName());
            tvOrderDetail.setText(item.getPrice_info().getFormatInfoF());
            // The status view shows only the time of day, and the date part of the same timestamp
            // becomes the group title.
            long time = getOrderTime(position);
            tvOrderStatus.setText(TimeUtil.formatMillis(time, "HH:mm:ss"));

        }


        @Override
        public void onClick(View v) {
            // The detail screen receives the order, inType 1, and pageType equal to this adapter's
            // mode.
            activity.openActivity(OrderDetailActivity.class, activity.createBundle(OrderBean.KEY, order, "inType", 1, "pageType", mode));
        }

        @OnClick({R.id.tv_cancel, R.id.tv_again})
        public void onViewClicked(View view) {
            BaseActivity activity = (BaseActivity) context;
            switch (view.getId()) {
                // Clicks on tv_cancel also reach this switch but match no case, so they do
                // nothing.
                case R.id.tv_again:
                    // The non-short-circuit | gives the same result as || here: true only for
                    // modes 0, 1 and 2.
                    boolean b = (mode == 0) | (mode == 1) | (mode == 2);
                    // In modes 0 to 2 the click does nothing unless the host activity is a
                    // SalesOrdersAct.
                    if (b && activity instanceof SalesOrdersAct) {
                        ((SalesOrdersAct) activity).startQrcodeScan(order);
                    }
                    if (mode == 3) {
                        onClick(view);
                    }
                    break;
            }
        }
    }

    private long getOrderTime(int position) {
        OrderBean item = getItem(position);
        // Mode 0, or any value the lines below do not match, keeps getYmdhms0. For example, mode 2
        // replaces it with getYmdhms2. The chosen string must match the pattern below to be
        // parsed.
        String time = item.getYmdhms0();
        time = mode == 1 ? item.getYmdhms1() : time;
        time = mode == 2 ? item.getYmdhms2() : time;
        time = mode == 3 ? item.getYmdhms3() : time;
        long date = TimeUtil.parseToMillis(time, "yyyy-MM-dd HH:mm:ss");
        return date;
    }

    public String getGroupTitle(int position) {
        OrderBean item = getItem(position);
        // The title is computed on the first request and cached on the item itself. Later calls
        // skip parsing and return the date from whichever mode computed it first.
        if (item.groupTitle == null) {
            long date = getOrderTime(position);
            item.groupTitle = TimeUtil.formatMillis(date, "yyyy-MM-dd");
        }
        return item.groupTitle;
    }
}
