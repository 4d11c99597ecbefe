/*
 * Shows a list of commodities in a two-column grid and opens an edit screen for the item that is
 * tapped. setCommodities hands in the list, and initView reads it only once, when it builds the
 * adapter. So the setter must run before the view is set up. Assigning a new list later changes
 * the field but not what the adapter shows. On each tap the item is looked up by position in the
 * adapter and passed on to the edit screen.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.fragment;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.ui.dphone_oa.company.CommEditActivity;
import com.dalrivia.electronics.ui.dphone_oa.company.adapter.CommManageAdapter;
import com.dalrivia.electronics.util.PixelUtil;

import java.util.List;

public class CommListFrag extends BaseFragment implements BaseRecyAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    CommManageAdapter adapter;
    List<CommodityBean> commodities;

    @Override
    protected Object getContentView2() {
        return R.layout.fragment_comm_list;
    }

    @Override
    protected void initView() {
        // Pads every cell by 5dp on each side, so two neighbouring cells end up 10dp apart while
        // cells at the grid's outer edge keep 5dp.
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = PixelUtil.dpToPx(5.0F);
                outRect.top = space;
                outRect.bottom = space;
                outRect.left = space;
                outRect.right = space;
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter gets whatever list the field holds at this moment; if setCommodities was
        // never called, that is null.
        recyclerview.setAdapter(adapter = new CommManageAdapter(getActivity(), commodities));
        adapter.setOnItemClickListener(this);
    }

    public void setCommodities(List<CommodityBean> commodities) {
        this.commodities = commodities;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Request code 1 tags the edit screen's result, and the tapped item travels in the bundle
        // under "KEY_COMMODITY".
        openActivityForResult(CommEditActivity.class, 1, createBundle("KEY_COMMODITY", adapter.getItem(position)));
    }
}
