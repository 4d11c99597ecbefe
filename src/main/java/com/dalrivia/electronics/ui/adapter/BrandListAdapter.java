/*
 * Shows a list of brands, one row per BrandBean, with one row highlighted as selected. The adapter
 * keeps a single selectedPosition, and each Holder compares its own position with it whenever it
 * is bound.
 */
package com.dalrivia.electronics.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseListAdapter;
import com.dalrivia.electronics.bean.BrandBean;

import java.util.List;

public class BrandListAdapter extends BaseListAdapter<BrandBean> {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until another
     * is chosen.
     */
    private int selectedPosition;


    public BrandListAdapter(Context context, List<BrandBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ViewHolder<BrandBean> createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_sort_subindex, parent, false);
        return new Holder(view);
    }

    public class Holder extends ViewHolder<BrandBean> {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.view)
        View views;

        Holder(View view) {
            super(view);
        }

        @Override
        public void bindData(final int position, final BrandBean item) {

            tvTitle.setText(item.getTitle());
            // The selected row shows the marker view, text32 text and a white background, while
            // other rows hide the marker and use text96 on colorF6. For example, with
            // selectedPosition 2 only the row at position 2 gets the marker.
            views.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            tvTitle.setTextColor( position == selectedPosition ?  context.getResources().getColor(R.color.text32) :context.getResources().getColor(R.color.text96));
            tvTitle.setBackgroundColor( position == selectedPosition ?  Color.WHITE :context.getResources().getColor(R.color.colorF6));

        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because both the previously selected row and the new one change
        // appearance.
        notifyDataSetChanged();
    }
}
