/*
 * Creates the home list row for the cooperation section by inflating its layout against the
 * parent, for correct layout params, without attaching it. The row shows the layout as inflated,
 * whatever item is bound.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.HomeColumnItem;

public class HomeCooperationHolder extends BaseRecyAdapter.ViewHolder<HomeColumnItem> {

    public HomeCooperationHolder(ViewGroup parent, LayoutInflater inflater) {
        super(inflater.inflate(R.layout.item_home_cooperation, parent, false));
    }

    @Override
    public void bindData(int position, HomeColumnItem dataBean) {

    }

}
