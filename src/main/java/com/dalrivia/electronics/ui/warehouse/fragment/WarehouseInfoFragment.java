/*
 * Shows one order's warehouse delivery details as read-only text. initView takes the order id from
 * the extras and requests its delivery info. The response fills the barcode, item id, device
 * identifier, date and remark fields, resolves the color label through the config dictionary, and
 * loads the item photo. Tapping the photo opens a preview using the URL that the last successful
 * response stored in itemImgUrl.
 */
package com.dalrivia.electronics.ui.warehouse.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.http.URL;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ConfigDictManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.PreviewPhotoActivity;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class WarehouseInfoFragment extends BaseFragment {
    @BindView(R.id.ed_code)
    TextView edCode;
    @BindView(R.id.ed_ex)
    TextView edEx;
    @BindView(R.id.ed_itemid)
    TextView edItemid;
    @BindView(R.id.ed_meid)
    TextView edMeid;
    @BindView(R.id.ed_imei1)
    TextView edImei1;
    @BindView(R.id.ed_imei2)
    TextView edImei2;
    @BindView(R.id.ed_date)
    TextView edDate;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;

    String itemImgUrl;
    /**
     * Taken from the "orderid" extra in initView just before the request that sends it.
     */
    String orderId;

    @Override
    public Object getContentView2() {
        return R.layout.fragment_warehouse_info;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView() {
        orderId = (String) getExtra("orderid","");
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/store/delivery_info")
                .addParam("orderid",orderId)
                .setResultClass(CommonNetM.class)
                .send(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        String dataJson = ((CommonNetM)responseParams.getParsedObject()).getData();
                        // A parse failure or any exception while filling the views is reported as
                        // a custom HttpException through this callback's onFailure.
                        try {
                            JSONObject object = JSON.parseObject(dataJson);
                            edCode.setText(object.getString("barcode"));
                            edMeid.setText(object.getString("meid"));
                            edItemid.setText(object.getString("itemid"));
                            edImei1.setText(object.getString("imei1"));
                            edImei2.setText(object.getString("imei2"));
                            edDate.setText(object.getString("create_date"));
                            edEx.setText(object.getString("remark"));

                            // The color label is a dictionary lookup of the raw color value under
                            // a sub-key built from the brand, within the entry for the item type.
                            // For example, brand "abc" gives sub-key "color_abc", and a missing
                            // brand becomes "color_null" through string concatenation.
                            String type = object.getString("type");
                            String brand = object.getString("brand");
                            String color = object.getString("color");
                            tvColor.setText(ConfigDictManage.lookupDictSub(type, "color_" + brand,color));

                            itemImgUrl = object.getString("item_imgurl");
                            ZddImageLoad.getInstance().displayImage(URL.imageUrl(itemImgUrl),ivUpload);
                        }catch (Exception e){
                            onFailure(HttpException.Custom("解析失败"));
                        }
                    }
                });
    }


    @OnClick({R.id.iv_upload })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                // If the photo is tapped before any response has stored itemImgUrl, null is passed
                // to URL.imageUrl.
                PreviewPhotoActivity.startWithPhoto(getActivity(), URL.imageUrl(itemImgUrl));
                break;
        }
    }
}
