/*
 * Lets the user file an insurance claim for an after-sales order, or view a claim already filed.
 * initArguments reads the after-sales and existing-claim beans from the intent extras. If the
 * existing claim has a policy id, initData fills the form from it and locks it. Otherwise the user
 * picks option codes in dialogs, picks a region in PopSelectAddressActivity and takes photos,
 * which upload through UploadImageView. On submit, validateForm first copies the inputs into
 * fields and then requestData posts them; the field clickedViewId carries which view opened the
 * photo picker over to getImageSize.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.InsuranceApplyBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.data.UploadData;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.ContainsEmojiEditText;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.song.http.framework.ResponseParams;

/**
 * 保险 申请保险
 */
public class InsuranceApplyActivity extends BaseSelectActivity {


    /**
     * Hidden, along with the next two, by setReadOnlyMode.
     */
    @BindView(R.id.iv_right1)
    ImageView ivRight1;

    @BindView(R.id.iv_right2)
    ImageView ivRight2;

    @BindView(R.id.iv_right3)
    ImageView ivRight3;

    /**
     * Second identity photo: validateForm requires it, and buildApplyImagesJson writes it as type
     * 2 before the front.
     */
    @BindView(R.id.iv_back)
    UploadImageView ivBack;

    /**
     * Proof-of-purchase photo, required and written as type 3.
     */
    @BindView(R.id.iv_buy)
    UploadImageView ivBuy;

    @BindView(R.id.tv_post)
    TextView tvPost;

    /**
     * showNextUploadRow reveals its children one at a time, each after a successful upload.
     */
    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    /**
     * One of the three damage photos is enough; all are written as type 1.
     */
    @BindView(R.id.iv_damage1)
    UploadImageView ivDamage1;

    @BindView(R.id.iv_damage2)
    UploadImageView ivDamage2;

    @BindView(R.id.iv_damage3)
    UploadImageView ivDamage3;

    @BindView(R.id.ed_name)
    EditText edName;

    @BindView(R.id.ed_phonenum)
    EditText edPhonenum;

    @BindView(R.id.ed_place)
    ContainsEmojiEditText edPlace;

    /**
     * A TextView filled by onActivityResult; validateForm treats non-empty text as proof that a
     * region was picked.
     */
    @BindView(R.id.ed_address)
    TextView edAddress;

