/*
 * Shows shops as rows of item_shop_manage. bindData writes the shop name, the manager line, the
 * status and the address, and the edit icon opens ShopSaveActivity for the row's shop. A search
 * keyword set through setKeyword is highlighted in the name, and also in the manager line when it
 * appears there. The manager's phone digits are clickable and dial through PhoneUtil. The context
 * must be a BaseActivity, since each holder casts it.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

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

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.ui.dphone_oa.company.ShopSaveActivity;
import com.dalrivia.electronics.util.PhoneUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;

import java.util.List;

public class ShopListAdapter extends BaseRecyAdapter<ShopBean> {
    /**
     * Null or empty means no search. Setting it does not rebind any rows, so only rows bound
     * afterwards show the new highlight.
     */
    private String keyword;

    public ShopListAdapter(Context context, List<ShopBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_shop_manage, parent, false));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    class Holder extends ViewHolder<ShopBean> {

        @BindView(R.id.tv_name)
        DiyStyleTextView tvName;
        @BindView(R.id.tv_phonenum)
        DiyStyleTextView tvPhonenum;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_address)
        RelativeLayout rlAddress;
        ShopBean shop;
        BaseActivity activity;

        public Holder(View view) {
            super(view);
            activity = (BaseActivity) context;
        }

        @Override
        public void bindData(int i, ShopBean item) {
            shop = item;
            // 展示店长信息
            String phonenum = null;
            EmployeeBean manager = item.getManager_info();
            if (manager != null) {
                String kw = manager.getTel();
                String text = "店长: " + manager.getRealname() + " (" + kw + ")";
                phonenum = text;
                // The pattern matches runs of eight or more digits, so an 11-digit tel becomes a
                // tap target that dials the matched text, while a 7-digit one stays plain.
                tvPhonenum.setClickableKeyword(text, "\\d{8,}", getColorValue(R.color.colorMain2), new DiyStyleTextView.DiyTextClick() {
                    @Override
                    public void onTextClick(String text) {
                        PhoneUtil.dialNumber(context, text);
                    }
                });
            } else {
                tvPhonenum.setText("未设置店长");
            }

            tvName.setKeyword(item.getName(), keyword, getColorValue(R.color.colorMain));
            updateStatus(item.getStatus());
            item.getFormat(tvAddress);

            // When the keyword occurs in the manager line, this second call replaces the digit
            // highlight. A tap then dials manager.getTel() instead of the tapped text.
            if (!TextUtils.isEmpty(keyword) && phonenum != null && phonenum.contains(keyword)) {
                tvPhonenum.setClickableKeyword(phonenum, keyword, getColorValue(R.color.colorMain), new DiyStyleTextView.DiyTextClick() {
                    @Override
                    public void onTextClick(String text) {
                        PhoneUtil.dialNumber(context, manager.getTel());
                    }
                });
            }
        }

        /**
         * Only statuses 0, 1 and 2 set the text and color. Any other value leaves whatever this
         * recycled row showed last.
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
            // Passes the row's shop under the key "ShopBean". The result comes back to the hosting
            // activity with request code 1.
            activity.openActivityForResult(ShopSaveActivity.class, 1, activity.createBundle(new Object[]{"ShopBean", shop}));
        }
    }
}
