/*
 * A second commodity page that only inflates fragment_commodity_page2 and ignores any data passed
 * to showData.
 */
package com.dalrivia.electronics.fragment.comm;

import android.content.Context;
import android.view.ViewGroup;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseMyFragment;

public class CommodityPage2 extends BaseMyFragment<Object> {
    public CommodityPage2(Context context, ViewGroup parentContainer) {
        super(context, R.layout.fragment_commodity_page2, parentContainer);
    }

    @Override
    protected void showData(Object bean) {
    }

}
