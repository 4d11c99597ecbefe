/*
 * Grid adapter for commodity cards: the card height is derived from the screen width when a holder
 * is created, and bindData fills the tag, name, cost, cover and an optional price detail from a
 * CommodityBean. A click opens CommodityActivity with the bound bean under KEY_COMMODITY.
 */
package com.dalrivia.electronics.ui.adapter;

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
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.view.MarqueeTextView;

import java.util.List;

public class SortGridAdapter extends BaseListAdapter<CommodityBean> {
  private int horizontalMargin;
  private int itemHeight;

  public SortGridAdapter(Context context, List<CommodityBean> array) {
    super(context, array);
  }

  @Override public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
    // This is the screen width left after 110 dp, halved; e.g. on a 1080 px screen where
    // dpToPx(110f) gives 330, it is (1080 - 330) / 2 = 375, and itemHeight becomes 375 +
    // dpToPx(60f), which is 555 at that density. Both fields are rewritten each time a holder is
    // created.
    horizontalMargin = (PixelUtil.getScreenWidth() - PixelUtil.dpToPx(110f)) / 2;
    itemHeight = horizontalMargin + PixelUtil.dpToPx(60f);
    View view = inflater.inflate(R.layout.item_commodity_card, parent, false);
    view.getLayoutParams().height = itemHeight;
    return new Holder(view);
  }

  public class Holder extends ViewHolder<CommodityBean> implements View.OnClickListener {
    @BindView(R.id.tv_tag) TextView tvTag;
    @BindView(R.id.iv_cover) ImageView ivCover;
    @BindView(R.id.tv_name) MarqueeTextView tvName;
    @BindView(R.id.tv_detail) MarqueeTextView tvDetail;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.ll_cardcontent) LinearLayout llCardcontent;

    CommodityBean item;

    Holder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
    }

    @Override public void bindData(int position, CommodityBean item) {
      this.item = item;
      llCardcontent.setVisibility(View.VISIBLE);
      String finenessF = item.getFinenessF();
      tvTag.setText(finenessF);
      // An empty or null tag hides the badge; otherwise a fineness of "1" picks card_text_bg_shape
      // and any other value picks the blue shape.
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

      // The detail is hidden first so a reused view keeps no detail from an earlier item; when
      // price_info exists, its cost replaces the one set above.
      tvDetail.setVisibility(View.GONE);
      if (item.getPrice_info() != null) {
        tvMoney.setText(item.getPrice_info().getMouth_costF());
        tvDetail.setVisibility(View.VISIBLE);
        tvDetail.setText(item.getPrice_info().getFormatInfoF());
      }
    }

    @Override public void onClick(View v) {
      // The cast throws if the adapter context is not a BaseActivity, and item is null if the card
      // is clicked before any bind.
      BaseActivity parent = (BaseActivity) context;
      parent.openActivity(CommodityActivity.class, parent.createBundle(new Object[]{"KEY_COMMODITY", item}));
    }
  }
}
