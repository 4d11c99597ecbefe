/*
 * Fills RecyclerView rows with orders, one per OrderBean, and supplies date-based group titles for
 * them. Each row's time of day and its group's calendar date both come from getOrderTime. That
 * method picks one of four timestamp fields according to the timeMode given at construction.
 * getGroupTitle caches its date string on the bean itself, so repeated calls for the same item
 * parse the timestamp only once.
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
import com.dalrivia.electronics.bean.Discount;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;

import java.util.List;

public class EmployeeOrdersAdapter extends BaseRecyAdapter<OrderBean> {

    /**
     * Chooses which timestamp of an order drives the display. The values 1, 2 and 3 select the
     * matching field, and any other value keeps the first one. It is set only in the constructor.
     */
    private int timeMode;

    public EmployeeOrdersAdapter(Context context, List<OrderBean> beans, int _timeMode) {
        super(context, beans);
        this.timeMode = _timeMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_look_orders, parent, false));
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
        @BindView(R.id.tv_price_jiesuan)
        TextView tvPriceJiesuan;

        private OrderBean bean;
        @Override
        public void onClick(View view) {

        }

        private final BaseActivity activity;

        public Holder(View itemView) {
            super(itemView);
            // Both action views start hidden, and nothing in this adapter shows them again.
            tvCancel.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
            tvAgain.setText("查看订单");
            // The adapter's context must be a BaseActivity, or this cast throws
            // ClassCastException.
            activity = (BaseActivity) context;
        }

        @Override
        public void bindData(int pos, OrderBean data) {
            this.bean = data;
            tvOrderNum.setText(activity.formatString(R.string.text_ddbh, data.getOrderid()));
            ZddImageLoad.getInstance().displayImage(data.getProduct_info().getCover(), ivOrderCover);
            tvOrderTitle.setText(data.getProduct_info().getName());
            tvOrderDetail.setText(data.getPrice_info().getFormatInfoF());
            // The status line shows only the time of day, while getGroupTitle shows the date of
            // the same timestamp.
            long orderTime = getOrderTime(pos);
            tvOrderStatus.setText(TimeUtil.formatTime(orderTime,"HH:mm:ss"));

            Discount discount_infoF = data.getCost_info().getDiscount_infoF();
            // The discounted cost price is used only when a discount exists and its cost is
            // positive. Otherwise the market price is used, which is stored as a string and
            // converted to an int first. For example, a discount with a cost price of 0 shows the
            // market price.
            if (discount_infoF != null && discount_infoF.getCost_price() > 0) {
                tvPriceJiesuan.setText(formatString(R.string.text_rmb, StringUtil.formatCents(discount_infoF.getCost_price())));
            } else {
                tvPriceJiesuan.setText(formatString(R.string.text_rmb, StringUtil.formatCents(StringUtil.toInt(data.getPrice_info().getMarket()))));
            }
        }

        @OnClick({R.id.tv_cancel, R.id.tv_again})
        public void onViewClicked(View view) {
            BaseActivity activity = (BaseActivity) context;
            switch (view.getId()) {
                case R.id.tv_cancel:
                    break;
                case R.id.tv_again:
                    break;
            }
        }
    }

    private long getOrderTime(int pos) {
        OrderBean orderBean = getItem(pos);
        String ymdhms = orderBean.getYmdhms0();
        // These are independent ifs, but timeMode holds one value, so at most one of them applies.
        // For example, timeMode 2 reads getYmdhms2, while timeMode 0 or 7 keeps getYmdhms0.
        if (timeMode == 1) {
            ymdhms = orderBean.getYmdhms1();
        }
        if (timeMode == 2) {
            ymdhms = orderBean.getYmdhms2();
        }
        if (timeMode == 3) {
            ymdhms = orderBean.getYmdhms3();
        }

        return TimeUtil.parseTime(ymdhms, "yyyy-MM-dd HH:mm:ss");
    }

    public String getGroupTitle(int pos) {
        OrderBean orderBean = getItem(pos);
        // The title is computed once and stored on the bean. Later calls reuse it without
        // reparsing, even from another adapter with a different timeMode.
        if (orderBean.groupTitle==null){
            long orderTime = getOrderTime(pos);
            orderBean.groupTitle = TimeUtil.formatTime(orderTime, "yyyy-MM-dd");
        }

        return orderBean.groupTitle;
    }



}
