/*
 * Collects POS transaction details for an order (merchant, batch, voucher, authorisation and
 * reference numbers, plus a voucher photo), posts them, and moves on to the commodity-information
 * screen. The order arrives in the intent. A status of 2 or more makes the form read-only: the
 * saved details are fetched into the fields, and the next button only navigates. Otherwise the
 * photo is compressed and uploaded first, and the returned image id in voucherImageId must be
 * present before validateInputs lets requestPost send everything. The String fields hold the
 * values that are sent or shown, filled either by the fetch or by validateInputs.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.URL;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.UploadNetM;
import com.dalrivia.electronics.http.model.data.UploadData;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.PeeridManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.io.File;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ProgressCallback;
import org.song.http.framework.ResponseParams;
import org.song.lib.qrcode.CaptureActivity;

public class FillPosInfoActivity extends BaseSelectActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_merchant_no)
    EditText edMerchantNo;
    @BindView(R.id.ed_batch_no)
    EditText edBatchNo;
    @BindView(R.id.ed_voucher_no)
    EditText edVoucherNo;
    @BindView(R.id.ed_auth_no)
    EditText edAuthNo;
    @BindView(R.id.ed_ref_no)
    EditText edRefNo;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Order read from the intent under OrderBean.KEY; a new empty OrderBean is used when the extra
     * is absent.
     */
    OrderBean order;
    int orderStatus;
    boolean readOnly;
    /**
     * Values sent by requestPost; validateInputs copies them from the edit fields, and requestData
     * sets them from the server in read-only mode. voucherImageId is set only by a successful
     * upload or by that fetch.
     */
    String merchantNo,batchNo,voucherNo,authNo,refNo, voucherImageId;

    @Override
    protected Object getContentView() {
        return R.layout.activity_fill_pos_info;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        order = (OrderBean) getExtra(OrderBean.KEY, new OrderBean());
        // The status string is parsed to an int: "2" or "3" gives readOnly true, while "1" leaves
        // the form editable.
        orderStatus = StringUtil.toInt(order.getShop_order_info().getStatus());
        readOnly = orderStatus >= 2;
        if(readOnly){
            // Read-only orders load their saved details instead of waiting for input.
            requestData();
        }
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_fillpos));
        if(readOnly){
            // TYPE_NULL keeps the keyboard from opening, so the fetched values cannot be edited.
            edMerchantNo.setInputType(InputType.TYPE_NULL);
            edBatchNo.setInputType(InputType.TYPE_NULL);
            edVoucherNo.setInputType(InputType.TYPE_NULL);
            edAuthNo.setInputType(InputType.TYPE_NULL);
            edRefNo.setInputType(InputType.TYPE_NULL);
            ivUpload.setImageResource(R.mipmap.ico_imgload);
            tvNext.setText("下一步");
        }
    }

    private void requestData(){
        ZddHttp.get("/salesman/creditcard_preauth_info")
                .addParam("orderid",order.getOrderid())
                .setResponseType(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        // The data is a JSON object string; each value goes both into its edit
                        // field and into the matching String field, and the image id is turned
                        // into a URL for the preview.
                        String data = ((CommonNetM)responseParams.getModel()).getData();
                        try {
                            JSONObject jsonArray = JSON.parseObject(data);
                            edMerchantNo.setText(merchantNo = jsonArray.getString("merchant_no"));
                            edBatchNo.setText(batchNo = jsonArray.getString("batch_no"));
                            edVoucherNo.setText(voucherNo = jsonArray.getString("voucher_no"));
                            edAuthNo.setText(authNo = jsonArray.getString("auth_no"));
                            edRefNo.setText(refNo = jsonArray.getString("ref_no"));
                            voucherImageId = jsonArray.getString("voucher_img");
                            ZddImageLoad.getInstance().displayImage(URL.imageUrl(voucherImageId),ivUpload);
                        } catch (Exception e) {
                            // Any exception while parsing or filling the views is reported through
                            // onFailed as a custom error.
                            onFailed(HttpException.Custom("解析失败"));
                        }

                    }
                });
    }



    @OnClick({R.id.iv_qrcode, R.id.iv_upload, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qrcode:
                // The scanner is opened only after the camera permission is granted, in onSucceed.
                askPermissions(cameraRequestCode, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.iv_upload:
                // Read-only orders keep the fetched photo, so picking a new one is blocked.
                if(!readOnly){
                    showPickDialog(1);
                }

                break;
            case R.id.tv_next:
                // In read-only mode nothing is sent again: this screen closes and the next one
                // opens with the same order.
                if(readOnly){
                    finish();
                    openActivity(FillCommodityInfoActivity.class,createBundle(OrderBean.KEY,order));
                }else {
                    if(validateInputs()){
                        requestPost();
                    }
                }

                break;
        }
    }


    /**
     * Sends the values captured by validateInputs along with the current user id and the order
     * token. On success, this screen is replaced by the commodity screen and a
     * KEY_NOTICE_REFRESH_SALES_ORDER notice is broadcast.
     */
    private void requestPost(){
        ZddHttp.post("/salesman/creditcard_preauth")
                .addParam("orderid",order.getOrderid())
                .addParam("userid",UserManage.getCurrentUser().getUserInfo().getUserid())
                .addParam("merchant_no",merchantNo)
                .addParam("batch_no",batchNo)
                .addParam("voucher_no",voucherNo)
                .addParam("auth_no",authNo)
                .addParam("ref_no",refNo)
                .addParam("voucher_img",voucherImageId)
                .addParam("token",order.getToken())
                .setResponseType(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        finish();
                        openActivity(FillCommodityInfoActivity.class,createBundle(OrderBean.KEY,order));
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_SALES_ORDER","");
                    }

                    @Override
                    public void onError() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * Reads every field before checking, and runs all checks before returning, so each invalid
     * field shows its own error at the same time. Each number needs at least 6 characters: "12345"
     * fails and "123456" passes; there is no upper limit and no digit check.
     */
    private boolean validateInputs(){
        merchantNo = edMerchantNo.getText().toString();
        batchNo = edBatchNo.getText().toString();
        voucherNo = edVoucherNo.getText().toString();
        authNo = edAuthNo.getText().toString();
        refNo = edRefNo.getText().toString();
        boolean check = true;
        if(merchantNo.length()<6){
            edMerchantNo.setError("POS机商户号有误");
            check = false;
        }
        if(batchNo.length()<6){
            edBatchNo.setError("批次号有误");
            check = false;
        }
        if(voucherNo.length()<6){
            edVoucherNo.setError("凭证号有误");
            check = false;
        }
        if(authNo.length()<6){
            edAuthNo.setError("授权码有误");
            check = false;
        }
        if(refNo.length()<6){
            edRefNo.setError("交易参考号有误");
            check = false;
        }

        // This relies on voucherImageId, which is set only after a successful upload or a
        // read-only fetch.
        if(TextUtils.isEmpty(voucherImageId)){
            ToastUtil.show("请上传照片");
            check = false;
        }
        return check;
    }



    /**
     * Request code shared by the camera permission request and the scanner launch in onSucceed.
     */
    private int cameraRequestCode = 1;


    @Override
    protected int[] getImageSize(Uri uri) {
        // Compresses the image at uri into shootFile within 1440 by 1440 using scale, then uploads
        // that file at once; the method returns null.
        String path = shootFile.getAbsolutePath();
        BitmapUtil.compressImage(uri, path, 1440, 1440, scale);
        getFileUri(shootFile);
        return  null;
    }

    @Override
    protected void onImageReady(String path, Bitmap bitmap) {

    }

    @Override
    protected void initData() {

    }

    private void getFileUri(File file) {
        // Multipart upload with the peer id, session id and order id as form fields, and the image
        // under the part name "iamge".
        ZddHttp.postMultipart( "https://upload.shop-service.example/order/voucher")
                .addFormFields( PeeridManager.getPeerId(), UserManage.getCurrentUser().getSessionid(), order.getOrderid())
                .addFile("image/jpeg","iamge","img.jpg", file)
                .setResponseType(UploadNetM.class)
                .execute(new ProgressCallback() {

                    @Override
                    public void onProgress(long count, long total, String tag) {
                        // The percentage uses integer arithmetic, multiplying before dividing: 512
                        // of 2048 bytes gives 51200/2048 = 25, shown as 25%.
                        showProgressDialog("上传中..." + count*100/total+"%");
                    }

                    @Override
                    public void onResponse(ResponseParams responseParams) {
                        UploadNetM uploadNetM = (UploadNetM)responseParams.getModel();
                        if (uploadNetM.isSuccess()) {
                            UploadData data = uploadNetM.getData();
                            // The stored id is what validateInputs checks and what requestPost
                            // sends as voucher_img.
                            voucherImageId = data.getImageid();

                            // The preview is decoded from shootFile with inSampleSize 2: half the
                            // width and height, about a quarter of the pixels.
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            options2.inJustDecodeBounds = false;
                            options2.inSampleSize = 2;
                            Bitmap b1 = BitmapFactory.decodeFile(shootFile.getAbsolutePath(), options2);
                            ivUpload.setImageBitmap(b1);
                            ivUpload.setBackgroundResource(0);
                            ivUpload.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }else {
                            // The server's error text, formatted with the request URL, goes to the
                            // local onFailed, which shows it and closes the dialog.
                            onFailed(HttpException.Custom(uploadNetM.getFormatErrInfo(responseParams.getRequest().getUrl())));
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(HttpException e) {
                        e.show();
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        super.onSucceed(requestCode, grantedPermissions);
        if (requestCode == cameraRequestCode) {
            openActivityForResult(CaptureActivity.class, cameraRequestCode, createBundle("isOneCode",true));
        }
    }
}
