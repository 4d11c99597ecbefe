/*
 * Pager adapter over a fixed list of ready-made views: instantiateItem adds the view at a position
 * to the container and returns that same view as the page key, so isViewFromObject can compare by
 * identity, and destroyItem removes it again.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
  private List<? extends View> views;

  public ViewPagerAdapter(List<? extends View> views) {
    this.views = views;
  }

  @Override public int getCount() {
    return views.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(views.get(position));
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    container.addView(views.get(position));
    return views.get(position);
  }
}
