/*
 * Shows the insurance options of one CommConfigBean as option cells and reports taps by index. It
 * extends RecyclerView.Adapter directly, with onCreateViewHolder and onBindViewHolder handing off
 * to createDecViewHolder and bind. The row count is the insurance list's size. A listener must be
 * set through setItemClickListener before any row is tapped.
 */
package com.dalrivia.electronics.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.pop.PopSelectConfigActivity2;

public class CommCfgItemAdapter3 extends RecyclerView.Adapter {

    private CommConfigBean bean;
    private Context context;

    private OnRecyclerItemClickListener itemClickListener;

    public CommCfgItemAdapter3(PopSelectConfigActivity2 act, CommConfigBean bean) {
        this.context = act;
        this.bean = bean;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DecViewHolder instances.
        bind((DecViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return createDecViewHolder(parent, i);
    }

    @NonNull
    public DecViewHolder createDecViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.item_commcfg2_item, parent, false);
        return new DecViewHolder(view);
    }

    public void bind(@NonNull DecViewHolder holder, final int position) {
        // The name, select flag and enabled flag all come from the insurance list entry at this
        // position.
        holder.tvCfginfo.setText(bean.getInsurance_list().get(position).getName());
        holder.tvCfginfo.setSelected(bean.getInsurance_list().get(position).isSelect());
        holder.tvCfginfo.setEnabled(bean.getInsurance_list().get(position).isEnabled());

        // A new listener is attached on every bind, replacing the old one, so a recycled view
        // reports its current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was last bound.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read each time the RecyclerView asks, so after setBean the count follows the new bean's
        // list.
        return bean.getInsurance_list().size();
    }


    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setBean(CommConfigBean bean) {
        // This does not notify the RecyclerView, so call a notify method afterwards to redraw with
        // the new bean.
        this.bean = bean;
    }

    public class DecViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvCfginfo;

        public DecViewHolder(View itemView) {
            super(itemView);
            // Looked up once and kept, so bind does not search the view tree on every rebind.
            tvCfginfo = (TextView) itemView.findViewById(R.id.tv_cfginfo);
        }
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }
}
