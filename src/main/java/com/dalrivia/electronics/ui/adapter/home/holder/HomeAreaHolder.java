/*
 * A home section row showing a title over a two-column grid of cells. The constructor sizes the
 * grid for three rows and attaches HomeAreaGridAdapter over cellDataList. bindData sets the title,
 * gives the section's cells to that adapter and resizes the grid to the row count. The "all" link
 * posts a notice instead of navigating itself.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.HomeColumnItem;
import com.dalrivia.electronics.bean.HomeModuleCellData;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.adapter.home.HomeAreaGridAdapter;
import com.dalrivia.electronics.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAreaHolder extends BaseRecyAdapter.ViewHolder<HomeColumnItem> {
    @BindView(R.id.item_home_title)
    TextView itemHomeTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.item_home_gridview)
    GridView itemHomeGridview;
    private HomeColumnItem currentItem;
    private List<HomeModuleCellData> cellDataList = new ArrayList<>();
    private HomeAreaGridAdapter gridAdapter;
    /**
     * Cell size passed to the grid adapter; each grid row takes this plus 10dp.
     */
    private int gridItemSize = PixelUtil.dpToPx(200);

    public HomeAreaHolder(ViewGroup parent, LayoutInflater inflater) {
        super(inflater.inflate(R.layout.item_home_area, parent, false));
        // Before any bind the grid is three rows tall, 210dp each, in pixels.
        itemHomeGridview.getLayoutParams().height = (gridItemSize + PixelUtil.dpToPx(10)) * 3;
        gridAdapter = new HomeAreaGridAdapter(context, cellDataList, gridItemSize);
        itemHomeGridview.setAdapter(gridAdapter);
    }

    @Override
    public void bindData(int position, HomeColumnItem data) {
        // Null data leaves the row unchanged. An item equal to the one already shown skips the
        // rebind, so the grid is not reset needlessly.
        if (data == null || data.equals(currentItem)) {
            return;
        }
        currentItem = data;
        itemHomeTitle.setText(data.getModuleData().getName());
        // The row count is then read from cellDataList, the list the grid adapter was built with.
        // For example, five entries give ceil(5/2f) = 3 rows and a grid 3 × (200dp + 10dp) tall.
        gridAdapter.setItems(data.getModuleData().getHomeModuleCellData());
        // two cells per row
        int count = (int) Math.ceil(cellDataList.size() / 2f);
        // A recycled holder may carry another section's height, so every count resizes.
        itemHomeGridview.getLayoutParams().height = (gridItemSize + PixelUtil.dpToPx(10)) * count;
    }

    @OnClick(R.id.tv_all)
    public void onViewClicked(View view) {
        // Only posts the sort-jump notice through NoticeManager; the listener for that key does
        // the navigation.
        NoticeManager.sendNotice("KEY_NOTICE_JUMP_SORT", "");
    }
}
