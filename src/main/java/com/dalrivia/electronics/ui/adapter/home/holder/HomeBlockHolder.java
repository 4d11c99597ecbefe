/*
 * A three-image block. The constructor sizes the row from the screen width and the left image's
 * width from the row height. bindData indexes the section's cells by position string and loads
 * images for "left-1", "right-1" and "right-2". onViewClicked maps the tapped view's id back
 * through the same map to run that cell's jump, so the map filled by bindData is the only state
 * the click reads.
 */
package com.dalrivia.electronics.ui.adapter.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.HomeColumnItem;
import com.dalrivia.electronics.bean.HomeModuleCellData;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.PixelUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBlockHolder extends BaseRecyAdapter.ViewHolder<HomeColumnItem> {
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    /**
     * Map is cleared on each bind, so keys missing from a new item hold no cell.
     */
    private Map<String, HomeModuleCellData> cellDataMap = new HashMap<>();

    public HomeBlockHolder(ViewGroup parent, LayoutInflater inflater) {
        super(inflater.inflate(R.layout.item_home_block, parent, false));
        // Row height is 460/750 of the screen width. For example, a 1080 px screen gives 496800 /
        // 750 = 662 px after integer truncation.
        itemView.getLayoutParams().height = PixelUtil.getScreenWidth() * 460 / 750;
        // Left image width is (row height − 30dp) × 13 / 19. With 662 px and 30dp = 90 px at
        // density 3, that is 572 × 13 / 19 = 391 px.
        imageview1.getLayoutParams().width = (itemView.getLayoutParams().height
                - PixelUtil.dpToPx(30)) * 13 / 19;
    }

    @Override
    public void bindData(int position, HomeColumnItem data) {
        List<HomeModuleCellData> cellDataList = data.getModuleData().getHomeModuleCellData();
        itemView.setVisibility(View.VISIBLE);
        cellDataMap.clear();
        // Cells sharing a position overwrite each other, so the last in the list wins. Cells with
        // any other position are stored but never shown.
        for (HomeModuleCellData cellData : cellDataList) {
            cellDataMap.put(cellData.getPosition(), cellData);
        }
        // A missing position clears that image; no placeholder is loaded.
        if (cellDataMap.get("left-1") != null) {
            ZddImageLoad.getInstance().displayImage(cellDataMap.get("left-1").getImgurl(), imageview1);
        } else {
            imageview1.setImageDrawable(null);
        }
        if (cellDataMap.get("right-1") != null) {
            ZddImageLoad.getInstance().displayImage(cellDataMap.get("right-1").getImgurl(), imageview2);
        } else {
            imageview2.setImageDrawable(null);
        }
        if (cellDataMap.get("right-2") != null) {
            ZddImageLoad.getInstance().displayImage(cellDataMap.get("right-2").getImgurl(), imageview3);
        } else {
            imageview3.setImageDrawable(null);
        }
    }

    @OnClick({R.id.imageview1, R.id.imageview2, R.id.imageview3})
    public void onViewClicked(View view) {
        HomeModuleCellData cellData = null;
        // An id with no case, or a position missing from the latest bind, leaves cellData null,
        // and then the tap does nothing.
        switch (view.getId()) {
            case R.id.imageview1:
                cellData = cellDataMap.get("left-1");
                break;
            case R.id.imageview2:
                cellData = cellDataMap.get("right-1");
                break;
            case R.id.imageview3:
                cellData = cellDataMap.get("right-2");
                break;
        }
        if (cellData != null) {
            // context must be a BaseActivity for this cast to succeed.
            cellData.jump((BaseActivity) context);
        }
    }
}
