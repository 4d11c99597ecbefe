/*
 * A full-width banner row. The constructor sets the image height from the screen width, and
 * bindData loads the first cell's image and remembers that cell. A tap on the image runs that
 * cell's jump with the holder's context cast to BaseActivity.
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

import java.util.List;

public class HomeBarHolder extends BaseRecyAdapter.ViewHolder<HomeColumnItem> {
    @BindView(R.id.imageview)
    ImageView imageview;
    private HomeModuleCellData cellData;

    public HomeBarHolder(ViewGroup parent, LayoutInflater inflater) {
        super(inflater.inflate(R.layout.item_home_bar, parent, false));
        // A quarter of the screen width, truncated. For example, 1080 px gives 1080 × 25 / 100 =
        // 270 px.
        imageview.getLayoutParams().height = PixelUtil.getScreenWidth() * 25 / 100;
    }

    @Override
    public void bindData(int position, HomeColumnItem data) {
        // Only the first cell is used, and an empty list makes get(0) throw. Visibility is forced
        // to VISIBLE on every bind, whatever an earlier use set.
        List<HomeModuleCellData> cellDataList = data.getModuleData().getHomeModuleCellData();
        itemView.setVisibility(View.VISIBLE);
        cellData = cellDataList.get(0);
        ZddImageLoad.getInstance().displayImage(cellData.getImgurl(), imageview);

    }

    @OnClick(R.id.imageview)
    public void onViewClicked(View view) {
        // Uses the cell stored by the latest bind.
        cellData.jump((BaseActivity) context);
    }
}
