/*
 * Renders each PropertyItemBean as one option cell inside the grid of CommCfgAdapter2. The cell's
 * look comes only from the bean's name, select flag and enabled flag. To change the selection,
 * callers update the beans and refresh, since no index is stored here.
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
import com.dalrivia.electronics.bean.PropertyItemBean;

import java.util.List;

public class CommCfgItemAdapter2 extends BaseRecyAdapter<PropertyItemBean> {


    public CommCfgItemAdapter2(Context mContext, List<PropertyItemBean> items) {
        super(mContext, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.item_commcfg2_item, parent, false);
        return new Holder(view);
    }

    class Holder extends ViewHolder<PropertyItemBean> {
        @BindView(R.id.tv_cfginfo)
        TextView tvCfginfo;

        public Holder(View itemView) {
            super(itemView);


        }

        @Override
        public void bindData(int position, PropertyItemBean bean) {

            tvCfginfo.setText(bean.getName());
            // The selected and enabled states are set independently, so a bean that is both
            // selected and disabled shows both states.
            tvCfginfo.setSelected(bean.isSelect());
            tvCfginfo.setEnabled(bean.isEnabled());
        }
    }


}
