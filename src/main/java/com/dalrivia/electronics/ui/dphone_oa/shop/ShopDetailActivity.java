/*
 * Shows one shop's details and, for a manager, lets them change the shop's cover image and map
 * location. The `shop` field starts as the launching extra and is drawn by showShopInfo, then
 * replaced and redrawn when the info request returns. A cover change goes pick image →
 * onImageReady → multipart upload → saveShop, and a location change goes edit tap → map click →
 * edit tap → saveShop. Each successful save writes back into `shop`, so the next save resends the
 * latest values. The map view receives every lifecycle call, and touching it pauses the page's
 * scrolling.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.ShopNetM;
import com.dalrivia.electronics.http.model.UploadNetM;
import com.dalrivia.electronics.http.model.data.UploadData;
import com.dalrivia.electronics.manage.PeeridManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.PhoneUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.CustomScrollView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.io.File;

import lib.zdd.amap.MapUtil;
import lib.zdd.amap.ShopMapView;

import org.song.http.framework.HttpException;
import org.song.http.framework.ProgressCallback;
import org.song.http.framework.ResponseParams;

public class ShopDetailActivity extends BaseSelectActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_edit_cover)
    TextView tvEditCover;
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
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_latlng)
    TextView tvLatlng;
    /**
     * Current shop: the "shop" extra or an empty bean at first, then the server copy, with imgurl
     * and location overwritten by each successful save.
     */
    ShopBean shop;
    /**
     * Only read in showShopInfo, where it decides whether the cover can be tapped and whether both
     * edit labels are shown.
     */
    boolean isManager;
    /**
     * Flipped on every tap of tv_edit; while true, map clicks select a location.
     */
    private boolean editMode;

    @Override
    protected Object getContentView() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        shop = (ShopBean) getExtra("shop", new ShopBean());
        isManager = (Boolean) getExtra("isManager", false);
        // The request is asynchronous, so the first showShopInfo call in initData normally draws
        // the extra before this response redraws with server data.
        ZddHttp.get("/shop/info").addParam("shopid", shop.getShopid())
                .setResponseClass(ShopNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams mi) {
                ShopNetM shopNetM = (ShopNetM) mi.getModel();
                ShopBean data = shopNetM.getData();
                if (data == null) return;
                shop = data;
                showShopInfo();
            }
        });
        // The map gets onCreate here, and the overrides at the end pass it resume, pause,
        // save-state and destroy after the activity's own super calls.
        shopMapview.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // When the status bar is light, the transparent title bar is padded down by the status bar
        // height so its content sits below it.
        if (isStatusBarLight()) {
            titlebar.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        titlebar.setBgColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData() {
        // While a finger is down on the map, scrolling of the outer scroll view is switched off so
        // the drag pans the map instead of the page, and touch-up switches it back on.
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
            public void onScrollChanged3(ScrollView scrollView, int x, int y, int oldx, int oldy) {
            }
        });
        // First draw, from the extra; the info response may call this again.
        showShopInfo();
    }

    /**
     * May run twice: once from initData with the extra, then again when the info request returns.
     * It is not run again if the server sent no data, so the extra stays in place.
     */
    private void showShopInfo() {
        if (shop == null) return;
        titlebar.setTitleByLeft(shop.getName());
        tvShopName.setText(shop.getName());
        tvTime.setText(shop.getOpentime());
        tvPhonenum.setText(shop.getTel());
        shop.getFormat(tvAddress);
        // An empty location leaves the coordinate text and the map marker as they were instead of
        // parsing an empty string.
        if (!TextUtils.isEmpty(shop.getLocation())) {
            tvLatlng.setText(shop.getLocation());
            shopMapview.setShop(MapUtil.parseLatLng(shop.getLocation()), shop.getName(), shop.getTel());
        }
        ZddImageLoad.getInstance().displayImage(shop.getImgurl(), ivCover);

        // Non-managers get a cover that does not react to taps and no edit labels, so they can't
        // reach the upload or location-edit paths.
        ivCover.setClickable(isManager);
        tvEdit.setVisibility(isManager ? View.VISIBLE : View.GONE);
        tvEditCover.setVisibility(isManager ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends both fields on every save. A cover change passes the current location, and a location
     * change passes the current image URL, so the field that did not change is sent again as it
     * was. A saved value is kept in shop for the next save.
     */
    private void saveShop(final String path, String location) {
        ZddHttp.post("/shop/save").addParam("shopid", shop.getShopid())
                .addParam("location", location).addParam("imgurl", path)
                .setResponseClass(CommonNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams mi) {
                // Both fields change only on success, so after a failed save `shop` still holds
                // the last saved values and the next save resends those.
                shop.setImgurl(path);
                shop.setLocation(location);
                ToastUtil.showToast("修改成功");
            }

            @Override
            public void onStart() {
                showProgressDialog("更新中");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.tv_phonenum)
    public void onViewClicked() {
        // Dials whatever number is on screen, which is the tel from the latest shop drawn.
        PhoneUtil.dialNumber(ShopDetailActivity.this, tvPhonenum.getText().toString());
    }

    @OnClick(R.id.iv_cover)
    public void coverClicked() {
        showPickDialog(0);
    }

    @Override
    protected int[] getImageSize(Uri uri) {
        // Every picked image, whatever its uri, is requested with the size pair 800 and 400.
        return new int[]{800, 400};
    }

    @Override
    protected void onImageReady(String appFile, Bitmap bitmap) {
        ivCover.setImageBitmap(bitmap);
        // The preview is shown before the upload starts; this call sends the file and does not
        // return a uri.
        getFileUri(new File(appFile));
    }

    /**
     * Uploads the file as multipart with the peer id and session id. A successful response passes
     * the returned filepath to saveShop together with the current location, so only the cover
     * changes on the server.
     */
    private void getFileUri(File file) {
        ZddHttp.postMultipart("http://upload.storeapp.example/shop/cover")
                .addParams(PeeridManager.getPeerId(), UserManage.getCurrentUser().getSessionid())
                .addFile("image/jpeg", "iamge", "img.jpg", file)
                .setResponseClass(UploadNetM.class)
                .execute(new ProgressCallback() {
                    @Override
                    public void onProgress(long cur, long max, String percent) {
                        // Multiplying before dividing keeps the long math from truncating to zero:
                        // cur 300 of max 1200 gives 30000 / 1200 = 25, shown as 25%.
                        showProgressDialog("上传中..." + (cur * 100 / max) + "%");
                    }

                    @Override
                    public void onResponse(ResponseParams mi) {
                        UploadNetM netM = (UploadNetM) mi.getModel();
                        if (netM.isSuccess()) {
                            UploadData data = netM.getData();
                            saveShop(data.getFilepath(), shop.getLocation());
                        } else onFailed(HttpException.Custom(netM.getFormatErrInfo(mi.getRequest().getUrl())));
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(HttpException e) {
                        e.show();
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked(final TextView view) {
        // The label shows the action the next tap will take, and a map click in edit mode changes
        // it depending on whether a point is selected.
        editMode = !editMode;
        view.setText(editMode ? "退出编辑" : "点击编辑");
        if (editMode) {
            // Location permissions are requested with code 100 each time edit mode is entered.
            askPermissions(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION});
            shopMapview.enableSelect(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Each map click replaces the selection, and the label and coordinate text
                    // follow the new point.
                    shopMapview.selectLocation(latLng);
                    tvEdit.setText(shopMapview.hasSelection() ? "完成编辑" : "退出编辑");
                    tvLatlng.setText(shopMapview.getClickLatLng());
                }
            });
            ToastUtil.showToast("请点击地图确定位置");
            // scroll to the bottom so the map is in view
            scrollView.scrollTo(0, 10000);
        } else {
            // Leaving edit mode saves only if a point was picked, resending the current image URL
            // so the cover stays the same.
            if (shopMapview.hasSelection()){
                saveShop(shop.getImgurl(), shopMapview.getClickLatLng());
            }
            shopMapview.setupCameraListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
