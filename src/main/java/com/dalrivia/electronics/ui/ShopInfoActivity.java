/*
 * Shows one shop's public details and marks its location on a map view that has to follow the
 * activity's lifecycle. The shop id from the intent drives a request, and on success the ShopBean
 * is stored and initHook fills the views. Map lifecycle calls are forwarded: onCreate during
 * argument setup, then onResume, onPause, onSaveInstanceState and onDestroy. While the map is
 * being touched, scrolling of the enclosing scroll view is switched off until the finger lifts, so
 * map drags are not taken as page scrolls.
 */
package com.dalrivia.electronics.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.ShopNetM;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.PhoneUtil;
import com.dalrivia.electronics.view.CustomScrollView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import lib.zdd.amap.MapUtil;
import lib.zdd.amap.ShopMapView;

import org.song.http.framework.ResponseParams;

/**
 * 门店详情
 */
public class ShopInfoActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.shop_mapview)
    ShopMapView shopMapview;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.tv_latlng)
    TextView tvLatlng;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    String shopId;

    @Override
    protected Object getContentView() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Falls back to an empty string when the extra is missing, and the request is still sent
        // with that value.
        shopId = getExtra("shopid", "");
        ZddHttp.get("/shop/public_info")
                .addParam("shopid", shopId)
                .setResponseClass(ShopNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        ShopNetM shopNetM = (ShopNetM) params.getModel();
                        shop = shopNetM.getData();
                        initHook();
                    }
                });
        // shopMapview must already be bound at this point, because the map receives its saved
        // state during argument setup.
        shopMapview.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        if (isStatusBarLight()) {
            // With a light status bar, the title bar is pushed down by the status bar height so
            // its content is not drawn underneath the status bar.
            titlebar.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        titlebar.setBgColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData() {
        shopMapview.setTouchListenner(new ShopMapView.TouchListenner() {
            @Override
            public void onTouchDown() {
                scrollView.setScanScroll(false);
            }

            @Override
            public void onTouchUp() {
                scrollView.setScanScroll(true);
            }
        });
        scrollView.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChanged3(ScrollView scrollYGreater0, int l, int t, int oldl, int oldt) {

            }
        });
    }

    /**
     * Toggled by the edit label, and it changes only that label's text here.
     */
    private boolean editing;// 正在编辑
    ShopBean shop;

    /**
     * Fills the views from shop, and returns early without showing anything when the response
     * carried no data. The coordinates text and the map marker are set only when a location string
     * exists; that string is parsed by MapUtil.parseLatLng.
     */
    private void initHook() {
        if (shop == null) {
            return;
        }
        titlebar.setTitleByLeft(shop.getName());
        tvShopName.setText(shop.getName());
        tvTime.setText(shop.getOpentime());
        tvPhonenum.setText(shop.getTel());
        // The bean writes the address text into tvAddress itself.
        shop.getFormat(tvAddress);
        if (!TextUtils.isEmpty(shop.getLocation())) {
            tvLatlng.setText(shop.getLocation());
            shopMapview.setShop(MapUtil.parseLatLng(shop.getLocation()), shop.getName(), shop.getTel());
        }
        ZddImageLoad.getInstance().displayImage(shop.getImgurl(), ivCover);
    }

    @OnClick(R.id.tv_phonenum)
    public void onViewClicked() {// 点击电话
        // Dials whatever number the phone label currently shows, which is shop.getTel() once
        // initHook has run.
        PhoneUtil.dialNumber(this, tvPhonenum.getText().toString());
    }


    @OnClick(R.id.tv_edit)
    public void onViewClicked(TextView v) {
        editing = !editing;
        v.setText(editing?"退出编辑":"点击编辑");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This and the following lifecycle methods forward to the map view after the activity's
        // own super call.
        shopMapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shopMapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        shopMapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shopMapview.onDestroy();
    }
}
