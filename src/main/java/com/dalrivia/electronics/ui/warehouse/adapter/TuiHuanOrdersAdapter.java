/*
 * Lists AfterSalesBean entries as rows, each showing the order number, cover image, product name,
 * price text and a time of day. One mode value, fixed when the adapter is built, drives three
 * things: the button labels set when a holder is created, which timestamp getOrderTimeMillis
 * reads, and which popup or screen a button tap opens. bindData and getGroupTitle both go through
 * getOrderTimeMillis, so a row's time and its group's date heading come from the same field.
 * getGroupTitle stores its result on the bean, so each bean's heading is computed once.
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
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopCommon;
import com.dalrivia.electronics.ui.warehouse.FillCommodityInfoActivity;
import com.dalrivia.electronics.ui.warehouse.FillExpressActivity;
import com.dalrivia.electronics.ui.warehouse.ReturnHandleActivity;
import com.dalrivia.electronics.util.TimeUtil;

import java.util.List;

/**
 * 退货换货申请
 */
public class TuiHuanOrdersAdapter extends BaseRecyAdapter<AfterSalesBean> {


    /**
     * Stage of the list; values 0 to 3 have their own branches, and any other value keeps the
     * layout's labels and the first timestamp.
     */
    int mode;

    public TuiHuanOrdersAdapter(Context context, List<AfterSalesBean> data, int mode) {
        super(context, data);
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_sales_orders, parent, false));
    }


    class Holder extends ViewHolder<AfterSalesBean> {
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

        private AfterSalesBean bean;

        public Holder(View view) {
            super(view);
            // context belongs to the enclosing adapter and must be a BaseActivity, or this cast
            // throws; the activity formats strings, opens screens and hosts the popup.
            activity = (BaseActivity) context;
            // Labels depend only on mode, so they are set once per holder rather than on each
            // bind; tvCancel and tvAgain must already be bound when super(view) returns, since
            // they are used right after it.
            tvCancel.setVisibility(View.GONE);
            // 待审核

            if (mode == 0) {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText("查看单号");
                tvAgain.setText("去处理");
            }
            if (mode == 1) {
                tvAgain.setText("去出货");
            }
            if (mode == 2) {
                tvAgain.setText("填写快递");
            }
            // 已完成
            if (mode == 3) {
                tvAgain.setText("已完成");
            }

        }

        @Override
        public void bindData(int position, AfterSalesBean bean) {
            this.bean = bean;

            tvOrderNum.setText(activity.formatString(R.string.text_ddbh, bean.getOrderid()));
            ZddImageLoad.getInstance().displayImage(bean.getProduct_info().getCover(), ivOrderCover);
            tvOrderTitle.setText(bean.getProduct_info().getName());
            tvOrderDetail.setText(bean.getPrice_info().getFormatInfoF());

            // The time depends on mode, e.g. mode 2 reads getYmdhms2; only the clock part is shown
            // here, while the date goes into the heading from getGroupTitle.
            long millis = getOrderTimeMillis(position);

            tvOrderStatus.setText(TimeUtil.formatMillis(millis, "HH:mm:ss"));


            // Mode 1 resets both buttons on every bind because a recycled holder may still carry
            // another bean's visibility: return_type 2 shows the tvAgain action, any other value
            // shows only the tvCancel label.
            if (mode == 1) {
                tvCancel.setVisibility(View.GONE);
                tvAgain.setVisibility(View.GONE);
                //正常退货
                if (bean.getReturn_type() == 2) {
                    tvAgain.setVisibility(View.VISIBLE);
                    tvAgain.setText("去出货");
                } else {
                    //已结束
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText("已结束");
                }
            }

        }


        @OnClick({R.id.tv_cancel, R.id.tv_again})
        public void onViewClicked(View view) {
            // Both buttons share this handler; the view id tells them apart and mode picks the
            // action.
            switch (view.getId()) {
                case R.id.tv_cancel:
                    // 未审核-查看单号
                    if (mode == 0) {
                        // Shows the bean's old_expressid under a heading, with one confirm button
                        // and no listener attached.
                        PopCommon.newInstance("退货快递单号\n\n" + bean.getOld_expressid(), "", "我知道了", null)
                                .show(activity.getFragmentManager(), "");
                    }
                    break;
                case R.id.tv_again:
                    // 未审核-去处理
                    if (mode == 0) {
                        // 退货审核处理
                        activity.openActivity(ReturnHandleActivity.class,
                                activity.createBundle(OrderBean.KEY, bean));
                    }
                    // 未出货-去出货
                    if (mode == 1 & bean.getReturn_type() == 2) {
                        // Request codes 0 here and 1 below let a returned result be matched to the
                        // screen that produced it; the bundle marks the launch as a return and
                        // passes the return id.
                        activity.openActivityForResult(FillCommodityInfoActivity.class, 0,
                                activity.createBundle(OrderBean.KEY, bean, "isReturn", true, "returnid", bean.getReturnid()));
                    }
                    // 填写快递
                    if (mode == 2) {
                        activity.openActivityForResult(FillExpressActivity.class, 1,
                                activity.createBundle(OrderBean.KEY, bean, "isReturn", true, "returnid", bean.getReturnid()));

                    }
                    // 已完成
                    if (mode == 3) {

                    }
                    break;
            }
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Picks the timestamp string for the current mode (ymdhms0 by default, ymdhms1 to ymdhms3 for
     * modes 1 to 3) and parses it with the pattern yyyy-MM-dd HH:mm:ss.
     */
    private long getOrderTimeMillis(int position) {
        AfterSalesBean bean = getItem(position);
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
     * Date heading for the row at position: the first call formats the mode's timestamp as
     * yyyy-MM-dd and stores it in bean.groupTitle, and later calls return that stored string even
     * if the timestamp changes.
     */
    public String getGroupTitle(int position) {
        AfterSalesBean bean = getItem(position);
        if (bean.groupTitle == null) {
            long creationTime = getOrderTimeMillis(position);
            bean.groupTitle = TimeUtil.formatMillis(creationTime, "yyyy-MM-dd");
        }
        return bean.groupTitle;
    }


}
