/*
 * Shows shops in a RecyclerView through BaseRecyAdapter, one item_shop_manage row each. A row
 * shows the shop name with the search keyword highlighted and the manager's name and phone, where
 * long digit runs can be tapped to dial. It also shows the place list joined into one line and a
 * colored status label. Tapping the edit icon opens ShopSaveActivity for result with the row's
 * ShopBean.
 */
package com.dalrivia.electronics.ui.school_oa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.ui.school_oa.bean.ShopBean;
import com.dalrivia.electronics.ui.school_oa.bean.ShopMemberBean;
import com.dalrivia.electronics.ui.school_oa.region.ShopSaveActivity;
import com.dalrivia.electronics.util.PhoneUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;

import java.util.List;

public class ShopListAdapter extends BaseRecyAdapter<ShopBean> {
    private String keyword;

    public ShopListAdapter(Context context, List<ShopBean> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_shop_manage, parent, false));
    }

    class Holder extends ViewHolder<ShopBean> {
        /**
         * This cast runs when the holder is built, so the adapter's context has to be a
         * BaseActivity or creating a row throws ClassCastException.
         */
        BaseActivity activity = (BaseActivity) context;
        @BindView(R.id.rl_address)
        RelativeLayout rlAddress;
        @BindView(R.id.tv_name)
        DiyStyleTextView tvName;
        @BindView(R.id.tv_phonenum)
        DiyStyleTextView tvPhonenum;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        /**
         * Holds the item last bound to this recycled row, and onViewClicked sends this one.
         */
        ShopBean shop;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final int position, ShopBean data) {
            shop = data;
            String phone = null;
            final ShopMemberBean manager = data.getManager_info();
            if (manager != null) {
                phone = "管培生: " + manager.getRealname() + " (" + manager.getTel() + ")";
                // The pattern marks runs of eight or more digits. With a tel of 13800001111, the
                // whole number becomes tappable and the tapped text is dialed.
                tvPhonenum.setClickableKeyword(phone, "\\d{8,}", getColorValue(R.color.colorMain2), new DiyStyleTextView.DiyTextClick() {
                    @Override
                    public void onTextClick(String text) {
                        PhoneUtil.dialNumber(context, text);
                    }
                });
            } else {
                tvPhonenum.setText("未设置管培生");
            }
            tvName.setKeyword(data.getName(), keyword, getColorValue(R.color.colorMain));

            String place = "";
            // full_place is read as a JSON string array, so ["A","B"] becomes " A B" with a
            // leading space. If parsing or the loop throws, the raw field is shown as it is.
            try {
                List<String> plist = JSON.parseArray(data.getFull_place(), String.class);
                for (String p : plist) {
                    place = place + " " + p;
                }
            } catch (Exception e) {
                place = data.getFull_place();
            }
            tvAddress.setText(place);
            updateStatus(data.getStatus());

            // When the keyword occurs in the phone line, this replaces the digit span with a
            // keyword span, and its click dials the manager's tel instead of the tapped text.
            // manager is non-null here because phone is only set when it is.
            if (!TextUtils.isEmpty(keyword) && phone != null && phone.contains(keyword)) {
                tvPhonenum.setClickableKeyword(phone, keyword, getColorValue(R.color.colorMain), new DiyStyleTextView.DiyTextClick() {
                    @Override
                    public void onTextClick(String text) {
                        PhoneUtil.dialNumber(context, manager.getTel());
                    }
                });
            }
        }

        /**
         * Maps code 0 and code 2 to the text96 color and code 1 to a fixed hex color, each with
         * its own label. Other codes leave the view as it was.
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

        @OnClick(R.id.iv_edit)
        public void onViewClicked() {
            activity.openActivityForResult(ShopSaveActivity.class, 1, activity.createBundle("ShopBean", shop));
        }
    }

    /**
     * Only stores the keyword. Rows bound after this call use it for highlighting.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
