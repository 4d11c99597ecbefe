/*
 * Sets up the Universal Image Loader singleton, plus a second loader with the same settings, and
 * hands out display options for common image slots. createConfiguration combines a disk cache
 * under the app's cache path, a five-thread FIFO queue and a weak-reference memory cache, with
 * defaults from baseOptionsBuilder. optionsWithFade adds a placeholder and a fade-in displayer on
 * top of that same base. The named helpers only choose the placeholder and the fade length.
 */
package com.dalrivia.electronics.manage;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.io.FileUtil;

import java.io.File;

public class ImageLoaderManager {
    /**
     * Must run once before either loader displays an image. Each loader gets its own freshly built
     * configuration object rather than sharing one.
     */
    public static void init2(Application application) {
        ZddImageLoad.getInstance().init(createConfiguration(application));
        ImageLoader.getInstance().init(createConfiguration(application));
    }

    private static ImageLoaderConfiguration createConfiguration(Application application) {
        return new ImageLoaderConfiguration.Builder(application)
                .diskCache(new UnlimitedDiskCache(new File(FileUtil.getCachePath(application))))
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(168 * 1024 * 1024)
                .defaultDisplayImageOptions(baseOptionsBuilder().build())
                .build();
    }

    public static DisplayImageOptions.Builder baseOptionsBuilder() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static DisplayImageOptions defaultDisplayOptions() {
        return optionsWithFade(R.drawable.icon_placeholder, 500);
    }

    public static DisplayImageOptions iconOptions() {
        return optionsWithPlaceholder(R.drawable.icon_placeholder);
    }

    public static DisplayImageOptions bannerOptions() {
        return optionsWithPlaceholder(R.drawable.banner_placeholder);
    }

    public static DisplayImageOptions userIconOptions() {
        return optionsWithPlaceholder(R.mipmap.ico_user2);
    }


    public static DisplayImageOptions optionsWithPlaceholder(int placeholder) {
        // A zero duration still goes through the same FadeInBitmapDisplayer as optionsWithFade.
        return optionsWithFade(placeholder, 0);
    }

    public static DisplayImageOptions optionsWithFade(int placeholder, int duration) {
        // The placeholder is shown both for an empty URI and for a failed load.
        return baseOptionsBuilder().
                showImageForEmptyUri(placeholder).
                showImageOnLoading(0).
                showImageOnFail(placeholder).
                imageScaleType(ImageScaleType.IN_SAMPLE_INT).
                considerExifParams(true).
                displayer(new FadeInBitmapDisplayer(duration)).
                build();
    }
}
