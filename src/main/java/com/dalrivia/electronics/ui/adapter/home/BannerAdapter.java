/*
 * Banner pager adapter that inflates one image page per position, loads the banner image into it
 * and sets a click that either previews all banner images or runs the banner's own jump, depending
 * on displayMode. With more than one banner, the page count is effectively unlimited and positions
 * wrap onto the list by modulo, which gives endless swiping. scaleType is shared state, rewritten
 * for each page before use.
 */
package com.dalrivia.electronics.ui.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.BannerBean;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.PreviewPhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式1下png图用fitCenter，其他用center_crop
 */
public class BannerAdapter extends PagerAdapter {

    private List<BannerBean> banners;
    private Context context;
    private LayoutInflater inflater;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private int displayMode = 0; //显示模式 0：可跳转的banner  1：点击预览大图的banner

    public BannerAdapter(Context context, List<BannerBean> banners) {
        if (banners == null) {
            banners = new ArrayList<>();
        }

        this.context = context;
        this.banners = banners;
        inflater = LayoutInflater.from(context);
    }

    /**
     * displayMode is read when a page is created and again at click time, so a change affects
     * clicks on existing pages but their scale type only on pages created later.
     */
    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    @Override
    public int getCount() {
        // One banner or none gives the real count, so an empty list never reaches the modulo in
        // instantiateItem; two or more banners give Integer.MAX_VALUE pages.
        return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // For example, with 3 banners, position 7 maps to index 7 % 3 = 1.
        final BannerBean banner = banners.get(position % banners.size());
        // Any mode other than 0 or 1 leaves scaleType as it was set for the previous page.
        if (displayMode == 0) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
        } else if (displayMode == 1) {
            // The PNG check looks only at the URL suffix, and a null URL falls to CENTER_CROP.
            if (banner.getImgurl() != null && banner.getImgurl().endsWith("png")) {
                scaleType = ImageView.ScaleType.FIT_CENTER;
            } else {
                scaleType = ImageView.ScaleType.CENTER_CROP;
            }
        }
        View root = inflater.inflate(R.layout.item_home_head_page, container, false);
        ImageView cover = (ImageView) root.findViewById(R.id.iv_cover);
        cover.setScaleType(scaleType);
        ZddImageLoad.getInstance().displayImageView(banner.getImgurl(), cover, new ImageSize(750, 380), ImageLoaderManager.bannerOptions());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (displayMode == 1) { //展示大图
                    List<String> paths = new ArrayList<>();
                    for (BannerBean bean : banners) {
                        paths.add(bean.getImgurl());
                    }
                    // The preview opens at the same wrapped index as the page, so it lines up with
                    // the URL list; context must be an Activity.
                    PreviewPhotoActivity.startWithPhotos((Activity) context, paths, position % banners.size());
                } else { //可跳转
                    banner.jump((BaseActivity) context);
                }
            }
        });
        container.addView(root);
        return root;
    }
}
