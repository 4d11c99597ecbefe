/*
 * Shows one order's delivery record as read-only data. initView reads the order id from the
 * fragment extras, stops the code and remark fields from taking keyboard input, and requests
 * /salesman/delivery_info. The success callback parses the JSON in the response data, fills the
 * text views, turns the colour into its dictionary label and loads two images, keeping their paths
 * in fields. Tapping either image opens a full preview built from the path stored for it, so the
 * preview depends on a response having filled those fields first.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.fragment;

import android.text.InputType;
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

/**
 * 交付资料
 */
public class DeliveryInfoFragment extends BaseFragment {


    @BindView(R.id.ed_code)
    TextView edCode;
    @BindView(R.id.ed_ex)
    TextView edEx;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_upload2)
    ImageView ivUpload2;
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


    String orderId;


    @Override
    public Object getContentView2() {
        return R.layout.fragment_delivery_info;
    }

    @Override
    protected void destroyView() {

    }

    @Override
    public void initView() {
        // Falls back to an empty string when the host passes no "orderid" extra, and the request
        // is still sent with that empty value.
        orderId = (String) getExtra("orderid","");
        // TYPE_NULL keeps the soft keyboard away, so these two fields only display server text.
        edCode.setInputType(InputType.TYPE_NULL);
        edEx.setInputType(InputType.TYPE_NULL);

        requestData();
    }


    private void requestData(){
        ZddHttp.get("/salesman/delivery_info")
                .addParam("orderid",orderId)
                .setResponseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        CommonNetM netM = (CommonNetM) responseParams.getModel();
                        String data = netM.getData();
                        try {
                            JSONObject object = JSON.parseObject(data);
                            edCode.setText(object.getString("barcode"));
                            edMeid.setText(object.getString("meid"));
                            edImei1.setText(object.getString("imei1"));
                            edImei2.setText(object.getString("imei2"));
                            edDate.setText(object.getString("create_date"));
                            edEx.setText(object.getString("remark"));

                            String type = object.getString("type");
                            String typeBrand = object.getString("brand");
                            String color = object.getString("color");


                            // The colour is shown as its dictionary label. The lookup uses the
                            // phone type, a key built from the brand (brand "A1" gives "color_A1")
                            // and the raw colour value.
                            String s = ConfigDictManage.lookupDictSub(type, "color_" + typeBrand, color);
                            tvColor.setText(s);

                            // Stored in a field rather than a local because onViewClicked reads it
                            // later to open the preview.
                            itemImgUrl = object.getString("item_imgurl");
                            ZddImageLoad.getInstance().displayImage(URL.imageUrl(itemImgUrl),ivUpload);

                            imgUrl = object.getString("imgurl");
                            ZddImageLoad.getInstance().displayImage(URL.imageUrl(imgUrl),ivUpload2);

                        }catch (Exception E){
                            // Any exception while parsing the data or filling the views goes to
                            // this callback's own onError as a custom exception instead of leaving
                            // the callback.
                            onError(HttpException.Custom("解析失败"));
                        }
                    }
                });
    }

    /**
     * Image paths from the last parsed response; they stay null until the first successful load.
     */
    String imgUrl,itemImgUrl;



    @OnClick({R.id.iv_upload, R.id.iv_upload2})
    public void onViewClicked(View view) {
        // Both image views share this handler, and the view id decides which stored path is
        // previewed.
        switch (view.getId()) {
            case R.id.iv_upload:
                PreviewPhotoActivity.startWithPhoto(getActivity(),URL.imageUrl(itemImgUrl));

                break;
            case R.id.iv_upload2:
                PreviewPhotoActivity.startWithPhoto(getActivity(),URL.imageUrl(imgUrl));
                break;
        }
    }
}
