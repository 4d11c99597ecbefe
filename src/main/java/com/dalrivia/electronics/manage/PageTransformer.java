/*
 * Supplies swipe animations for a ViewPager. Each transformer turns the position argument into
 * scale, alpha, translation or rotation on the page view: 0 is the page in view, -1 is one full
 * page to the left and 1 is one full page to the right. All but the parallax transformer hide
 * pages beyond one page away with alpha 0; the parallax one leaves them as they are. ViewHelper
 * forwards straight to the View property setters.
 */
package com.dalrivia.electronics.manage;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager Transformer
 */
@SuppressLint("NewApi")
public class PageTransformer {

    /**
     * 帮助类
     */
    private static class ViewHelper {
        static void setTranslationX(View view, float translationX) {
            view.setTranslationX(translationX);
        }


        static void setAlpha(View view, float alpha) {
            view.setAlpha(alpha);
        }

        static void setPivotX(View view, float pivotX) {
            view.setPivotX(pivotX);
        }

        static void setPivotY(View view, float pivotY) {
            view.setPivotY(pivotY);
        }


        static void setScaleX(View view, float scaleX) {
            view.setScaleX(scaleX);
        }

        static void setScaleY(View view, float scaleY) {
            view.setScaleY(scaleY);
        }

        static void setRotation(View view, float rotate) {
            view.setRotation(rotate);
        }

        static void setRotationY(View view, float rotate) {
            view.setRotationY(rotate);
        }
    }

    /**
     * 背景差效果的
     */
    @SuppressLint("NewApi")
    public static class BSTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position < -1.0f) {
                // This page is way off-screen to the left.
                ViewHelper.setAlpha(page, 0.0f);

            } else if (position <= 1.0f) {
                // A page moving left shrinks toward its top-right corner and a page moving right
                // toward its top-left, so each stays anchored at the edge next to the centre page.
                // Scale is 1 - |position|: at -0.5 the page is half size, and it reaches 0 at ±1.
                if (position < 0.0f) {
                    ViewHelper.setPivotX(page, page.getMeasuredWidth());
                    ViewHelper.setPivotY(page, 0.0f);
                    ViewHelper.setScaleX(page, 1.0f - Math.abs(position));
                    ViewHelper.setScaleY(page, 1.0f - Math.abs(position));
                } else {
                    ViewHelper.setPivotX(page, 0);
                    ViewHelper.setPivotY(page, 0.0f);
                    ViewHelper.setScaleX(page, 1.0f - Math.abs(position));
                    ViewHelper.setScaleY(page, 1.0f - Math.abs(position));
                }

                // Alpha maps 1 - |position| onto 0.25..1. At position 0.5 that is 0.25 + 0.75 *
                // 0.5 = 0.625.
                float alphaValue = 1.0f - Math.abs(position);
                float alphaCurValue = 0.75f * alphaValue;
                ViewHelper.setAlpha(page, 0.25f + alphaCurValue);
            } else {
                //This page is way off-screen to the right.
                ViewHelper.setAlpha(page, 0.0f);
            }
        }
    }


    /**
     * 缩小的效果
     */
    @SuppressLint("NewApi")
    public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.7f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // scaleFactor is 1 - |position| until that falls to MIN_SCALE, which happens once
                // the page is 0.15 from the centre; after that it stays at 0.85.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // The translation pulls a shrunk page back toward the centre page. For a 1080x1920
                // page at position 0.1, scaleFactor is 0.9, horzMargin is 54 and vertMargin is 96,
                // so translationX = -54 + 48 = -6.
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                // The alpha below rescales scaleFactor from 0.85..1 onto 0.7..1. A scaleFactor of
                // 0.9 gives 0.7 + (0.05 / 0.15) * 0.3 = 0.8.
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * 深度的渐入,
     */
    @SuppressLint("NewApi")
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        /**
         * The smallest scale, reached at position 1.
         */
        private static final float MIN_SCALE = 0.75f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1);
                // Resets every property that the (0,1] branch changes, because the same view can
                // return from the right.
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // Shifting by -pageWidth * position cancels the pager's own slide, so the page on
                // the right stays in place behind the current one while it fades and grows. At
                // position 0.4: alpha 0.6, translationX -0.4 of the width, scale 0.75 + 0.25 * 0.6
                // = 0.9.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * 3D的效果
     */
    @SuppressLint("NewApi")
    public static class RotaPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position < -1.0f) {
                // This page is way off-screen to the left.
                ViewHelper.setAlpha(page, 0.0f);
                ViewHelper.setRotation(page, 0);

            } else if (position <= 1.0f) {
                // Alpha is floored at 0.5 before the 0.25 + 0.75 mapping, so pages in range show
                // with alpha between 0.625 (when |position| is 0.5 or more) and 1.
                float alpha = Math.max(0.5f, 1 - Math.abs(position));
                // Each page turns about a vertical line at its vertical centre, on the edge facing
                // the centre page. rotationY is -position * 45, so position -1 gives 45 degrees
                // and position 1 gives -45.
                if (position < 0.0f) {
                    ViewHelper.setPivotX(page, page.getMeasuredWidth());
                    ViewHelper.setPivotY(page, page.getMeasuredHeight() / 2);
                    ViewHelper.setRotationY(page, -position * 45);
                } else {
                    ViewHelper.setPivotX(page, 0.0f);
                    ViewHelper.setPivotY(page, page.getMeasuredHeight() / 2);
                    ViewHelper.setRotationY(page, -position * 45);
                }

                page.setAlpha(0.25f + (0.75f * alpha));
            } else {
                ViewHelper.setAlpha(page, 0.0f);
                ViewHelper.setRotation(page, 0);
            }
        }
    }

    /**
     * 拾差的效果
     */
    @SuppressLint("NewApi")
    public static class ShiChaTransformer implements ViewPager.PageTransformer {

        /**
         * The fraction of the page's own movement that is applied, reversed, to its first child,
         * which produces the parallax.
         */
        private float offsetRatio = 0.5f;
        /**
         * Caps, in pixels, the small extra shift given to the page itself.
         */
        private float maxDistance = 10F;

        @Override
        public void transformPage(View page, float position) {
            int width = page.getWidth();
            int height = page.getHeight();
            // Only ViewGroup pages are moved. Other pages, and pages beyond ±1, keep whatever
            // translation they already had.
            if (page instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) page;
                View view = group.getChildAt(0);

                // distanceRatio is maxDistance / (2 * width) as a fraction of the page width, and
                // findx limits the page shift to it. With a width of 1000, distanceRatio is 0.005,
                // findx follows |position| up to that value, and the page moves by at most 5 px.
                float distanceRatio = maxDistance / width / 2;
                float findx = Math.min(distanceRatio, Math.abs(position));

                if (position < -1) {//最左界限
                } else if (position <= 1) {
                    if (position < 0) { // a页滑动至b页 ; a页从 0.0 ~ -1 ;b页从1 ~ 0.0
                        // For a width of 1000 at position -0.5, the page translationX is -5 and
                        // the child translationX is -1000 * (-0.505) * 0.5 = 252.5, so the content
                        // lags behind the page as it slides left.
                        ViewHelper.setTranslationX(page, -width * findx);
                        ViewHelper.setTranslationX(view, -width * (position - findx) * offsetRatio);
                    } else {//a页滑动至c页 ; a页从 0.0 ~ 1 ;c页从-1 ~ 0.0
                        ViewHelper.setTranslationX(page, width * findx);
                        ViewHelper.setTranslationX(view, -width * (position + findx) * offsetRatio);
                    }
                } else {//最右边界限
                }
            }
        }
    }
}
