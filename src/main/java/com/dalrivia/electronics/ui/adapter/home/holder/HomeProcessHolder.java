/*
 * Creates the home row for the process section. A tap on its detail view opens HelpActivity
 * through the hosting activity.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.HomeColumnItem;
import com.dalrivia.electronics.ui.HelpActivity;

public class HomeProcessHolder extends BaseRecyAdapter.ViewHolder<HomeColumnItem> {

    public HomeProcessHolder(ViewGroup parent, LayoutInflater inflater) {
        super(inflater.inflate(R.layout.item_home_process, parent, false));
    }

    @Override
    public void bindData(int position, HomeColumnItem dataBean) {

    }

    /**
     * Casts the holder's context to BaseActivity. A holder created in any other context throws
     * ClassCastException on the first tap.
     */
    @OnClick({R.id.tv_detail})
    public void onViewClicked(View v) {
        ((BaseActivity) context).openActivity(HelpActivity.class);
    }
}
