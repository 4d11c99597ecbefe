/*
 * Lists shops in item_shop rows, one ShopBean per row, showing each shop's name, telephone and
 * address.
 */
package com.dalrivia.electronics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.ShopBean;

import java.util.List;

public class ShopSelectAdapter extends BaseRecyAdapter<ShopBean> {
    public ShopSelectAdapter(Context context, List<ShopBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        // Passing false for attachToRoot lets the list attach the row itself, while parent still
        // supplies the layout parameters.
        return new Holder(inflater.inflate(R.layout.item_shop, parent, false));
    }

    class Holder extends ViewHolder<ShopBean> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phonenum)
        TextView tvPhonenum;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.rl_address)
        RelativeLayout rlAddress;

        public Holder(View view) {
            super(view);
        }

        @Override
        public void bindData(int position, ShopBean bean) {
            tvName.setText(bean.getName());
            tvPhonenum.setText(bean.getTel());
            // Unlike the name and phone, the address text is not returned here: the bean's
            // getFormat receives the view itself and fills it in.
            bean.getFormat(tvAddress);
        }
    }
}
