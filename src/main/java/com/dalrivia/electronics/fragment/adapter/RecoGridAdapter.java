/*
 * Feeds a list or grid of recommended commodities, each shown as a card with its cover, name and
 * monthly cost. Tapping a card opens the commodity screen for that item. When the host is an
 * EmptyActivity, the host also closes, so the commodity screen takes its place.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseListAdapter;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.EmptyActivity;

import java.util.List;

public class RecoGridAdapter extends BaseListAdapter<CommodityBean> {

	public RecoGridAdapter(Context context, List<CommodityBean> itemList) {
		super(context, itemList);
	}

	@Override
	public ViewHolder createViewHolder(LayoutInflater inflater,  ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.item_commodity_card2, parent, false);
		return new Holder(convertView);
	}

	public class Holder extends ViewHolder<CommodityBean> implements View.OnClickListener {
		@BindView(R.id.iv_cover)  ImageView ivCover;
		@BindView(R.id.tv_name)   TextView  tvName;
		@BindView(R.id.tv_money)  TextView  tvMoney;
		CommodityBean commodity;

		Holder(View convertView) {
			super(convertView);
			// The whole card, not a single child view, is the click target.
			convertView.setOnClickListener(this);
		}

		@Override
		public void bindData(int position, CommodityBean item) {
			// The bound item is kept so that the click handler opens the commodity of the current
			// row, even after recycling.
			commodity = item;
			tvName.setText(item.getName());
			tvMoney.setText(item.getMouth_costF());
			ZddImageLoad.getInstance().displayImage(item.getCover(), ivCover, ImageLoaderManager.iconOptions());
		}

		@Override
		public void onClick(View view) {
			// The adapter's context must be a BaseActivity, or this cast throws on the first tap.
			BaseActivity activity = ((BaseActivity) context);
			activity.openActivity(CommodityActivity.class, activity.createBundle("KEY_COMMODITY", commodity));
			// finish runs after openActivity, so the new screen is started before the
			// EmptyActivity host closes.
			if (activity instanceof EmptyActivity) {
				activity.finish();
			}
		}
	}
}
