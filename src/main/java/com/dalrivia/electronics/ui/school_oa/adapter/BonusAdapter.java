/*
 * Lists bonus entries that arrive as raw fastjson objects, one item_bouns row per entry. Rows are
 * created in onCreateViewHolder and filled in Holder.bindData with the entry's name, count and
 * money.
 */
package com.dalrivia.electronics.ui.school_oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.util.StringUtil;

import java.util.List;

public class BonusAdapter extends BaseRecyAdapter<JSONObject> {
    public BonusAdapter(Context context, List<JSONObject> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new Holder(inflater.inflate(R.layout.item_bouns, parent, false));
    }


    class Holder extends ViewHolder<JSONObject> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_cost)
        TextView tvCost;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, JSONObject bean) {
            // getString returns null for an absent key, and setText then shows empty text.
            tvName.setText(bean.getString("name"));
            tvNum.setText(bean.getString("count"));
            // "money" is read with getIntValue, which gives 0 when the key is absent, and the
            // result is passed to StringUtil.formatCents.
            tvCost.setText(StringUtil.formatCents(bean.getIntValue("money")));
        }
    }
}
