/*
 * Lists cities with a total for each row. Each item is a map: its "province" and "city" entries go
 * through AddressDictManage.showAddress into tvCity, and its "total" entry is shown as is in
 * tvTotal. Rows use the item_shop_city layout, and the context must be a BaseActivity because the
 * holder casts it.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.manage.AddressDictManage;

import java.util.List;
import java.util.Map;

public class ShopCityListAdapter extends BaseRecyAdapter<Map<String, String>> {

    public ShopCityListAdapter(Context context, List<Map<String, String>> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_shop_city, parent, false));
    }

    class Holder extends ViewHolder<Map<String, String>> {
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        BaseActivity activity;
        Map<String, String> data;

        public Holder(View view) {
            super(view);
            activity = (BaseActivity) context;
        }

        @Override
        public void bindData(int position, Map<String, String> item) {
            data = item;
            String city = item.get("city");
            String province = item.get("province");
            AddressDictManage.showAddress(tvCity, province, city, "", "");
            String total = item.get("total");

            // A map without a "total" key gives null, which TextView shows as empty text. The
            // value is neither parsed nor formatted.
            tvTotal.setText(total);
        }

    }
}