    @BindView(R.id.ed_ex)
    EditText edEx;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_damage)
    TextView tvDamage;

    @BindView(R.id.tv_faultReson)
    TextView tvFaultReson;

    @BindView(R.id.iv_front)
    UploadImageView ivFront;


    @BindView(R.id.ll_damage)
    LinearLayout llDamage;

    @BindView(R.id.ll_faultReson)
    LinearLayout llFaultReson;


    @BindView(R.id.ll_pop_type)
    LinearLayout llPopType;

    @BindView(R.id.ll_pop_select)
    LinearLayout llPopSelect;

    @BindView(R.id.titlebar)
    TitleBar titlebar;






    String policyId;//保单编号

    int orderType;//订单类型 订单类型：1-换新，2-维修

    /**
     * Stays 0 until the damage dialog is used; validateForm treats 0 as not chosen.
     */
    int damage;//损坏状态 损坏状态：1-机身分离，2-碎屏，3-电池损坏，4-不开机，5-花屏/黑屏

    /**
     * Stays 0 until the fault dialog is used; validateForm treats 0 as not chosen.
     */
    int faultReason;//故障原因 故障原因：1-进液，2-摔碰，3-质量问题

    String damageDesc;//故障描述

    String replyName;//收货人

    String replyPhone;//收货人手机号码

    String replyAddress;//收货人地址

    /**
     * JSON array text built by buildApplyImagesJson during validateForm.
     */
    String imageList;//上传的图片列表



    /**
     * Supplies the order id and policy id sent by requestData.
     */
    AfterSalesBean afterSales;

    /**
     * A claim already filed; a non-empty policy id switches the screen to read-only display.
     */
    InsuranceApplyBean insuranceApply;

    /**
     * Region ids and names are set in onActivityResult; the province and city names are also
     * passed back to the picker whenever it is reopened.
     */
    String provinceId;
    String provinceName;

    String cityId;
    String cityName;

    String countyId;
    String countyName;

    /**
     * Set only by setReadOnlyMode; while true, onViewClicked ignores every click.
     */
    boolean readOnly;


    @Override
    protected Object getContentView() {
        return R.layout.activity_apply_insurance;
    }

    @Override
    protected void initArguments(Bundle bundle) {

        // Missing extras fall back to empty beans, so the getters below run on non-null objects.
        afterSales = (AfterSalesBean) getExtra(AfterSalesBean.KEY, new AfterSalesBean());
        insuranceApply = (InsuranceApplyBean) getExtra(InsuranceApplyBean.KEY, new InsuranceApplyBean());
        policyId = afterSales.getPolicyid();

        // Starts as repair (2) until the type dialog changes it.
        orderType = 2;

    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_sqwx));

    }

    @Override
    protected void initData() {

        // A saved claim is recognised by a non-empty policy id.
        if(!TextUtils.isEmpty(insuranceApply.getPolicyid())){
            setReadOnlyMode();
        }


    }

    /**
     * Read by getImageSize to find the view that should receive the picked photo.
     */
    int clickedViewId;

    @OnClick({R.id.iv_back, R.id.iv_buy, R.id.iv_front, R.id.ll_group, R.id.ll_pop_type,
            R.id.iv_damage1, R.id.iv_damage2, R.id.iv_damage3, R.id.ll_damage, R.id.ll_faultReson, R.id.ll_pop_select,
    R.id.tv_post})
    public void onViewClicked(View view) {

        // In read-only mode no picker, dialog or submit can start.
        if(readOnly){
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_buy:
            case R.id.iv_front:
            case R.id.iv_damage1:
            case R.id.iv_damage2:
            case R.id.iv_damage3:
            case R.id.ll_group:
                clickedViewId = view.getId();
                showPickDialog(0);
                break;
            case R.id.ll_pop_type: {


                new AlertDialog.Builder(this).setItems(orderTypeOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvType.setText(orderTypeOptions[which]);
                        // Options are listed in code order, so index 0 stores 1 (replace) and
                        // index 1 stores 2 (repair).
                        orderType = which + 1;
                    }
                }).show();
            }
            break;

            case R.id.ll_damage: {
                new AlertDialog.Builder(this).setItems(damageOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvDamage.setText(damageOptions[which]);
                        // Picking 碎屏 at index 1 stores 2.
                        damage = which + 1;
                    }
                }).show();
            }
            break;

            case R.id.ll_faultReson: {

                new AlertDialog.Builder(this).setItems(faultOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvFaultReson.setText(faultOptions[which]);
                        faultReason = which + 1;
                    }
                }).show();

            }
            break;

            case R.id.ll_pop_select: {

                // Request code 1 is the one onActivityResult handles.
                openActivityForResult(PopSelectAddressActivity.class, 1,
                        createBundle("province", provinceName, "city", cityName));

            }
            break;
            case R.id.tv_post:{
                // validateForm also fills the fields that requestData sends, so it must run first.
                if(validateForm()){
                    requestData();
                }
            }
            break;
        }
    }

    /**
     * Each position plus one is the code sent and stored; setReadOnlyMode maps a code back with
     * code minus one.
     */
    final String[] orderTypeOptions = new String[]{"换新", "维修"};
    final String[] damageOptions = new String[]{"机身分离", "碎屏", "电池损坏", "不开机", "花屏/黑屏"};
    final String[] faultOptions = new String[]{"进液", "摔碰", "质量问题"};

    private void requestData() {


        // On success the screen closes, a toast confirms the submission and a notice goes out
        // under the refresh key; a loading indicator covers the request from onStart to onFinish.
        ZddHttp.post("/insurance/policy_apply")
                .addParam("orderid", afterSales.getOrderid())
                .addParam("policyid", policyId)
                .addParam("order_type", orderType)
                .addParam("damage", damage)
                .addParam("fault_reson", faultReason)
                .addParam("damage_desc", damageDesc)
                .addParam("reply_name", replyName)
                .addParam("reply_phone", replyPhone)
                .addParam("reply_address", replyAddress)
                .addParam("image_list", imageList)
                .addParam("provinceid", provinceId)
                .addParam("cityid", cityId)
                .addParam("countyid", countyId)
                .addParam("province", provinceName)
                .addParam("city", cityName)
                .addParam("county", countyName)
                .setResultClass(CommonNetM.class)
                .request(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        finish();
                        ToastUtil.showToast("已提交申请");
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_INSUEENCE_ORDER","");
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
     * Serves as the hook for a chosen photo: it compresses the image into shootFile and starts the
     * upload on the clicked UploadImageView. It returns null on every path.
     */
    @Override
    protected int[] getImageSize(Uri uri) {
        BitmapUtil.compressImage(uri, shootFile.getAbsolutePath(), 1440, 1440, scale);

        String url = "https://upload.shop.example/policy/apply";
        // Only an UploadImageView receives the upload. ll_group also reaches here through the
        // same click case.
        View clickedView = findViewById(clickedViewId);
        if (!(clickedView instanceof UploadImageView)) {
            return null;
        }
        final UploadImageView uploadView = (UploadImageView) clickedView;
        uploadView.uploadImage(this, url, shootFile, null);
        // On a successful upload, the next child of llGroup becomes visible, so rows appear one
        // after another.
        uploadView.setListenner(new UploadImageView.Listenner() {
            @Override
            public void onUploadFinished(boolean success) {

                if (success) {

                    showNextUploadRow(uploadView);
                }

            }
        });

        return null;
    }

    /**
     * Left empty; photo handling is done in getImageSize.
     */
    @Override
    protected void onImageReady(String fileName, Bitmap bitmap) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker is handled.
        if ((requestCode == 1) & (resultCode == Activity.RESULT_OK)) {


            // The picker returns ids under the plain keys and display names under the _name keys.
            provinceId = data.getStringExtra("province");
            cityId = data.getStringExtra("city");
            countyId = data.getStringExtra("county");
            String town = data.getStringExtra("town");

            provinceName = data.getStringExtra("province_name");
            cityName = data.getStringExtra("city_name");
            countyName =  data.getStringExtra("county_name");


            // The town id is used only to build the displayed text and is not kept for the
            // request.
            AddressBean addr = new AddressBean();
            addr.setProvince(provinceId);
            addr.setCity(cityId);
            addr.setCounty(countyId);
            addr.setTown(town);

            // Filling edAddress is what validateForm later checks to confirm that a region was
            // chosen.
            AddressDictManage.showAddressText(edAddress, addr);

        }


    }

    /**
     * Copies the inputs first, then checks them in a fixed order, toasting only the first failure,
     * and returns true only when every check passes. For example, with type, damage and fault
     * chosen but no description, it toasts 请填写故障描述 and returns false.
     */
    private boolean validateForm(){


        replyName = edName.getText().toString();
        replyPhone = edPhonenum.getText().toString();
        replyAddress = edPlace.getText().toString();
        damageDesc = edEx.getText().toString();
        imageList = buildApplyImagesJson();

        boolean formValid = false;
        if(orderType ==0){
            ToastUtil.showToast("请选择申请类型");
        }else if(damage == 0){
            ToastUtil.showToast("请选择损坏状态");
        }else if(faultReason == 0){
            ToastUtil.showToast("请选择故障原因");
        }else if(TextUtils.isEmpty(damageDesc)){
            ToastUtil.showToast("请填写故障描述");
        }else if(TextUtils.isEmpty(replyName)){
            ToastUtil.showToast("请填写收货人");
        }else if(!StringUtil.isMobile(replyPhone)){
            ToastUtil.showToast("请填写手机号码");
        }else if(edAddress.getText().toString().length() == 0){
            ToastUtil.showToast("请选择收货地址");
        }else if(TextUtils.isEmpty(replyAddress)){
            ToastUtil.showToast("请填写详细地址");
        }else if(isDamagePhotoMissing()){
            ToastUtil.showToast("请上传损毁区域照片");
        }else if(ivFront.getFilepath() == null){
            ToastUtil.showToast("请上传身份证正面照");
        }else if(ivBack.getFilepath() == null){
            ToastUtil.showToast("请上传身份证反面照");
        }else if(ivBuy.getFilepath() == null){
            ToastUtil.showToast("请上传购买凭证");
        }else {
            formValid = true;
        }



        return formValid;
    }

    /**
     * True only when none of the three damage views has a file path.
     */
    private boolean isDamagePhotoMissing() {
        return (ivDamage1.getFilepath() == null) && (ivDamage2.getFilepath() == null) && (ivDamage3.getFilepath() == null);
    }

    /**
     * With three children, a successful upload in child 0 reveals child 1, while one in the last
     * child reveals nothing.
     */
    private void showNextUploadRow(UploadImageView view) {

        int viewIndex = llGroup.indexOfChild(view);
        if (viewIndex < llGroup.getChildCount() - 1) {
            llGroup.getChildAt(viewIndex + 1).setVisibility(View.VISIBLE);
        }


    }


    /**
     * Collects the photos that are set in a fixed order: damage 1 to 3 as type 1, then back and
     * front as type 2, then purchase proof as type 3. It passes each path through
     * ZddImageLoad.resolveUrl and serializes the list as a JSON array of type and imageUrl
     * objects. With only damage 2 and the three documents set, the array has four entries.
     */
    private String buildApplyImagesJson() {

        List<Map> images = new ArrayList<>();

        // One variable is reused, but each branch puts a fresh map into the list.
        Map imgDamage1;

        if (ivDamage1.getFilepath() != null) {
            imgDamage1 = new HashMap();
            imgDamage1.put("type", "1");
            imgDamage1.put("imageUrl", ivDamage1.getFilepath());
            images.add(imgDamage1);
        }


        if (ivDamage2.getFilepath() != null) {
            imgDamage1 = new HashMap();
            imgDamage1.put("type", "1");
            imgDamage1.put("imageUrl", ivDamage2.getFilepath());
            images.add(imgDamage1);
        }

        if (ivDamage3.getFilepath() != null) {
            imgDamage1 = new HashMap();
            imgDamage1.put("type", "1");
            imgDamage1.put("imageUrl", ivDamage3.getFilepath());
            images.add(imgDamage1);
        }

        if (ivBack.getFilepath() != null) {
            imgDamage1 = new HashMap();
            imgDamage1.put("type", "2");
            imgDamage1.put("imageUrl", ivBack.getFilepath());
            images.add(imgDamage1);
        }


        if (ivFront.getFilepath() != null) {
            imgDamage1 = new HashMap();
            imgDamage1.put("type", "2");
            imgDamage1.put("imageUrl", ivFront.getFilepath());
            images.add(imgDamage1);
        }


        if (ivBuy.getFilepath() != null) {
            imgDamage1 = new HashMap();
            imgDamage1.put("type", "3");
            imgDamage1.put("imageUrl", ivBuy.getFilepath());
            images.add(imgDamage1);
        }

        for (Map map : images) {//resolve url

            String url = (String) map.get("imageUrl");
            url = ZddImageLoad.resolveUrl(url);
            map.put("imageUrl", url);


        }

        return JSON.toJSONString(images);
    }

    /**
     * Locks input and fills the form from insuranceApply. Stored damage and fault codes become
     * option text, and photos from the saved JSON are shown in the matching views.
     */
    private void setReadOnlyMode(){

        readOnly = true;

        titlebar.setTitle("申请保险信息");
        tvPost.setVisibility(View.GONE);

        ivRight1.setVisibility(View.GONE);
        ivRight2.setVisibility(View.GONE);
        ivRight3.setVisibility(View.GONE);

        edName.setInputType(InputType.TYPE_NULL);
        edPhonenum.setInputType(InputType.TYPE_NULL);
        edPlace.setInputType(InputType.TYPE_NULL);


        int  damageVal =StringUtil.toInt( insuranceApply.getDamage());
        // A stored code of 2 shows damageOptions[1], 碎屏.
        tvDamage.setText(damageOptions[damageVal-1]);

        int  faultVal =StringUtil.toInt( insuranceApply.getFault_reson());
        tvFaultReson.setText(faultOptions[faultVal-1]);

        edName.setText(insuranceApply.getReply_name());
        edPhonenum.setText(insuranceApply.getReply_phone());
        // Province, city and county names are joined with no separator.
        edAddress.setText(insuranceApply.getProvince() +insuranceApply.getCity()+insuranceApply.getCounty());
        edPlace.setText(insuranceApply.getReply_address());
        edEx.setText(insuranceApply.getDamage_desc());

        // Any parse or lookup error is caught here, and images already placed stay shown.
        try {

            JSONArray images = JSON.parseArray(insuranceApply.getApply_images());

            for(int i=0;i<images.size();i++){


                JSONObject img = images.getJSONObject(i);

                int type =   img.getIntValue("type");
                String url = img.getString("imageUrl");
                // Type-1 images fill the damage views in order; a view counts as taken once it has
                // upload data, which is set right after its image is displayed.
                if(type == 1){

                    UploadImageView targetView = ivDamage1;

                    if(targetView.getUploadData()!=null){
                        targetView = ivDamage2;
                    }

                    if(targetView.getUploadData()!=null){
                        targetView = ivDamage3;
                    }

                    ZddImageLoad. getInstance().displayImage(url,targetView);

                    targetView.setUploadData(new UploadData());//代表有图片


                }

                if(type == 2){
                    // The first type-2 image goes to back and the next to front, matching the
                    // order written by buildApplyImagesJson.
                    UploadImageView targetView = ivBack;

                    if(targetView.getUploadData()!=null){
                        targetView = ivFront;
                    }
                    ZddImageLoad. getInstance().displayImage(url,targetView);
                    targetView.setUploadData(new UploadData());//代表有图片

                }

                // Purchase proof has a single slot, so it is displayed directly.
                if(type == 3){
                    ZddImageLoad. getInstance().displayImage(url,ivBuy);
                }

            }

        }catch (Exception ex){

        }



    }
}
