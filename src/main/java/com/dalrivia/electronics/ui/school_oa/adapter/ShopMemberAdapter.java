/*
 * Lists shop members in a RecyclerView through BaseRecyAdapter, one item_employee row each. Every
 * row shows the member's real name, bonus as a currency string, phone, ID card number and a
 * colored status label.
 */
package com.dalrivia.electronics.ui.school_oa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.ui.school_oa.bean.ShopMemberBean;
import com.dalrivia.electronics.util.StringUtil;

import java.util.List;

public class ShopMemberAdapter extends BaseRecyAdapter<ShopMemberBean> {
    public ShopMemberAdapter(Context context, List<ShopMemberBean> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_employee, parent, false));
    }

    class Holder extends ViewHolder<ShopMemberBean> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_ordernum)
        TextView tvOrdernum;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_phonenum)
        TextView tvPhonenum;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, ShopMemberBean data) {
            tvName.setText(data.getRealname());
            // The bonus goes through StringUtil.formatCents before being placed into the text_rmb
            // format resource.
            tvMoney.setText(formatString(R.string.text_rmb, StringUtil.formatCents(data.getBonus())));
            tvPhonenum.setText(data.getTel());
            // The status arrives as a value that StringUtil.toInt turns into the integer code
            // updateStatus expects.
            updateStatus(StringUtil.toInt(data.getStatus()));
            // The ID card number is shown in the tv_ordernum view behind a fixed label prefix.
            tvOrdernum.setText("身份证号:" + data.getIdcard());
        }

        /**
         * Uses the same mapping as the shop list. Codes 0 and 2 use text96, code 1 uses a fixed
         * hex color, and any other code leaves the previous label and color in place.
         */
        private void updateStatus(int status) {
            if (status == 0) {
                tvStatus.setTextColor(getColorValue(R.color.text96));
                tvStatus.setText("未激活");
            }
            if (status == 1) {
                tvStatus.setTextColor(Color.parseColor("#67ae36"));
                tvStatus.setText("已激活");
            }
            if (status == 2) {
                tvStatus.setTextColor(getColorValue(R.color.text96));
                tvStatus.setText("已停用");
            }
        }
    }

}
