/*
 * Shows a list of coupons, one row per CouponBean, using rows inflated from item_coupon. Each
 * Holder's bindData turns the bean's status, pick type and target type into the row's content: a
 * name suffix, a scope line, a date range, a tip, a gradient behind the cost and the state of the
 * get button. Clicks on that button pass through onViewClicked to the base adapter's onClick.
 */
package com.dalrivia.electronics.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CouponBean;
import com.dalrivia.electronics.manage.ConfigDictManage;

import java.util.List;

public class CouponAdapter extends BaseRecyAdapter<CouponBean> {
    public CouponAdapter(Context context, List<CouponBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_coupon, parent, false));
    }

    class Holder extends ViewHolder<CouponBean> {
        @BindView(R.id.tv_cost)
        TextView tvCost;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_get)
        TextView tvGet;

        public Holder(View view) {
            super(view);
        }

        @Override
        public void bindData(int position, CouponBean bean) {
            int status = bean.getStatus();
            int picktype = bean.getPicktype();
            int targetType = bean.getTarget_type();

            tvCost.setText(bean.getFree_valueF());
            tvName.setText(bean.getName());

            //领取方式区别
            if (picktype == 1) {
                tvName.append("(仅线上)");
            }

            // Pick type 1 gets the online-only suffix and 2 or 3 the in-store suffix, while any
            // other value shows the name alone.
            boolean pickStore = picktype == 2 |
                    picktype == 3;
            if (pickStore) {
                tvName.append("(仅门店)");
            }

            // Only target types 1 to 3 set the scope line: a dictionary lookup of the product type
            // or the brand, or the product list. Any other value leaves tvDetail unchanged.
            if (targetType == 1)
                tvDetail.setText(ConfigDictManage.lookupDict(ConfigDictManage.productTypeKey, bean.getType()) + "通用");
            if (targetType == 2)
                tvDetail.setText(ConfigDictManage.lookupDict(ConfigDictManage.brandKey, bean.getBrand()) + "通用");
            if (targetType == 3)
                tvDetail.setText(String.format("仅限%s使用", bean.getProduct_listF()));

            // Each date keeps only the text before its first space, so a value with a time part
            // shows just its date part.
            tvDate.setText(String.format("%s至%s", bean.getStartdate().split(" ")[0],
                    bean.getEnddate().split(" ")[0]));

            tvTips.setText(String.format("注: %s", bean.getTips()));

            tvCost.setBackgroundDrawable(createBackgroundDrawable(targetType, status));

            // Any non-zero status selects the button and makes its text white, while status 0
            // leaves it unselected in the main color.
            if (bean.getStatus() != 0) {
                tvGet.setTextColor(Color.WHITE);
                tvGet.setSelected(true);
            } else {
                tvGet.setTextColor(getColorValue(R.color.colorMain));
                tvGet.setSelected(false);
            }

            // Statuses 0, 1 and 2 each set their own label, and any other status keeps the label
            // already on the view.
            if (status == 0) tvGet.setText("立即使用");

            if (status == 1)
                tvGet.setText("已使用");
            if (status == 2) tvGet.setText("已失效");
        }

        //根据类别,创建渐变色
        private GradientDrawable createBackgroundDrawable(int targetType, int status) {
            // Type 2 and type 3 each get their own pair and every other type gets the first
            // default pair, but status 2 is checked last and overrides them all. So target type 3
            // with status 2 ends with the status-2 pair. Each pair repeats one color at alpha 0xFF
            // and then 0x7F, so the gradient fades to about half opacity from left to right.
            int[] colors = targetType == 2 ? new int[]{0xFF96CBF5, 0x7F96CBF5}
                    : new int[]{0xFFF09BDC, 0x7FF09BDC};
            if (targetType == 3) colors = new int[]{0xFFC499F5, 0x7FC499F5};
            if (status == 2) colors = new int[]{0xFFA5A9A8, 0x7FA5A9A8};

            return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        }

        @OnClick(R.id.tv_get)
        public void onViewClicked(View view) {
            onClick(view);
        }
    }

}
