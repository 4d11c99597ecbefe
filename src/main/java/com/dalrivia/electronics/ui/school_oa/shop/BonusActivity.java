/*
 * Shows one shop's bonus records for a date range, with totals for the range. Setup sets a default
 * range from one month back to today and starts the first request. The view setup writes the range
 * and the shop name into the header, and the data setup attaches an adapter over the shared
 * bonusList. Each response refills that list in place and sums count and money into the two header
 * totals. Tapping either date opens a day picker; the chosen day replaces one bound, and then both
 * labels are refreshed and the data is requested again.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback2;
import com.dalrivia.electronics.ui.school_oa.adapter.BonusAdapter;
import com.dalrivia.electronics.ui.school_oa.bean.ShopBean;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BonusActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Both bounds are "yyyy-MM-dd" strings: they are sent as request params and also split apart
     * again by showDatePicker, so the format must match in both places.
     */
    String startDate;
    String endDate;
    ShopBean shopBean;
    /**
     * The adapter is built over this same list instance, so responses must clear and refill it
     * rather than assign a new list, or the adapter would keep the old rows.
     */
    List<JSONObject> bonusList = new ArrayList<>();
    BonusAdapter adapter;

    @Override
    protected Object getContentView() {
        return R.layout.activity_bonus;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        shopBean = (ShopBean) getExtra("ShopBean", new ShopBean());
        // default range: from one month ago until today
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar clamps the day when the earlier month is shorter, so the 31st minus one month
        // becomes the last day of a 30-day month.
        cal.add(Calendar.MONTH, -1);
        startDate = TimeUtil.format(cal.getTime(), "yyyy-MM-dd");
        endDate = TimeUtil.getToday();
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("业绩管理");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);
        tvName.setText(shopBean.getName());
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter = new BonusAdapter(this, bonusList));
    }

    private void requestData() {
        ZddHttp.get("/agent/order_bonus_list")
                .addParam("start_date", startDate)
                .addParam("end_date", endDate)
                .setCallback(new ZddHttpCallback2<List<JSONObject>>() {
            @Override
            public void onSuccess(List<JSONObject> rsJo) {
                bonusList.clear();
                // Totals restart at zero for every response, so switching ranges never adds to the
                // previous sums.
                int totalNum = 0;
                int totalBonus = 0;

                for (JSONObject info:rsJo) {
                    // fastjson's getIntValue gives 0 for a missing key, so an entry without count
                    // or money adds nothing.
                    totalNum += info.getIntValue("count");
                    // The sum stays an int, so the money values must add up to less than the int
                    // limit; for example, entries of 1250 and 300 give 1550, which is then passed
                    // to formatCents.
                    totalBonus += info.getIntValue("money");
                    bonusList.add(info);
                }
                adapter.notifyDataSetChanged();
                tvNum.setText(totalNum+"");
                tvBonus.setText("¥"+ StringUtil.formatCents(totalBonus));
            }

            @Override
            public void onError() {
                statusview.showLoading();
            }

            @Override
            public void onFinish() {
                // The state comes from the adapter's row count rather than from the response, so
                // an empty list shows the empty state and any rows show the content.
                if(adapter.getItemCount()==0){
                    statusview.showEmpty();
                }else{
                    statusview.showContent();
                }
            }
        });
    }

    /**
     * Both date labels share this handler; the view id decides which bound the picker edits.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                showDatePicker(true);
                break;
            case R.id.tv_end_time:
                showDatePicker(false);
                break;
        }
    }

    private void showDatePicker(final boolean isStart) {
        String date = isStart?startDate:endDate;

        // preselect the currently chosen date (yyyy-MM-dd)
        String[] ds = date.split("-");
        Calendar calendar = Calendar.getInstance();
        // Only a three-part string is applied; otherwise the picker opens on the current date
        // already held by the Calendar. The string month is 1-based and Calendar months are
        // 0-based, so a month field of 3 becomes Calendar month 2.
        if (ds.length == 3) {
            calendar.set(StringUtil.toInt(ds[0]), StringUtil.toInt(ds[1]) - 1, StringUtil.toInt(ds[2]));
        }
        // The picker shows only year, month and day columns and allows no day after today. A
        // selection replaces only the bound that was tapped, but both labels are rewritten and the
        // list is requested again with the new range.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String result = TimeUtil.format(date, "yyyy-MM-dd");
                if(isStart){
                    startDate = result;
                }else{
                    endDate = result;
                }
                tvStartTime.setText(startDate);
                tvEndTime.setText(endDate);
                requestData();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择日期")
                .setCancelColor(Color.parseColor("#9e9e9e"))
                .setSubmitColor(getResources().getColor(R.color.colorMain))
                .setBgColor(-1)
                .setSubCalSize(16)
                .setDate(calendar)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setRangDate(null, Calendar.getInstance())
                .build();
        pvTime.setDate(calendar);
        pvTime.show();
    }
}
