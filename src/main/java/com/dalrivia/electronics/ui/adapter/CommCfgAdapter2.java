/*
 * Shows property groups, each row holding a group name and a three-column grid of that group's
 * PropertyItemBean values. Each Holder owns one CommCfgItemAdapter2, which is refilled on every
 * bind. A tap in the grid records the choice on the bound PropertyBean and asks the hosting
 * PopSelectConfigActivity2 to refresh and scroll to this group's row, so context must be that
 * activity for the cast to succeed.
 */
package com.dalrivia.electronics.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.PropertyBean;
import com.dalrivia.electronics.bean.PropertyItemBean;
import com.dalrivia.electronics.pop.PopSelectConfigActivity2;

import java.util.ArrayList;
import java.util.List;

public class CommCfgAdapter2 extends BaseRecyAdapter<PropertyBean> {

    int selectedPosition = 1;

    public CommCfgAdapter2(Context mContext, List<PropertyBean> items) {
        super(mContext, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.item_commcfg2, parent, false);
        return new Holder(view);
    }

    class Holder extends ViewHolder<PropertyBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        /**
         * Holds the bean last bound to this holder. The click listener reads it, so a tap updates
         * whichever group the recycled holder is showing at that moment.
         */
        private PropertyBean property;


        CommCfgItemAdapter2 itemAdapter;

        public Holder(View itemView) {
            super(itemView);

            // The grid and its adapter are built once per holder rather than on each bind, so
            // recycled rows reuse them.
            recyclerview.setLayoutManager(new GridLayoutManager(context, 3));

            recyclerview.setAdapter(itemAdapter = new CommCfgItemAdapter2(context, new ArrayList<PropertyItemBean>()));

            itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // position is the tapped item's index within this group, while
                    // getLayoutPosition gives this group's row in the outer list.
                    property.setSelectPropertyItemBean(position);
                    ((PopSelectConfigActivity2) context).refreshAndScroll(getLayoutPosition());
                }
            });
        }

        @Override
        public void bindData(int position, PropertyBean bean) {
            this.property = bean;
            tvTitle.setText(bean.getName());

            // Replaces the inner items with this group's list, so a recycled holder stops showing
            // the previous group's values.
            itemAdapter.setData(bean.getPropertyItemBeanList());

        }
    }


}
