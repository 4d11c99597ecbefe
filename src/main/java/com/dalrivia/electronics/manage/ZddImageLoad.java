/*
 * Extends the image loader so every display call first turns relative image paths into absolute
 * URLs on one of three numbered image hosts. It then hands them to the standard loading path. The
 * host number is picked once at random and persisted through SPManager, so a device keeps the same
 * host across launches.
 */
package com.dalrivia.electronics.manage;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ZddImageLoad extends ImageLoader {
    private static ZddImageLoad instance;

    /**
     * Lazily creates the single loader under a lock on the ImageLoader class.
     */
    public static ZddImageLoad getInstance() {
        if (instance == null)
            synchronized (ImageLoader.class) {
                if (instance == null)
                    instance = new ZddImageLoad();
            }
        return instance;
    }

    public void displayImageView(String uri, ImageView imageView,
                                 ImageSize targetSize, DisplayImageOptions options) {
        // Wraps the view so it goes through the overridden displayImage below with no listeners.
        ImageViewAware imageAware = new ImageViewAware(imageView);
        displayImage(uri, imageAware, options, targetSize, null, null);
    }

    @Override
    public void displayImage(String uri, ImageAware imageAware, DisplayImageOptions options, ImageSize targetSize, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        String url = resolveUrl(uri);
        super.displayImage(url, imageAware, options, targetSize, listener, progressListener);
    }

    /**
     * 处理图片地址：相对地址补全为随机选定的图片服务器地址
     */
    public static String resolveUrl(String uri) {
        // A null URI becomes an empty string rather than a path on an image host.
        if (uri == null) {
            return "";
        }
        // Only URIs without one of these prefixes count as relative; the "http" prefix also covers
        // "https".
        if (!uri.startsWith("http") && !uri.startsWith("file") && !uri.startsWith("android.resource") && !uri.startsWith("content")) {
            int random = SPManager.get("SPKEY_RANDOM_IMG_HOST", 0);
            if (random == 0) {
                // Math.random() lies in [0,1), so 1 + 3 times it lies in [1,4) and the cast gives
                // 1, 2 or 3. That keeps 0 free as the not-chosen-yet marker.
                random = (int) (1 + Math.random() * 3);
                SPManager.put("SPKEY_RANDOM_IMG_HOST", random);
            }
            String host = "http://img.shop.example".replaceFirst("img", "img" + random);
            uri = host + (uri.startsWith("/") ? "" : "/") + uri;
        }
        return uri;
    }

}
