/*
 * Shows a bottom-anchored sheet where the user picks property values for a commodity, narrows its
 * price list to one matching configuration, can pick an insurance add-on, and continues to order
 * confirmation. Data comes from the KEY_COMMODITY extra into configList. initHook builds the
 * property list and trims options that no configuration uses, filterConfigs narrows the list by
 * the current choices and marks which options stay selectable, and refreshPriceViews shows the
 * prices of the resulting config. refreshAndScroll reruns that pipeline after a choice changes.
 * confirmSelection validates login, properties, insurance and a single remaining config before
 * opening OrderConfirm2Activity.
 */
package com.dalrivia.electronics.pop;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.InsurancelistBean;
import com.dalrivia.electronics.bean.PropertyBean;
import com.dalrivia.electronics.bean.PropertyItemBean;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.ui.adapter.CommCfgAdapter2;
import com.dalrivia.electronics.ui.adapter.CommCfgItemAdapter3;
import com.dalrivia.electronics.ui.order.OrderConfirm2Activity;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.util.ReflectionUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.JustifyTextView;
import com.dalrivia.electronics.view.MyDialog1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 配置弹框
 */
public class PopSelectConfigActivity2 extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_assess_now)
    LinearLayout tvAssessNow;
    @BindView(R.id.tv_get_now)
    TextView tvGetNow;
    @BindView(R.id.tv_no_assess)
    TextView tvNoAssess;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.zengzhi)
    TextView zengzhi;
    @BindView(R.id.markup_text)
    TextView markup_text;
    @BindView(R.id.why)
    ImageView why;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_pinggu)
    LinearLayout llPinggu;
    @BindView(R.id.netscollviwe)
    NestedScrollView netscollviwe;
    @BindView(R.id.zengzhi_rel)
    RelativeLayout zengzhi_rel;

    /**
     * 选中的配置
     */
    CommConfigBean selectedConfig;

    CommCfgItemAdapter3 insuranceAdapter;
    CommCfgAdapter2 configAdapter;

    CommodityBean commodity;
    /**
     * Attribute definitions loaded in initHook; each one holds its options, the chosen option and
     * its own filtered config list, which filterConfigs reads and rewrites.
     */
    List<PropertyBean> propertyBeans;
    List<CommConfigBean> configList;
    /**
     * Subset of configList that passes every property's current selection; confirmSelection
     * requires it to contain exactly one entry.
     */
    List<CommConfigBean> filteredConfigs;


    CheckBox checkBox;
   private MyDialog1 dialog;


    View checkBoxItemView;
    /**
     * Insurance product id sent to the order page; stays "0" until an insurance option is selected
     * in the grid.
     */
    private String insureId = "0";
    /**
     * Insurance cost plus, when present, the stored-value cost of the chosen option, e.g. "3000"
     * and "500" give 3500.
     */
    private int insuranceTotal = 0;
    /**
     * Tracks which of llContent and llPinggu is visible; starts true to match the content panel
     * being shown first.
     */
    private boolean isContentShown = true;

    @Override
    protected Object getContentView() {
        return R.layout.activity_pop_select_cfg;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        commodity = (CommodityBean) getExtra("KEY_COMMODITY", new CommodityBean());
        configList = commodity.getPrice_list();

        initHook();
        filterConfigs();

        // With an empty price list the sheet closes right away; selectedConfig stays null so
        // initData returns without building adapters.
        if (configList.size() == 0) {
            finish();
            ToastUtil.showToast("没货了");
            return;
        }
        selectedConfig = commodity.getPrice_list().get(0);
    }

    @Override
    protected void initView() {
        // Anchors the window to the bottom, full screen width (-1 is MATCH_PARENT) and only as
        // tall as its content (-2 is WRAP_CONTENT), so the activity looks like a bottom sheet.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  // 设置居底部显示
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -2;
        window.setAttributes(layoutParams);

        // The checkbox is inflated on its own; goToOrderConfirm reads its checked state to choose
        // insurance_type.
        checkBoxItemView = View.inflate(this, R.layout.item_checkbox, null);
        checkBox = (CheckBox) checkBoxItemView.findViewById(R.id.checkbox);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {

        if (selectedConfig == null) {
            return;
        }
        configAdapter = new CommCfgAdapter2(this, propertyBeans);
        recyclerview.setAdapter(configAdapter);
        // Nested scrolling is off so both lists scroll with the enclosing NestedScrollView rather
        // than on their own.
        recyclerview.setNestedScrollingEnabled(false);
        // The value-added section is shown only when the current config carries an insurance list;
        // the grid puts two options per row.
        if (selectedConfig.getInsurance_list() != null) {
            zengzhi_rel.setVisibility(View.VISIBLE);
            recyclerview1.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerview1.setNestedScrollingEnabled(false);
            insuranceAdapter = new CommCfgItemAdapter3(this, selectedConfig);
            recyclerview1.setAdapter(insuranceAdapter);

            //增值点击监听
            insuranceAdapter.setItemClickListener(new CommCfgItemAdapter3.OnRecyclerItemClickListener() {
                private int insuranceCost;
                private int storeValueCost;
                private String insuranceCostText;

                @Override
                public void onItemClick(int position) {
                    // Scrolls to the bottom so the markup line and the buttons stay in view after
                    // each insurance tap.
                    netscollviwe.fullScroll(NestedScrollView.FOCUS_DOWN);

                    selectedConfig.getInsurance_list().get(position).setEnabled(true);
                    // Tapping an option that is already selected deselects it and resets the label
                    // to the first option's cost as a "from" price.
                    if (selectedConfig.getInsurance_list().get(position).isSelect()) {
                        zengzhi.setText("¥" + StringUtil.formatCentsString(selectedConfig.getInsurance_list().get(0).getInsurance_cost()) + "/起");
                        selectedConfig.getInsurance_list().get(position).setSelect(false);

                        // insuranceCostText holds the cost saved by the last selection in this
                        // listener. Because the item was just deselected, the isSelect check below
                        // fails and the else branch runs: the total becomes the insurance cost
                        // alone and the markup line is hidden.
                        insuranceCost = Integer.parseInt(insuranceCostText);
                        String storevalueCostText = selectedConfig.getInsurance_list().get(position).getStorevalue_cost();
                        if (storevalueCostText != null && (selectedConfig.getInsurance_list().get(position).isSelect())) {
                            storeValueCost = Integer.parseInt(storevalueCostText);
                            markup_text.setVisibility(View.VISIBLE);
                            insuranceTotal = insuranceCost + storeValueCost;
                        } else {
                            insuranceTotal = insuranceCost;
                            markup_text.setVisibility(View.GONE);
                        }
                    } else {
                        // Single-choice selection: j counts the loop index, so only the tapped
                        // position ends up selected and every other option is cleared.
                        int j = 0;
                        for (InsurancelistBean insurancelistBean : selectedConfig.getInsurance_list()) {
                            insurancelistBean.setSelect(j == position);
                            // These values all come from the tapped position, so each pass through
                            // the loop yields the same insureId, costs and label text. Example:
                            // cost "3000" and stored value "500" with the option selected give
                            // insuranceTotal 3500 and show the markup line.
                            insureId = selectedConfig.getInsurance_list().get(position).getInsuranceproid();
                            insuranceCostText = selectedConfig.getInsurance_list().get(position).getInsurance_cost();
                            insuranceCost = Integer.parseInt(insuranceCostText);
                            String storevalueCostText = selectedConfig.getInsurance_list().get(position).getStorevalue_cost();
                            if (storevalueCostText != null && (selectedConfig.getInsurance_list().get(position).isSelect())) {
                                storeValueCost = Integer.parseInt(storevalueCostText);
                                markup_text.setVisibility(View.VISIBLE);
                                insuranceTotal = insuranceCost + storeValueCost;
                            } else {
                                insuranceTotal = insuranceCost;
                                markup_text.setVisibility(View.GONE);
                            }

                            zengzhi.setText("¥" + StringUtil.formatCents(insuranceCost) + "/起");
                            markup_text.setText("* 还机可享归还退款加价¥" + StringUtil.formatCentsString(selectedConfig.getInsurance_list().get(position).getAdd_value()) + "元特权");
                            j++;
                        }
                    }
                    // Hands the changed bean back to the adapter and redraws the grid so the
                    // selection marks match the new flags.
                    insuranceAdapter.setBean(selectedConfig);
                    insuranceAdapter.notifyDataSetChanged();
                }
            });
        } else {
            zengzhi_rel.setVisibility(View.GONE);
        }
        // Runs even when there is no insurance list, so the rent, buyout and market price labels
        // are always filled.
        refreshPriceViews();
    }

    /**
     * 初始化属性项
     */
    private void initHook() {
        // Properties depend on the commodity's type and brand; their field ids double as config
        // field names read by ReflectionUtil.
        propertyBeans = ConfigInfoManage.getPropertyBeans(commodity.getType(), commodity.getBrand());

        for (Iterator<PropertyBean> iter = propertyBeans.iterator(); iter.hasNext(); ) {
            PropertyBean property = iter.next();

            String upperCaseFirstName = property.getItemid();

            //设置展示哪个属性项
            for (CommConfigBean configBean : configList) {
                // Marks as shown every option whose value appears in at least one config's field
                // named by the property's item id, so options no config uses stay hidden.
                property.setShowPropertyItem("" + ReflectionUtil.getOrSetField(configBean, upperCaseFirstName));
            }

            //移除不展示的属性项
            for (Iterator<PropertyItemBean> itemBeanIterator = property.getPropertyItemBeanList().iterator(); itemBeanIterator.hasNext(); ) {
                boolean isShow = itemBeanIterator.next().isShow();
                if (!isShow) {
                    itemBeanIterator.remove();
                }
            }

            //如果属性项HIDE=true,并且该属性项只有默认项(其他的被移除掉),则移除配置项此属性
            if (property.isHide() && property.getPropertyItemBeanList().size() == 1 && "1".equals(property.getPropertyItemBeanList().get(0).getItemid())) {
                iter.remove();
            }

            //如果属性项只有一项,则默认选中
            if (property.getPropertyItemBeanList().size() == 1) {
                property.setSelectPropertyItemBean(0);
            }

            //初始化filterConfigBeans
            property.setFilterConfigBeans(configList);
        }
    }

    /**
     * 根据以选中的属性项,过滤配置
     */
    private void filterConfigs() {
        // Starts from a copy so the successive filter calls never change configList itself.
        filteredConfigs = new ArrayList<>(configList);

        for (PropertyBean property : propertyBeans) {
            filteredConfigs = property.filter(filteredConfigs);
        }

        //找出属性参数只有一项,或者初始化状态下配置的可选属性项
        for (PropertyBean property : propertyBeans) {
            List<CommConfigBean> originList = new ArrayList<>(configList);
            // A property with one option keeps the full list and all of its options enabled, and
            // skips the cross-filtering below.
            if (property.getPropertyItemBeanList().size() == 1) {
                property.setFilterConfigBeans(originList);
                property.initEnblePropertyItemTrue();
                continue;
            } else {
                for (PropertyBean property2 : propertyBeans) {
                    if (property2 != property) {
                        originList = property2.filter(originList);
                    }
                }
            }
            property.setFilterConfigBeans(originList);

            String upperCaseFirstName = property.getItemid();
            //初始化不可选配置
            property.initEnblePropertyItemFalse();
            //设置可选的属性参数
            for (CommConfigBean configBean : property.getFilterConfigBeans()) {
                property.setEnblePropertyItemBean("" + ReflectionUtil.getOrSetField(configBean, upperCaseFirstName));
            }

        }

    }

    /**
     * 刷新价格
     */
    private void refreshPriceViews() {
        // Leaves the labels as they were when no config matches the current choices.
        if (filteredConfigs == null || filteredConfigs.size() == 0) {
            return;
        }
        selectedConfig = filteredConfigs.get(0);
        // Among several matches, a config whose priceid equals the commodity's priceid wins; with
        // no such match the first entry is kept, and if several match the last one found is used.
        if (filteredConfigs.size() > 1) {
            for (CommConfigBean commConfigBean : filteredConfigs) {
                if (TextUtils.equals(commConfigBean.getPriceid(), commodity.getPriceid())) {
                    selectedConfig = commConfigBean;
                }
            }
        }
        if (selectedConfig.getInsurance_list() != null) {
            // Shows the first insurance option's cost as the starting price; an empty list leaves
            // the label unchanged, while a missing list shows zero.
            if (selectedConfig.getInsurance_list().size() != 0) {
                zengzhi.setText("¥" + StringUtil.formatCentsString(selectedConfig.getInsurance_list().get(0).getInsurance_cost()) + "/起");
            }
        } else {
            zengzhi.setText("¥0/起");
        }
        tvMoney.setText(formatString(R.string.text_money_month, StringUtil.formatCents(selectedConfig.getDay_rent())));
        tvBuy.setText(formatString(R.string.text_money1, StringUtil.formatCentsString(selectedConfig.getBuyout_cost())));
        tvAll.setText(formatString(R.string.text_money, selectedConfig.getMarketF()));

    }

    /**
     * 刷新view和滚动位置
     */
    public void refreshAndScroll(int position) {
        filterConfigs();
        refreshPriceViews();
        configAdapter.notifyDataSetChanged();
        recyclerview.smoothScrollToPosition(position);
    }

    @OnClick({R.id.iv_close, R.id.tv_assess_now, R.id.tv_get_now, R.id.tv_no_assess, R.id.why, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                switchPanel(true);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_assess_now:
                showDepositInfo();
                break;
            case R.id.tv_no_assess:
                confirmSelection();
                break;
            case R.id.tv_get_now:
                // canConfirm always returns true, so this button behaves the same as tv_no_assess.
                if (canConfirm()) {
                    confirmSelection();
                }
                break;
            case R.id.why:
                String brand = commodity.getBrand();
                // Apple products get the second dialog, whose screen-cover text leaves out the
                // back cover and back screen; all other brands get the first dialog.
                if (brand.equals("apple")) {
                    showServiceDialog2();
                } else {
                    showServiceDialog1();
                }
                break;
        }
    }

    private void showServiceDialog1() {
        View view = getLayoutInflater().inflate(R.layout.service_introduce1, null);
        dialog = new MyDialog1(this, 0, 0, view, R.style.Theme_Dialog_CommonPop);
        // The window attributes are changed in place before show() so the dialog spans the screen
        // width and wraps its height.
        dialog.getWindow().getAttributes().width = PixelUtil.getScreenWidth();
        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(true);


        JustifyTextView textview_first = (JustifyTextView) view.findViewById(R.id.text_first);
        JustifyTextView textview_second = (JustifyTextView) view.findViewById(R.id.text_second);
        JustifyTextView textview_third = (JustifyTextView) view.findViewById(R.id.text_tird);
        JustifyTextView textview_fourth = (JustifyTextView) view.findViewById(R.id.text_fourth);

        textview_second.setText(Html.fromHtml("<font  color='#ff0000'>*碎屏保尊享版：</font><font  color='#000'>1年内因意外导致的屏幕、后盖开裂、破碎，免费更换一次" +
                "+12个月内归还手机，按照最高归还退款返还+归还加价</font>"));
        textview_first.setText(Html.fromHtml("<font  color='#ff0000'>*碎屏保基础版：</font><font  color='#000'>1年内因意外导致的屏幕、后盖开裂、破碎，免费更换一次" +
                "+12个月内归还手机，按照最高归还退款返还</font>"));
        textview_third.setText(Html.fromHtml("<font  color='#ff0000'>*全面保基础版：</font><font  color='#000'>1年内手机意外损坏免费维修1次、性能故障维修无限次" +
                "+3-18个月内归还手机，按照最高归还退款返还</font>"));
        textview_fourth.setText(Html.fromHtml("<font  color='#ff0000'>*全面保尊享版：</font><font  color='#000'>1年内手机意外损坏免费维修1次、性能故障维修无限次" +
                "+3-18个月内归还手机，按照最高归还退款返还+归还加价</font>"));

        dialog.show();
    }

    private void showServiceDialog2() {
        View view = getLayoutInflater().inflate(R.layout.service_introduce2, null);
        dialog = new MyDialog1(this, 0, 0, view, R.style.Theme_Dialog_CommonPop);
        dialog.getWindow().getAttributes().width = PixelUtil.getScreenWidth();
        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(true);
        JustifyTextView textview_first = (JustifyTextView) view.findViewById(R.id.text_first);
        JustifyTextView textview_second = (JustifyTextView) view.findViewById(R.id.text_second);
        JustifyTextView textview_third = (JustifyTextView) view.findViewById(R.id.text_tird);
        JustifyTextView textview_fourth = (JustifyTextView) view.findViewById(R.id.text_fourth);
        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
        textview_second.setText(Html.fromHtml("<font  color='#ff0000'>*碎屏保尊享版：</font><font  color='#000'>1年内因意外导致的屏幕（不含后盖/后屏）开裂、破碎，免费更换一次" +
                "+12个月内归还手机，按照最高归还退款返还+归还加价</font>"));
        textview_first.setText(Html.fromHtml("<font  color='#ff0000'>*碎屏保基础版：</font><font  color='#000'>1年内因意外导致的屏幕（不含后盖/后屏）开裂、破碎，免费更换一次" +
                "+12个月内归还手机，按照最高归还退款返还</font>"));

        textview_third.setText(Html.fromHtml("<font  color='#ff0000'>*全面保基础版：</font><font  color='#000'>1年内手机意外损坏免费维修1次、性能故障维修无限次" +
                "+3-18个月内归还手机，按照最高归还退款返还</font>"));
        textview_fourth.setText(Html.fromHtml("<font  color='#ff0000'>*全面保尊享版：</font><font  color='#000'>1年内手机意外损坏免费维修1次、性能故障维修无限次" +
                "+3-18个月内归还手机，按照最高归还退款返还+归还加价</font>"));
        // The builder gets a span over its first eight characters but is not passed to any view,
        // so the dialog shows the HTML text set above.
        SpannableStringBuilder builder = new SpannableStringBuilder(textview_second.getText().toString());
        builder.setSpan(color, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        dialog.show();
    }

    private void confirmSelection() {
        // The checks run in order and stop at the first failure, so the user sees only one prompt
        // at a time.
        if (!checkLogin() || !checkPropertiesSelected() || !checkInsuranceSelected()) {
            return;
        }
        if (filteredConfigs == null || filteredConfigs.size() == 0) {
            ToastUtil.showToast("您选择的配置没货了!");
            return;
        } else if (filteredConfigs.size() != 1) {
            ToastUtil.showToast("商品配置重复!");
            return;
        }

        //当前商品选择的配置
        selectedConfig = filteredConfigs.get(0);
        // The chosen config is stored on the commodity, which is then passed whole to the order
        // page.
        commodity.setNowSelectCfg(selectedConfig);
        goToOrderConfirm();
    }

    private boolean checkPropertiesSelected() {
        for (PropertyBean property : propertyBeans) {
            if (property.getSelectPropertyItemBean() == null) {
                // Prompts for the first property, in list order, that still has no chosen option.
                ToastUtil.showToast("请选择" + property.getName());
                return false;
            }
        }
        return true;
    }

    private boolean checkInsuranceSelected() {
        List<InsurancelistBean> insuranceList = selectedConfig.getInsurance_list();
        // A config with no insurance options needs no insurance choice.
        if (insuranceList == null || insuranceList.size() <= 0) {
            return true;
        }
        //前四项保险中选中任一即可
        boolean checked = false;
        // Only the first four options count. Example: with six options where only index 5 is
        // selected, checked stays false and the user is asked to choose insurance.
        for (int i = 0; i < insuranceList.size() && i < 4; i++) {
            checked = checked || insuranceList.get(i).isSelect();
        }

        if (!checked) {
            ToastUtil.showToast("请选择保险");
            return false;
        }
        return true;
    }

    /**
     * 跳转到下单页
     */
    private void goToOrderConfirm() {
        boolean insuranceChecked = checkBox.isChecked();
        // Checked maps to 1 and unchecked to 0; insureId is sent as it stands, "0" when no option
        // was picked.
        int insurance_type = insuranceChecked ? 1 : 0;
        openActivity(OrderConfirm2Activity.class, createBundle("KEY_COMMODITY", commodity, "insurance_type", insurance_type, "insureId", insureId));
    }

    private void showDepositInfo() {
        // Only shows a toast; nothing else happens on tv_assess_now.
        ToastUtil.showToast("跳转芝麻信用,减免押金用的");
    }

    private void switchPanel(boolean isContent) {
        // Returns early when the requested panel is already showing, so the slide animations never
        // replay.
        if (isContentShown == isContent) {
            return;
        }
        isContentShown = isContent;
        if (isContentShown) {
            // Content slides in from the left while the assessment panel slides out to the right;
            // the else branch plays the reverse pair.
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


    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with menu_out, for both the close button and the
        // empty-stock exit.
        overridePendingTransition(0, R.anim.menu_out);
    }

    /**
     * 检查是否满足条件
     */
    private boolean canConfirm() {
        return true;
    }
}
