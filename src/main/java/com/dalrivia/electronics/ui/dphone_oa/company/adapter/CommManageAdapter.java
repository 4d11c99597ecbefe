/*
 * Shows CommodityBean items as cards inflated from item_comm_manage_card, with one Holder per row.
 * Holders are reused for other rows, so bindData sets the visibility, text and layout of every
 * view it touches on each call. Each bind shows the fineness tag badge, highlights the keyword in
 * the name and loads the cover image.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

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
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.view.DiyStyleTextView;

import java.util.List;

public class CommManageAdapter extends BaseRecyAdapter<CommodityBean> {
    /**
     * Handed to the name view's setKeyword on every bind, together with the main color.
     */
    private String keyword = "";//搜索关键字

    public CommManageAdapter(Context context, List<CommodityBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater mInflater, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_comm_manage_card, parent, false));
    }

    class Holder extends ViewHolder<CommodityBean> {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        DiyStyleTextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.ll_cardcontent)
        LinearLayout llCardcontent;
        CommodityBean bean;


        public Holder(View view) {
            super(view);
        }

        @Override
        public void bindData(int pos, CommodityBean bean) {
            this.bean = bean;
            // Set explicitly on each bind, since the holder may have shown another row before.
            llCardcontent.setVisibility(View.VISIBLE);
            String tag = bean.getFinenessF();
            tvTag.setText(tag);
            // An empty or null tag hides the badge. Otherwise the badge gets the plain background
            // when getFineness() is exactly "1" and the blue one for any other value, including
            // null, because the constant is on the left of equals.
            if (TextUtils.isEmpty(tag))
                tvTag.setVisibility(View.GONE);
            else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource("1".equals(bean.getFineness()) ? R.drawable.card_text_bg_shape : R.drawable.card_text_blue_bg_shape);
            }
            tvName.setKeyword(bean.getName(), keyword, context.getResources().getColor(R.color.colorMain));
            // The shared card layout is adjusted for this list: the price is hidden and the name
            // is shown at 16sp with no top margin. The cast assumes the parent gives the name view
            // margin layout params.
            tvMoney.setVisibility(View.GONE);
            tvName.setTextSize(16);
            ((ViewGroup.MarginLayoutParams) tvName.getLayoutParams()).topMargin = 0;

            // Cover loading goes through the shared ZddImageLoad singleton into ivCover.
            ZddImageLoad.getInstance().displayImage(bean.getCover(), ivCover);
        }
    }
}
