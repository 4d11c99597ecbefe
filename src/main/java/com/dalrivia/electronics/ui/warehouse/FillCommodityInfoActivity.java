/*
 * Collects the stock details of one order's item and posts them: barcode, stock code, the imei1,
 * imei2 and meid fields, production date, color and a photo. Once the order status is 1 or higher,
 * it instead shows the stored details read-only. In that read-only mode initArguments fetches the
 * saved delivery info, which fills the barcode, remark and image. A picked photo goes through
 * getImageSize to uploadImage, and checkCode then reads the image id and spinner color that
 * requestPost sends. Scanner buttons ask for camera permission, open the capture screen with a
 * per-field request code, and onActivityResult writes the scanned text back; both Next branches
 * end in FillExpressActivity.
 */
package com.dalrivia.electronics.ui.warehouse;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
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
import com.dalrivia.electronics.http.model.UploadNetM;
import com.dalrivia.electronics.http.model.data.ItemData;
import com.dalrivia.electronics.http.model.data.UploadData;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.PeeridManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ProgressCallback;
import org.song.http.framework.ResponseParams;
import org.song.lib.qrcode.CaptureActivity;

/**
 * 填写商品信息页面
 */

public class FillCommodityInfoActivity extends BaseSelectActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_upload)
    UploadImageView ivUpload;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ed_ex)
    EditText edEx;
    @BindView(R.id.ed_date)
    TextView edDate;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ed_imei1)
    EditText edImei1;
    @BindView(R.id.ed_imei2)
    EditText edImei2;
    @BindView(R.id.ed_meid)
    EditText edMeid;
    @BindView(R.id.ed_itemid)
    EditText edItemid;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Request codes for the five scanner buttons, used both as permission codes and as activity
     * codes so onSucceed and onActivityResult can route by them; all stay below 10, the limit
     * onSucceed checks.
     */
    private int requestCodeCode = 1;
    private int requestCodeItemId = 5;
    private int requestCodeMeid = 2;
    private int requestCodeImei1 = 3;
    private int requestCodeImei2 = 4;

    /**
     * Order from the extras under OrderBean.KEY, with a new OrderBean as fallback; it supplies the
     * order id, status and price info and is forwarded to FillExpressActivity.
     */
    OrderBean order;

    String type;
    /**
     * Switches the post endpoint and is forwarded; returnId is read only when this is true and
     * stays null otherwise, which is why forwarding substitutes an empty string.
     */
    boolean isReturn;

    String returnId;
    int status;
    /**
     * True when the shop order status is 1 or more; it blocks typing, the photo picker and the
     * date picker, and turns Next into plain navigation.
     */
    boolean isReadOnly;
    /**
     * Photo id, set from item_imgurl by requestData, by the upload callback, and last by checkCode
     * from the upload view; requestPost sends the value checkCode leaves.
     */
    String imageId;

    String remark;
    List<ItemData> items;
    /**
     * Color item id chosen in the spinner, filled by checkCode; null when the list is empty or
     * nothing is selected.
     */
    String selectedItemId;

    @Override
    protected Object getContentView() {
        return R.layout.activity_fill_commodity_info_store;
    }

    @Override
    protected void initArguments(Bundle extras) {
        order = getExtra(OrderBean.KEY, new OrderBean());

        type = order.getProduct_info().getType();

        isReturn = getExtra("isReturn", false);
        if (isReturn)
            returnId = getExtra("returnid", "");

        // Status 0 keeps the form editable, while 1, 2 and up make it read-only; the fetch is
        // asynchronous, so its callback fills the views later.
        status = StringUtil.toInt(order.getShop_order_info().getStatus());
        isReadOnly = status >= 1;
        if (isReadOnly)
            requestData();
    }

    @Override
    protected void initView() {
        this.applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_fillinfo));
        if (isReadOnly) {
            // TYPE_NULL stops the soft keyboard from editing the barcode and remark.
            edCode.setInputType(InputType.TYPE_NULL);
            edEx.setInputType(InputType.TYPE_NULL);
            ivUpload.setImageResource(R.mipmap.ico_imgload);
            ivQrcode.setVisibility(View.GONE);
            tvNext.setText("下一步");
        }
    }

    @Override
    protected void initData() {

        // Color options for the order's price type and brand; this list is reordered in place
        // below.
        items = ConfigInfoManage.getColorItems(order.getPrice_info().getType()
                , order.getPrice_info().getBrand());
        // the order's own color goes first so the spinner preselects it
        for (ItemData i : items)
            if (TextUtils.equals(i.getItemid(), order.getPrice_info().getColor())) {
                // Removing during the for-each works only because the loop breaks straight after,
                // before the iterator is used again.
                items.remove(i);
                items.add(0, i);
                break;
            }

        // Names are copied in list order, so spinner position n maps to items.get(n), which
        // checkCode relies on.
        String[] array = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            array[i] = items.get(i).getName();
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, array);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
    }

    private void requestData() {
        ZddHttp.get("/store/delivery_info")
                .addParam("orderid", order.getOrderid())
                .setModel(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        String data = ((CommonNetM) params.getModel()).getData();
                        // A malformed payload goes to onError with a parse-failure message instead
                        // of leaving the fields half filled.
                        try {
                            JSONObject j = JSON.parseObject(data);
                            edCode.setText(j.getString("barcode"));
                            edEx.setText(remark = j.getString("remark"));
                            imageId = j.getString("item_imgurl");
                            ZddImageLoad.getInstance().displayImage(URL.imageUrl(imageId), ivUpload);
                        } catch (Exception e) {
                            onError(HttpException.Custom("解析失败"));
                        }
                    }
                });
    }

    @OnClick({R.id.ed_date, R.id.iv_upload, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                if (!isReadOnly)
                    showPickDialog(1);
                break;
            case R.id.ed_date:
                if (!isReadOnly)
                    showDatePicker();
                break;
            case R.id.tv_next:
                // Read-only means the item info already exists, so Next just moves on to the
                // express step without a checkcode.
                if (isReadOnly) {
                    finish();
                    openActivity(FillExpressActivity.class,
                            createBundle(OrderBean.KEY, order, "isReturn", isReturn
                                    , "returnid", isReturn ? returnId : ""));
                } else
                    if (checkCode())
                        requestPost();
                break;
        }
    }

    /**
     * Reads every text field at send time, plus imageId and selectedItemId, which checkCode sets,
     * so checkCode must run first; returns go to the store_returns endpoint, others to the store
     * endpoint.
     */
    private void requestPost() {
        ZddHttp.post(isReturn ? "/store_returns/item_add":"/store/item_add")

                .addParam("returnid", returnId)
                .addParam("orderid", order.getOrderid())
                .addParam("barcode", edCode.getText().toString())
                .addParam("itemid", edItemid.getText().toString())
                .addParam("imgurl", imageId)
                .addParam("remark", edEx.getText().toString())
                .addParam("imei1", edImei1.getText().toString())
                .addParam("imei2", edImei2.getText().toString())
                .addParam("meid", edMeid.getText().toString())
                .addParam("create_date", edDate.getText().toString())
                .addParam("color", selectedItemId)

                .setModel(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // The screen closes before parsing, so it is gone even when the checkcode
                        // can't be read and onError reports it.
                        finish();
                        try {
                            String j = JSON.parseObject(((CommonNetM) params.getModel()).getData())
                                    .getString("checkcode");
                            openActivity(FillExpressActivity.class,
                                    createBundle(OrderBean.KEY, order,
                                            "checkcode", j,
                                            "isReturn", isReturn
                                            , "returnid", isReturn ? returnId : ""));
                            // The checkcode is stored under the order id, and a refresh notice
                            // with value 1 goes out so listening order lists can reload.
                            SPManager.put(order.getOrderid(), j);
                            NoticeManager.sendNotice("KEY_NOTICE_REFRESH_WARE_ORDER", 1);
                        } catch (Exception e) {
                            onError(HttpException.Custom("解析失败"));
                        }
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Reads the spinner color and the image id from the upload view before the checks, so
     * requestPost always sends these values. With an empty items list, no color is set.
     */
    private boolean checkCode() {
        // A position of -1 or one beyond the list gives a null color instead of an index error.
        int position = spinner.getSelectedItemPosition();
        selectedItemId = position >= 0 && position < items.size()
                ? items.get(position).getItemid() : null;
        imageId = ivUpload.getImageid();
        // Checks stop at the first failure: an empty stock code is reported before a missing
        // photo, and true comes back only when both pass.
        if (edItemid.getText().toString().length() < 1)
            ToastUtil.showToast("请输入库存编码");
        else if (TextUtils.isEmpty(imageId))
            ToastUtil.showToast("请上传照片");
        else
            return true;
        return false;
    }

    private void showDatePicker() {
        // Expects the text as year-month-day, so it splits into three parts; the month in the text
        // is one-based, while Calendar months are zero-based, so a month of 3 becomes index 2.
        String[] dates = edDate.getText().toString().split("-");
        Calendar calendar = Calendar.getInstance();
        // An empty or differently shaped text does not give three parts, so the picker opens on
        // the current date.
        if (dates.length == 3)
            calendar.set(StringUtil.toInt(dates[0]), StringUtil.toInt(dates[1]) - 1, StringUtil.toInt(dates[2]));

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                edDate.setText(TimeUtil.format(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择生产日期")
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


    /**
     * Nothing is done here; the picked photo is handled in getImageSize.
     */
    @Override
    protected void onImageReady(String s, Bitmap bitmap) {

    }

    /**
     * Serves as the hook where the picked image is processed: it is resized to fit 1440 by 1440
     * into shootFile using scale, then uploaded. Returning null hands the base class no size.
     */
    @Override
    protected int[] getImageSize(Uri uri) {
        BitmapUtil.resize(uri, shootFile.getAbsolutePath(), 1440, 1440
                , Integer.valueOf(scale));
        uploadImage(shootFile);
        return null;
    }

    private void uploadImage(File file) {
        // The upload view gets the same URL, file and order id; its getImageid is what checkCode
        // later reads.
        ivUpload.uploadImage(this, "http://upload.shop.example/order/item2"
                , shootFile, order.getOrderid());
        // A separate multipart post sends the file with the peer id, session id and order id,
        // reports progress, and on success stores the returned image id and shows the photo.
        ZddHttp.postMultipart("http://upload.shop.example/order/item2")
                .addIds(PeeridManager.getPeerId(), UserManage.getCurrentUser().getSessionid(),
                        order.getOrderid())
                .addFile("image/jpeg", "iamge", "img.jpg", file)
                .setModel(UploadNetM.class)
                .execute(new ProgressCallback() {
                    @Override
                    public void onProgress(long done, long total, String tag) {
                        // Long arithmetic keeps done * 100 from overflowing on large files; for
                        // example, done 512 and total 2048 show 25%.
                        showProgressDialog("上传中..." + done * 100l / total + "%");
                    }

                    @Override
                    public void onSuccess(ResponseParams params) {
                        UploadNetM s = (UploadNetM) params.getModel();
                        if (s.isSuccess()) {
                            UploadData data = s.getData();
                            imageId = data.getImageid();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = false;
                            // A sample size of 2 halves the width and height, so a 1440 by 1440
                            // file decodes to 720 by 720, a quarter of the pixels.
                            options.inSampleSize = 2;
                            ivUpload.setImageBitmap(BitmapFactory.decodeFile(shootFile.getAbsolutePath(), options));
                            // Clears the placeholder background so only the decoded photo shows.
                            ivUpload.setBackgroundResource(0);
                            ivUpload.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            onError(HttpException.Custom(s.getFormatErrInfo(params.getRequestParams().getUrl())));
                        }
                        // The dialog is dismissed on both the success and the failure branch.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(HttpException e) {
                        e.show();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Each scanner button asks for the camera with its own request code, so the scan result lands
     * in the matching field.
     */
    @OnClick({R.id.iv_qrcode, R.id.iv_qrcode_meid, R.id.iv_qrcode_imei1, R.id.iv_qrcode_imei2, R.id.iv_qrcode_itemid})
    public void onQrcode(View view) {
        switch (view.getId()) {
            case R.id.iv_qrcode:
                askPermissions(requestCodeCode, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.iv_qrcode_itemid:
                askPermissions(requestCodeItemId, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.iv_qrcode_meid:
                askPermissions(requestCodeMeid, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.iv_qrcode_imei1:
                askPermissions(requestCodeImei1, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.iv_qrcode_imei2:
                askPermissions(requestCodeImei2, new String[]{Manifest.permission.CAMERA});
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves every field untouched, and data is read only after RESULT_OK.
        if (resultCode != RESULT_OK)
            return;

        // The codes are distinct, so at most one branch writes the scanner's KEY_QRCODE_TEXT into
        // its field.
        if (requestCode == requestCodeCode) {
            edCode.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        }
        if (requestCode == requestCodeItemId) {
            edItemid.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        }
        if (requestCode == requestCodeMeid) {
            edMeid.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        }
        if (requestCode == requestCodeImei1) {
            edImei1.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        }
        if (requestCode == requestCodeImei2) {
            edImei2.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        super.onSucceed(requestCode, grantPermissions);
        // Codes below 10 are the scanner requests, which open the capture screen with isOneCode
        // set; higher codes are left to the base class.
        if (requestCode < 10)
            openActivityForResult(CaptureActivity.class, requestCode, createBundle("isOneCode", true));
    }
}
