/*
 * Shows a full-screen, swipeable photo viewer. The static starters put a list of image URLs and a
 * start index into the Intent. initArguments reads them back, defaulting to an empty list and 0.
 * The inner Adapter builds one zoomable PhotoView page per URL, and tapping a photo closes the
 * viewer. A "current/total" counter is shown and updated on swipe only when there is more than one
 * photo.
 */
package com.dalrivia.electronics.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.manage.PageTransformer;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.SystemBarUtil;
import com.dalrivia.electronics.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class PreviewPhotoActivity extends BaseActivity {

    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.tv_index) TextView tvIndex;

    private List<String> photos;
    private int index;

    /**
     * photos is cast to ArrayList, so passing any other List type throws ClassCastException here.
     */
    public static void startWithPhotos(Activity activity, List<String> photos, int index) {
        Intent intent = new Intent(activity, PreviewPhotoActivity.class);
        intent.putStringArrayListExtra("photos", (ArrayList<String>) photos);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    /**
     * One photo is wrapped in a list at index 0, so initView hides the counter.
     */
    public static void startWithPhoto(Activity activity, String photo) {
        List<String> photos = new ArrayList<>();
        photos.add(photo);
        startWithPhotos(activity, photos, 0);
    }

    @Override
    protected Object getContentView() {
        isStatusBarLight();
        SystemBarUtil.setTranslucentNavigation(this);
        return R.layout.activity_preview_photo;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        photos = getIntent().getStringArrayListExtra("photos");
        // A missing extra gives an empty list, and the pager then has zero pages instead of
        // failing on null.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        index = getExtra("index", 0);
    }

    @Override
    protected void initView() {
        // The index is zero-based, so index 2 of 5 photos shows "3/5".
        if (photos.size() > 1) {
            tvIndex.setText((index + 1) + "/" + photos.size());
        } else {
            tvIndex.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        viewPager.setPageTransformer(true, new PageTransformer.ShiChaTransformer());
        viewPager.setAdapter(new Adapter(this));
        // This is set after the adapter, so the pager has pages to select.
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Keeps the counter in step with swipes, for example position 0 of 3 shows "1/3".
                tvIndex.setText((position + 1) + "/" + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    class Adapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;

        public Adapter(Context context) {
            if (photos == null) {
                photos = new ArrayList<>();
            }
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the FrameLayout returned by instantiateItem, so removing it drops the
            // whole page.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getCount equals photos.size(), so position is always below size and the modulo
            // leaves it as it is; for example 2 % 5 = 2.
            String photoUrl = photos.get(position % photos.size());
            photoUrl = resolveUrl(photoUrl);

            // The FrameLayout, not the PhotoView, is the page object that isViewFromObject and
            // destroyItem compare against.
            FrameLayout itemLayout = new FrameLayout(context);
            PhotoView photoView = new PhotoView(context);
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ZddImageLoad.getInstance().displayImage(photoUrl, photoView);
            itemLayout.addView(photoView);
            // A tap on the photo closes the whole viewer.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(itemLayout);
            return itemLayout;
        }

        public String resolveUrl(String oldUrl){
            // Returns the URL unchanged, so the image loaded is exactly the string that was passed
            // to the starters.
            return oldUrl;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, so identity is a plain reference comparison.
            return view == object;
        }
    }
}
