/*
 * Collects two repair images for an insurance policy and submits them to close the claim. A tap on
 * either UploadImageView records its id and opens the base class's pick dialog. When an image is
 * chosen, getImageSize compresses it into shootFile and has the recorded view upload it. The
 * submit button reads each view's file path and stops while either is empty. Otherwise it posts
 * both paths with the order and policy ids; on success the screen returns RESULT_OK and closes.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

/**
 * 维修完成信息
 */

public class InsuranceUpActivity extends BaseSelectActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.iv_qingdan)
    UploadImageView ivQingdan;
    @BindView(R.id.iv_fapiao)
    UploadImageView ivFapiao;
    @BindView(R.id.tv_post)
    TextView tvPost;
    AfterSalesBean afterSalesBean;

    /**
     * Id of the image view that opened the picker; getImageSize uses it to pick the view that
     * uploads, so it must be set before the picked image comes back.
     */
    private int clickedViewId;
    /**
     * Refilled by checkUploadFiles just before each submission, so they match the views' current
     * paths.
     */
    String listPath, invoicePath;


    @Override
    protected Object getContentView() {
        return R.layout.activity_insurance_up;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        afterSalesBean = (AfterSalesBean) getExtra(AfterSalesBean.KEY, new AfterSalesBean());
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("维修完成信息");
        // Cover, name and formatted price come from the after-sales record read in initArguments.
        ZddImageLoad.getInstance().displayImage(afterSalesBean.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(afterSalesBean.getProduct_info().getName());
        tvOrderDetail.setText(afterSalesBean.getPrice_info().getFormatInfoF());
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_qingdan, R.id.iv_fapiao, R.id.tv_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both image views share one path here; the id stored in clickedViewId later decides
            // which view gets the picked image.
            case R.id.iv_fapiao:
            case R.id.iv_qingdan:
                clickedViewId = view.getId();
                showPickDialog(0);
                break;
            case R.id.tv_post:
                // Posts only when both paths are present; otherwise checkUploadFiles has shown a
                // toast and nothing is sent.
                if (checkUploadFiles()) {
                    requestData();
                }
                break;
        }
    }

    private void requestData() {
        ZddHttp.post("/insurance/policy_end")
                .param("orderid", afterSalesBean.getOrderid())
                .param("policyid", afterSalesBean.getPolicyid())
                .param("image1", listPath)
                .param("image2", invoicePath)
                .apply(CommonNetM.class)
                .callback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Checks the iv_qingdan path first, so when both are missing only its message appears.
     */
    private boolean checkUploadFiles() {
        listPath = ivQingdan.getFilepath();
        invoicePath = ivFapiao.getFilepath();

        if (TextUtils.isEmpty(listPath)) {
            ToastUtil.show("请上传维修清单图片");
            return false;
        }
        if (TextUtils.isEmpty(invoicePath)) {
            ToastUtil.show("请上传维修发票图片");
            return false;
        }
        return true;
    }

    @Override
    protected int[] getImageSize(Uri imageUri) {
        // Writes a compressed copy of the picked image into shootFile, with bounds 1440 and 1440
        // and the base class's scale, before that file is uploaded.
        BitmapUtil.compressImage(imageUri, shootFile.getAbsolutePath(), 1440, 1440, scale);

        // Finds the target view by the id saved in onViewClicked and has it upload shootFile.
        UploadImageView uploadIv = findViewById(clickedViewId);
        uploadIv.uploadImage(this, "http://upload.example/policy/apply", shootFile, null);
        return null;
    }

    /**
     * Left empty; this screen acts on the picked image in getImageSize instead.
     */
    @Override
    protected void onImageReady(String filePath, Bitmap bitmap) {
    }
}
