/*
 * Lists CommCfgMonthBean choices by name and marks one as selected. The adapter holds
 * selectedPosition, and each Holder compares its own position with it on bind. setSelectedPosition
 * updates the value and redraws all rows, so only one row stays selected.
 */
package com.dalrivia.electronics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CommCfgMonthBean;

import java.util.List;

public class CommCfgMonthAdapter extends BaseRecyAdapter<CommCfgMonthBean> {
    /**
     * Defaults to 0, so the first choice starts out selected.
     */
    private int selectedPosition;

    public CommCfgMonthAdapter(Context mContext, List<CommCfgMonthBean> items) {
        super(mContext, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.item_commcfg, parent, false);
        return new Holder(view);
    }

    class Holder extends ViewHolder<CommCfgMonthBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_cfginfo)
        TextView tvCfginfo;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, CommCfgMonthBean bean) {
            tvCfginfo.setText(bean.getName());
            // After setSelectedPosition(3) and the redraw, only row 3 is selected and every other
            // row is cleared.
            tvCfginfo.setSelected(selectedPosition == position);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
