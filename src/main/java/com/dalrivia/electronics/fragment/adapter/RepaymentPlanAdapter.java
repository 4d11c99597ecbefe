/*
 * Shows a repayment schedule in a RecyclerView with one row per RepaymentPlan. Each row shows the
 * period position, the amount, the date, the repayment status and the repayment type, all derived
 * directly from the item in bindData.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.RepaymentPlan;
import com.dalrivia.electronics.util.StringUtil;

import java.util.List;

public class RepaymentPlanAdapter extends BaseRecyAdapter<RepaymentPlan> {

	public RepaymentPlanAdapter(Context context, List<RepaymentPlan> itemList) {
		super(context, itemList);
	}

	@Override
	public com.dalrivia.electronics.base.BaseRecyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
	                                                                             LayoutInflater inflater, int viewType) {
		return new Holder(inflater.inflate(R.layout.item_repayment_plan, parent, false));
	}

	class Holder extends ViewHolder<RepaymentPlan> {
		@BindView(R.id.tv_month)  TextView tvMonth;
		@BindView(R.id.tv_money)  TextView tvMoney;
		@BindView(R.id.tv_date)   TextView tvDate;
		@BindView(R.id.tv_status) TextView tvStatus;
		@BindView(R.id.tv_type)   TextView tvType;

		public Holder(View view) {
			super(view);
		}

		@Override
		public void bindData(int position, RepaymentPlan item) {
			// The period pattern is filled with this row's period number and the total number of
			// periods.
			tvMonth.setText(StringUtil.fillPlaceholders("$/$期", item.getPeriod_num(), item.getPeriods()));
			// The cost is stored in cents; it is formatted and then inserted into the currency
			// string resource.
			tvMoney.setText(StringUtil.getFormattedString(R.string.text_rmb, StringUtil.formatCentsString(item.getCost())));
			tvDate.setText(item.getYmd());
			//扣款状态(0:未还款，其他:已还款)
			tvStatus.setText(item.getStatus() == 0 ? "未还款" : "已还款");
			// The colour follows the same status test as the text: status 0 uses colorMain, and
			// any other value uses colorMain2.
			tvStatus.setTextColor(getColorValue(item.getStatus() == 0 ? R.color.colorMain : R.color.colorMain2));
			//还款方式，1:支付宝代扣，其他:信用卡还款
			tvType.setText(item.getRepayment() == 1 ? "支付宝代扣" : "信用卡还款");
		}
	}
}
