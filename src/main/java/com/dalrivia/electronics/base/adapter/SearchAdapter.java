/*
 * Backs the search list. It holds the current SearchBean rows and the typed keyword, inflates rows
 * into Holder objects and finds the first row for a side-bar letter. Each Holder shows a letter
 * header only where the first character changes from the row above, passes the keyword to its
 * title view and sends clicks to SearchListActivity.returnResult.
 */
package com.dalrivia.electronics.base.adapter;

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
import com.dalrivia.electronics.base.BaseListAdapter;
import com.dalrivia.electronics.base.SearchListActivity;
import com.dalrivia.electronics.bean.SearchBean;
import com.dalrivia.electronics.view.DiyStyleTextView;

import java.util.List;

public class SearchAdapter extends BaseListAdapter<SearchBean> {

    /**
     * Null until setKeyword is first called; every bindData reads it.
     */
    private String keyword;

    public SearchAdapter(Context context, List<SearchBean> beans) {
        super(context, beans);
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new Holder(layoutInflater.inflate(R.layout.item_list_search, parent, false));
    }

    public void setKeyword(String text) {
        this.keyword = text;
    }

    /**
     * Does a linear scan of the current rows and returns the first index whose first character
     * equals section, or -1 if none does. With first characters A, A, B, section 'B' gives 2.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            SearchBean bean = items.get(i);
            if (bean.getFirstChar() == section) {
                return i;
            }
        }
        return -1;
    }

    public class Holder extends ViewHolder<SearchBean> implements View.OnClickListener {
        @BindView(R.id.tv_letter)
        TextView tvLetter;
        @BindView(R.id.tv_line)
        TextView tvLine;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_title)
        DiyStyleTextView tvTitle;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        public Holder(View view) {
            super(view);
            view.setOnClickListener(this);
            // tvTitle must already be bound when super(view) returns. It gets its own listener so
            // that taps on the title also return a result.
            tvTitle.setOnClickListener(this);
        }

        /**
         * The cast means this adapter only works inside a SearchListActivity; any other context
         * throws ClassCastException.
         */
        @Override
        public void onClick(View v) {
            ((SearchListActivity) context).returnResult(position);
        }

        @Override
        public void bindData(int position, SearchBean bean) {
            tvTitle.setKeyword(bean.getName(), keyword, context.getResources().getColor(R.color.colorMain));
            ivHead.setVisibility(TextUtils.isEmpty(bean.getUrl()) ? View.GONE : View.VISIBLE);
            // A header shows on row 0 and wherever the first character differs from the previous
            // row's. Rows must therefore be ordered by first character to get one header per
            // letter.
            if (position == 0) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(String.valueOf(bean.getFirstChar()));
                tvLine.setVisibility(View.VISIBLE);
            } else {
                SearchBean preBean = getItem(position - 1);
                if (bean.getFirstChar() != preBean.getFirstChar()) {
                    tvLetter.setVisibility(View.VISIBLE);
                    tvLetter.setText(String.valueOf(bean.getFirstChar()));
                    tvLine.setVisibility(View.VISIBLE);
                } else {
                    tvLetter.setVisibility(View.GONE);
                    tvLine.setVisibility(View.GONE);
                }
            }
        }
    }
}
