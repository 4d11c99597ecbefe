/*
 * Shows a vertical list of image URLs, each in a full-width row whose height follows the loaded
 * bitmap's aspect ratio. bindData resets the row to a 200dp placeholder, tags the view with the
 * URL and starts an asynchronous load. The completion callback resizes and fills the view only if
 * the tag still holds that URL, so a load finishing after the row was recycled has no effect.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.widget.longimageview.LongImageView;

public class CommDetailAdapter extends BaseRecyAdapter<String> {

    protected CommDetailAdapter() {
        super(null, null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int type) {
        return new Holder(inflater.inflate(R.layout.item_comm_detail_img, parent, false));
    }


    class Holder extends ViewHolder<String> {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_long)
        LongImageView ivLong;

        public Holder(View itemView) {
            super(itemView);

        }

        @Override
        public void bindData(int i, String imgUrl) {
            imgUrl = ZddImageLoad.resolveUrl(imgUrl);
            // -1 is MATCH_PARENT. The fixed 200dp height and the cleared drawable stop a recycled
            // row from showing the previous image or size while loading. If loading fails or is
            // cancelled, the empty callbacks leave the row in this state.
            ivImg.setLayoutParams(new FrameLayout.LayoutParams(-1, PixelUtil.dpToPx(200)));
            ivImg.setImageDrawable(null);
            // The URL tag is how the callback tells whether this holder has since been rebound to
            // another image.
            ivImg.setTag(R.id.iv_img, imgUrl);
            // The target size of 800 by 1024*20 pixels leaves room for very tall images.
            ImageLoader.getInstance().loadImage(imgUrl, new ImageSize(800, 1024 * 20), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Object boundUrl = ivImg.getTag(R.id.iv_img);
                    // Null-safe comparison: a load for a URL the holder no longer shows is
                    // dropped.
                    if (boundUrl == null ? imageUri != null : !boundUrl.equals(imageUri)) {
                        return;
                    }
                    int w = loadedImage.getWidth();
                    int h = loadedImage.getHeight();
                    // Height keeps the bitmap's aspect ratio at screen width, and multiplying
                    // before dividing keeps integer precision. Example: a screen width of 1080 and
                    // an 800x2400 bitmap give 1080*2400/800 = 3240 pixels.
                    ivImg.setLayoutParams(new FrameLayout.LayoutParams(-1, PixelUtil.getScreenWidth() * h / w));
                    ivImg.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

        }
    }
}
