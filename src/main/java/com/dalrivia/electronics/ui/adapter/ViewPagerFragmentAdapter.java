/*
 * Fragment pager adapter that serves pages and tab titles from the lists passed in, and a null
 * titles list yields empty titles.
 */
package com.dalrivia.electronics.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
  private List<Fragment> fragmentList;
  private Fragment[] fragmentArray;
  private List<String> titles;

  public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
    super(fm);
    this.fragmentList = fragmentList;
    this.titles = titles;
  }

  @Override public Fragment getItem(int position) {
    // The list takes precedence; fragmentArray is consulted only when the list is null, and when
    // both are null the count is 0 and no item is returned.
    if (fragmentList != null) return fragmentList.get(position);
    if (fragmentArray != null) return fragmentArray[position];
    return null;
  }

  @Override public int getCount() {
    if (fragmentList != null) return fragmentList.size();
    if (fragmentArray != null) return fragmentArray.length;
    return 0;
  }

  @Override public CharSequence getPageTitle(int position) {
    return titles == null ? "" : titles.get(position);
  }
}
