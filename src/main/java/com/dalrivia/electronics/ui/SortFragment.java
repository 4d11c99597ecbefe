/*
 * Shows product categories as indicator tabs, each with a brand list and a product grid. The
 * category list comes from ConfigInfoManage in initArguments. Tab clicks, brand clicks, later
 * onStart calls and jump notices all change selectedIndex or the current brand, then call
 * requestNetDataIfNeed, which fetches only what the chosen SortBean has not cached yet. Responses
 * are written back into the SortBean at the index captured when the request was sent, and
 * refreshAdapters redraws from whichever category is selected. Other screens request a category
 * through the static pendingType, which onNotice reads and then clears.
 */
package com.dalrivia.electronics.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.BrandBean;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.SortBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.SortListNetM;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.adapter.BrandListAdapter;
import com.dalrivia.electronics.ui.adapter.SortGridAdapter;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.util.SystemBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.song.http.framework.ResponseParams;

/**
 * 分类页
 */
public class SortFragment extends BaseFragment implements AdapterView.OnItemClickListener, NoticeManager.Notice {

	@BindView(R.id.magic_indicator) MagicIndicator magicIndicator;
	@BindView(R.id.list_sort) ListView listSort;
	@BindView(R.id.grid_sort) GridView gridSort;
	@BindView(R.id.view_head) View view_head;

	// 来自外界跳转的设置
	public static String extraKey, pendingType;
	/**
	 * Animates the indicator's selected tab. It is created in setupIndicator, so it stays null
	 * until initView has run.
	 */
	FragmentContainerHelper containerHelper;// 指示器
	/**
	 * Each entry caches its category's brand list and, per brand, the products once they are
	 * loaded. The list is replaced wholesale in initArguments.
	 */
	List<SortBean> sortBeans = new ArrayList<>();// 缓存类型数据
	/**
	 * Index into sortBeans of the tab being shown. It starts at 0, the first category.
	 */
	int selectedIndex;// 当前位置
	BrandListAdapter brandAdapter;
	SortGridAdapter gridAdapter;

