/*
 * Drives the shop-side decision on one after-sales return or exchange request, using the
 * AfterSalesBean passed in the start extras. The user picks agree or refuse, which sets isReceive
 * and swaps which input group is visible. When agreeing, the user supplies IMEI numbers, typed or
 * scanned through the camera, and up to three uploaded damage photos; when refusing, the user
 * supplies a reason. On submit, validateInput copies the form into fields and checks them, and
 * only then does requestData post those fields to the receive or refuse endpoint. A successful
 * post closes the screen and broadcasts a refresh notice, and an accepted exchange continues to
 * FillCommodityInfoActivity.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.Manifest;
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
    @BindView(R.id.tv_type_info)
    TextView tvTypeInfo;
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
    /**
     * Filled in initArguments, with a fresh AfterSalesBean given to getExtra as the fallback;
     * initView, requestData and getImageSize all read it.
     */
    AfterSalesBean afterSalesBean;
    /**
     * View id of the damage slot the user last tapped, so that getImageSize knows which
     * UploadImageView should upload the picked picture.
     */
    private int selectedImageId;
    @Override
    protected Object getContentView() {
        return R.layout.activity_return_shop_handle;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        afterSalesBean = getExtra(OrderBean.KEY,new AfterSalesBean());
        // The two ids are copied out once here and sent unchanged with every post.
        orderId =afterSalesBean.getOrderid();
        returnId =afterSalesBean.getReturnid();
        // The same notice key is sent with 1 after a successful post.
        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_SALES_ORDER",0);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("退换货处理");
        ZddImageLoad.getInstance().displayImage(afterSalesBean.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(afterSalesBean.getProduct_info().getName());
        tvOrderDetail.setText(afterSalesBean.getPrice_info().getFormatInfoF());
        // A return_type of 2 means exchange and any other value is treated as a return; the
        // success handler in requestData uses the same test.
        tvTypeInfo.setText(afterSalesBean.getReturn_type() == 2 ? "换货处理" : "退货处理");
        ivDamage1.setOkScaleType(ImageView.ScaleType.CENTER_CROP);
        ivDamage2.setOkScaleType(ImageView.ScaleType.CENTER_CROP);
        ivDamage3.setOkScaleType(ImageView.ScaleType.CENTER_CROP);

    }



    @Override
    protected void initData() {

    }

    /**
     * reason, imei1, imei2 and imageListJson are only written by validateInput, so they hold
     * whatever the form contained at the last submit.
     */
    String orderId,returnId;
 String imageListJson;
 String reason,imei1,imei2;
 /**
  * Starts as true to match the agree path, and only the option dialog in onViewClicked changes it.
  */
 boolean isReceive = true;
    private void requestData(){
        // isReceive picks the endpoint, but all six params are sent either way, so the server sees
        // empty IMEIs on a refusal and possibly an empty reason on an acceptance.
        ZddHttp.post(isReceive?"/shop_returns/receive":"/shop_returns/refuse")
                .param("orderid",orderId)
                .param("returnid",returnId)
                .param("image_list",imageListJson)
                .param("imei1",imei1)
                .param("imei2",imei2)
                .param("reason",reason)
                .resultClass(CommonNetM.class).execute(new ZddHttpCallback(){
            @Override
            public void onSuccess(ResponseParams responseParams) {
               // finish is called first and the toast and notice follow; the follow-up screen
               // opens only for an exchange (type 2) that was accepted, and it receives the bean,
               // an isReturn flag and the return id.
               finish();
                ToastUtil.show("处理成功");
                NoticeManager.sendNotice("KEY_NOTICE_REFRESH_SALES_ORDER",1);
                if (afterSalesBean.getReturn_type()==2&&isReceive){
                    openActivity(FillCommodityInfoActivity.class,createBundle(OrderBean.KEY,afterSalesBean,"isReturn",true,"returnid",afterSalesBean.getReturnid()));
                }
            }
            @Override
            public void onStart() {
                showLoading();
            }
            @Override
            public void onFinish() {
                dismissProgressDialog();              }
        });

    }
    /**
     * The index order matters, because the dialog treats index 0 as agree (isReceive true) and
     * index 1 as refuse.
     */
    final String[] handleOptions={"同意","不同意"};
    /**
     * Reads the form into fields, then runs every check without stopping at the first failure, so
     * several toasts can appear for one tap; it returns false if any check failed.
     */
    private boolean validateInput() {
        reason=edEx.getText().toString();
        imei1=edImei1.getText().toString();
        imei2=edImei2.getText().toString();
        // Only slots whose upload produced an image id are collected, in slot order; for example,
        // uploads in slots 1 and 3 give a two-element JSON array.
        List<String> imglist=new ArrayList<>();
       if ( ivDamage1.getImageid()!=null){
           imglist.add( ivDamage1.getImageid());
       }
        if ( ivDamage2.getImageid()!=null){
            imglist.add( ivDamage2.getImageid());
        }
        if ( ivDamage3.getImageid()!=null){
            imglist.add( ivDamage3.getImageid());
        }

        // imageListJson is only written when at least one id exists.
        if (imglist.size()>0){
            imageListJson=JSON.toJSONString(imglist);
        }
        boolean isOK = true;
        // When agreeing, imei1 must be exactly 15 characters, so "12345" fails; when refusing, the
        // IMEIs are not checked, and imei2 is never checked.
        if (imei1.length()!=15 &isReceive) {
            isOK = false;
            ToastUtil.show(getString(R.string.text_input_imei));
        }
        // A reason is required only when refusing.
        if ((!isReceive)&&TextUtils.isEmpty(reason)){
            isOK = false;
            ToastUtil.show("请填写原因");
        }
        // At least one photo is required only when agreeing.
        if (TextUtils.isEmpty(imageListJson) &isReceive){
            isOK = false;
            ToastUtil.show("请上传实物照片");
        }
        return isOK;
    }

    /**
     * Both codes are below 10, so onSucceed opens the scanner for them, and the same code comes
     * back in onActivityResult to choose which IMEI field gets the text.
     */
    private int imeiRequestCode1 = 3;
    private int imeiRequestCode2 = 4;
    @OnClick({R.id.iv_damage1, R.id.iv_damage2, R.id.iv_damage3, R.id.iv_qrcode_imei1, R.id.iv_qrcode_imei2, R.id.ll_type, R.id.tv_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_damage1:
            case R.id.iv_damage2:
            case R.id.iv_damage3:
                // Remember the slot before the picker opens, because the picked image only arrives
                // later in getImageSize.
                selectedImageId = view.getId();
                showPickDialog(1);
                break;
            case R.id.iv_qrcode_imei1:
                askPermissions(imeiRequestCode1, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.iv_qrcode_imei2:
                askPermissions(imeiRequestCode2, new String[]{Manifest.permission.CAMERA});
                break;

            case R.id.ll_type:
                new AlertDialog.Builder(this).setItems(handleOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvType.setText(handleOptions[which]);
                        isReceive = (which == 0);
                        // Agreeing shows the IMEI and photo inputs (llInput) and hides the reason
                        // box (llFailV); refusing does the reverse.
                        llFailV.setVisibility(isReceive ? View.GONE : View.VISIBLE);
                        llInput.setVisibility(isReceive ? View.VISIBLE : View.GONE);
                    }
                }).show();
                break;


            case R.id.tv_post:
                // requestData depends on the fields that validateInput has just filled, so it must
                // never be called without it.
                if(validateInput()) requestData();

                break;
        }
    }

    @Override

    protected void onImageReady(String picPath, final Bitmap bitmap) {
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        super.onSucceed(requestCode, grantedPermissions);
        // Only request codes below 10 launch the scanner, in one-code mode; the IMEI codes 3 and 4
        // qualify.
        if (requestCode < 10)
            openActivityForResult( CaptureActivity.class, requestCode,createBundle("isOneCode",true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves both IMEI fields untouched.
        if (resultCode != RESULT_OK) return;
        if (requestCode == imeiRequestCode1)
            edImei1.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        if (requestCode == imeiRequestCode2)
            edImei2.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
    }


    /**
     * Compresses the picked image into shootFile within a 1440x1440 bound, then uploads it through
     * the slot recorded in selectedImageId, tagged with the order id. The returned array is always
     * empty.
     */
    @Override
    protected int[] getImageSize(Uri uri) {
        BitmapUtil.compressToFile(uri, shootFile.getAbsolutePath(), 1440, 1440,scale);
        final UploadImageView uploadView = (UploadImageView) findViewById(selectedImageId);
        uploadView.uploadImage(this,"https://upload.store.example/order/returns",shootFile,afterSalesBean.getOrderid());
        // Only a successful upload reveals the next slot, so a failed upload keeps later slots
        // hidden.
        uploadView.setListenner(new UploadImageView.Listenner() {
            @Override
            public void onUploadFinished(boolean isOk) {
                if (isOk) {
                    showNextUploadRow(uploadView);
                }
            }
        });
        return new int[]{};
    }

    // After a successful upload, reveal the next row of the image group
    private void showNextUploadRow(UploadImageView currentView) {
        // For example, with three children and the current view at index 0, the child at index 1
        // is made visible; at index 2, the last one, nothing changes.
        int start = llGroup.indexOfChild(currentView);
        int next = start + 1;
        if (start < (llGroup.getChildCount() - 1)) {
            llGroup.getChildAt(next).setVisibility(View.VISIBLE);
        }
    }
}
