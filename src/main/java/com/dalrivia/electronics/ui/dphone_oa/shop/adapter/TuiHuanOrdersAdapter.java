/*
 * Lists after-sales return records in one of four modes fixed at construction, reusing the
 * sales-order row layout. The mode sets the again button's label and which record timestamp feeds
 * both the time shown and the date group title. It also sets which screen the button opens:
 * ReturnHandleActivity in mode 0, FillCommodityInfoActivity in mode 1 for records with return type
 * 2, and UpUserImgActivity in mode 2. The last two are opened for a result, with request codes 0
 * and 1. In mode 1 each record shows either a working again button or a cancel view with an ended
 * label.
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
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.dphone_oa.shop.FillCommodityInfoActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.ReturnHandleActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.UpUserImgActivity;
import com.dalrivia.electronics.util.TimeUtil;

import java.util.List;

public class TuiHuanOrdersAdapter extends BaseRecyAdapter<AfterSalesBean> {
    /**
     * Unlike SalesOrdersAdapter's field, this one is package-private and not final, though only
     * the constructor here assigns it.
     */
    int mode;

    public TuiHuanOrdersAdapter(Context context, List<AfterSalesBean> dataSource, int mode) {
        super(context, dataSource);
        this.mode = mode;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_sales_orders, parent, false));
    }

    class Holder extends ViewHolder<AfterSalesBean> {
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
        private AfterSalesBean afterSales;

        public Holder(View view) {
            super(view);
            // The cast assumes the adapter's context is a BaseActivity, and it runs before any
            // view is touched.
            activity = (BaseActivity) context;
            tvCancel.setVisibility(View.GONE);
            if (mode == 0)
                tvAgain.setText("去处理");
            if (mode == 1)
                tvAgain.setText("去出货");
            if (mode == 2)
                tvAgain.setText("用户拍照");
            // Mode 3 gets a label, but onViewClicked has no mode 3 branch, so the button does
            // nothing there.
            if (mode == 3)
                tvAgain.setText("已完成");
        }

        @Override
        public void bindData(int position, AfterSalesBean item) {
            afterSales = item;
            tvOrderNum.setText(activity.formatString(R.string.text_ddbh, item.getOrderid()));
            ZddImageLoad.getInstance().displayImage(item.getProduct_info().getCover(), ivOrderCover);
            tvOrderTitle.setText(item.getProduct_info().getName());
            tvOrderDetail.setText(item.getPrice_info().getFormatInfoF());
            long time = getOrderTime(position);
            tvOrderStatus.setText(TimeUtil.formatMillis(time, "HH:mm:ss"));
            // Holders are recycled, so visibility of both buttons is reset on every bind instead
            // of relying on earlier state. A return type 2 record shows only the again button, and
            // any other type shows only the cancel view with its ended text.
            if (mode == 1) {
                tvCancel.setVisibility(View.GONE);
                tvAgain.setVisibility(View.GONE);
                if (item.getReturn_type() == 2) {
                    tvAgain.setVisibility(View.VISIBLE);
                    tvAgain.setText("去出货");
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText("已结束");
                }
            }
        }


        /**
         * The body is empty, so any call to it triggers no action, and only the again button's
         * handler opens a screen.
         */
        @Override
        public void onClick(View v) {
        }

        @OnClick({R.id.tv_cancel, R.id.tv_again})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // As in SalesOrdersAdapter, a click on tv_cancel matches no case.
                case R.id.tv_again:
                    if (mode == 0)
                        activity.openActivity(ReturnHandleActivity.class, activity.createBundle(OrderBean.KEY, afterSales));
                    // The non-short-circuit & calls getReturn_type() in every mode, so afterSales
                    // must already be set by bindData when any again click arrives.
                    if (mode == 1 & afterSales.getReturn_type() == 2) {
                        // Request code 0 lets the host's result handling tell this screen apart
                        // from UpUserImgActivity's code 1. Both bundles carry isReturn true and
                        // the record's returnid.
                        activity.openActivityForResult(FillCommodityInfoActivity.class, 0, activity.createBundle(OrderBean.KEY, afterSales, "isReturn", true,
                                "returnid", afterSales.getReturnid()));
                    }
                    if (mode == 2) {
                        activity.openActivityForResult(UpUserImgActivity.class, 1, activity.createBundle(OrderBean.KEY, afterSales, "isReturn", true,
                                "returnid", afterSales.getReturnid()));
                    }
                    break;
            }
        }
    }

    private long getOrderTime(int position) {
        // getItem yields this adapter's AfterSalesBean, held here as an OrderBean. Mode 0 or any
        // unmatched mode uses getYmdhms0, while modes 1 to 3 switch to the timestamp with the same
        // number.
        OrderBean item = getItem(position);
        String time = item.getYmdhms0();
        time = mode == 1 ? item.getYmdhms1() : time;
        time = mode == 2 ? item.getYmdhms2() : time;
        time = mode == 3 ? item.getYmdhms3() : time;
        long date = TimeUtil.parseToMillis(time, "yyyy-MM-dd HH:mm:ss");
        return date;
    }

    public String getGroupTitle(int position) {
        OrderBean item = getItem(position);
        // The date string is cached on the record on the first call, so later calls return it
        // without parsing again.
        if (item.groupTitle == null) {
            long date = getOrderTime(position);
            item.groupTitle = TimeUtil.formatMillis(date, "yyyy-MM-dd");
        }
        return item.groupTitle;
    }
}
