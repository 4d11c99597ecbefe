/*
 * Abstract base for tabbed screens that page through fragments under a title bar. Subclasses fill
 * the parallel fragments and titles lists. initData then calls initHook, which by default runs
 * setupIndicator(true). setupIndicator builds the pager adapter from those lists and a navigator
 * whose tab count and labels come from titles. It then binds the navigator to the pager, so tabs
 * and pages follow each other. Whatever the lists hold when setupIndicator runs is what the
 * adapter and tabs are built from.
 */
package com.dalrivia.electronics.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.ui.adapter.ViewPagerFragmentAdapter;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class BasePagerActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    protected TitleBar        titlebar;
    @BindView(R.id.magic_indicator)
    protected MagicIndicator  magicIndicator;
    @BindView(R.id.viewpager)
    protected ViewPager       viewpager;

    /**
     * Starts from the "KEY_PAGE" extra, or 0 when that extra is absent. In this class it changes
     * only when a tab title is tapped.
     */
    protected       int            currentPage;
    /**
     * Kept in step with titles: entry i of titles labels page i of fragments, and titles alone
     * sets how many tabs the navigator draws.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String>   titles    = new ArrayList<>();

    @Override
    protected Object getContentView() {
        return R.layout.activity_base_page;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        applyMainStatusBar();
        this.currentPage = getExtra("KEY_PAGE", 0);
    }

    @Override
    protected void initData() {
        initHook();
    }

    /**
     * The default hook builds tabs with adjust mode on. Overriding it lets a subclass change or
     * postpone this step.
     */
    protected void initHook() {
        setupIndicator(true);
    }

    //设置指示器
    protected void setupIndicator(boolean adjust) {
        viewpager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With zero or one title the tab strip is hidden, but the navigator below is still built
        // and bound, so the pager works the same either way.
        if (titles.size() < 2) {
            magicIndicator.setVisibility(View.GONE);
        }
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The adjust flag is the only look-and-feel choice passed in by the caller; the colours,
        // text size and indicator shape below are fixed.
        commonNavigator.setAdjustMode(adjust);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null titles list so the navigator sees zero tabs instead of
                // failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimaryDark));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorMain));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the pager to the tapped tab and records it in currentPage. Only
                        // this click path writes currentPage here.
                        viewpager.setCurrentItem(index);
                        currentPage = index;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.colorMain));
                indicator.setLineHeight(PixelUtil.dpToPx(2));
                indicator.setRoundRadius(PixelUtil.dpToPx(1));
                indicator.setYOffset(PixelUtil.dpToPx(1));
                indicator.setXOffset(PixelUtil.dpToPx(-8));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Ties the indicator to the pager's scroll and page-selection events, so swiping moves the
        // indicator too.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
}
