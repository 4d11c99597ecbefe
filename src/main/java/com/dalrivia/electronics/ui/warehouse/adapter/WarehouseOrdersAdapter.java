/*
 * Lists OrderBean entries for stock handling, each row showing the order number, cover image,
 * product name, price text and a time of day. A mode value fixed at construction chooses the label
 * of the single visible button, the timestamp that getOrderTimeMillis reads, and the screen a tap
 * opens. bindData and getGroupTitle share getOrderTimeMillis, so a row's time and its date heading
 * come from the same field. getGroupTitle stores its result on the bean, so each bean's heading is
 * worked out once.
 */
package com.dalrivia.electronics.ui.warehouse.adapter;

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
import com.dalrivia.electronics.ui.order.OrderDetailActivity;
import com.dalrivia.electronics.ui.warehouse.FillCommodityInfoActivity;
import com.dalrivia.electronics.ui.warehouse.FillExpressActivity;
import com.dalrivia.electronics.util.TimeUtil;

import java.util.List;

/**
 * 库存管理
 */
public class WarehouseOrdersAdapter extends BaseRecyAdapter<OrderBean> {


    /**
     * Stage of the list; values 0 to 2 set labels and tap actions, and getOrderTimeMillis also has
     * a branch for 3.
     */
    int mode;

    public WarehouseOrdersAdapter(Context context, List<OrderBean> data, int mode) {
        super(context, data);
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_sales_orders, parent, false));
    }


    class Holder extends ViewHolder<OrderBean> {
        private final BaseActivity activity;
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

        private OrderBean bean;

        public Holder(View view) {
            super(view);
            // context comes from the enclosing adapter and must be a BaseActivity, or this cast
            // throws.
            activity = (BaseActivity) context;
            // tvCancel is hidden here and nothing in this adapter shows it again, so tvAgain
            // carries the only action; labels are set once per holder because they depend only on
            // mode.
            tvCancel.setVisibility(View.GONE);
            // 待出货
            if (mode == 0) {
                tvAgain.setText("立即出货");
            }
            // 待寄回
            if (mode == 1) {
                tvAgain.setText("填写快递");
            }
            // 已赠送，查看订单
            if (mode == 2) {
                tvAgain.setText("查看订单");
            }

        }

        @Override
        public void bindData(int position, OrderBean bean) {
            this.bean = bean;

            tvOrderNum.setText(activity.formatString(R.string.text_ddbh, bean.getOrderid()));
            ZddImageLoad.getInstance().displayImage(bean.getProduct_info().getCover(), ivOrderCover);
            tvOrderTitle.setText(bean.getProduct_info().getName());
            tvOrderDetail.setText(bean.getPrice_info().getFormatInfoF());

            // The time depends on mode, e.g. mode 1 reads getYmdhms1; only the clock part is
            // shown, and the date goes into the heading from getGroupTitle.
            long millis = getOrderTimeMillis(position);

            tvOrderStatus.setText(TimeUtil.formatMillis(millis, "HH:mm:ss"));
        }


        @OnClick({R.id.tv_cancel, R.id.tv_again})
        public void onViewClicked(View view) {
            // Only tvAgain has a case, so a tap on tvCancel passes through the switch with no
            // effect.
            switch (view.getId()) {
                case R.id.tv_again:
                    // 待出货
                    if (mode == 0) {
                        // Request codes 0 and 1 let a returned result be matched to the shipment
                        // screen or the courier screen.
                        activity.openActivityForResult(FillCommodityInfoActivity.class, 0,
                                activity.createBundle(OrderBean.KEY, bean));
                    }
                    // 待寄回
                    if (mode == 1) {
                        activity.openActivityForResult(FillExpressActivity.class, 1,
                                activity.createBundle(OrderBean.KEY, bean));

                    }
                    // 已赠送，查看订单
                    if (mode == 2) {
                        // Mode 2 reuses onClick, which opens the order detail screen for this bean
                        // with inType 2.
                        onClick(view);
                    }
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            activity.openActivity(OrderDetailActivity.class, activity.createBundle(OrderBean.KEY, bean,"inType",2));

        }
    }

    /**
     * Chooses ymdhms0 by default or ymdhms1 to ymdhms3 for modes 1 to 3, then parses it with the
     * pattern yyyy-MM-dd HH:mm:ss.
     */
    private long getOrderTimeMillis(int position) {
        OrderBean bean = getItem(position);
        String time = bean.getYmdhms0();

        if (mode == 1)
            time = bean.getYmdhms1();
        if (mode == 2)
            time = bean.getYmdhms2();
        if (mode == 3)
            time = bean.getYmdhms3();

        return TimeUtil.parseMillis(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The first call formats the mode's timestamp as yyyy-MM-dd and stores it in bean.groupTitle;
     * later calls return that stored string without parsing again.
     */
    public String getGroupTitle(int position) {
        OrderBean bean = getItem(position);
        if (bean.groupTitle == null) {
            long creationTime = getOrderTimeMillis(position);
            bean.groupTitle = TimeUtil.formatMillis(creationTime, "yyyy-MM-dd");
        }
        return bean.groupTitle;
    }


}
