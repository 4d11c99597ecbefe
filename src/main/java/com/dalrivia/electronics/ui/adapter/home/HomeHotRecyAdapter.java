/*
 * Shows home-page items as fixed-size cards in a RecyclerView. onCreateViewHolder inflates each
 * card at the height given to the constructor and a width of 130dp. Holder.bindData then fills the
 * tag, name, price text and cover image. The holder keeps the last bound item, and its single
 * click listener opens CommodityActivity with that item. The adapter's context must be a
 * BaseActivity, because the click casts it.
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
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.HomeModuleCellData;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.view.MarqueeTextView;

import java.util.List;

public class HomeHotRecyAdapter extends BaseRecyAdapter<HomeModuleCellData> {
    /**
     * Pixel height applied to every card this adapter creates; the caller chooses it.
     */
    private int itemHeight;

    public HomeHotRecyAdapter(Context context, List<HomeModuleCellData> items, int itemHeight) {
        super(context, items);
        this.itemHeight = itemHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.item_commodity_card, parent, false);
        // Inflating with the parent gives the view layout params to edit. Setting them here makes
        // every card the same size, whatever the layout file says.
        view.getLayoutParams().height = itemHeight;
        view.getLayoutParams().width = PixelUtil.dpToPx(130f);
        return new Holder(view);
    }

    public class Holder extends BaseRecyAdapter.ViewHolder<HomeModuleCellData> {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        MarqueeTextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.ll_cardcontent)
        LinearLayout llCardcontent;
        /**
         * Last bound item. HomeModuleCellData is assignable to CommodityBean, so bindData stores
         * it directly.
         */
        CommodityBean commodity;

        Holder(View view) {
            super(view);
            // The listener is set once per holder but reads commodity at click time, so a recycled
            // holder opens the item it currently shows, passed under "KEY_COMMODITY".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).openActivity(CommodityActivity.class, ((BaseActivity) context).createBundle(new Object[]{"KEY_COMMODITY", commodity}));
                }
            });

        }

        @Override
        public void bindData(int position, HomeModuleCellData data) {
            commodity = data;
            String fineness = data.getFinenessF();
            tvTag.setText(fineness);
            // Null or empty fineness text hides the tag. Otherwise a raw fineness of "1" picks
            // card_text_bg_shape and any other value the blue shape. Both branches set visibility
            // because holders are reused.
            if (TextUtils.isEmpty(fineness)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource("1".equals(
                        data.getFineness()) ? R.drawable.card_text_bg_shape : R.drawable.card_text_blue_bg_shape);
            }
            tvName.setText(data.getName());
            tvMoney.setText(data.getMouth_costF());
            ZddImageLoad.getInstance().displayImage(
                    data.getCover(), ivCover,
                    ImageLoaderManager.defaultDisplayOptions());
        }
    }
}
