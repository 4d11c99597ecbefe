/*
 * Shows a full-width picker pinned to the bottom of the screen that steps through province, city,
 * county and town, fetching each level's places from an area-list service. Four lists hold each
 * level's places and their selection flags, and level marks the step being shown. A tap on a row
 * marks it, clears the deeper lists, advances level and requests the next list, and initHook
 * points the adapter at the list for the current level. The picker finishes and returns the chosen
 * ids and names when a fetch comes back empty, when a town is tapped, or when a province is tapped
 * in province-only mode.
 */
package com.dalrivia.electronics.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.PlaceBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.PlaceListNetM;
import com.dalrivia.electronics.ui.adapter.PlaceRecyAdapter;
import com.dalrivia.electronics.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.song.http.framework.ResponseParams;

public class PopSelectAddressActivity extends BaseActivity implements BaseRecyAdapter.OnItemClickListener {
    @Override
    protected Object getContentView() {
        return R.layout.activity_select_address;
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private PlaceRecyAdapter adapter;
    /**
     * Starts non-null so the first indicator build shows one placeholder tab before the provinces
     * arrive.
     */
    private List<PlaceBean> provinceList = new ArrayList<>();
    /**
     * For the deeper lists, null means that level has not been reached, so it gets no tab. An
     * empty list means the level was reached but its places have not loaded yet.
     */
    private List<PlaceBean> cityList;
    private List<PlaceBean> countyList;
    private List<PlaceBean> townList;
    FragmentContainerHelper containerHelper;
    /**
     * Index of the level shown, from 0 for province to 3 for town. It also indexes the indicator
     * tabs.
     */
    private int level;
    private List<PlaceBean> currentList = new ArrayList<>();


    private String provinceId;
    private String cityId;

    private boolean selectProvince;

    @Override
    protected void initArguments(Bundle bundle) {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        selectProvince = getExtra("isSelectProvince", false);
        provinceId = getExtra("province", "");
        cityId = getExtra("city", "");
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The adapter starts on the still-empty province list. initHook later swaps in each
        // level's list through setData.
        adapter = new PlaceRecyAdapter(this, currentList);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initIndicator();
        loadAreas(null, null, null);
    }

    /**
     * The response is stored by the value of level when it arrives, not when it was requested.
     * onItemClick raises level right after calling this, so a city list requested from level 0 is
     * stored as cityList.
     */
    private void loadAreas(String provinceId, String cityId, String countyId) {
        ZddHttp.get("https://config.example/area_list")
                .addParam("provinceid", provinceId)
                .addParam("cityid", cityId)
                .addParam("countyid", countyId)
                .responseClass(PlaceListNetM.class)
                .build()
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        PlaceListNetM listNetM = (PlaceListNetM) params.getModel();
                        List<PlaceBean> list = listNetM.getData();
                        // A null or empty reply means the chosen place has no deeper level. The
                        // selection so far is returned, and any emptied deeper list reports an
                        // empty id and name.
                        if (list == null || list.size() == 0) {
                            finishWithResult();
                            return;
                        }
                        if (level == 0)
                            provinceList = list;
                        if (level == 1)
                            cityList = list;
                        if (level == 2)
                            countyList = list;
                        if (level == 3)
                            townList = list;
                        initHook();
                        postDelayedNoop();
                    }

                    @Override
                    public void onStart() {
                        // The progress bar replaces the list while a request is in flight.
                        // onFinish swaps them back.
                        progressbar.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        progressbar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick(R.id.v_close)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Each branch marks the tapped row and resets every deeper list. The next level becomes
        // empty, so it shows a placeholder tab, and anything beyond it becomes null, so its tab
        // disappears. For example, picking a new province after reaching county leaves only two
        // tabs: the province name and a placeholder.
        switch (level) {
            case 0:
                String xx = selectAt(provinceList, position);
                cityList = new ArrayList<>();
                countyList = null;
                townList = null;
                // Province-only mode returns right here with only the province set. The return
                // skips the level change and the indicator rebuild.
                if (selectProvince) {
                    finishWithResult();
                    return;
                }
                loadAreas(xx, null, null);
                break;
            case 1:
                String xx1 = selectAt(cityList, position);
                countyList = new ArrayList<>();
                townList = null;
                loadAreas(null, xx1, null);
                break;
            case 2:
                String xx2 = selectAt(countyList, position);
                townList = new ArrayList<>();
                loadAreas(null, null, xx2);
                break;
            case 3:
                // Town is the last level, so no further request is made.
                selectAt(townList, position);
                finishWithResult();
                break;
        }
        // level is capped at 3. After a town tap, the indicator and list are still rebuilt on the
        // way out.
        if (level < 3) level++;
        initIndicator();
        initHook();
    }

    /**
     * Clears every flag in the list before setting one, so getSelectedName and getSelectedAreaId
     * see at most one selected entry. position must be a valid index into the list.
     */
    private String selectAt(List<PlaceBean> str, int position) {
        for (PlaceBean bean : str) bean.setSelect(false);
        str.get(position).setSelect(true);
        return str.get(position).getAreaid();
    }

    /**
     * Shares the chosen list with the adapter rather than copying it. It scrolls to the top so a
     * new level does not open partway down.
     */
    private void initHook() {
        switch (level) {
            case 0:
                currentList = provinceList;
                break;
            case 1:
                currentList = cityList;
                break;
            case 2:
                currentList = countyList;
                break;
            case 3:
                currentList = townList;
                break;
        }
        adapter.setData(currentList);
        recyclerview.getLayoutManager().scrollToPosition(0);
    }

    /**
     * Rebuilds the whole tab strip each time, with one tab per non-null list. Each tab shows that
     * list's selected name or the placeholder. For example, with a province selected and level 1,
     * the tabs are [province name, placeholder].
     */
    private void initIndicator() {
        final List<String> items = new ArrayList<>();
        if (provinceList != null)
            items.add(getSelectedName(provinceList, "请选择"));
        if (cityList != null)
            items.add(getSelectedName(cityList, "请选择"));
        if (countyList != null)
            items.add(getSelectedName(countyList, "请选择"));
        if (townList != null)
            items.add(getSelectedName(townList, "请选择"));
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(items.get(i));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimaryDark));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorMain));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumping back to a shallower tab keeps the deeper lists and their
                        // selections. Only the next row tap at that level clears them.
                        level = i;
                        // Reads the field when the tab is clicked, so it always reaches the helper
                        // made by the latest rebuild.
                        containerHelper.handlePageSelected(level);
                        initHook();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorMain));
                indicator.setLineHeight(PixelUtil.dpToPx(2.0f));
                indicator.setRoundRadius(PixelUtil.dpToPx(1.0f));
                indicator.setXOffset(PixelUtil.dpToPx(-8.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        containerHelper = new FragmentContainerHelper(magicIndicator);
        containerHelper.setDuration(300);
        // Selecting the previous tab without animation first lets the line slide from that tab to
        // the current one.
        if (level > 0)
            containerHelper.handlePageSelected(level - 1, false);
        containerHelper.handlePageSelected(level, true);
    }

    /**
     * Returns the name of the first selected entry. It returns def when the list is null or
     * nothing in it is selected.
     */
    private String getSelectedName(List<PlaceBean> list, String def) {
        if (list != null) {
            for (PlaceBean bean : list) {
                if (bean.isSelect())
                    return bean.getName();
            }
        }
        return def;
    }

    /**
     * Returns an empty string, instead of null, when the list is null or has no selection.
     */
    private String getSelectedAreaId(List<PlaceBean> list) {
        if (list != null) {
            for (PlaceBean bean : list) {
                if (bean.isSelect())
                    return bean.getAreaid();
            }
        }
        return "";
    }

    /**
     * A level that was never reached, or never chosen, yields an empty id and name.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("province", getSelectedAreaId(provinceList));
        intent.putExtra("city", getSelectedAreaId(cityList));
        intent.putExtra("county", getSelectedAreaId(countyList));
        intent.putExtra("town", getSelectedAreaId(townList));
        intent.putExtra("province_name", getSelectedName(provinceList, ""));
        intent.putExtra("city_name", getSelectedName(cityList, ""));
        intent.putExtra("county_name", getSelectedName(countyList, ""));
        intent.putExtra("town_name", getSelectedName(townList, ""));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.menu_out);
    }

    private void postDelayedNoop() {
        runDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 200);
    }
}
