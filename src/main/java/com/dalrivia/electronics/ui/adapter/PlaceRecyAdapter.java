/*
 * Lists places in item_place rows and marks any row whose bean reports isSelect with a visible
 * check view and the main text color.
 */
package com.dalrivia.electronics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.PlaceBean;

import java.util.List;

public class PlaceRecyAdapter extends BaseRecyAdapter<PlaceBean> {
    public PlaceRecyAdapter(Context context, List<PlaceBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.item_place, parent, false);
        return new Holder(view);
    }

    public class Holder extends ViewHolder<PlaceBean> {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.view_gou)
        View viewGou;

        Holder(View view) {
            super(view);
        }

        @Override
        public void bindData(int position, PlaceBean bean) {
            tvTitle.setText(bean.getName());
            tvTitle.setTextColor(getColorValue(bean.isSelect() ? R.color.colorMain : R.color.text32));
            // GONE is used rather than INVISIBLE, so unselected rows give up the check view's
            // space. Both properties are set on every bind, so a recycled row does not keep an old
            // selection.
            viewGou.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        }
    }
}
