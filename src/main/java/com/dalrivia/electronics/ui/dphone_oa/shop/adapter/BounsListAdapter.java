/*
 * Shows bonus applications in a list, one row per BonusApplyBean with its time, bonus amount and
 * status. The base adapter gets a Holder per row from onCreateViewHolder and passes each item to
 * bindData, which fills the row and colors the status.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.BonusApplyBean;
import com.dalrivia.electronics.util.TimeUtil;

import java.util.List;

public class BounsListAdapter extends BaseRecyAdapter<BonusApplyBean> {
    public BounsListAdapter(Context context, List<BonusApplyBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_bouns_apply, parent, false));
    }

    class Holder extends ViewHolder<BonusApplyBean> {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_cost)
        TextView tvCost;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, BonusApplyBean item) {
            int status = item.getStatus();
            // The raw time string must match yyyy-MM-dd HH:mm:ss to parse before
            // TimeUtil.formatDate reformats it for display.
            tvTime.setText(TimeUtil.formatDate(TimeUtil.parseDate(item.getYmdhms0(),"yyyy-MM-dd HH:mm:ss")));
            tvCost.setText(item.getBonusF());
            tvStatus.setText(item.getStatusF());
            // Only statuses 0, 1 and 2 set a color; any other value leaves whatever color this
            // reused holder last had.
            if (status==0)
                tvStatus.setTextColor(getColorValue(R.color.text96));
            if (status==1)
                tvStatus.setTextColor(getColorValue(R.color.colorMain3));
            if (status==2)
                tvStatus.setTextColor(getColorValue(R.color.colorMain));
        }
    }
}
