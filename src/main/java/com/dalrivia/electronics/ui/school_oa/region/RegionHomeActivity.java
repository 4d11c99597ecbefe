/*
 * Shows the region manager's name, phone, area and bonus, and opens the shop list for that area.
 * Every onResume requests /partner/info. Success stores the manager and refreshes the three text
 * views, while failure shows the error and closes the screen. The stored manager also gates the
 * shop row click, which does nothing until a response has arrived.
 */
package com.dalrivia.electronics.ui.school_oa.region;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback2;
import com.dalrivia.electronics.ui.school_oa.bean.RegionManagerBean;
import com.dalrivia.electronics.util.StringUtil;

import org.song.http.framework.HttpException;

/*
 * 区域经理-首页
 */
public class RegionHomeActivity extends BaseActivity {
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Null until the first successful response.
     */
    RegionManagerBean manager;

    @Override
    protected Object getContentView() {
        return R.layout.activity_region_home;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // view_bar is shown only with a light status bar; otherwise it keeps the visibility set in
        // the layout.
        if (isStatusBarLight()) {
            viewBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Reloads on every resume so the bonus is up to date after returning from a child screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A request starts on each resume, so the loading dialog appears every time the screen
        // comes back to the front.
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/partner/info").execute(new ZddHttpCallback2<RegionManagerBean>() {
            @Override
            public void onSuccess(RegionManagerBean data) {
                // A null body becomes an empty bean, so updateViews never works on a null manager.
                manager = data == null ? new RegionManagerBean() : data;
                updateViews();
            }

            @Override
            public void onError(HttpException e) {
                e.show();
                // The screen cannot be shown without the manager's data.
                finish();
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public boolean isDestroyed() {
                return destroyed;
            }
        });
    }

    private void updateViews() {
        tvName.setText(manager.getRealname() + " " + manager.getTel());
        // A missing area_info gives an empty shop line instead of an exception.
        tvShop.setText(manager.getArea_info() == null ? "" : manager.getArea_info().getAreaName());
        // Bonus arrives as a cent amount in a string.
        tvMoney.setText(StringUtil.formatCentsString(manager.getBonus()));
    }

    @OnClick(R.id.ll_shop)
    public void onViewClicked() {
        // Before the first response manager is null and the tap is ignored; once onSuccess has set
        // it, later taps work.
        if (manager == null) return;
        // 校园管理: the schools of this manager's area
        openActivity(ShopListActivity.class, createBundle("areaid", manager.getAreaid()));
    }
}
