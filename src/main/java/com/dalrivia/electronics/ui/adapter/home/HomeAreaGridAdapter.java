/*
 * Grid adapter that shows HomeModuleCellData cells as commodity cards. Unlike the sort grid, the
 * card height comes from the caller and stays fixed, and there is no price detail line; bindData
 * fills the tag, name, cost and cover, and a click opens CommodityActivity with the bound cell
 * under KEY_COMMODITY.
 */
package com.dalrivia.electronics.ui.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseListAdapter;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.HomeModuleCellData;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.view.MarqueeTextView;

import java.util.List;

public class HomeAreaGridAdapter extends BaseListAdapter<HomeModuleCellData> {
  private int itemHeight;

  /**
   * itemHeight is applied as given to every inflated card, and this adapter never computes it.
   */
  public HomeAreaGridAdapter(Context context, List<HomeModuleCellData> array, int itemHeight) {
    super(context, array);
    this.itemHeight = itemHeight;
  }

  @Override public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_commodity_card, parent, false);
    // Overriding the height here gives every row the same size, whatever height the layout itself
    // declares.
    view.getLayoutParams().height = itemHeight;
    return new Holder(view);
  }

  public class Holder extends ViewHolder<HomeModuleCellData> implements View.OnClickListener {
    @BindView(R.id.tv_tag) TextView tvTag;
    @BindView(R.id.iv_cover) ImageView ivCover;
    @BindView(R.id.tv_name) MarqueeTextView tvName;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.ll_cardcontent) LinearLayout llCardcontent;

    CommodityBean item;

    Holder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
    }

    @Override public void bindData(int position, HomeModuleCellData item) {
      this.item = item;
      llCardcontent.setVisibility(View.VISIBLE);
      String finenessF = item.getFinenessF();
      tvTag.setText(finenessF);
      // Empty tag text hides the badge; a fineness of "1" selects card_text_bg_shape, and any
      // other value selects the blue shape.
      if (TextUtils.isEmpty(finenessF)) {
        tvTag.setVisibility(View.GONE);
      } else {
        tvTag.setVisibility(View.VISIBLE);
        tvTag.setBackgroundResource(
            "1".equals(item.getFineness()) ? R.drawable.card_text_bg_shape : R.drawable.card_text_blue_bg_shape);
      }
      tvName.setText(item.getName());
      tvMoney.setText(item.getMouth_costF());
      ZddImageLoad.getInstance().displayImage(item.getCover(), ivCover);
    }

    @Override public void onClick(View v) {
      // Context must be a BaseActivity or the cast throws, and item stays null until bindData has
      // run.
      BaseActivity parent = (BaseActivity) context;
      parent.openActivity(CommodityActivity.class, parent.createBundle(new Object[]{"KEY_COMMODITY", item}));
    }
  }
}
