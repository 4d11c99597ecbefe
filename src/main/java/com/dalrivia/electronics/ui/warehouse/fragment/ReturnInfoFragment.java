/*
 * Shows one order's return details as read-only fields. initView reads the order id from the
 * fragment's extras and requests that order's delivery info. The response fills the barcode and
 * remark fields and loads the item photo into the image view. Tapping the photo opens a full
 * preview. itemImgUrl is shared between the response handler and the click handler, so the preview
 * uses whatever URL the last successful response stored.
 */
package com.dalrivia.electronics.ui.warehouse.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.PreviewPhotoActivity;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class ReturnInfoFragment extends BaseFragment {
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_ex)
    EditText edEx;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;

    String itemImgUrl;
    /**
     * Read from the "orderid" extra in initView, falling back to getExtra's default when the extra
     * is absent, and sent as the request's only parameter.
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
        // TYPE_NULL keeps the soft keyboard from opening for these two EditTexts, so they act as
        // display-only fields.
        edCode.setInputType(InputType.TYPE_NULL);
        edEx.setInputType(InputType.TYPE_NULL);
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
                        // Any exception while parsing or filling the views is caught here,
                        // including a data string that does not parse to an object. It is then
                        // reported as a custom HttpException through this callback's onFailure
                        // instead of escaping.
                        try {
                            JSONObject object = JSON.parseObject(dataJson);
                            edCode.setText(object.getString("barcode"));
                            edEx.setText(object.getString("remark"));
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
                // If the image is tapped before a response has arrived, itemImgUrl is still null
                // and that null is what goes to URL.imageUrl.
                PreviewPhotoActivity.startWithPhoto(getActivity(), URL.imageUrl(itemImgUrl));
                break;
        }
    }
}
