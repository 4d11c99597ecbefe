/*
 * Collects a device's details for a shop order (barcode, MEID, two IMEIs, production date, remark,
 * color and a photo) and posts them, or shows what was already submitted when the order status
 * makes the screen read-only. The mode is fixed in initArguments from the order status and the
 * return flag; in read-only mode requestData loads the saved values into the fields. In edit mode
 * each scan button asks for camera permission, opens the scanner with its own request code, and
 * onActivityResult writes the scanned text into the field that code belongs to. The photo is
 * compressed and uploaded as soon as it is picked. The next button runs validateInput, then a
 * confirmation dialog, then requestPost, which moves on to UpUserImgActivity.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.URL;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.data.ItemData;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopCommon2;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.lib.qrcode.CaptureActivity;

public class FillCommodityInfoActivity extends BaseSelectActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.iv_upload)
    UploadImageView ivUpload;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_meid)
    EditText edMeid;
    @BindView(R.id.ed_imei1)
    EditText edImei1;
    @BindView(R.id.ed_imei2)
    EditText edImei2;
    @BindView(R.id.ed_date)
    TextView edDate;
    @BindView(R.id.ed_ex)
    EditText edEx;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Comes from the intent extras; if the extra is absent, an empty OrderBean is used instead.
     */
    OrderBean order;
    List<ItemData> itemList;
    /**
     * Read from the extras only when isReturn is true. Otherwise it stays null, but requestPost
     * still sends it as the returnid param.
     */
    String returnId;
    /**
     * Set by validateInput from the spinner position just before posting. It is null when the
     * color list is empty.
     */
    String itemColor;
    /**
     * In edit mode this is taken from the upload view by validateInput. In read-only mode
     * requestData fills it from the server response.
     */
    String itemImageUrl;
    String remark;
    boolean isReturn;
    int orderStatus;
    boolean readOnly;

    @Override
    protected Object getContentView() {
        return R.layout.activity_fill_commodity_info_sales;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        order = getExtra(OrderBean.KEY,new OrderBean());
        // StringUtil.toInt turns the status text into a number so that the read-only threshold
        // below can be compared.
        orderStatus = StringUtil.toInt(order.getShop_order_info().getStatus());
        isReturn = getExtra("isReturn",false);
        if (isReturn){
            returnId = getExtra("returnid","");
        }
        // from status 8 on the info has already been submitted and is only shown
        readOnly = orderStatus >= 8;
        if (readOnly){
            // The fields are filled when the asynchronous response arrives, not during this call.
            requestData();
        }
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_fillinfo));
        if (readOnly){
            // An input type of 0 stops the keyboard from editing these fields. The date is a
            // TextView, so it is locked through the click guard in onViewClicked instead.
            edCode.setInputType(0);
            edMeid.setInputType(0);
            edImei1.setInputType(0);
            edImei2.setInputType(0);
            edEx.setInputType(0);
            // In read-only mode this placeholder shows until requestData loads the stored photo
            // into the same view.
            ivUpload.setImageResource(R.mipmap.ico_imgload);
            ivQrcode.setVisibility(View.GONE);
            tvNext.setText("下一步");
        }
    }

    @Override
    protected void initData() {
        // The color list depends on the order's type and brand. It is changed in place below.
        itemList = ConfigInfoManage.getColorItems(order.getPrice_info().getType(), order.getPrice_info().getBrand());
        // Moves the order's current color to index 0, so the spinner's default selection matches
        // it. The break right after remove/add is what stops the loop from iterating over the list
        // it has just changed.
        for (ItemData item:itemList){
            if (TextUtils.equals(item.getItemid(),order.getPrice_info().getColor())){
                itemList.remove(item);
                itemList.add(0,item);
                break;
            }
        }
        // The spinner labels keep itemList's order, so a spinner position is also an index into
        // itemList.
        String[] strings = new String[itemList.size()];
        for (int i = 0;i < itemList.size();i++){
            strings[i] = itemList.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void requestData(){
        ZddHttp.get("/salesman/delivery_info")
                .param("orderid",order.getOrderid())
                .jsonModel(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams rp) {
                        // Any failure while parsing the data or reading its keys falls through to
                        // the catch block and is reported through onError as a custom exception.
                        String data = ((CommonNetM) rp.getModel()).getData();
                        try {
                            JSONObject jsonObject = JSON.parseObject(data);
                            edCode.setText(jsonObject.getString("barcode"));
                            edMeid.setText(jsonObject.getString("meid"));
                            edImei1.setText(jsonObject.getString("imei1"));
                            edImei2.setText(jsonObject.getString("imei2"));
                            edDate.setText(jsonObject.getString("create_date"));
                            remark = jsonObject.getString("remark");
                            edEx.setText(remark);
                            itemImageUrl = jsonObject.getString("item_imgurl");
                            // The server returns a path, which getFullUrl turns into a loadable
                            // image URL.
                            ZddImageLoad.getInstance().displayImage(getFullUrl(itemImageUrl),ivUpload);
                        }catch (Exception e){
                            onError(HttpException.Custom("解析失败"));
                        }
                    }
                });
    }

    @OnClick({R.id.ed_date, R.id.iv_upload, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_date:
                if (!readOnly){
                    showDatePicker();
                }
                break;
            case R.id.iv_upload:
                if (!readOnly){
                    showPickDialog(1);
                }
                break;
            case R.id.tv_next:
                if (readOnly){
                    // Read-only mode skips validation and posting; it passes only the order to the
                    // next screen, without the return flags.
                    finish();
                    openActivity(UpUserImgActivity.class,createBundle(OrderBean.KEY,order));
                }else if (validateInput()){
                    // The dialog shows IMEI1 with a dash inserted by StringUtil.insertEvery at
                    // intervals of 5, so the user can check it against the device before anything
                    // is sent.
                    PopCommon2.newInstance(StringUtil.insertEvery(edImei1.getText().toString(),"-",5),
                            "请再次确认IMEI填写正确\n输入错误将会影响后续流程","","确认无误",new PopCommon2.DialogListener() {
                        @Override
                        public void onResult(boolean confirm) {
                            requestPost();
                        }
                    }).show(getFragmentManager(),"PopCommon2");
                }
            break;
        }
    }

    private void requestPost(){
        // Return orders go to a different endpoint; all other params are the same for both cases.
        ZddHttp.post(isReturn ? "/shop_returns/item_add" : "/salesman/item_add")
                .param("returnid",returnId)
                .param("orderid",order.getOrderid())
                .param("barcode",edCode.getText().toString())
                .param("imgurl",itemImageUrl)
                .param("remark",edEx.getText().toString())
                .param("token",order.getToken())
                .param("imei1",edImei1.getText().toString())
                .param("imei2",edImei2.getText().toString())
                .param("meid",edMeid.getText().toString())
                .param("create_date",edDate.getText().toString())
                .param("color",itemColor)
                .jsonModel(CommonNetM.class)
                .execute(new ZddHttpCallback(){

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResponseParams rp) {
                        // This activity is closed before the next one opens, so Back does not
                        // return to the filled form. The refresh notice carries the value 2.
                        finish();
                        openActivity(UpUserImgActivity.class,createBundle(OrderBean.KEY,order,"isReturn",isReturn,"returnid",isReturn?returnId:""));
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_SALES_ORDER",2);
                    }
                });
    }

    private boolean validateInput(){
        // Spinner position maps straight to itemList because the adapter strings were built from
        // itemList in the same order. This runs before the checks, so itemColor is updated even
        // when validation fails. With an empty itemList, no color is set.
        int position = spinner.getSelectedItemPosition();
        itemColor = position >= 0 && position < itemList.size()
                ? itemList.get(position).getItemid() : null;

        // The image id comes from the upload view, so it is empty until a photo has been uploaded
        // through getImageSize.
        itemImageUrl = ivUpload.getImageid();
        // The checks run in order and only the first failure shows a toast. IMEI1 needs at least
        // 10 characters, and a photo is checked only after that.
        if (edImei1.getText().toString().length() < 10){
            ToastUtil.showToast(getString(R.string.text_input_imei));
        }else if (TextUtils.isEmpty(itemImageUrl)){
            ToastUtil.showToast("请拍摄商品条形码区域");
        }else {
            return true;
        }
        return false;
    }

    private void showDatePicker() {
        // The date is stored as yyyy-MM-dd, so a valid value splits into exactly three parts. Any
        // other text leaves the calendar at now.
        String[] aDate = edDate.getText().toString().split("-");
        // preselect the date already entered, if any
        Calendar calendar = Calendar.getInstance();
        if (aDate.length == 3) {
            // Calendar months are zero-based, so text month 5 becomes month 4 here.
            calendar.set(StringUtil.toInt(aDate[0]), StringUtil.toInt(aDate[1])-1, StringUtil.toInt(aDate[2]));
        }

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                edDate.setText(TimeUtil.format(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒的显示与否
                .setTitleText("选择生产日期")
                .setCancelColor(Color.parseColor("#9e9e9e"))
                .setSubmitColor(getResources().getColor(R.color.colorMain))
                .setBgColor(-1)
                .setSubCalSize(16)
                .setDate(calendar).setTitleColor(Color.parseColor("#4a4a4a"))
                .setRangDate(null, Calendar.getInstance())
                .build();
        // The date is set again on the built picker, in addition to the builder's setDate.
        pvTime.setDate(calendar);
        pvTime.show();

    }

    @Override
    protected int[] getImageSize(Uri uri) {
        // 1920/4*3 is 1440, so the picked image is compressed to fit 1440 by 1440 into shootFile,
        // which is then uploaded against this order id.
        BitmapUtil.compressImage(uri,shootFile.getAbsolutePath(),1920/4*3,1920/4*3,scale);
        ivUpload.uploadImage(this,"http://upload.shop.example/order/item1",shootFile,order.getOrderid());
        // Returning null means no size is reported back to the base class; the upload started
        // above is the only effect.
        return null;
    }

    @Override
    protected void onImageReady(String path, Bitmap bitmap) {

    }

    /**
     * The four scan request codes are all below 10, which is what onSucceed checks before it opens
     * the scanner.
     */
    private int requestCodeBarcode = 0x01;
    private int requestCodeMeid = 0x02;
    private int requestCodeImei1 = 0x03;
    private int requestCodeImei2 = 0x04;

    @OnClick({R.id.iv_qrcode, R.id.iv_qrcode_meid, R.id.iv_qrcode_imei1, R.id.iv_qrcode_imei2})
    public void onViewClicked2(View view) {
        if (readOnly){
            return;
        }
        // The request code passed to askPermissions travels through onSucceed into the scanner,
        // and back into onActivityResult.
        switch (view.getId()) {
            case R.id.iv_qrcode:
                askPermissions(requestCodeBarcode,new String[]{"android.permission.CAMERA"});
                break;
            case R.id.iv_qrcode_meid:
                askPermissions(requestCodeMeid,new String[]{"android.permission.CAMERA"});
                break;
            case R.id.iv_qrcode_imei1:
                askPermissions(requestCodeImei1,new String[]{"android.permission.CAMERA"});
                break;
            case R.id.iv_qrcode_imei2:
                askPermissions(requestCodeImei2,new String[]{"android.permission.CAMERA"});
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns early, so data is read only when the result is OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The four codes are distinct, so at most one of these checks matches and only that field
        // is written.
        if (requestCode == requestCodeBarcode){
            edCode.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        }
        if (requestCode == requestCodeMeid){
            edMeid.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        }
        if (requestCode == requestCodeImei1){
            edImei1.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        }
        if (requestCode == requestCodeImei2){
            edImei2.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        super.onSucceed(requestCode, grantPermissions);
        if (requestCode < 10){
            // The permission request code is reused as the activity request code, so
            // onActivityResult can tell which field the scan was for.
            openActivityForResult(CaptureActivity.class,requestCode,createBundle("isOneCode",true));
        }
    }

    private String getFullUrl(String pathUrl){
        return URL.imageUrl(pathUrl);
    }
}
