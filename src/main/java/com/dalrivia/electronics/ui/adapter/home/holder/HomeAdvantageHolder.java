/*
 * A home-page row that inflates item_home_advantage, binds no item data, and opens
 * AdvantageActivity when its detail view is tapped. The tap arrives through
 * HomeAdvantageHolder_ViewBinding.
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
import com.dalrivia.electronics.ui.AdvantageActivity;

public class HomeAdvantageHolder extends BaseRecyAdapter.ViewHolder<HomeColumnItem> {

    public HomeAdvantageHolder(ViewGroup parent, LayoutInflater inflater) {
        super(inflater.inflate(R.layout.item_home_advantage, parent, false));
    }

    @Override
    public void bindData(int position, HomeColumnItem data) {

    }

    /**
     * context is cast to BaseActivity, so the holder must have been created with a BaseActivity
     * context.
     */
    @OnClick(R.id.tv_detail)
    public void onViewClicked(View view) {
        ((BaseActivity) context).openActivity(AdvantageActivity.class);
    }
}
