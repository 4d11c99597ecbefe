/*
 * Lists a product's price configurations as CommConfigBean rows and lets the user edit each row's
 * maximum discount. bindData splits the formatted configuration into tag views and shows the
 * discount and the machine value. It hides the edit label while readOnly is set, and onClick
 * checks the same flag at tap time. A tap on the edit label opens an input dialog, checks the
 * amount against the market value and posts it to the server. On success the bean is updated
 * locally and the whole list is redrawn.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.pop.PopInput;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;

import java.util.List;

import org.song.http.framework.ResponseParams;

public class CommManagerCfgAdapter extends BaseRecyAdapter<CommConfigBean> {
    /**
     * When true, the edit label is hidden at bind time and onClick returns without opening the
     * dialog.
     */
    private boolean readOnly;//只读的

    public CommManagerCfgAdapter(Context context, List<CommConfigBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater mInflater, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_comm_discount_edit, parent, false));
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public class Holder extends ViewHolder<CommConfigBean> {
        @BindView(R.id.tv_cfginfo)
        TextView tvCfginfo;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_marker)
        DiyStyleTextView tvMarker;
        @BindView(R.id.ll_cfg)
        LinearLayout llCfg;
        CommConfigBean config;
        BaseActivity activity;

        public Holder(View view) {
            super(view);
            // The adapter's context must be a BaseActivity, or creating a holder throws
            // ClassCastException. The activity supplies the fragment manager that shows the input
            // dialog.
            activity = (BaseActivity) context;
        }

        @Override
        public void bindData(int pos, CommConfigBean bean) {
            config = bean;
            // Makes one tag view per "/"-separated part; for example "8G/128G" gives two tags. The
            // container is emptied first so that a reused holder does not keep the previous row's
            // tags.
            String[] cfg = bean.getFormatInfoF().split("/");
            llCfg.removeAllViews();
            for (String cfgTxt : cfg) {
                llCfg.addView(createTextView(cfgTxt));
            }
            tvCfginfo.setText(bean.getFormatInfoF());
            tvCfginfo.setSelected(true);
            tvDiscount.setText(String.format("%s", bean.getDiscountF()));
            // The pattern "\\d+元" is passed as the keyword along with the main color, aimed at the
            // number-and-unit part of the value text.
            tvMarker.setKeyword(String.format("机器价值:%s元", bean.getMarketF()), "\\d+元", getColorValue(R.color.colorMain));
            if (readOnly) tvEdit.setVisibility(View.GONE);
        }

        // one tag view per configuration entry
        private TextView createTextView(String text) {
            // Padding is converted from dp with PixelUtil so the tag size follows screen density.
            // The right margin spaces the tags in the row.
            TextView view = new TextView(context);
            view.setText(text);
            view.setPadding(PixelUtil.dpToPx(8), PixelUtil.dpToPx(4), PixelUtil.dpToPx(8), PixelUtil.dpToPx(4));
            view.setTextColor(getColorValue(R.color.colorMain));
            view.setTextSize(13);
            view.setBackgroundResource(R.drawable.cfg_bg_shape);
            view.setSelected(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = PixelUtil.dpToPx(6);
            view.setLayoutParams(params);
            return view;
        }

        @OnClick(R.id.tv_edit)
        public void onViewClicked(View view) {
            onClick(view);
        }

        @Override
        public void onClick(View view) {
            if (readOnly) return;
            // A save runs only when the dialog is confirmed. The entered text is converted with
            // StringUtil.toInt before validation.
            PopInput.newInstance("请输入最大优惠金额", "取消", "确定", 2, new PopInput.DialogListener() {
                @Override
                public void onResult(boolean ok, String value) {
                    if (ok) saveDiscount(StringUtil.toInt(value));
                }
            }).show(activity.getFragmentManager(), "coupon");
        }

        private void saveDiscount(int discount) {
            // Only negative amounts are rejected here; zero passes on to the market check.
            if (discount < 0) {
                ToastUtil.show("请输入大于0的数字");
                return;
            }

            // The entered amount is scaled by 100 to compare it with getMarket(). For example, 50
            // becomes 5000, which is rejected when the market is "4000" and accepted when it is
            // "6000".
            if (discount * 100 > StringUtil.toInt(config.getMarket())) {
                ToastUtil.show("优惠金额不能大于商品价格");
                return;
            }

            // The server gets the unscaled amount as free_value, together with the product and
            // price ids of the bound row.
            ZddHttp
                    .post("/manager/product_discount_save")
                    .addParam("productid", config.getProductid())
                    .addParam("priceid", config.getPriceid())
                    .addParam("free_value", discount)
                    .setModel(CommonNetM.class)
                    .send(new ZddHttpCallback() {
                        @Override
                        public void onSuccess(ResponseParams params) {
                            ToastUtil.show("修改成功");
                            config.setDiscount(discount * 100 + "");
                            notifyDataSetChanged();
                        }
                    });
        }
    }
}
