/*
 * Shows school sales orders, one item_school_order row per OrderBean, with product, buyer, rate
 * and bonus details. Each holder casts its context to SalesOrderActivity, so this adapter works
 * only inside that activity. getGroupTitle turns an item's creation time into a yyyy-MM-dd string
 * cached on the bean, so items from the same day share one title. showReferrer is fixed in the
 * constructor and decides whether the phone line also names the referrer.
 */
package com.dalrivia.electronics.ui.school_oa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.AgentDiscount;
import com.dalrivia.electronics.bean.CerNameBean;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.school_oa.bean.OrderBean;
import com.dalrivia.electronics.ui.school_oa.shop.SalesOrderActivity;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;

import java.util.List;

public class SalesOrderAdapter extends BaseRecyAdapter<OrderBean> {
    /**
     * Changes only the text of tvTel in bindData.
     */
    private boolean showReferrer;//是否显示推荐人信息

    public SalesOrderAdapter(Context context, List<OrderBean> datas, boolean showReferrer) {
        super(context, datas);
        this.showReferrer = showReferrer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_school_order, parent, false));
    }

    /**
     * Parses getYmdhms0 with the pattern "yyyy-MM-dd HH:mm:ss" into a timestamp through TimeUtil.
     */
    private long getCreateTimestamp(int position) {
        OrderBean bean = getItem(position);
        return TimeUtil.parseTime(bean.getYmdhms0(), "yyyy-MM-dd HH:mm:ss");
    }

    public String getGroupTitle(int position) {
        OrderBean bean = getItem(position);
        // The title is worked out on the first call and stored on the bean, and later calls return
        // that stored string. A creation time in the yyyy-MM-dd HH:mm:ss form ends up as its
        // yyyy-MM-dd part.
        if (bean.groupTitle == null) {
            bean.groupTitle = TimeUtil.formatTime(getCreateTimestamp(position), "yyyy-MM-dd");
        }
        return bean.groupTitle;
    }

    class Holder extends ViewHolder<OrderBean> {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_down)
        TextView tvOrderDown;
        @BindView(R.id.tv_order_ok)
        TextView tvOrderOk;
        @BindView(R.id.iv_order_cover)
        ImageView ivOrderCover;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_tel)
        TextView tvTel;
        @BindView(R.id.tv_school)
        TextView tvSchool;
        @BindView(R.id.tv_discount_rate)
        TextView tvDiscountRate;
        @BindView(R.id.tv_commission_rate)
        TextView tvCommissionRate;
        @BindView(R.id.tv_count)
        TextView tvCount;

        private final SalesOrderActivity activity;
        private OrderBean orderBean;

        public Holder(View itemView) {
            super(itemView);
            // Throws ClassCastException if the adapter was built with any context other than a
            // SalesOrderActivity.
            activity = (SalesOrderActivity) context;

        }

        /**
         * String.format uses the device's default locale here, so the decimal separator in the
         * rates follows that locale.
         */
        @SuppressLint("DefaultLocale")
        @Override
        public void bindData(int position, OrderBean bean) {
            orderBean = bean;
            int status = bean.getStatus();
            tvOrderStatus.setText(bean.getStatusF());
            tvOrderNum.setText(activity.formatString(R.string.text_ddbh, bean.getOrderid()));

            // getProduct_info, getUser_life and getAgent_discount_info are dereferenced with no
            // null check, so every bound bean must carry all three.
            ZddImageLoad.getInstance().displayImage(bean.getProduct_info().getCover(), ivOrderCover);
            tvOrderTitle.setText(bean.getProduct_info().getName());
            tvOrderDown.setText(String.format("下单: %s", bean.getYmdhms0()));
            // The completion line is hidden first and shown again only for status 1. A recycled
            // row therefore never keeps the completion time of an earlier finished order.
            tvOrderOk.setVisibility(View.GONE);
            if (status == 1) {//已完成
                tvOrderOk.setVisibility(View.VISIBLE);
                tvOrderOk.setText(String.format("完成: %s", bean.getYmdhms1()));
            }
            CerNameBean cerNameBean = bean.getUser_life();
            // When a real name is present, the name line shows it with type 1 as student and any
            // other type as salaried. The phone line then shows the phone, plus the referrer from
            // bean.getRealname() when showReferrer is set.
            if (cerNameBean.getRealname() != null) {
                tvUsername.setText(String.format("用户姓名: %s(%s)",
                        cerNameBean.getRealname(),
                        cerNameBean.getType() == 1 ? "学生" : "工薪"));
                if (showReferrer) {
                    tvTel.setText(String.format("电话: %s  推荐人: %s", cerNameBean.getTel(),
                            bean.getRealname()));
                } else {
                    tvTel.setText(String.format("电话: %s", cerNameBean.getTel()));
                }
            } else {
                // Without a real name, the user-name line falls back to the order's formatted
                // price info.
                tvUsername.setText(bean.getPrice_infoF().getFormatInfoF());
                // With no real name and no referrer, tvTel is cleared, so a recycled holder does
                // not keep text from an earlier item.
                if (showReferrer) {
                    tvTel.setText(String.format("推荐人: %s", bean.getRealname()));
                } else {
                    tvTel.setText("");
                }
            }

            AgentDiscount agentDiscount = bean.getAgent_discount_info();
            // The raw ratio is divided by 10 and shown with one decimal and a literal percent
            // sign. For example, a discount_ratio of 85 becomes 8.5 and shows as "8.5%".
            tvDiscountRate.setText(String.format("优惠比例: %.1f%%", agentDiscount.getDiscount_ratio() / 10f));
            tvCommissionRate.setText(String.format("佣金比例: %.1f%%", agentDiscount.getBonus_ratio() / 10f));

            // Both colour branches always set a colour, so recycled rows never keep a stale one.
            // Status 9 uses text96 and every other status uses colorMain.
            tvCount.setText("¥" + StringUtil.formatCents(bean.getAgent_discount_info().getBonus()));
            tvCount.setTextColor(getColorValue(status == 9 ? R.color.text96 : R.color.colorMain));
        }

        @Override
        public void onClick(View v) {
            BaseActivity baseActivity = (BaseActivity) context;
        }

    }
}
