/*
 * Shows one home module as a titled, horizontal, fixed-height list of cells. The constructor sets
 * the list height from a 190 dp cell, a horizontal layout manager and a spacing decoration. It
 * builds one HomeHotRecyAdapter over the holder's cellData list. bindData replaces the title and
 * hands the module's cells to that adapter when a different item arrives. The "all" link posts the
 * jump notice without setting a type.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.HomeColumnItem;
import com.dalrivia.electronics.bean.HomeModuleCellData;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.adapter.home.HomeHotRecyAdapter;
import com.dalrivia.electronics.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeHotHolder extends BaseRecyAdapter.ViewHolder<HomeColumnItem> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private HomeHotRecyAdapter adapter;
    private List<HomeModuleCellData> cellData = new ArrayList<>();
    /**
     * The last item bound. Equal items are ignored in bindData.
     */
    private HomeColumnItem currentItem;

    /**
     * The cell height in pixels, worked out once per holder. It is passed to the adapter so the
     * cells match the list height.
     */
    private int cellHeight = PixelUtil.dpToPx(190);

    public HomeHotHolder(ViewGroup parent, LayoutInflater inflater) {
        super(inflater.inflate(R.layout.item_home_hot, parent, false));
        // The list is two pixels taller than a cell.
        recyclerview.getLayoutParams().height = cellHeight + 2;
        LinearLayoutManager recommendManager = new LinearLayoutManager(context);
        recommendManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(recommendManager);
        recyclerview.addItemDecoration(new SpaceItemDecoration());
        // The adapter gets the same cellData list the decoration measures against in
        // SpaceItemDecoration.
        adapter = new HomeHotRecyAdapter(context, cellData, cellHeight);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, HomeColumnItem dataBean) {
        if (dataBean == null || dataBean.equals(currentItem)) return;

        currentItem = dataBean;
        // Assumes getModuleData() is non-null for any item bound here.
        tvTitle.setText(dataBean.getModuleData().getName());
        List<HomeModuleCellData> homeModuleCellData = dataBean.getModuleData().getHomeModuleCellData();
        bindCells(homeModuleCellData);
        adapter.setData(homeModuleCellData);
    }

    private void bindCells(List<HomeModuleCellData> homeCellData) {

    }

    @OnClick({R.id.tv_all})
    public void onViewClicked() {
        NoticeManager.sendNotice("KEY_NOTICE_JUMP_SORT", "");
    }

    /**
     * Gives every cell a 10 dp left gap, and gives the last cell an extra 10 dp right gap. With
     * three cells, index 0 and 1 get a left gap only, and index 2 gets both. A single cell takes
     * the first branch, so it gets a left gap only.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            if (index == 0) {
                outRect.left = PixelUtil.dpToPx(10);
            } else if (index == cellData.size() - 1) {
                outRect.left = PixelUtil.dpToPx(10);
                outRect.right = PixelUtil.dpToPx(10);
            } else {
                outRect.left = PixelUtil.dpToPx(10);
            }
        }
    }
}
