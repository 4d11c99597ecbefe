/*
 * Shows a list of orders as RecyclerView rows: onCreateViewHolder inflates item_look_orders into a
 * Holder, and Holder.bindData fills it from an OrderBean. The dateType given to the constructor
 * decides which of the order's four timestamps getOrderTime parses, and bindData shows that time
 * in the status view. The price view shows the discount cost price when one is set above zero, and
 * the market price otherwise. The adapter's context must be a BaseActivity, because each Holder
 * casts it.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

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

public class CompanyOrdersAdapter extends BaseRecyAdapter<OrderBean> {
    /**
     * Chooses the timestamp field and is set only in the constructor, so it stays the same for the
     * adapter's life.
     */
    private int dateType;

    public CompanyOrdersAdapter(Context context, List<OrderBean> list, int dateType) {
        super(context, list);
        this.dateType = dateType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_look_orders, parent, false));
    }

    /**
     * Starts from Ymdhms0 and replaces it only for dateType 1, 2 or 3, so any other value, such as
     * 0 or 7, falls back to Ymdhms0. The chosen string is parsed with the pattern yyyy-MM-dd
     * HH:mm:ss.
     */
    private long getOrderTime(int position) {
        OrderBean bean = getItem(position);
        String time = bean.getYmdhms0();
        if (dateType == 1) {
            time = bean.getYmdhms1();
        }
        if (dateType == 2) {
            time = bean.getYmdhms2();
        }
        if (dateType == 3) {
            time = bean.getYmdhms3();
        }
        return TimeUtil.parseTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Returns an empty string instead of failing when the order has no shop info.
     */
    public String getShopName(int position) {
        OrderBean bean = getItem(position);
        if (bean.getShop_info() == null) {
            return "";
        }
        return bean.getShop_info().getName();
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
        private OrderBean order;
        private final BaseActivity activity;

        public Holder(View view) {
            super(view);
            // Both action views start hidden and nothing in this adapter shows them again. They
            // are used right after super, so they must already be bound when it returns.
            tvCancel.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
            tvAgain.setText("查看订单");
            // Throws ClassCastException if the adapter was built with a context that is not a
            // BaseActivity.
            activity = (BaseActivity) context;
        }

        @Override
        public void bindData(int position, OrderBean item) {
            order = item;
            tvOrderNum.setText(activity.formatString(R.string.text_ddbh, new Object[]{item.getOrderid()}));
            // product_info, price_info and cost_info are read without null checks, so each order
            // must carry all three.
            ZddImageLoad.getInstance().displayImage(item.getProduct_info().getCover(), ivOrderCover);
            tvOrderTitle.setText(item.getProduct_info().getName());
            tvOrderDetail.setText(item.getPrice_info().getFormatInfoF());
            // Only the time of day is shown: a timestamp whose time part is 14:05:09 appears as
            // 14:05:09, and the date part is dropped.
            long time = getOrderTime(position);
            tvOrderStatus.setText(TimeUtil.formatTime(time, "HH:mm:ss"));
            // 有折扣成本价时显示成本价，否则显示市场价
            Discount discount_infoF = item.getCost_info().getDiscount_infoF();
            // A cost price of zero or less counts as no discount. For example, cost price 0 with
            // market "1999" takes the first branch: toInt gives 1999, which goes through
            // formatCents into the text_rmb string.
            if (discount_infoF == null || discount_infoF.getCost_price() <= 0) {
                // 无折扣成本价，显示市场价
                int market = StringUtil.toInt(item.getPrice_info().getMarket());
                String formatted = StringUtil.formatCents(market);
                tvPriceJiesuan.setText(formatString(R.string.text_rmb, new Object[]{formatted}));
            } else {
                // 显示折扣成本价
                String formatCents = StringUtil.formatCents(discount_infoF.getCost_price());
                tvPriceJiesuan.setText(formatString(R.string.text_rmb, new Object[]{formatCents}));
            }
        }

        @Override
        public void onClick(View view) {

        }

        @OnClick({R.id.tv_cancel, R.id.tv_again})
        public void onViewClicked(View view) {
            BaseActivity activity = (BaseActivity) context;
            // Only clicks on tv_again while dateType is 3 go on to onClick. Clicks on tv_cancel,
            // and any click under another date type, do nothing here.
            if (view.getId() == R.id.tv_again && dateType == 3) {
                onClick(view);
            }
        }
    }
}
