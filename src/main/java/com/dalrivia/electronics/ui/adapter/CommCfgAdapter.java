/*
 * Lists CommConfigBean options, showing a heading above the first row only and marking one option
 * as selected. setSelectedPosition stores the chosen index and redraws every row, and
 * getSelectedPosition lets callers read it back.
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
import com.dalrivia.electronics.bean.CommConfigBean;

import java.util.List;

public class CommCfgAdapter extends BaseRecyAdapter<CommConfigBean> {
    /**
     * Defaults to 0, so the first option is selected until it is set.
     */
    private int selectedPosition;

    public CommCfgAdapter(Context mContext, List<CommConfigBean> items) {
        super(mContext, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.item_commcfg, parent, false);
        return new Holder(view);
    }

    class Holder extends ViewHolder<CommConfigBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_cfginfo)
        TextView tvCfginfo;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, CommConfigBean bean) {
            // Only position 0 shows the title, so the heading appears once, at the top of the
            // list.
            tvTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Pads slashes for display, so "8G/128G" becomes "8G / 128G". replaceAll treats its
            // first argument as a regex, and "/" has no special meaning there.
            tvCfginfo.setText(bean.getFormatInfoF().replaceAll("/", " / "));
            // Only the row whose position equals selectedPosition gets the selected state.
            tvCfginfo.setSelected(selectedPosition == position);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
