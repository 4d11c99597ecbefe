/*
 * Drives the decision screen for one after-sales order: to accept (receive) it, or to refuse it.
 * The bean arrives in the launch extras, and initView fills the header from its product and price
 * info. The user picks accept or refuse, fills IMEI/SN fields (typed or scanned with the camera),
 * a reason and express number, and up to three photos that upload as soon as each is picked.
 * Submitting runs checkInput, which copies the inputs into instance fields, and only if it passes
 * does requestData post those fields. On success the screen closes, and an accepted exchange goes
 * on to FillCommodityInfoActivity.
 */
package com.dalrivia.electronics.ui.warehouse;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;
import org.song.lib.qrcode.CaptureActivity;

public class ReturnHandleActivity extends BaseSelectActivity {

    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_tag)
    ImageView tvTag;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ed_ex)
    EditText edEx;
    @BindView(R.id.ed_express)
    EditText edExpress;
    @BindView(R.id.ll_fail_v)
    LinearLayout llFailV;
    @BindView(R.id.ed_imei1)
    EditText edImei1;
    @BindView(R.id.iv_qrcode_imei1)
    ImageView ivQrcodeImei1;
    @BindView(R.id.ed_imei2)
    EditText edImei2;
    @BindView(R.id.iv_qrcode_imei2)
    ImageView ivQrcodeImei2;
    @BindView(R.id.iv_damage1)
    UploadImageView ivDamage1;
    @BindView(R.id.iv_damage2)
    UploadImageView ivDamage2;
    @BindView(R.id.iv_damage3)
    UploadImageView ivDamage3;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_type_info)
    TextView tvTypeInfo;

    /**
     * Choices for the decision dialog; index 0 sets isReceive to true and any other index sets it
     * to false.
     */
    final String[] typeOptions = new String[]{"同意", "不同意"};

    AfterSalesBean afterSalesBean;
    String returnId;
    String orderId;
    /**
     * Written by checkInput just before requestData reads them; imageList is assigned only when at
     * least one photo slot has an upload id.
     */
    String reason, imei1, imei2, expressId, imageList;
    /**
     * Starts as accept, so a submit made without opening the type dialog is validated and posted
     * as a receive.
     */
    boolean isReceive = true;

    /**
     * Both codes are below 10, which is the test onSucceed uses to open the scanner, and
     * onActivityResult compares the same code to choose which IMEI field takes the scanned text.
     */
    private int requestCodeImei1 = 3, requestCodeImei2 = 4;

    @Override
    protected Object getContentView() {
        return R.layout.activity_return_store_handle;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // The bean is read from the extra stored under OrderBean.KEY, and its order and return ids
        // are kept for the request.
        afterSalesBean = (AfterSalesBean) getExtra(OrderBean.KEY, new OrderBean());
        orderId = afterSalesBean.getOrderid();
        returnId = afterSalesBean.getReturnid();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("退换货处理");
        ZddImageLoad.getInstance().displayImage(afterSalesBean.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(afterSalesBean.getProduct_info().getName());
        tvOrderDetail.setText(afterSalesBean.getPrice_info().getFormatInfoF());
        // Return type 2 labels the screen as an exchange; any other value labels it as a return.
        tvTypeInfo.setText(afterSalesBean.getReturn_type() == 2 ? "换货处理" : "退货处理");

        ivDamage1.setOkScaleType(ImageView.ScaleType.CENTER_CROP);
        ivDamage2.setOkScaleType(ImageView.ScaleType.CENTER_CROP);
        ivDamage3.setOkScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void initData() {

    }

    private void requestData() {
        // isReceive picks only the endpoint: every field that checkInput filled is sent in both
        // modes.
        ZddHttp.post(isReceive ? "/store_returns/receive" : "/store_returns/refuse")
                .addParam("orderid", orderId)
                .addParam("returnid", returnId)
                .addParam("image_list", imageList)
                .addParam("imei1", imei1)
                .addParam("imei2", imei2)
                .addParam("reason", reason)
                .addParam("expressid", expressId)
                .setResultClass(CommonNetM.class)
                .request(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams par) {
                        ReturnHandleActivity.this.finish();
                        ToastUtil.showToast("处理成功");
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_WARE_ORDER", "");
                        // Only an accepted exchange (return type 2 with isReceive) continues,
                        // passing the bean, isReturn=true and its return id to
                        // FillCommodityInfoActivity.
                        if (afterSalesBean.getReturn_type() == 2 && isReceive) {
                            openActivity(FillCommodityInfoActivity.class, createBundle(
                                    OrderBean.KEY, afterSalesBean,
                                    "isReturn", true,
                                    "returnid", afterSalesBean.getReturnid()
                                    ));
                        }
                    }

                    // The loading indicator spans the request: it is shown on start and dismissed
                    // on finish.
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
     * Copies the inputs into the fields that requestData posts and reports whether they satisfy
     * the chosen mode. Each failing rule shows its own toast rather than stopping at the first
     * one. Example: a refusal with an empty reason and express "SF12" shows both the reason toast
     * and the express toast, then returns false.
     */
    private boolean checkInput() {
        reason = edEx.getText().toString();
        imei1 = edImei1.getText().toString();
        imei2 = edImei2.getText().toString();
        expressId = edExpress.getText().toString();
        // Only slots whose upload produced an id are collected, in slot order; photos in slots 1
        // and 3 give a two-element JSON array.
        List<String> imageIds = new ArrayList<>();
        if (ivDamage1.getImageid() != null) {
            imageIds.add(ivDamage1.getImageid());
        }
        if (ivDamage2.getImageid() != null) {
            imageIds.add(ivDamage2.getImageid());
        }
        if (ivDamage3.getImageid() != null) {
            imageIds.add(ivDamage3.getImageid());
        }
        if (imageIds.size() > 0) {
            imageList = JSON.toJSONString(imageIds);
        }

        boolean isOk = true;
        // Accepting needs the first IMEI/SN; the second one is optional.
        if (imei1.length() == 0 & isReceive) {
            isOk = false;
            ToastUtil.showToast("请输入退回机器IMEI/SN");
        }
        if (isReceive == false) {
            if (TextUtils.isEmpty(reason)) {
                isOk = false;
                ToastUtil.showToast("请填写原因");
            }
            // Refusing needs a non-empty reason and an express number at least 8 characters long.
            if (expressId.length() < 8) {
                isOk = false;
                ToastUtil.showToast("请填写快递");
            }
        }
        // Accepting also needs at least one uploaded photo id.
        if (TextUtils.isEmpty(imageList) & isReceive) {
            isOk = false;
            ToastUtil.showToast("请上传实物照片");
        }
        return isOk;
    }

    /**
     * Holds the id of the photo slot that opened the picker, so getImageSize knows which slot to
     * upload into.
     */
    private int selectedViewId;

    @OnClick({R.id.iv_qrcode_imei1,
            R.id.iv_qrcode_imei2,
            R.id.ll_type,
            R.id.iv_damage1,
            R.id.iv_damage2,
            R.id.iv_damage3,
            R.id.tv_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_damage1:
            case R.id.iv_damage2:
            case R.id.iv_damage3:
                selectedViewId = view.getId();
                showPickDialog(1);
                break;
            case R.id.iv_qrcode_imei1:
                // Asks for camera permission first; the scanner opens from onSucceed under the
                // same request code.
                askPermissions(requestCodeImei1, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.iv_qrcode_imei2:
                askPermissions(requestCodeImei2, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.ll_type:
                new AlertDialog.Builder(this).setItems(typeOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectIndex) {
                        tvType.setText(typeOptions[selectIndex]);
                        // Accepting shows llInput and hides llFailV, and refusing does the
                        // reverse, so only the active mode's inputs are visible.
                        isReceive = selectIndex == 0;
                        llFailV.setVisibility(isReceive ? View.GONE : View.VISIBLE);
                        llInput.setVisibility(isReceive ? View.VISIBLE : View.GONE);
                    }
                }).show();
                break;
            case R.id.tv_post:
                // Nothing is sent unless checkInput passes.
                if (checkInput()) {
                    requestData();
                }
                break;
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        super.onSucceed(requestCode, grantedPermissions);
        // Codes below 10, which include both scan codes, open CaptureActivity in one-code mode.
        if (requestCode < 10) {
            openActivityForResult(CaptureActivity.class, requestCode, createBundle("isOneCode", true));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK leave both fields unchanged; on OK the text under KEY_QRCODE_TEXT
        // goes into the field that matches the request code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == requestCodeImei1)
                    edImei1.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
                if (requestCode == requestCodeImei2)
                    edImei2.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
                break;
        }
    }

    @Override
    protected void onImageReady(String fromPath, Bitmap bitmap) {

    }

    /**
     * Serves as the hook for a picked image: it compresses the image into shootFile within
     * 1440x1440, then uploads that file through the slot recorded in selectedViewId, tagged with
     * the order id.
     */
    @Override
    protected int[] getImageSize(Uri fromUri) {
        BitmapUtil.compressImage(fromUri, shootFile.getAbsolutePath(), 1440, 1440, scale);
        final UploadImageView uploadView = (UploadImageView) findViewById(selectedViewId);
        uploadView.uploadImage(this, "http://upload.shop.example/order/returns", shootFile, afterSalesBean.getOrderid());
        // A successful upload reveals the next row, so photo slots appear one after another.
        uploadView.setListenner(new UploadImageView.Listenner() {
            @Override
            public void onUploadFinished(boolean result) {
                if (result) {
                    showNextImageRow(uploadView);
                }
            }
        });
        // The caller gets an empty size array; the image has already been handled above.
        return new int[0];
    }

    /**
     * Makes the next child of llGroup visible; the last child has no successor, so nothing
     * changes. Example: with three children, index 1 reveals index 2. A view that is not a direct
     * child gives index -1, which reveals child 0.
     */
    private void showNextImageRow(UploadImageView uploadImageView) {
        int index = llGroup.indexOfChild(uploadImageView);
        if (index < llGroup.getChildCount()-1) {
            llGroup.getChildAt(index + 1).setVisibility(View.VISIBLE);
        }
    }
}
