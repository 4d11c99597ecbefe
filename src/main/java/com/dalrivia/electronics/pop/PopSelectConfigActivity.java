/*
 * Shows a bottom-anchored popup where the user picks a rental term and then a price configuration
 * inside that term before ordering. The commodity passed in under "KEY_COMMODITY" supplies either
 * a single price_info or a price_list. loadMonthGroups buckets those configs by their months
 * string into groups sorted by numeric month, and the first group's configs fill the config list.
 * Tapping a group swaps the config adapter's data and re-selects its first row. Tapping a row
 * moves the selection, and initHook refreshes selectedConfig and the three price labels. The order
 * buttons hand the commodity, with selectedConfig attached, to OrderConfirm2Activity once
 * checkLogin passes.
 */
package com.dalrivia.electronics.pop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CommCfgMonthBean;
import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.ui.adapter.CommCfgAdapter;
import com.dalrivia.electronics.ui.adapter.CommCfgMonthAdapter;
import com.dalrivia.electronics.ui.order.OrderConfirm2Activity;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 租期选择弹窗
 */
public class PopSelectConfigActivity extends BaseActivity {

    /**
     * Read from the launching intent in initArguments, and later carries the chosen config into
     * the order screen.
     */
    CommodityBean commodity;
    /**
     * Every candidate config for the commodity; initArguments replaces null with an empty list so
     * grouping can iterate it.
     */
    List<CommConfigBean> priceList;
    /**
     * One entry per distinct months value, sorted by ascending numeric month; built before
     * initData hands it to the month adapter.
     */
    List<CommCfgMonthBean> monthBeans;
    CommCfgMonthAdapter monthAdapter;
    /**
     * Configs of the first (shortest) term group, shown before any month is tapped.
     */
    List<CommConfigBean> monthConfigList;
    CommCfgAdapter configAdapter;
    /**
     * Config whose prices are on screen; null when the config adapter has no item at its selected
     * position.
     */
    CommConfigBean selectedConfig;

    @Override
    protected Object getContentView() {
        return R.layout.activity_pop_select;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        commodity = (CommodityBean) getExtra("KEY_COMMODITY", new CommodityBean());
        // A non-null price_info wins over price_list and becomes a one-element list.
        if (commodity.getPrice_info() != null) {
            priceList = new ArrayList<>();
            priceList.add(commodity.getPrice_info());
        } else {
            priceList = commodity.getPrice_list();
        }
        if (priceList == null)
            priceList = new ArrayList<>();
        loadMonthGroups();
        // With nothing to rent the popup closes itself and shows a "没货了" toast.
        if (priceList.size() == 0) {
            finish();
            ToastUtil.showToast("没货了");
        }
    }