	@Override
	protected void destroyView() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NoticeManager.removeListener("KEY_NOTICE_JUMP_SORT", this);
	}

	@Override
	protected Object getContentView2() {
		return R.layout.activity_sort;
	}

	@Override
	protected void initArguments(Bundle savedInstanceState) {
		sortBeans = ConfigInfoManage.getSortBeans();
		// With one category or none there is nothing to switch between, so the tab row is hidden.
		if(sortBeans.size() <= 1){
			magicIndicator.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initView() {
        // From KitKat on, the head gets top padding equal to the status bar height so its content
        // sits below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 设置padding
            view_head.setPadding(0, SystemBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        }
		setupIndicator();
	}

	@Override
	protected void initData() {
		// 监听界面跳转通知
		NoticeManager.addListener("KEY_NOTICE_JUMP_SORT", this);
		// Both adapters start empty and are filled later by refreshAdapters.
		listSort.setOnItemClickListener(this);
		listSort.setAdapter(brandAdapter = new BrandListAdapter(getContext(), new ArrayList<>()));
		gridSort.setAdapter(gridAdapter = new SortGridAdapter(getContext(), new ArrayList<>()));
		requestNetDataIfNeed();

		// Handles a jump that was requested before this fragment was ready. The argument is
		// ignored, because onNotice reads pendingType itself.
		onNotice(pendingType);
	}

	// 如果需要则请求网络数据
	private void requestNetDataIfNeed(){
		// Guards against get(0) on an empty list. There are three cases. With no brand list yet,
		// the whole category is requested with a null brand. If the current brand has no products,
		// only that brand is requested. Otherwise the cached data is simply redrawn.
		if(sortBeans.size() == 0) return;
		SortBean sortBean = sortBeans.get(selectedIndex);
		if(sortBean.getBrandBeans() == null){
			requestData(sortBean.getType(), null);
		}else {
			// 查看当前子类
			BrandBean nowSub = sortBean.getNowSub();
			if(nowSub.getCommodityBeanList() == null){
				requestData(sortBean.getType(), nowSub.getBrand());
			}else {
				// 刷新适配器
				refreshAdapters();
			}
		}
	}

	private void requestData(final String type, final String brand) {
		// Captured at send time so that a response arriving after the user switched tabs is stored
		// into the category that asked for it, not the one now shown.
		final int startIndex = selectedIndex;
		// Type "4" uses its own endpoint and every other type uses /product/list. A null brand
		// means a category-wide request.
		ZddHttp.get("4".equals(type) ? "/product/list2" : "/product/list")
				.addParam("type", type)
				.addParam("brand", brand)
				.async()
				.parseAs(SortListNetM.class)
				.callback(new ZddHttpCallback() {

					@Override
					public void onSuccess(ResponseParams responseParams) {
						SortListNetM netM = (SortListNetM) responseParams.getModel();
						List<CommodityBean> data = netM.getData();
						// An empty or null brand marks a category-wide load, so applyNetData
						// rebuilds the brand list. Otherwise it fills only the current brand.
						applyNetData(data, TextUtils.isEmpty(brand), startIndex);
					}

					@Override
					public void onFailure() {
						showLoading(300);
					}

					@Override
					public void onFinish() {
						dismissProgressDialog();
						// 刷新适配器
						refreshAdapters();
					}
				});
	}

	/**
	 * Stores a response into the category at sortBeanIndex, which need not be the tab now
	 * selected.
	 */
	private void applyNetData(List<CommodityBean> netDatas, boolean toolBarRequest, int sortBeanIndex) {
		if(sortBeans.size() == 0) return;
		SortBean sortBean = sortBeans.get(sortBeanIndex);

		// 创建品牌列表
		List<BrandBean> allBrandBeans = ConfigInfoManage.getBrands();
		// Null inputs become empty lists. With no products at all, only the "allbrand" entry
		// survives, with an empty list.
		allBrandBeans = allBrandBeans == null ? new ArrayList<>() : allBrandBeans;
		netDatas = netDatas == null ? new ArrayList<>():netDatas;

		// Worked example: products A and B have brand x and C has brand y, and the configured
		// brands are [x, y, z]. The result is [allbrand(A,B,C), x(A,B), y(C)], and z is dropped
		// because it has no products.
		if(toolBarRequest) {
			BrandBean allBrand = new BrandBean();
			allBrand.setTitle("全部品牌");
			allBrand.setBrand("allbrand");
			allBrandBeans.add(0, allBrand);
			sortBean.setBrandBeans(allBrandBeans);
			Map<String, List<CommodityBean>> brandMap = new HashMap<>();
			// 存入全部品牌
			brandMap.put("allbrand", netDatas);
			// Groups products by brand. A product whose brand is not configured still gets a map
			// entry, but it is shown only under "allbrand".
			for(CommodityBean bean:netDatas){
				String brand = bean.getBrand();
				List<CommodityBean> brandList = brandMap.get(brand);
				if(brandList == null){
					brandList = new ArrayList<>();
					brandMap.put(brand, brandList);
				}
				brandList.add(bean);
			}

			// Removing through the iterator avoids a ConcurrentModificationException. "allbrand"
			// is never removed, because its map entry is never null, even when it is empty.
			Iterator<BrandBean> iterator = allBrandBeans.iterator();
			while (iterator.hasNext()){
				BrandBean sub = iterator.next();
				List<CommodityBean> subUrls = brandMap.get(sub.getBrand());
				if(subUrls == null){
					iterator.remove();
				}else {
					sub.setCommodityBeanList(subUrls);
				}
			}
		}else {
			// A single-brand response goes to the current brand of the category that made the
			// request.
			sortBean.getNowSub().setCommodityBeanList(netDatas);
		}
		// Redraws the selected tab, which may differ from sortBeanIndex if the user moved on.
		refreshAdapters();
	}

	// 刷新适配器
	private void refreshAdapters(){
		if(sortBeans.size() == 0) return;
		// Pushes the selected category's brand list, the highlighted brand and that brand's
		// products into the adapters, then scrolls the grid back to the top.
		SortBean sortBean = sortBeans.get(selectedIndex);
		brandAdapter.setItems(sortBean.getBrandBeans());
		brandAdapter.setSelectedPosition(sortBean.getNowIndex());
		gridAdapter.setItems(sortBean.getNowIndexCommodity());
		// 返回头部
		gridSort.smoothScrollToPositionFromTop(0, 0);
	}

	// 设置指示器
	private void setupIndicator(){
		magicIndicator.setBackgroundColor(Color.WHITE);
		// Builds one title per category. Normal and selected text colours are the same, so the
		// selection is shown only by the line indicator.
		CommonNavigator commonNavigator = new CommonNavigator(getContext());
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return sortBeans == null ? 0:sortBeans.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
				simplePagerTitleView.setText(sortBeans.get(index).getTitle());
				int padding = UIUtil.dip2px(context, 20d);
				simplePagerTitleView.setPadding(padding, 0, padding, 0);
				simplePagerTitleView.setTextSize(14);
				simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimaryDark));
				simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimaryDark));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						// No ViewPager drives this indicator, so the selection is pushed through
						// containerHelper before loading the tab's data.
						containerHelper.handlePageSelected(index);
						selectedIndex = index;
						requestNetDataIfNeed();
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
				indicator.setColors(getResources().getColor(R.color.colorMain));
				indicator.setLineHeight(PixelUtil.dpToPx(2f));
				indicator.setRoundRadius(PixelUtil.dpToPx(1f));
				indicator.setYOffset(PixelUtil.dpToPx(1f));
				// A negative X offset widens the line by 8dp on each side beyond the title's
				// content.
				indicator.setXOffset(PixelUtil.dpToPx(-8f));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
				return indicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		// Must be created after setNavigator so that it drives the configured navigator. Tab
		// switches animate over 300 ms.
		containerHelper = new FragmentContainerHelper(magicIndicator);
		containerHelper.setDuration(300);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row becomes the current brand of the selected category. Its products are
		// fetched only if they are not cached yet.
		SortBean sortBean = sortBeans.get(selectedIndex);
		sortBean.setNowIndex(position);
		brandAdapter.setSelectedPosition(sortBean.getNowIndex());
		requestNetDataIfNeed();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The first onStart is skipped because initData already requested data. Each later return
		// to this screen rechecks the cache.
		if(firstLoad){
			firstLoad = false;
			return;
		}
		requestNetDataIfNeed();
	}

	private boolean firstLoad = true;

	@Override
	public void onNotice(Object data) {
		// Selects the category whose type matches pendingType and loads it. If several match, each
		// one is loaded and the last one stays selected. If none match, nothing changes. Either
		// way pendingType is cleared, so a request is handled only once.
		if(!TextUtils.isEmpty(pendingType)){
			// 判断是否是界面内项
			for(int i=0; i<sortBeans.size(); i++){
				if(pendingType.equals(sortBeans.get(i).getType())){
					selectedIndex = i;
					containerHelper.handlePageSelected(selectedIndex);
					requestNetDataIfNeed();
				}
			}
			pendingType = null;
		}
	}
}
