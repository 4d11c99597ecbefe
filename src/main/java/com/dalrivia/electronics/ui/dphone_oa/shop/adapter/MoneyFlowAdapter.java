/*
 * Fills RecyclerView rows with money movements, one per MoneyFlowBean. Each row shows a reason, a
 * remark, a reformatted time and an amount whose colour depends on the flow direction.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.MoneyFlowBean;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;

import java.util.List;

public class MoneyFlowAdapter extends BaseRecyAdapter<MoneyFlowBean> {

    public MoneyFlowAdapter(Context context, List<MoneyFlowBean> beans) {
        super(context, beans);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_money_flow, parent, false));
    }

    class Holder extends ViewHolder<MoneyFlowBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_order)
        TextView tvRemark;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, MoneyFlowBean data) {
            // Alternates row backgrounds: even positions are white and odd positions light grey,
            // so rows 0 and 2 are white and row 1 is grey.
            itemView.setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#f9f9f9"));
            tvTitle.setText(data.getReasonF());

            // A remark made only of digits gets a label prefix, an empty or null remark gets fixed
            // placeholder text, and any other remark is shown as it is. The digit test runs first.
            if (StringUtil.isDigits(data.getRemark())) {
                tvRemark.setText("订单编号:" + data.getRemark());
            }else if (TextUtils.isEmpty(data.getRemark()))  {
                tvRemark.setText("已出账");
            }else {
                tvRemark.setText(data.getRemark());
            }

            // The stored time is parsed with year and seconds, then shown as month, day, hour and
            // minute, which drops the year and the seconds.
            long pause_time = TimeUtil.parseTime(data.getYmdhms(), "yyyy-MM-dd HH:mm:ss");
            tvTime.setText(TimeUtil.formatTime(pause_time, "MM月dd日 HH:mm"));

            tvMoney.setText(data.getBonusF());
            // An in_out value of 0 uses the main colour, and every other value uses the third
            // colour.
            tvMoney.setTextColor(getColorValue(data.getIn_out() == 0 ? R.color.colorMain : R.color.colorMain3));
        }
    }

}