    @Override
    protected void initView() {
        // Pins the window to the bottom edge at full width and content height, so the activity
        // looks like a bottom sheet.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Term groups scroll horizontally; the configs of the chosen term are listed vertically.
        recyZhuqi.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected void initData() {
        monthAdapter = new CommCfgMonthAdapter(this, monthBeans);
        recyZhuqi.setAdapter(monthAdapter);
        // The listener reads configAdapter, which is assigned further down; this works because
        // clicks only arrive after initData returns.
        monthAdapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                monthAdapter.setSelectedPosition(position);
                // Replaces the config list with the tapped group's configs.
                configAdapter.setData(((CommCfgMonthBean) monthAdapter.getItem(position)).getList());
                // select the first config of the newly chosen month
                configAdapter.getOnItemClickListener().onItemClick(0, null);
            }
        });

        // Starts empty and gets the first group's configs at the end of initData, so the month
        // adapter's listener never sees a null adapter.
        configAdapter = new CommCfgAdapter(this, new ArrayList<CommConfigBean>());
        recyclerview.setAdapter(configAdapter);
        configAdapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Moving the selection before initHook makes the labels read the newly tapped
                // config.
                configAdapter.setSelectedPosition(position);
                initHook();
            }
        });
        configAdapter.setData(monthConfigList);
        // Fills the labels for whatever position the adapter reports as selected before any tap.
        initHook();
    }

    private void initHook() {
        // If this yields null, for example because the list is empty, the labels keep their
        // previous text.
        selectedConfig = configAdapter.getItem(configAdapter.getSelectedPosition());
        if (selectedConfig == null) return;

        // Each value is formatted through a string resource, text_money_month for the monthly rent
        // and text_money for the other two.
        tvMoney.setText(formatString(R.string.text_money_month, selectedConfig.getMonth_costF()));  //月租
        tvBuy.setText(formatString(R.string.text_money, selectedConfig.getBuyout_costF()));       //买断价格
        tvAll.setText(formatString(R.string.text_money, selectedConfig.getMarketF()));        //市场价格
    }


    @Override
    public void finish() {
        // Plays the menu_out exit animation and no enter animation for the screen underneath.
        super.finish();
        overridePendingTransition(0, R.anim.menu_out);
    }


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;  //商品属性
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_money)
    TextView tvMoney;   //每月的租金
    @BindView(R.id.tv_all)
    TextView tvAll; //全新价
    @BindView(R.id.tv_buy)
    TextView tvBuy; //买断价格
    @BindView(R.id.tv_get_now)
    TextView tvGetNow;  //立即下单
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_assess_now)
    LinearLayout tvAssessNow;   //马上评估
    @BindView(R.id.tv_no_assess)
    TextView tvNoAssess;    //不了
    @BindView(R.id.ll_pinggu)
    LinearLayout llPinggu;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * tv_get_now and tv_no_assess both go through the login check to the order screen; iv_back
     * restores the content panel; iv_close dismisses the popup.
     */
    @OnClick({R.id.iv_back, R.id.iv_close, R.id.tv_assess_now, R.id.tv_get_now, R.id.tv_no_assess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                switchContentPanel(true);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_assess_now:
                showBargainTip();
                break;
            case R.id.tv_no_assess:
                checkAndOrder();
                break;
            case R.id.tv_get_now:
                checkAndOrder();
                break;
        }
    }

    @BindView(R.id.recy_zhuqi)
    RecyclerView recyZhuqi;

    /**
     * Example: configs a, b, c with months "3", "6", "3" map to {"3": [a, c], "6": [b]}. They
     * become groups named "3个月起" and "6个月起" with months 3 and 6. After sorting, monthConfigList is
     * [a, c].
     */
    private void loadMonthGroups() {
        Map<String, List<CommConfigBean>> map = new HashMap<>();
        for (CommConfigBean configBean : priceList) {
            String month = configBean.getMonths();
            List<CommConfigBean> list = map.get(month);
            if (list == null) {
                list = new ArrayList<>();
                map.put(month, list);
            }
            list.add(configBean);
        }

        monthBeans = new ArrayList<>();
        for (String key : map.keySet()) {
            CommCfgMonthBean monthBean = new CommCfgMonthBean();
            List<CommConfigBean> list = map.get(key);
            // The label is the group's months string followed by "个月起"; every config in a group
            // shares that string.
            monthBean.setName(list.get(0).getMonths() + "个月起");
            monthBean.setList(list);
            // The numeric month, parsed by StringUtil.toInt, is only used for ordering.
            monthBean.setMonth(StringUtil.toInt(list.get(0).getMonths()));
            monthBeans.add(monthBean);
        }
        // HashMap key order is unspecified, so the groups are sorted by month difference to get
        // ascending order.
        Collections.sort(monthBeans, new Comparator<CommCfgMonthBean>() {
            @Override
            public int compare(CommCfgMonthBean o1, CommCfgMonthBean o2) {
                return o1.getMonth() - o2.getMonth();
            }
        });
        // An empty priceList gives no groups, and the config list starts empty.
        if (monthBeans.size() > 0) {
            monthConfigList = monthBeans.get(0).getList();
        } else {
            monthConfigList = new ArrayList<>();
        }
    }

    /**
     * Opens the order screen only when checkLogin returns true.
     */
    private void checkAndOrder() {
        if (checkLogin()) {
            startOrderConfirm();
        }
    }

    private void startOrderConfirm() {
        // Attaches the current selection to the commodity, then forwards it under the same key it
        // arrived with.
        commodity.setNowSelectCfg(selectedConfig);
        openActivity(OrderConfirm2Activity.class, createBundle("KEY_COMMODITY", commodity));
    }

    /**
     * Tracks which of the two panels is visible; the content panel starts visible.
     */
    private boolean contentShowing = true;

    //切换免押评估面板
    private void switchContentPanel(boolean show) {
        // Returning early when already in the requested state avoids replaying the slide
        // animations.
        if (contentShowing == show) return;
        contentShowing = show;
        // Showing slides the content in from the left while the evaluation panel leaves to the
        // right; hiding runs the mirror image.
        if (contentShowing) {
            llContent.setAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_left));
            llPinggu.setAnimation(AnimationUtils.loadAnimation(this, R.anim.out_to_right));
            llContent.setVisibility(View.VISIBLE);
            llPinggu.setVisibility(View.GONE);
        } else {
            llContent.setAnimation(AnimationUtils.loadAnimation(this, R.anim.out_to_left));
            llPinggu.setAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
            llContent.setVisibility(View.GONE);
            llPinggu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only shows a toast; no navigation happens.
     */
    private void showBargainTip() {
        ToastUtil.showToast("跳转芝麻信用,减免押金用的");
    }
}
