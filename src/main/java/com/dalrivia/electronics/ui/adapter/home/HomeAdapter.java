/*
 * Home-screen RecyclerView adapter whose rows are HomeColumnItem columns: each item's column type
 * serves as its view type, and onCreateViewHolder maps the codes 1 to 10 to one holder class each,
 * handing it the parent and inflater.
 */
package com.dalrivia.electronics.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.HomeColumnItem;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeAdvantageHolder;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeAreaHolder;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeBarHolder;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeBlockHolder;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeCooperationHolder;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeHeadHolder;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeHotHolder;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeProcessHolder;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeRecommendHolder;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeReviewsHolder;

import java.util.List;

public class HomeAdapter extends BaseRecyAdapter<HomeColumnItem> {

  public HomeAdapter(Context context, List<HomeColumnItem> data) {
    super(context, data);
  }

  @Override public int getViewType(int position) {
    // Items with equal column types share a view type and therefore the same holder class.
    return getItem(position).getColumntype();
  }

  @Override
  public BaseRecyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
    // These codes must match the values getColumntype can return; any code outside 1 to 10 leaves
    // the switch and returns null as the holder.
    switch (viewType) {
      case 1:
        return new HomeHeadHolder(parent, inflater);
      case 2:
        return new HomeProcessHolder(parent, inflater);
      case 3:
        return new HomeHotHolder(parent, inflater);
      case 4:
        return new HomeAreaHolder(parent, inflater);
      case 5:
        return new HomeBlockHolder(parent, inflater);
      case 6:
        return new HomeBarHolder(parent, inflater);
      case 7:
        return new HomeRecommendHolder(parent, inflater);
      case 8:
        return new HomeCooperationHolder(parent, inflater);
      case 9:
        return new HomeReviewsHolder(parent, inflater);
      case 10:
        return new HomeAdvantageHolder(parent, inflater);
    }
    return null;
  }
}
