/*
 * Lists employees, one row per EmployeeBean showing name, bonus, phone, ID card number and
 * activation status. bindData fills each row and passes the status, converted from its string form
 * by StringUtil.toInt, to setStatus, which chooses the label and color.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.util.StringUtil;

import java.util.List;

public class EmployeeAdapter extends BaseRecyAdapter<EmployeeBean> {
    public EmployeeAdapter(Context context, List<EmployeeBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_employee, parent, false));
    }

    class Holder extends ViewHolder<EmployeeBean> {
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
        public void bindData(int position, EmployeeBean item) {
            tvName.setText(item.getRealname());
            // getBonusI is treated as cents: StringUtil.formatCents converts it before it fills
            // the text_rmb template.
            tvMoney.setText(formatString(R.string.text_rmb, StringUtil.formatCents(item.getBonusI())));
            tvPhonenum.setText(item.getTel());
            setStatus(StringUtil.toInt(item.getStatus()));
            // tvOrdernum shows the ID card number behind a fixed label meaning ID card number.
            tvOrdernum.setText("身份证号:"+item.getIdcard());
        }

        /**
         * Maps 0 to a grey not-activated label, 1 to a green activated label and 2 to a grey
         * disabled label; any other value changes neither text nor color, so a reused row keeps
         * its previous status.
         */
        private void setStatus(int status) {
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
                tvStatus.setText( "已停用");
            }
        }
    }
}
